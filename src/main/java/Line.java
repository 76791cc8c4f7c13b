/*
 * A line held as references to two point objects: sync and update copy their current coordinates
 * into the inherited x1, y1, x2, y2 fields, moveBy shifts both points, and toString writes the
 * label with both point ids.
 */
import java.util.Vector;

public class Line extends BaseLine {
    BasePoint point1;
    BasePoint point2;
    public Line(){
    }
    public Line(BasePoint p1, BasePoint p2){
	this.point1 = p1;
	this.point2 = p2;
    }
    public Line(String s, BasePoint p1, BasePoint p2){
	this.label = s;
	this.point1 = p1;
	this.point2 = p2;
    }
    public Vector getPoints(){
	Vector points = new Vector();
	points.add(point1);
	points.add(point2);
	return points;
    }
    public void sync() {
	this.x1 = point1.getX();
	this.x2 = point2.getX();
	this.y1 = point1.getY();
	this.y2 = point2.getY();
    }
    public void moveBy(double dx, double dy) {
	point1.moveBy(dx,dy);
	point2.moveBy(dx,dy);
    }
    public void update() {
	this.x1 = point1.getX();
	this.y1 = point1.getY();
	this.x2 = point2.getX();
	this.y2 = point2.getY();
    }
    public BasePoint getP1(){
	return this.point1;
    }
    public BasePoint getP2(){
	return this.point2;
    }
    /**
     * Matches by reference, so only the same point object is swapped. Both ends are checked, so a
     * line whose two ends are one point gets both replaced.
     */
    public void searchandreplace(BasePoint s, BasePoint r) {
	if(this.point1 == s) this.point1 = r;
	if(this.point2 == s) this.point2 = r; 
    }
    public String toString(){
	String strSelf = this.label + " = Line(" 
	    + this.point1.getId() + "," 
	    + this.point2.getId() + ")";
	return strSelf;
    }

}
