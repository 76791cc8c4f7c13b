/**
 * Holds a segment from point1 to a second point. Each update builds a SlopeLine through point1
 * whose slope is -1 divided by l1's slope. It then takes the second end from the IntersectLine
 * point of that line and l1.
 */
class PerpendicularLine extends BaseLine{

	BasePoint point1;
	BaseLine l1;
	
	public PerpendicularLine(BaseLine line1,BasePoint p1)
	{
		point1=p1;
		l1=line1;
		
	}

	public PerpendicularLine(String name,BaseLine line1,BasePoint p1)
	{
		label = name;
		point1=p1;
		l1=line1;
		
	}

	public void update(){

		double m= -1/l1.slope();
		BaseLine slopeLine = new SlopeLine(point1,new doubleconstant(m));
		slopeLine.update();
		BasePoint tempP= new IntersectLine(slopeLine,l1);
		tempP.update();
		x1 = point1.getX();
		y1 = point1.getY();
		x2 = tempP.getX();
		y2 = tempP.getY();
	}
}
