/*
 * Keeps the distance between the first two points equal to the distance between the last two. The
 * constructor stores four points in a fixed order and registers this constraint with each of them.
 * execute moves one of the points so that the equality holds again. getEquation and
 * getPartialDifferentialString produce the residual expression and its partial derivatives as
 * strings: fixed points appear as numbers, and free points appear as "id.x" and "id.y" variables.
 */
import java.util.StringTokenizer;
import java.util.Vector;

class EqualDistanceWithoutComonPoint extends Constraint
{
	public EqualDistanceWithoutComonPoint(BasePoint p1,BasePoint p2,BasePoint p3,BasePoint p4)
	{
		Vector v = getPoints();
		// The order of these adds matters, because indices 0 to 3 are read back as p1 to p4, which
		// gives the pairs (0,1) and (2,3).
		v.add(p1);v.add(p2);v.add(p3);v.add(p4);
		p1.addConstraint(this);
		p2.addConstraint(this);
		p3.addConstraint(this);
		p4.addConstraint(this);
	}

	// p1,p2 and p3,p4 are the two pairs whose distances are kept equal.
	// The adjusted point is placed on the circle around its partner, along the line towards its new position.
	void execute(BasePoint p)
	{
		Vector v = getPoints();
		BasePoint p1 = (BasePoint)v.elementAt(0);
		BasePoint p2 = (BasePoint)v.elementAt(1);
		BasePoint p3 = (BasePoint)v.elementAt(2);
		BasePoint p4 = (BasePoint)v.elementAt(3);
		
		BasePoint bp = null;
		// Copy of p's current coordinates, used only as the second point of the line drawn from
		// the partner point.
		BasePoint newpt = new BasePoint(p.getX(),p.getY());
		if(p == p1 )
			bp = Util.circleLineIntersectionPoint(p2,Util.distance(p3,p4),p2,newpt);
		else if(p == p2 )
			bp = Util.circleLineIntersectionPoint(p1,Util.distance(p3,p4),p1,newpt);
		else if(p == p3 )
			bp = Util.circleLineIntersectionPoint(p4,Util.distance(p1,p2),p4,newpt);
		else if(p == p4 )
			bp = Util.circleLineIntersectionPoint(p3,Util.distance(p1,p2),p3,newpt);

		// p must be one of the four points, since otherwise bp is still null at this point.
		System.out.println("\nFor point "+p.getId()+" Adjusting point "+bp.getId());
		p.move(bp.getX() , bp.getY());
	}

	public String getEquation(Vector fixedPoints)
	{
		String equation = "";
		Vector v = getPoints();
		BasePoint p1 = (BasePoint)v.elementAt(0);
		BasePoint p2 = (BasePoint)v.elementAt(1);
		BasePoint p3 = (BasePoint)v.elementAt(2);
		BasePoint p4 = (BasePoint)v.elementAt(3);

		String point1x = "";
		String point1y = "";
		// A point counts as constant if it is in fixedPoints or reports itself as fixed. In that
		// case its current coordinates are inlined as numbers.
		if(!fixedPoints.contains(p1) && !p1.fixed() )
		{
			point1x = p1.getId()+".x";
			point1y = p1.getId()+".y";
		}
		else
		{
			point1x = String.valueOf(p1.getX());
			point1y = String.valueOf(p1.getY());
		}
		String point2x = "";
		String point2y = "";
		if(!fixedPoints.contains(p2) && !p2.fixed() )
		{
			point2x = p2.getId()+".x";
			point2y = p2.getId()+".y";
		}
		else
		{
			point2x = String.valueOf(p2.getX());
			point2y = String.valueOf(p2.getY());
		}
		String point3x = "";
		String point3y = "";
		if(!fixedPoints.contains(p3) && !p3.fixed() )
		{
			point3x = p3.getId()+".x";
			point3y = p3.getId()+".y";
		}
		else
		{
			point3x = String.valueOf(p3.getX());
			point3y = String.valueOf(p3.getY());
		}
		String point4x = "";
		String point4y = "";
		if(!fixedPoints.contains(p4) && !p4.fixed() )
		{
			point4x = p4.getId()+".x";
			point4y = p4.getId()+".y";
		}
		else
		{
			point4x = String.valueOf(p4.getX());
			point4y = String.valueOf(p4.getY());
		}
		// Builds (x1-x2)^2+(y1-y2)^2-(x3-x4)^2-(y3-y4)^2, reading sqr as squaring. For example,
		// p1=(0,0), p2=(3,4), p3=(1,1) and p4=(1,6) give 25+0... that is, 9+16-0-25=0.
		equation = "sqr("+point1x+"-"+point2x+")" + "+" + "sqr("+point1y+"-"+point2y+")";
		equation += "-" + "sqr("+point3x+"-"+point4x+")" + "-" +"sqr("+point3y+"-"+point4y+")";
		System.out.println("\n"+equation);
		return equation;
	}

