/**
 * Line through point1 following l1's current slope: update rebuilds it from point1 to a SlopePoint
 * made from point1, that slope and the constant 500.
 */
class ParallelLine extends BaseLine{
	BasePoint point1;
	BaseLine l1;

	public ParallelLine(BaseLine l, BasePoint p){
		point1=p;
		l1=l;
	}

	public ParallelLine(String s,BaseLine l,BasePoint p){
		label=s;
		point1=p;
		l1=l;
	}

	public void update(){
		double m=l1.slope();
		BasePoint tempP1=point1;
		BasePoint tempP2=new SlopePoint(point1,new doubleconstant(m),new doubleconstant(500.0));
		tempP2.update();
		x1=tempP1.x;
		y1=tempP1.y;
		x2=tempP2.x;
		y2=tempP2.y;    
	}
}
