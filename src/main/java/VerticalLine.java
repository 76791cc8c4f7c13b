/**
 * A vertical segment that hangs from a base point. Each update puts both ends at the point's x,
 * with the second end offset by ydist in y.
 */
class VerticalLine extends BaseLine{
	BasePoint point1;
	ArithElement ydist;
	
	public VerticalLine(BasePoint p1, ArithElement y1) {
		point1=p1;
		ydist=y1;		
	}

	public VerticalLine(String s,BasePoint p1, ArithElement y1) {
		label=s;
		point1=p1;
		ydist=y1;		
	}

	public void update() {
		x1=point1.getX();
		y1=point1.getY();
		x2=point1.getX();
		y2=ydist.dvalue()+point1.getY();
		}		
	}
