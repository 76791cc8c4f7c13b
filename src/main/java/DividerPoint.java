/**
 * A point dividing the segment from p1 to p2 by ratio r, recomputed by update as p1 + (p2 − p1)·r,
 * so p1 (0,0), p2 (10,4) and r 0.25 give (2.5,1); searchandreplace rebinds either endpoint matched
 * by identity, and toString gives its defining expression.
 */
class DividerPoint extends BasePoint {
	BasePoint p1,p2;
	ArithElement r;
	public DividerPoint( BasePoint first, BasePoint second, ArithElement ratio ) {
		p1 = first;
		p2 = second;
		r = ratio;
		weight=max;
	}
	public DividerPoint(String s, BasePoint first, BasePoint second, ArithElement ratio) {
		label = s;
		p1 = first;
		p2 = second;
		r = ratio;
		weight=max;
	}
	public void update( ) {
		x = p1.getX()-(p1.getX()-p2.getX())*(r.dvalue());
		y = p1.getY()-(p1.getY()-p2.getY())*(r.dvalue());
	}
	public String toString() {
		String strSelf = strIdentifier + " = DividerPoint(" + p1.getId().trim() + "," + p2.getId().trim() + "," + String.valueOf( r.dvalue() ) + ")";
		return ( strSelf );
	}
	public void searchandreplace ( BasePoint  oldPoint, BasePoint replacement ) {
		if ( p1 == oldPoint)
			p1 = replacement;
		if ( p2 == oldPoint)
			p2 = replacement;
	}
}
