/**
 * Keeps a point at the same distance from p3 as p1 is from p2. It starts at a given position, and
 * each update pulls it back onto the circle of that radius around p3, along the line through p3
 * and its current position. toString prints the ids of the defining points and the truncated
 * coordinates.
 */
class SameLengthPoint extends BasePoint {
	BasePoint p1,p2,p3;

	public SameLengthPoint(String str,BasePoint pp1,BasePoint pp2,BasePoint pp3,BasePoint cp) {
		label = str;
		p1=pp1;
		p2=pp2;
		p3=pp3;
		x=cp.getX();
		y=cp.getY();
		weight = max;
	}

	public SameLengthPoint(String str,BasePoint pp1,BasePoint pp2,BasePoint pp3,ArithElement xPt, ArithElement yPt) {
		label = str;
		p1=pp1;
		p2=pp2;
		p3=pp3;
		x=xPt.dvalue();
		y=yPt.dvalue();
		weight = max;
	}

	public void update() {
		BasePoint newPt = new BasePoint(getX(),getY());
		// The circle is centred on p3 with radius |p1p2|, and the line runs through p3 and the
		// current position. The point therefore lands where that line meets the circle, and its
		// distance is reset whenever p1 or p2 have moved.
		BasePoint bp = Util.circleLineIntersectionPoint(p3,Util.distance(p1,p2),p3,newPt);
		x = bp.getX();
		y = bp.getY();
	}

	public void searchandreplace(BasePoint s,BasePoint r) {
		if(p1==s) p1=r;
		if(p2==s) p2=r;
		if(p3==s) p3=r;
	}

	public String toString() {
		int xint = (int) x;
		int yint = (int) y;
		String strSelf = strIdentifier+" = SameLengthPoint("+p1.getId()+","+p2.getId()+","+p3.getId()+","+String.valueOf(xint)+","+String.valueOf(yint)+")";
		return strSelf;
	}
}