	public String getPartialDifferentialString(String var,Vector fixedPoints)
	{
		String result = "";
		// var is expected in the form "id.axis", such as "A.x". A string with no dot makes the
		// second nextToken throw NoSuchElementException.
		StringTokenizer st = new StringTokenizer(var,".");
		String pointId = st.nextToken();
		String axis = st.nextToken();

		Vector v = points;
		BasePoint p1 = (BasePoint)v.elementAt(0);
		BasePoint p2 = (BasePoint)v.elementAt(1);
		BasePoint p3 = (BasePoint)v.elementAt(2);
		BasePoint p4 = (BasePoint)v.elementAt(3);

		String point1x = "";
		String point1y = "";
		if(!fixedPoints.contains(p1) && !p1.fixed() )
		{
			point1x = p1.getId()+".x";
			point1y = p1.getId()+".y";
		}
		else
		{
			point1x = String.valueOf(p1.getX());
			point1y = String.valueOf(p1.getY());
		}
		String point2x = "";
		String point2y = "";
		if(!fixedPoints.contains(p2) && !p2.fixed() )
		{
			point2x = p2.getId()+".x";
			point2y = p2.getId()+".y";
		}
		else
		{
			point2x = String.valueOf(p2.getX());
			point2y = String.valueOf(p2.getY());
		}
		String point3x = "";
		String point3y = "";
		if(!fixedPoints.contains(p3) && !p3.fixed() )
		{
			point3x = p3.getId()+".x";
			point3y = p3.getId()+".y";
		}
		else
		{
			point3x = String.valueOf(p3.getX());
			point3y = String.valueOf(p3.getY());
		}
		String point4x = "";
		String point4y = "";
		if(!fixedPoints.contains(p4) && !p4.fixed() )
		{
			point4x = p4.getId()+".x";
			point4y = p4.getId()+".y";
		}
		else
		{
			point4x = String.valueOf(p4.getX());
			point4y = String.valueOf(p4.getY());
		}


		String firstx="";String secondx="";
		String firsty="";String secondy="";
		// For p1 the derivative is 2*x1-2*x2. For p3 the pair is subtracted, so the sign flips to
		// 2*x4-2*x3, which is why point4 comes first there. If ids repeat, a later match overrides
		// an earlier one.
		if( pointId.equals(p1.getId() ))
		{
			firstx = point1x;
			secondx = point2x;
			firsty = point1y;
			secondy = point2y;
		}
		if( pointId.equals(p2.getId() ))
		{
			firstx = point2x;
			secondx = point1x;
			firsty = point2y;
			secondy = point1y;
		}
		if( pointId.equals(p3.getId() ))
		{
			firstx = point4x;
			secondx = point3x;
			firsty = point4y;
			secondy = point3y;
		}
		if( pointId.equals(p4.getId() ))
		{
			firstx = point3x;
			secondx = point4x;
			firsty = point3y;
			secondy = point4y;
		}

		// An id that matches none of the four points leaves these strings empty, so the derivative
		// is 0.0.
		if(firstx.equals("") && firsty.equals("") )		//its not present in the equation
			return "0.0";
			
		// There is no space before the minus sign, so for example the result is "2.0 * A.x- 2.0 *
		// 5.0".
		if(axis.equals("x") )									// w.r.t x axis
			result = "2.0 * "+firstx + "- 2.0 * "+secondx;
		else																	//w.r.t. y axis
			result = "2.0 * "+firsty+"- 2.0 * "+secondy;

		System.out.println("\nPartial - "+var+": "+result);
		return result;
	}
}
