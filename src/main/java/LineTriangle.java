/**
 * A triangle whose corners come from three lines on update: the start of ab, the start of bc and
 * the end of ac are copied into the inherited vertex fields.
 */
class LineTriangle extends BaseTriangle {
    BaseLine ab;
    BaseLine bc;
    BaseLine ac;

    public LineTriangle(BaseLine l1, BaseLine l2, BaseLine l3) {
	this.ab = l1;
	this.bc = l2;
	this.ac = l3;
    }

    public LineTriangle(String name, BaseLine l1, BaseLine l2, BaseLine l3) {
	this.label = name;
	this.ab = l1;
	this.bc = l2;
	this.ac = l3;
    }
    public void update() {
	this.x1 = this.ab.getX1();
	this.y1 = this.ab.getY1();
	this.x2 = this.bc.getX1();
	this.y2 = this.bc.getY1();
	this.x3 = this.ac.getX2();
	this.y3 = this.ac.getY2();
    }
}
