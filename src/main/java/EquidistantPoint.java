/**
 * A point kept on the perpendicular bisector of p1 and p2, and so equally distant from both.
 * update snaps it onto that line only when its slope from the midpoint is more than 0.05 away from
 * the bisector's slope. toString writes it out with coordinates truncated to ints.
 */
class EquidistantPoint extends BasePoint
{

	BasePoint p1,p2;
	
	public EquidistantPoint(String label,BasePoint pp1,BasePoint pp2,BasePoint cp){
		super();
		this.label = label;
		p1 = pp1;
		p2 = pp2;
		x = cp.getX();
		y = cp.getY();
		weight = max;
	}


	public EquidistantPoint(BasePoint pp1,BasePoint pp2,ArithElement xPt,ArithElement yPt)
	{
		super();
		p1 = pp1;
		p2 = pp2;
		x = xPt.dvalue();
		y = yPt.dvalue();
		weight = max;
	}

	public void update()
	{
		super.print();
		BasePoint midpt = Util.midpoint(p1,p2);
		BasePoint prevpt = new BasePoint(getX(),getY());
		double slope = Util.slope(p1,p2) ;
		// The perpendicular slope is -1/slope. A horizontal p1-p2 would divide by zero, so
		// 1000000.0 stands in for a near-vertical bisector.
		slope = (slope == 0.0) ? 1000000.0 : -1.0/slope ;
		if(Math.abs(Util.slope(midpt,prevpt) - slope ) > 0.05 )
		{
			System.out.println("\n printing info : slope of midpt - prevpt : "+Util.slope(midpt,prevpt)+" and slope of perpendicular "+slope+"\nPoint Obtained : ");
			BasePoint bp = Util.getClosePointOnLine(midpt,slope,prevpt);
			bp.print();
			x = bp.getX();
			y = bp.getY();
		}
		super.print();
	}

	public void searchandreplace(BasePoint s,BasePoint r)
	{
		if(p1 == s) p1 = r;
		if(p2 == s) p2 = r;
	}
	
	public String toString()
	{
		int xint = (int)this.x;
		int yint = (int)this.y;
		String strSelf = super.strIdentifier + " = EquidistantPoint("+p1.getId().trim()+","+p2.getId().trim()+","+String.valueOf(xint)+","+String.valueOf(yint)+" )";
		return strSelf;
	}
}
