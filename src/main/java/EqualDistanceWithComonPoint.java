/*
 * Constraint that keeps the middle of three points equally far from the other two, written out as
 * text expressions. The constructor stores p1, p2, p3 in that order and links each point back to
 * the constraint, and getEquation and getPartialDifferentialString both rely on that order. A
 * point that is fixed or listed in fixedPoints is written as its numeric coordinates, any other as
 * its id followed by ".x" or ".y".
 */
import java.util.StringTokenizer;
import java.util.Vector;

class EqualDistanceWithComonPoint extends Constraint{
	
	public EqualDistanceWithComonPoint(BasePoint p1, BasePoint p2, BasePoint p3){
		Vector points = this.getPoints();//gives a reference (ie pointer) so changes effective.
		//add the points
		points.add(p1);
		points.add(p2);
		points.add(p3);
		
		//add the constraint to the points
		p1.addConstraint(this);
		p2.addConstraint(this);
		p3.addConstraint(this);
	}
	
	 void execute(BasePoint p){
	
	}
	
	public String getEquation(Vector fixedPoints){
		String str="";
		Vector points = this.getPoints();
		
		String  point1y, point2y;
		BasePoint p1 = (BasePoint)points.elementAt(0);
		BasePoint p2 = (BasePoint)points.elementAt(1);
		BasePoint p3 = (BasePoint)points.elementAt (2);
		String point1x,point2x,point3x;
		String point3y;
		
		//in p1 is fixed use its values
		//else use the unknowns
		if(fixedPoints.contains(p1) || p1.fixed())
		{
			point1x = String.valueOf(p1.getX());
			point1y = String.valueOf (p1.getY());
		}
		else
		{
			point1x = p1.getId() + ".x";
			point1y = p1.getId() + ".y";
		}
		
		//same for point 2
		
		if(fixedPoints.contains(p2) || p2.fixed())
		{
			point2x = String.valueOf(p2.getX());
			point2y = String.valueOf (p2.getY());
		}
		else
		{
			point2x = p2.getId() + ".x";
			point2y = p2.getId() + ".y";
		}
		
		//same for point 3
		if(fixedPoints.contains(p3) || p3.fixed())
		{
			point3x = String.valueOf(p3.getX());
			point3y = String.valueOf (p3.getY());
		}
		else
		{
			point3x = p3.getId() + ".x";
			point3y = p3.getId() + ".y";
		}
	
	
		// Builds the squared distance p2 to p1 minus the squared distance p2 to p3, which is zero
		// when p2 is equidistant; e.g. p1 fixed at (0,0), free p2 with id B and p3 fixed at (4,0)
		// give sqr(B.x-0.0)+sqr (B.y-0.0)-sqr(B.x-4.0)-sqr(B.y-0.0).
		str = "sqr("+point2x+"-"+point1x+")"+"+sqr ("+point2y+"-"+point1y+")";
		str+="-sqr("+point2x+"-"+point3x+")"+"-sqr("+point2y+"-"+point3y+")";
		
		
		System .out .println("\n"+str);
	
		return str;
	}
	
	public String getPartialDifferentialString(String var, Vector fixedPoints){
		// Stays "0.0" when var names none of the three points.
		String str = "0.0";
		String  point1y, point2y;
		BasePoint p1 = (BasePoint)points.elementAt(0);
		BasePoint p2 = (BasePoint)points.elementAt(1);
		BasePoint p3 = (BasePoint)points.elementAt (2);
		String point1x,point2x,point3x;
		String point3y;
		// var must be a point id and x or y joined by a dot; with fewer than two tokens nextToken
		// throws, and an id that itself contains a dot is cut short.
		StringTokenizer st = new StringTokenizer(var,".");
		String pt = st.nextToken();
		String xory = st.nextToken();
		if(fixedPoints.contains(p1)|| p1.fixed())
		{
			point1x = String.valueOf(p1.getX());
			point1y = String.valueOf (p1.getY());
		}
		else
		{
			point1x = p1.getId() + ".x";
			point1y = p1.getId() + ".y";
		}
		
		//same for point 2
		if(fixedPoints.contains(p2) || p2.fixed())
		{
			point2x = String.valueOf(p2.getX());
			point2y = String.valueOf (p2.getY());
		}
		else
		{
			point2x = p2.getId() + ".x";
			point2y = p2.getId() + ".y";
		}
		
		//same for point 3
		if(fixedPoints.contains(p3) || p3.fixed())
		{
			point3x = String.valueOf(p3.getX());
			point3y = String.valueOf (p3.getY());
		}
		else
		{
			point3x = p3.getId() + ".x";
			point3y = p3.getId() + ".y";
		}
		// form the String.
		
		if(xory.equals("x"))
		{
			// return 2*x1-2*x2;
			if(pt.equals(p1.getId()))
			{
				str = "2.0*"+point1x+" -2.0 *"+point2x;
			}
			// return 2*x3-2*x1;
			if(pt.equals(p2.getId()))
			{
				str = "2.0*"+point3x+"-2.0*"+point1x;
			}
			// return 2*x2-2*x3;
			if(pt.equals(p3.getId()))
			{
				str = "2.0 *"+point2x+"-2.0 *"+point3x;
			}
		}
		else
		{
			// return 2*y1-2*y2;
			if(pt.equals(p1.getId()))
			{
				str = "2.0*"+point1y+" -2.0 *"+point2y;
			}
			// return 2*y3-2*y1;
			if(pt.equals(p2.getId()))
			{
				str = "2.0*"+point3y+"-2.0*"+point1y;
			}
			// return 2*y2-2*y3;
			if(pt.equals(p3.getId()))
			{
				str = "2.0 *"+point2y+"-2.0 *"+point3y;
			}
		}
		
		System .out .println("\nPartial - "+var+" : "+str);
		return str;
		
	}
}
