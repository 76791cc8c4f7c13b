/*
 * Keeps two segments, p1 to p2 and p3 to p4, parallel without moving any point. getEquation builds
 * the cross product of the two direction vectors, which is zero exactly when they are parallel.
 * getPartialDifferentialString gives the derivative of that product for one coordinate. Both write
 * a point that is fixed or listed in fixedPoints as its current numbers, and any other point as
 * the names id.x and id.y. So the same constraint yields different strings as the set of fixed
 * points changes.
 */
import java.util.StringTokenizer;
import java.util.Vector;

class ParallelSegments extends Constraint{

	/**
	 * The first two points form one segment and the last two form the other; every expression
	 * below relies on that order.
	 */
	public ParallelSegments (BasePoint p1, BasePoint p2, BasePoint p3, BasePoint p4) {
		Vector points = getPoints();
		points.add(p1);
		points.add(p2);
		points.add(p3);
		points.add(p4);
		
		p1.addConstraint(this);
		p2.addConstraint(this);
		p3.addConstraint(this);
		p4.addConstraint(this);
	}
	
	/**
	 * Takes each line's endpoints in getP1, getP2 order, giving the same point layout as the
	 * four-point constructor.
	 */
	public ParallelSegments(Line l1, Line l2){
		Vector points = getPoints();
		BasePoint p1=l1.getP1();
		BasePoint p2=l1.getP2();
		BasePoint p3=l2.getP1();
		BasePoint p4=l2.getP2();
		
		points.add(p1);
		points.add(p2);
		points.add(p3);
		points.add(p4);
		
		p1.addConstraint(this);
		p2.addConstraint(this);
		p3.addConstraint(this);
		p4.addConstraint(this);
	}
	
	/**
	 * Left empty because this constraint changes no coordinates itself and acts only through the
	 * strings below.
	 */
	void execute(BasePoint point){
		// Do Nothing
	}
	
	public String getEquation (Vector fixedPoints) {
		String str="";
		Vector points = getPoints();
		BasePoint p1 = (BasePoint)points.elementAt(0);
		BasePoint p2 = (BasePoint)points.elementAt(1);
		BasePoint p3 = (BasePoint)points.elementAt(2);
		BasePoint p4 = (BasePoint)points.elementAt(3);
		
		String point1x, point1y, point2x, point2y, point3x, point3y, point4x, point4y;
		
		// A fixed point, or one in fixedPoints, is written as numbers, so only free points appear
		// as unknowns in the expression.
		if(!fixedPoints.contains(p1) && !p1.fixed())
		{
			point1x = p1.getId()+".x";
			point1y = p1.getId()+".y";
		}
		else
		{
			point1x= String.valueOf(p1.getX());
			point1y= String.valueOf(p1.getY());
		}
		
		if(!fixedPoints.contains(p2) && !p2.fixed())
		{
			point2x = p2.getId()+".x";
			point2y = p2.getId()+".y";
		}
		else
		{
			point2x= String.valueOf(p2.getX());
			point2y= String.valueOf(p2.getY());
		}
		
		if(!fixedPoints.contains(p3) && !p3.fixed())
		{
			point3x = p3.getId()+".x";
			point3y = p3.getId()+".y";
		}
		else
		{
			point3x= String.valueOf(p3.getX());
			point3y= String.valueOf(p3.getY());
		}
		
		if(!fixedPoints.contains(p4) && !p4.fixed())
		{
			point4x = p4.getId()+".x";
			point4y = p4.getId()+".y";
		}
		else
		{
			point4x= String.valueOf(p4.getX());
			point4y= String.valueOf(p4.getY());
		}
		
		// Worked example with all points fixed at p1=(0,0), p2=(2,2), p3=(0,1), p4=(3,4):
		// (0-2)*(0-3)-(0-2)*(1-4) = 6-6 = 0, so parallel segments give zero.
		str = "(" + point1y + "-" + point2y + ")" + "*" + "(" + point3x + "-" + point4x + ")-" 
		+"("+ point1x + "-" + point2x + ")" + "*" + "(" + point3y + "-" + point4y + ")" ;
		System.out.println("\n"+str);
		return str;
	}
	
	public String getPartialDifferentialString(String var, Vector fixedPoints)
	{
		String str="0.0";
		// var must look like id.x or id.y; a name without a dot makes the second nextToken throw
		// NoSuchElementException.
		StringTokenizer st=new StringTokenizer(var,".");
		String pt=st.nextToken();
		String xory=st.nextToken();
		BasePoint p1 = (BasePoint)points.elementAt(0);
		BasePoint p2 = (BasePoint)points.elementAt(1);
		BasePoint p3 = (BasePoint)points.elementAt(2);
		BasePoint p4 = (BasePoint)points.elementAt(3);
		
		String point1x, point1y, point2x, point2y, point3x, point3y, point4x, point4y;
		
		if(!fixedPoints.contains(p1) && !p1.fixed())
		{
			point1x = p1.getId()+".x";
			point1y = p1.getId()+".y";
		}
		else
		{
			point1x= String.valueOf(p1.getX());
			point1y= String.valueOf(p1.getY());
		}
		
		if(!fixedPoints.contains(p2) && !p2.fixed())
		{
			point2x = p2.getId()+".x";
			point2y = p2.getId()+".y";
		}
		else
		{
			point2x= String.valueOf(p2.getX());
			point2y= String.valueOf(p2.getY());
		}
		
		if(!fixedPoints.contains(p3) && !p3.fixed())
		{
			point3x = p3.getId()+".x";
			point3y = p3.getId()+".y";
		}
		else
		{
			point3x= String.valueOf(p3.getX());
			point3y= String.valueOf(p3.getY());
		}
		
		if(!fixedPoints.contains(p4) && !p4.fixed())
		{
			point4x = p4.getId()+".x";
			point4y = p4.getId()+".y";
		}
		else
		{
			point4x= String.valueOf(p4.getX());
			point4y= String.valueOf(p4.getY());
		}
		
		// Each branch is the derivative of the getEquation expression for one coordinate. For
		// p1.x, the term -(p1.x-p2.x)*(p3y-p4y) gives -(p3y-p4y). The first matching branch wins,
		// and a name matching none of the four points leaves 0.0.
		if(pt.equals(p1.getId()) && xory.equals("x"))
		{
			str = "-(" + point3y + "-" + point4y + ")";
		}
		else if(pt.equals(p1.getId()) && xory.equals("y"))
		{
			str = "(" + point3x + "-" + point4x + ")";
		}
	
		else if(pt.equals(p2.getId()) && xory.equals("x"))
		{
			str = "(" + point3y + "-" + point4y + ")";
		}
	
		else if(pt.equals(p2.getId()) && xory.equals("y"))
		{
			str = "-(" + point3x + "-" + point4x + ")";
		}
	
		else if(pt.equals(p3.getId()) && xory.equals("x"))
		{
			str = "(" + point1y + "-" + point2y + ")";
		}
		
		else if(pt.equals(p3.getId()) && xory.equals("y"))
		{
			str = "-(" + point1x + "-" + point2x + ")";
		}
		
		else if(pt.equals(p4.getId()) && xory.equals("x"))
		{
			str = "-(" + point1y + "-" + point2y + ")";
		}
		
		else if(pt.equals(p4.getId()) && xory.equals("y"))
		{
			str = "(" + point1x + "-" + point2x + ")";
		}
	
		else
		{
		System.out.println("\n"+str);
		System.out.println("\nPartial - "+var+": "+str);
		}
		return str;
	}	
}
