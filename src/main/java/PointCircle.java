/**
 * A full circle centred on c: each update sets the radius to the distance from c to temp.
 */
class PointCircle extends Circle {
	
	BasePoint temp;
	
	public PointCircle(BasePoint p,BasePoint q) {
		c = p;
		temp = q;
	}
	
	public PointCircle(String s, BasePoint p,BasePoint q) {
		label = s;
		c = p;
		temp = q;
	}
	
	public void update() {
		
		double x1 = temp.getX() - c.getX();
		double y1 = temp.getY() - c.getY();
		radius1 = Math.sqrt(x1*x1+y1*y1);
		radius2 = radius1;
		sa = 0.0;
		ea = 360.0;
	}
		
}
