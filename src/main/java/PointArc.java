/**
 * An arc centred on c that passes through start: update sets both radii to the centre-to-start
 * distance and sa to the negated start angle in whole degrees. ea becomes the negated sweep from
 * start to end, wrapped into 0..360. Example: start at 30°, end at 10° gives -20, wrapped to 340,
 * so ea is -340.
 */
class PointArc extends Arc {
	
	BasePoint start,end;
	
	public PointArc() {
		
	}
	
	public PointArc(BasePoint p1, BasePoint p2, BasePoint p3) {
		c = p1;
		start = p2;
		end = p3;
	}
	
	public PointArc(String s, BasePoint p1, BasePoint p2, BasePoint p3) {
		label = s;
		c = p1;
		start = p2;
		end = p3;
	}
	
	public double getR() {
		return getR1();
	}
	
	public void H(String col) {
		setColor(col);
	}
	
	public void update() {
		
		double x1 = getC().getX();
		double x2 = start.getX();
		double y1 = getC().getY();
		double y2 = start.getY();
		
		radius1 = Math.sqrt((x1-x2)*(x1-x2)+(y1-y2)*(y1-y2));
		radius2 = radius1;
		sa = -Math.round(180/Math.PI*Math.atan2(start.getY()-(c.getY()),start.getX()-(c.getX())));
		int endangle = (int)Math.round(180/Math.PI*Math.atan2(end.getY()-(c.getY()),end.getX()-(c.getX())));
		double angle = endangle-(-(getSA()));
		if (angle < 0.0)
			angle = angle + 360.0;
		ea = -angle;
		
	}
	
}
