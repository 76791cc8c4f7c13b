// perpendicular to A-->B through A, starting from C 
class PerperndicularLinePoint extends BasePoint{
	
	/**
	 * p1 and p2 are matched by reference in searchandreplace, so they must be the same objects
	 * other elements hold.
	 */
	BasePoint p1,p2;			// the line this point stays perpendicular to
	
	public PerperndicularLinePoint(String name, BasePoint pp1, BasePoint pp2, BasePoint cp) {
		
		label = name;		
		p1 = pp1;
		p2 = pp2;
		// Starts at C's position; update later moves it onto the perpendicular.
		x = cp.getX();
		y = cp.getY();
		weight = max;
		
		System.out.println("\nPerperndicularLinePoint constructor called ");
	}
	
	public PerperndicularLinePoint(BasePoint pp1, BasePoint pp2, ArithElement xPt, ArithElement yPt) {
		
		p1 = pp1;
		p2 = pp2;
		x = xPt.dvalue();
		y = yPt.dvalue();
		weight = max;
		
		System.out.println("\nPerperndicularLinePoint constructor called ");
	}
	
	public void update(){		
				
		System.out.println("\nPerperndicularLinePoint update  called ");
		print();
		p1.print();
		p2.print();
		
		// Copy of the current position, taken before x and y may be overwritten below.
		BasePoint prevpt = new BasePoint(getX(), getY());
		// should instead have Util.perpslope
		double slope = Util.slope(p1, p2);
		// if it is a horizontal line the perpendicular is vertical
		slope = slope == 0?1000000:(-1/slope);
		// Only snaps when the slope from p1 differs by more than 0.05, so small drift leaves the
		// point where it is.
		if(Math.abs(Util.slope(p1, prevpt) - slope)  > 0.05){
			System.out.println("\n printing info : slope of thispt - prevpt : " + Util.slope(p1, prevpt) + " and slope of perpendicular " + slope + "\nPoint Obtained : ");
			BasePoint bp = Util.getClosePointOnLine(p1, slope, prevpt);
			bp.print();
			x = bp.getX();
			y = bp.getY();
		}
	}

	// replace s by r
	public void searchandreplace(BasePoint s, BasePoint r){
		if(p1 == s)
			p1 = r;
		if(p2 == s)
			p2 = r;
	}

	public String toString() {
		
		int xint = (int) x;
		int yint = (int) y;
		String strSelf = strIdentifier + " = PerperndicularLinePoint(" + p1.getId() + "," + p2.getId() + ",";
		strSelf += String.valueOf(xint) + "," + String.valueOf(yint) + ")";
		
		return strSelf;
	}
}
