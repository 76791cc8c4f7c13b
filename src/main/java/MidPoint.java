/**
 * A point placed halfway between two other points: update sets x and y to the averages of their
 * coordinates, so (0,0) and (4,6) give (2,3).
 */
class MidPoint extends BasePoint {
    BasePoint p1;
    BasePoint p2;
    public MidPoint(BasePoint p, BasePoint q) {
	this.p1 = p;
	this.p2 = q;
    }
    public MidPoint(String s, BasePoint p, BasePoint q) {
	this.label = s;
	this.p1 = p;
	this.p2 = q;
    }
    public void update() {
	this.x = (p1.getX() + p2.getX())/2;
	this.y = (p1.getY() + p2.getY())/2;
    }
    public String toString(){
	String strSelf = this.strIdentifier + " = MidPoint(" 
	    + this.p1.getId() + "," 
	    + this.p2.getId() + ")";
	return strSelf;
    }
}
