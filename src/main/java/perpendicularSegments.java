/*
 * Expresses the rule that segments p2-p1 and p2-p3 meet at a right angle in p2, as equation text
 * for a solver. The constructor stores the three points in order and registers the constraint with
 * each point. getEquation builds the expanded dot product (p1-p2)·(p3-p2).
 * getPartialDifferentialString returns the derivative of that product for one named coordinate.
 * Both methods write a point as numeric literals when it is in fixedPoints or fixed(), and as
 * "id.x"/"id.y" variables otherwise.
 */
import java.util.StringTokenizer;
import java.util.Vector;

//! The perpendicularSegments constraint class
class perpendicularSegments extends Constraint {
	/**
	 * Order matters: p2 is the vertex of the right angle, and both equation methods read the
	 * points back by index 0, 1 and 2.
	 */
	public perpendicularSegments(BasePoint p1, BasePoint p2, BasePoint p3) {
		Vector points = getPoints();

		points.add(p1);
		points.add(p2);
		points.add(p3);

		p1.addConstraint(this);
		p2.addConstraint(this);
		p3.addConstraint(this);
	}
	
	void execute(BasePoint p) { }
	
	public String getEquation(Vector fixedPoints) {
		String str = "";

		Vector points = getPoints();

		BasePoint p1 = (BasePoint) points.elementAt(0);
		BasePoint p2 = (BasePoint) points.elementAt(1);
		BasePoint p3 = (BasePoint) points.elementAt(2);

		String point1x, point1y;
		
		// A fixed point contributes constants rather than unknowns, so p2 fixed at (1.0, 2.0)
		// gives point2x "1.0".
		if(fixedPoints.contains(p1) || p1.fixed()) {
			point1x = String.valueOf(p1.getX());
			point1y = String.valueOf(p1.getY());
		}
		else {
			point1x = p1.getId() + ".x";
			point1y = p1.getId() + ".y";
		}

		String point2x, point2y;

		if(fixedPoints.contains(p2) || p2.fixed()) {
			point2x = String.valueOf(p2.getX());
			point2y = String.valueOf(p2.getY());
		}
		else {
			point2x = p2.getId() + ".x";
			point2y = p2.getId() + ".y";
		}

		String point3x, point3y;

		if(fixedPoints.contains(p3) || p3.fixed()) {
			point3x = String.valueOf(p3.getX());
			point3y = String.valueOf(p3.getY());
		}
		else {
			point3x = p3.getId() + ".x";
			point3y = p3.getId() + ".y";
		}

		// (p1 - p2) . (p3 - p2) = 0, expanded: sqr(y2)-y2*(y3+y1)+y1*y3 plus the same in x
		
		str = "sqr(" + point2y + ")" + "-" + point2y + 
									"*(" + point3y + "+" + point1y + ")" + 
									"+" + point1y + "*" + point3y;

		str += "+sqr(" + point2x + ")" + "-" + point2x + 
									"*(" + point3x + "+" + point1x + ")" + 
									"+" + point1x + "*" + point3x;

		System.out.println("\n" + str);
		return str;
	}

	public String getPartialDifferentialString(String var, Vector fixedPoints) {
		String str = "0.0";
	
		// var must look like "id.x" or "id.y"; without a "." there is no second token and
		// nextToken throws.
		StringTokenizer st = new StringTokenizer(var, ".");

		String pt = st.nextToken();
		String xory = st.nextToken();
			
		BasePoint p1 = (BasePoint) points.elementAt(0);
		BasePoint p2 = (BasePoint) points.elementAt(1);
		BasePoint p3 = (BasePoint) points.elementAt(2);

		String point1x, point1y;
		
		if(fixedPoints.contains(p1) || p1.fixed()) {
			point1x = String.valueOf(p1.getX());
			point1y = String.valueOf(p1.getY());
		}
		else {
			point1x = p1.getId() + ".x";
			point1y = p1.getId() + ".y";
		}

		String point2x, point2y;

		if(fixedPoints.contains(p2) || p2.fixed()) {
			point2x = String.valueOf(p2.getX());
			point2y = String.valueOf(p2.getY());
		}
		else {
			point2x = p2.getId() + ".x";
			point2y = p2.getId() + ".y";
		}

		String point3x, point3y;

		if(fixedPoints.contains(p3) || p3.fixed()) {
			point3x = String.valueOf(p3.getX());
			point3y = String.valueOf(p3.getY());
		}
		else {
			point3x = p3.getId() + ".x";
			point3y = p3.getId() + ".y";
		}

		// Each branch differentiates (x1-x2)(x3-x2): by x1 gives x3-x2, by x3 gives x1-x2, and by
		// x2 gives 2*x2-x1-x3. Any axis other than "x" is taken as y. If pt names none of the
		// points, the result stays "0.0". For example, var "A.x" with p1 id A, p2 fixed at (1.0,
		// 2.0) and p3 id C yields "C.x-1.0".
		if(xory.equals("x")) {
			if(pt.equals( p1.getId() ))
				str = point3x + "-" + point2x;
			
			if(pt.equals( p3.getId() ))
				str = point1x + "-" + point2x;
			
			if(pt.equals( p2.getId() ))
				str = "2*" + point2x + "-" + point1x + "-" + point3x;
		}
		else {
			if(pt.equals( p1.getId() ))
				str = point3y + "-" + point2y;
			
			if(pt.equals( p3.getId() ))
				str = point1y + "-" + point2y;
			
			if(pt.equals( p2.getId() ))
				str = "2*" + point2y + "-" + point1y + "-" + point3y;
		}

		System.out.println("\nPartial - " + var + ": " + str);

		return str;
	}
}
