/**
 * An arc through three points: it starts at p1, ends at p2 and is meant to pass through p3. Update
 * finds the circle's centre and radius from the points, sets the start angle from p1, and sets a
 * signed sweep whose sign picks the direction of travel that meets p3.
 */
class pArc extends Arc
{
BasePoint p1;
BasePoint p2;
BasePoint p3;

	public pArc() { }

	public pArc(String s,BasePoint pp1,BasePoint pp2,BasePoint pp3)
	{
		label=s;
		p1=pp1;
		p2=pp2;
		p3=pp3;
		update();
	}

	public pArc(BasePoint pp1,BasePoint pp2,BasePoint pp3)
	{
		p1=pp1;
		p2=pp2;
		p3=pp3;
		update();
	}

	/**
	 * Points are swapped by reference identity; the new geometry appears only after the next
	 * update.
	 */
	public void searchandreplace(BasePoint s,BasePoint r)		
	{
		if (p1 == s) p1 = r;
		if (p2 == s) p2 = r;
		if (p3 == s) p3 = r;
	}

	public void update()
	{
		//Find out center,radius and angles
		c=Util.getCenter(p1,p2,p3);
		// When no centre is found, the earlier centre, radius and angles are kept.
		if (c==null)  
		{
			System.out.println("\nArc can not be drawn .. ");
			return;
		}
		radius1=Util.distance(c,p1);
		radius2=radius1;

		//Find the direction in which p3 lies between p1 and p2.
		 //Angle for p1
		sa=Util.getAngle(c,p1);
		double la = Util.getAngle(c,p2);
		double mi = Util.getAngle(c,p3);
		double sa2mi,mi2la,sa2la;
		
		// Each difference measures how far one angle lies past another going upward, wrapping
		// through 360.
		if (mi > sa) sa2mi=mi-sa; else sa2mi= mi+ ( 360 - sa);
		if (la > sa) sa2la=la-sa; else sa2la = la + ( 360 - sa);
		if (la > mi) mi2la=la-mi; else mi2la = la + (360 - mi);

		// p3 lies on the upward path if start-to-p3 plus p3-to-end matches start-to-end within 2.
		// For sa=0, mi=90 and la=180 this gives 90+90-180=0, so ea=180.
		if (Math.abs(sa2mi+mi2la-sa2la) < 2  ) ea=sa2la; 

		if (sa > mi) sa2mi=sa-mi; else sa2mi= sa+ ( 360 - mi);
		if (sa > la) sa2la=sa-la; else sa2la = sa + ( 360 - la);
		if (mi > la) mi2la=mi-la; else mi2la = mi + (360 - la);

		// The same test going downward gives a negative sweep. For sa=0, mi=270 and la=180 this
		// gives 90+90-180=0, so ea=-180. If neither test passes, ea keeps its earlier value.
		if (Math.abs(sa2mi+mi2la-sa2la) < 2  ) ea=-sa2la; 

	}

	public String toString() {
	String strSelf=label + " = pArc(" + p1.getId() + "," + p2.getId() + "," + p3.getId() + ")";
	return strSelf;
	}
		

}
