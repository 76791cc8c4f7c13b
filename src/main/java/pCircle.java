/**
 * A full circle through three points. Both point constructors and update take the centre from
 * Util.getCenter, set the radius to the distance to p1, and fix the angles at 0 to 360. When no
 * centre is found they return early and leave those fields unchanged. searchandreplace swaps a
 * point by identity, and the change takes effect at the next update.
 */
class pCircle extends Circle
{
BasePoint p1;
BasePoint p2;
BasePoint p3;

	public pCircle() { }

	public pCircle(String s,BasePoint pp1,BasePoint pp2,BasePoint pp3)
	{
		label=s;
		p1=pp1;
		p2=pp2;
		p3=pp3;
		c=Util.getCenter(p1,p2,p3);
		if (c==null) return;
		radius1=Util.distance(c,p1);
		radius2=radius1;
		sa=0;
		ea=360;
	}

	public void searchandreplace(BasePoint s,BasePoint r)		
	{
		if (p1 == s) p1 = r;
		if (p2 == s) p2 = r;
		if (p3 == s) p3 = r;
	}

	public pCircle(BasePoint pp1,BasePoint pp2,BasePoint pp3)
	{
		label=null;
		p1=pp1;
		p2=pp2;
		p3=pp3;
		c=Util.getCenter(p1,p2,p3);
		if (c==null) return;
		radius1=Util.distance(c,p1);
		radius2=radius1;
		sa=0;ea=360;
	}

	public String toString() {
	String strSelf=label + " = pCircle(" + p1.getId() + "," + p2.getId() + "," + p3.getId() + ")";
	return strSelf;
	}

	public void update()
	{
		//Find out center and radius
		c=Util.getCenter(p1,p2,p3);
		if (c==null) return;
		radius1=Util.distance(c,p1);
		radius2=radius1;
		sa=0 ; ea=360;

	}
}
