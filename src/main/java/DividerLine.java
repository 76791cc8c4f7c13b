/**
 * A point placed along line l at fraction r from its first endpoint: update computes start + (end
 * − start)·r, so r 0 gives the start, 1 the end and 0.5 the midpoint; weight is set to max.
 */
class DividerLine  extends BasePoint {
	BaseLine l;
	ArithElement r;
	public DividerLine( BaseLine baseLine, ArithElement ratio ) {
		l = baseLine;
		r = ratio;
		weight=max;
	}
	public DividerLine(String s, BaseLine baseLine, ArithElement ratio) {
		label = s;
		l = baseLine;
		r = ratio;
		weight=max;
	}
	public void update( ) {
		double startX, startY, endX, endY;
		startX = l.getX1( );
		startY = l.getY1( );
		endX = l.getX2( );
		endY = l.getY2( );
		x = startX-(startX-endX)*(r.dvalue());
		y = startY-(startY-endY)*(r.dvalue());
	}
	public String toString() {
		String strSelf = strIdentifier + " = DividerLine(" + l.getId() + "," + String.valueOf(r.dvalue()) + ")";
		return ( strSelf );
	}
}
