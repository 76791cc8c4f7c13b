/**
 * A line drawn from a point along the slope of a function's derivative at that point's x. update
 * reloads the function when the CurvePoint's function has changed, then places the far end 500
 * units away at angle atan(slope).
 */
public class Tangent extends BaseLine {
	Function f,fder;
	double dist = 500;
	BasePoint point1;
	public Tangent(Function c1,BasePoint p) {
		point1 = p;
		f = c1;
		fder = c1.derivative();
	}

	public Tangent(String s,Function c1,BasePoint p) {
		label = s;
		point1 = p;
		f = c1;
		fder = c1.derivative();
	}

	public Tangent(BasePoint p) {
		point1 = p;
		f = ((CurvePoint)point1).getFunction();
		fder = f.derivative();
	}

	public void setFunction(Function c1) {
		f = c1;
		fder = c1.derivative();
	}

	public double getSlope(Function A,BasePoint x) {
		return A.value(x.getX());
	}
	
	public void update() {
		if( ((CurvePoint)point1).getFunction() != f ) {
			f = ((CurvePoint)point1).getFunction();
			fder = f.derivative();
		}
		angle = Math.atan(getSlope(fder,point1));
		x1 = point1.getX();
		y1 = point1.getY();

		x2 = point1.getX() + dist*Math.cos(angle);
		y2 = point1.getY() + dist*Math.sin(angle);
	}

	
}
