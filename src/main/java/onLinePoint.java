import java.util.StringTokenizer;
import java.util.Vector;

public class onLinePoint extends Constraint
{

	/**
	 * The on line point constraint.
	 * p1 on line connecting p2 and p3
	 */
	public onLinePoint(BasePoint p1,BasePoint p2,BasePoint p3)
	{
		Vector points=getPoints();
		points.add(p1);
		points.add(p2);
		points.add(p3);

		//Add this constraint in the basepoints.
		p1.addConstraint(this);
		p2.addConstraint(this);
		p3.addConstraint(this);
	}


  	void execute(BasePoint p) {}

	
	public String getEquation(Vector fixedPoints) {
		//The collinearity equation of the three points is returned as a string

		String str="";
		Vector points=getPoints();
		BasePoint p1=(BasePoint)points.elementAt(0);
		BasePoint p2=(BasePoint)points.elementAt(1);
		BasePoint p3=(BasePoint)points.elementAt(2);

		String point1x; String point1y;
		String point2x; String point2y;
		String point3x; String point3y;

		if (fixedPoints.contains(p1) || p1.fixed() ) {
			point1x=String.valueOf(p1.getX());
			point1y=String.valueOf(p1.getY());
			}
		else {
			point1x=new StringBuffer(String.valueOf(p1.getId()))
				.append(".x").toString();
			point1y=new StringBuffer(String.valueOf(p1.getId()))
				.append(".y").toString();
			}

		if (fixedPoints.contains(p2) || p2.fixed() ) {
			point2x=String.valueOf(p2.getX());
			point2y=String.valueOf(p2.getY());
			}
		else {
			point2x=new StringBuffer(String.valueOf(p2.getId()))
				.append(".x").toString();
			point2y=new StringBuffer(String.valueOf(p2.getId()))
				.append(".y").toString();
			}

		if (fixedPoints.contains(p3) || p3.fixed() ) {
			point3x=String.valueOf(p3.getX());
			point3y=String.valueOf(p3.getY());
			}
		else {
			point3x=new StringBuffer(String.valueOf(p3.getId()))
				.append(".x").toString();
			point3y=new StringBuffer(String.valueOf(p3.getId()))
				.append(".y").toString();
			}


//y1*(x2-x3) + y2*(x3-x1) + y3*(x1-x2) = 0
		str=new StringBuffer(String.valueOf(point1y)).append("*(")
			.append(point2x).append("-").append(point3x)
			.append(")+").append(point1x).append("*(")
			.append(point3y).append("-").append(point2y).append(")")
			.toString();

		str=new StringBuffer(String.valueOf(str)).append("+")
			.append(point2y).append("*").append(point3x).append("-")
			.append(point3y).append("*").append(point2x).toString();
		



		System.out.println(new StringBuffer("\n").append(str).toString());		
		return str;
	}

	public String getPartialDifferentialString(String var, Vector fixedPoints) {

		String str="0.0";
		
		StringTokenizer st=new StringTokenizer(var,".");
		String pt=st.nextToken();
		String xory=st.nextToken();
		
		BasePoint p1=(BasePoint)points.elementAt(0);
		BasePoint p2=(BasePoint)points.elementAt(1);
		BasePoint p3=(BasePoint)points.elementAt(2);

		String point1x; String point1y;
		String point2x; String point2y;
		String point3x; String point3y;

		if (fixedPoints.contains(p1) || p1.fixed() ) {
			point1x=String.valueOf(p1.getX());
			point1y=String.valueOf(p1.getY());
			}
		else {
			point1x=new StringBuffer(String.valueOf(p1.getId()))
				.append(".x").toString();
			point1y=new StringBuffer(String.valueOf(p1.getId()))
				.append(".y").toString();
			}

		if (fixedPoints.contains(p2) || p2.fixed() ) {
			point2x=String.valueOf(p2.getX());
			point2y=String.valueOf(p2.getY());
			}
		else {
			point2x=new StringBuffer(String.valueOf(p2.getId()))
				.append(".x").toString();
			point2y=new StringBuffer(String.valueOf(p2.getId()))
				.append(".y").toString();
			}

		if (fixedPoints.contains(p3) || p3.fixed() ) {
			point3x=String.valueOf(p3.getX());
			point3y=String.valueOf(p3.getY());
			}
		else {
			point3x=new StringBuffer(String.valueOf(p3.getId()))
				.append(".x").toString();
			point3y=new StringBuffer(String.valueOf(p3.getId()))
				.append(".y").toString();
			}


		if (xory.equals("x")) {
			if (pt.equals(p1.getId()) )  //pt=p1
				str=new StringBuffer(String.valueOf(point3y))
					.append("-").append(point2y).toString();
			if (pt.equals(p2.getId()))  //pt=p2
				str=new StringBuffer(String.valueOf(point1y))
					.append("-").append(point3y).toString();
			if (pt.equals(p3.getId()))  //pt=p3
				str=new StringBuffer(String.valueOf(point2y))
					.append("-").append(point1y).toString();
			}
		else { //xory=y
			if (pt.equals(p1.getId()) ) //pt=p1
				str=new StringBuffer(String.valueOf(point2x))
				.append("-").append(point3x).toString();
			if (pt.equals(p2.getId()) ) //pt=p2
				str=new StringBuffer(String.valueOf(point3x))
				.append("-").append(point1x).toString();
			if (pt.equals(p3.getId()) ) //pt=p3
				str=new StringBuffer(String.valueOf(point1x))
				.append("-").append(point2x).toString();
			}
				

		System.out.println(new StringBuffer("\nPartial - ")
			.append(var).append(": ").append(str).toString());

		return str;

		}
}
