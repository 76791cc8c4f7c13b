/**
 * Pairs two points, optionally with a line, and names the pair from the point labels joined by a
 * hyphen.
 */
public class Segment {
	BaseLine l;
	BasePoint p1;
	BasePoint p2;
	String label;

	public Segment() {
	}

	public Segment(BaseLine pl,BasePoint pp1,BasePoint pp2) {
		l=pl;
		p1=pp1;
		p2=pp2;
		label = getLabel();
	}

	public Segment(BasePoint pp1,BasePoint pp2) {
		l=null;
		p1=pp1;
		p2=pp2;
		label = getLabel();
	}

	/**
	 * Built fresh from the current endpoints, so a value set by setLabel never comes back from
	 * here.
	 */
	public String getLabel() {
		return (p1.getLabel() +"-"+ p2.getLabel());
	}

	public void setLabel(String l) {
		label = l;
	}

	public BasePoint getP1() {
		return p1;
	}

	/**
	 * Despite its name, this replaces p1, as setP1 does.
	 */
	public void getP1(BasePoint pp1) {
		p1=pp1;
	}

	public void getP2(BasePoint pp2) {
		p2=pp2;
	}

	public BasePoint getP2() {
		return p2;
	}

	public BaseLine getLine() {
		return l;
	}

	public void setP1(BasePoint pp1) {
		p1=pp1;
	}

	public void setP2(BasePoint pp2) {
		p2=pp2;
	}

	public void setLine(BaseLine pl) {
		l=pl;
	}

	public BasePoint returnCommonPoint(Segment s1) {
		// Endpoints are compared by identity. p1 is checked first, so it wins if both are shared;
		// null when neither is.
		if(getP1()== s1.getP1() || getP1()==s1.getP2()) return getP1();
		else if(getP2() == s1.getP1() || getP2() ==s1.getP2()) return getP2();
		else return null;
	}
}
