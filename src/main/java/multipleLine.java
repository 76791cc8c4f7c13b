/**
 * An arrow built from a reference line. Each update starts it dist units right of the line's first
 * point and runs it n times the line's length at the same angle, making new end points every time.
 */
class multipleLine extends Arrow {
Line l1;
int n;
int dist;

	public multipleLine() { }

	public multipleLine(String name,Line l,int i,int d) {
		label=name;
		l1=l;
		n=i;
		dist=d;
		}

	public multipleLine(Line l,int i,int d) {
		l1=l;
		n=i;
		dist=d;
		}

	public void update() {
		double a=l1.angle();
		double len=n*(l1.length());
		double x=l1.getX1() + dist;
		double y=l1.getY1();
		point1=new BasePoint(x,y);
		x = point1.getX() + len * Math.cos(a);
		y = point1.getY() + len * Math.sin(a);
		point2=new BasePoint(x,y);
		super.update();
	}
		
}
