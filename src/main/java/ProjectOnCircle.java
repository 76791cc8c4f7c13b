/**
 * A point placed on circle c in the direction of p from the centre. update builds a line from the
 * centre to p and takes its angle. It then sets x and y at radius getR() along that angle.
 */
class ProjectOnCircle extends BasePoint{
	
	Circle c; // The circle the point is projected onto
	BasePoint p; 

	public ProjectOnCircle() {

	}
	public ProjectOnCircle(Circle c1, BasePoint p1) {

		c = c1;
		p = p1;

	}
	
	public ProjectOnCircle(String s, Circle c1, BasePoint p1) {

		label = s;
		c = c1;
		p = p1;

	}
	
	public void update() {

		BaseLine l = new Line(c.getC(),p);
		l.update();
		double angle = Math.toDegrees(l.angle());
		x=c.getR()*Math.cos(Math.toRadians(angle))+c.getC().getX();
		y=c.getC().getY()+c.getR()*Math.sin(Math.toRadians(angle));

	}

	
	public String toString() {
		
		String strSelf = strIdentifier + " = ProjectOnCircle( " + c.getId() + " , " + p.getId() + " )";
		
		return strSelf;
	}
}
