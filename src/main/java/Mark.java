/*
 * Draws small geometry marks on one segment or on a pair of segments, with the kind chosen by an
 * integer type. Types 101 to 105 draw ticks, a cross, a circle or an arrowhead at a segment's
 * midpoint. Types 201 and 301 draw an angle mark or a corner mark where two segments meet.
 * Constructors that take points build their own segments, searchandreplace swaps point objects
 * inside them, and toString writes the type with two or four point ids.
 */
import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Arc2D;
import java.awt.geom.Line2D;

public class Mark extends GeometryElement {
    /**
     * Read only by draw's switch. Types 201 and 301 use both segments, and any value not handled
     * there draws nothing.
     */
    int type;
    Segment seg;
    /**
     * Second segment, used by the two-segment types and by toString. It stays null for one-segment
     * marks, and toString then prints only two ids.
     */
    Segment seg1;
    Freehand fh;
    Freehand fh1;
    public Mark(int Type, Segment segment, Freehand fhand){
	this.type = Type;
	this.seg = segment;
	this.fh = fhand;
	this.seg1 = null;
    }
    public Mark(int Type, Segment segment, Segment segment1, Freehand fhand){
	this.type = Type;
	this.seg = segment;
	this.fh = fhand;
	this.seg1 = segment1;
    }
    public Mark(ArithElement Type, BasePoint bp1, BasePoint bp2){
	// The type comes from the element's value() at construction time and is not updated later.
	this.type = Type.value();
	this.seg = new Segment(bp1,bp2);
	this.fh = null;
    }
    public Mark(ArithElement Type, BasePoint bp1, BasePoint bp2,
		BasePoint bp3, BasePoint bp4){
	this.type = Type.value();
	this.seg = new Segment(bp1,bp2);
	this.seg1 = new Segment(bp3,bp4); 
	this.fh = null; 
    }
    public void setType(int Type){
	this.type = Type;
    }
    public int getType(){
	return this.type;
    }
    public Segment getSegment(){
	return this.seg;
    }
    /**
     * getSegment1 returns seg and getSegment2 returns seg1, so the numbering starts at the first
     * segment. getFreehand1 and getFreehand2 follow the same pattern with fh and fh1.
     */
    public Segment getSegment1(){
	return this.seg;
    }
    public Segment getSegment2(){
	return this.seg1;
    }
    public Segment getRelatedObject(){
	return this.seg;
    }
    public String getclass(){
	return "Mark";
    }
    public String toString(){
	String strSelf;
	if(seg1 == null)
	     strSelf = this.label + " = Mark(" 
		+ Integer.toString(this.type) + ","
		+ this.seg.getP1().getId().trim() + ","
		+ this.seg.getP2().getId().trim() 
		+ ")";
	else strSelf = this.label + " = Mark(" 
		+ Integer.toString(this.type) + ","
		+ this.seg.getP1().getId().trim() + ","
		+ this.seg.getP2().getId().trim() + ","
		+ this.seg1.getP1().getId().trim() + ","
		+ this.seg1.getP2().getId().trim()
		+ ")";
	return strSelf;
    }
    public Freehand getFreehand(){
	return this.fh;
    }
    public Freehand getFreehand1(){
	return this.fh;
    }
    public Freehand getFreehand2(){
	return this.fh1;
    }
    public void setFreehand(Freehand fhPar){
	this.fh = fhPar;
    }
    public void setFreehand1(Freehand fhPar){
	this.fh = fhPar;
    }
    public void setFreehand2(Freehand fhPar){
	this.fh1 = fhPar;
    }
    /**
     * Matches by reference. Within each segment only the first matching end is replaced, so a
     * segment with the same point at both ends keeps its second end.
     */
    public void searchandreplace(BasePoint s, BasePoint r) {
	if(this.seg.getP1() == s)  this.seg.setP1(r);
	else
	if(this.seg.getP2() == s)  this.seg.setP2(r);
	if(this.seg1 != null) {
	if(this.seg1.getP1() == s)  this.seg1.setP1(r);
	else
	if(this.seg1.getP2() == s)  this.seg1.setP2(r);
	}
    }
    public void draw(Graphics g) {
    	Graphics2D g2D = (Graphics2D) g;
	g2D.setColor(this.color);
	BasicStroke s = new BasicStroke(1f);
	g2D.setStroke(s);
	BasePoint p1 = this.seg.getP1();
	BasePoint p2 = this.seg.getP2();
	BasePoint pt1,pt2;
	double x1,y1,x2,y2,x3,y3;
	double slopeofSeg = Util.slope(p1,p2);
	double slopeofMark;
	// Mark size is a tenth of the segment length, clamped to 5..10. A 30-unit segment gives 3,
	// raised to 5. A 200-unit segment gives 20, lowered to 10.
	double len1,len2,len = Util.distance(p1,p2)/10.0;
	len = (len < 5)  ? 5 : len;
	len = (len > 10) ? 10 : len;
	double dx,dy;
	switch(this.type) {
		case 101: // single tick across the midpoint
		  BasePoint midPt = new BasePoint((p1.getX() + p2.getX())/2,
			 			(p1.getY() + p2.getY())/2);
		  slopeofMark = -1.0/slopeofSeg;
     		  // dx is the x half-extent of a stroke of half-length len along slope m:
     		  // len/sqrt(1+m²). With len 5 and m 0.75, dx = 5/1.25 = 4.
     		  dx = Math.sqrt(len*len/(1 + slopeofMark*slopeofMark));
		  // For a near-vertical stroke dx is tiny, so the ends are found by stepping y by dy and
		  // dividing by the slope. An infinite slope gives dx 0 and adds 0 to x, which yields a
		  // vertical stroke. Otherwise x steps by dx and y follows from the slope.
		  if(dx < .5) {
			dy = Math.sqrt(len*len - dx*dx);
			y1 = midPt.getY() + dy;
			y2 = midPt.getY() - dy;
			x1 = midPt.getX() + (y1 - midPt.getY())/slopeofMark;
			x2 = midPt.getX() + (y2 - midPt.getY())/slopeofMark;
		  } else {
			x1 = midPt.getX() + dx;
			x2 = midPt.getX() - dx;
			y1 = slopeofMark*(x1 - midPt.getX()) + midPt.getY();
			y2 = slopeofMark*(x2 - midPt.getX()) + midPt.getY();
		  }
		  Line2D.Double l = new Line2D.Double(x1,y1,x2,y2);
		  g2D.draw(l);
		  break;
		case 102: // two parallel ticks around the midpoint
		  midPt = new BasePoint((p1.getX() + p2.getX())/2,
			 			(p1.getY() + p2.getY())/2);
		  slopeofMark = -1.0/slopeofSeg;
     		  dx = Math.sqrt(len*len/(1 + slopeofMark*slopeofMark));
		  double mx1,mx2,my1,my2;
  		  // The two tick centres sit 2 units either side of the midpoint along the segment. A
  		  // shallow segment steps x and takes y from the segment slope; a steeper one steps y and
  		  // takes x. This keeps the spacing near 2 in both cases.
  		  if(Math.abs(slopeofSeg) < .25) {
			mx1 = (p1.getX() + p2.getX())/2 + 2;
			mx2 = (p1.getX() + p2.getX())/2 - 2;
			my1 = slopeofSeg*(mx1 - p1.getX()) + p1.getY();
			my2 = slopeofSeg*(mx2 - p1.getX()) + p1.getY();
  			
		  } else {
			my1 = (p1.getY() + p2.getY())/2 + 2;
			my2 = (p1.getY() + p2.getY())/2 - 2;
			mx1 = p1.getX() + (my1 - p1.getY())/slopeofSeg;
			mx2 = p1.getX() + (my2 - p1.getY())/slopeofSeg;
		  }
		  BasePoint midPt1 = new BasePoint(mx1,my1);
		  BasePoint midPt2 = new BasePoint(mx2,my2);
		  midPt1.print();
		  midPt2.print();
		  // Uses the same stroke construction as the single tick, once around each centre.
		  if(dx < .5) {
			dy = Math.sqrt(len*len - dx*dx);
			y1 = midPt1.getY() + dy;
			y2 = midPt1.getY() - dy;
			x1 = midPt1.getX() + (y1 - midPt1.getY())/slopeofMark;
			x2 = midPt1.getX() + (y2 - midPt1.getY())/slopeofMark;
		  } else {
			x1 = midPt1.getX() + dx;
			x2 = midPt1.getX() - dx;
			y1 = slopeofMark*(x1 - midPt1.getX()) + midPt1.getY();
			y2 = slopeofMark*(x2 - midPt1.getX()) + midPt1.getY();
		  }
		  l = new Line2D.Double(x1,y1,x2,y2);
		  g2D.draw(l);

		  if(dx < .5) {
			dy = Math.sqrt(len*len - dx*dx);
			y1 = midPt2.getY() + dy;
			y2 = midPt2.getY() - dy;
			x1 = midPt2.getX() + (y1 - midPt2.getY())/slopeofMark;
			x2 = midPt2.getX() + (y2 - midPt2.getY())/slopeofMark;
		  } else {
			x1 = midPt2.getX() + dx;
			x2 = midPt2.getX() - dx;
			y1 = slopeofMark*(x1 - midPt2.getX()) + midPt2.getY();
			y2 = slopeofMark*(x2 - midPt2.getX()) + midPt2.getY();
		  }
		  l = new Line2D.Double(x1,y1,x2,y2);
		  g2D.draw(l);
		  break;
		case 103: // cross at the midpoint
		  midPt = new BasePoint((p1.getX() + p2.getX())/2,
			 			(p1.getY() + p2.getY())/2);
		  // The first arm is the segment direction turned by 30 degrees through atan and tan. A
		  // horizontal segment (slope 0) gives an arm slope of tan(-30°) ≈ -0.577.
		  slopeofMark = Math.tan(Math.atan(slopeofSeg) - Math.toRadians(30));
     		  dx = Math.sqrt(len*len/(1 + slopeofMark*slopeofMark));
		  if(dx < .5) {
			dy = Math.sqrt(len*len - dx*dx);
			y1 = midPt.getY() + dy;
			y2 = midPt.getY() - dy;
			x1 = midPt.getX() + (y1 - midPt.getY())/slopeofMark;
			x2 = midPt.getX() + (y2 - midPt.getY())/slopeofMark;
		  } else {
			x1 = midPt.getX() + dx;
			x2 = midPt.getX() - dx;
			y1 = slopeofMark*(x1 - midPt.getX()) + midPt.getY();
			y2 = slopeofMark*(x2 - midPt.getX()) + midPt.getY();
		  }
		  l = new Line2D.Double(x1,y1,x2,y2);
		  g2D.draw(l);

		  // The negative reciprocal turns the second arm 90 degrees from the first, so the two
		  // arms form an X.
		  slopeofMark = -1.0/slopeofMark;
     		  dx = Math.sqrt(len*len/(1 + slopeofMark*slopeofMark));
		  if(dx < .5) {
			dy = Math.sqrt(len*len - dx*dx);
			y1 = midPt.getY() + dy;
			y2 = midPt.getY() - dy;
			x1 = midPt.getX() + (y1 - midPt.getY())/slopeofMark;
			x2 = midPt.getX() + (y2 - midPt.getY())/slopeofMark;
		  } else {
			x1 = midPt.getX() + dx;
			x2 = midPt.getX() - dx;
			y1 = slopeofMark*(x1 - midPt.getX()) + midPt.getY();
			y2 = slopeofMark*(x2 - midPt.getX()) + midPt.getY();
		  }
		  l = new Line2D.Double(x1,y1,x2,y2);
		  g2D.draw(l);
		  break;
		case 104: // small circle at the midpoint
		  Arc2D.Double a = new Arc2D.Double(0);
		  midPt = new BasePoint((p1.getX() + p2.getX())/2,
			 			(p1.getY() + p2.getY())/2);
		  // A square box of side len, centred on the midpoint, with a full 360-degree sweep draws
		  // a circle of diameter len.
		  a.setArc(midPt.getX()-len/2,midPt.getY()-len/2,len,len,0,360,Arc2D.OPEN);
		  g2D.draw(a);
		  break;
		case 105: // arrowhead pointing at the midpoint
		  midPt = new BasePoint((p1.getX() + p2.getX())/2,
			 			(p1.getY() + p2.getY())/2);
		  slopeofMark = -1.0/slopeofSeg;
     		  dx = Math.sqrt(len*len/(1 + slopeofMark*slopeofMark));
		  // The arrow's base centre sits 5 units back from the midpoint along the segment: toward
		  // smaller x for a shallow segment, or smaller y otherwise.
		  if(Math.abs(slopeofSeg) < .25) {
			mx1 = (p1.getX() + p2.getX())/2 - 5;
			my1 = slopeofSeg*(mx1 - p1.getX()) + p1.getY();
		  } else {
			my1 = (p1.getY() + p2.getY())/2 - 5;
			mx1 = p1.getX() + (my1 - p1.getY())/slopeofSeg;
		  }
		  midPt1 = new BasePoint(mx1,my1);
		  if(dx < .5) {
			dy = Math.sqrt(len*len - dx*dx);
			y1 = midPt1.getY() + dy;
			y2 = midPt1.getY() - dy;
			x1 = midPt1.getX() + (y1 - midPt1.getY())/slopeofMark;
			x2 = midPt1.getX() + (y2 - midPt1.getY())/slopeofMark;
		  } else {
			x1 = midPt1.getX() + dx;
			x2 = midPt1.getX() - dx;
			y1 = slopeofMark*(x1 - midPt1.getX()) + midPt1.getY();
			y2 = slopeofMark*(x2 - midPt1.getX()) + midPt1.getY();
		  }
		  // Joining both ends of the base stroke to the midpoint gives two sides of a triangle
		  // with its tip at the midpoint.
		  l = new Line2D.Double(x1,y1,midPt.getX(),midPt.getY());
		  g2D.draw(l);

		  l = new Line2D.Double(x2,y2,midPt.getX(),midPt.getY());
		  g2D.draw(l);

		  break;
		case 201: // angle mark: line joining the two segments near their common point
		  // When the segments share a point object, that point is the vertex and pt1 and pt2 are
		  // the other ends. Otherwise the vertex is the lines' intersection, and each segment's P2
		  // is taken as its far end.
		  BasePoint pt = this.seg.returnCommonPoint(this.seg1);
		  if(pt != null) {
		    if(pt == this.seg.getP1())
			  pt1 = this.seg.getP2();
		    else  pt1 = this.seg.getP1();
		    if(pt == this.seg1.getP1())
			  pt2 = this.seg1.getP2();
		    else  pt2 = this.seg1.getP1();
		  } else  {
		    pt = Util.intersection(this.seg.getP1(),this.seg.getP2(),
					   this.seg1.getP1(),this.seg1.getP2());
		    pt1 = this.seg.getP2();
		    pt2 = this.seg1.getP2();
		  }
		  len1 = Util.distance(pt,pt1);
		  len2 = Util.distance(pt,pt2);
		  // Each frac scales an arm to length len from the vertex. With len 10 and an arm 40 long,
		  // frac is 0.25, so the point lies a quarter of the way along the arm.
		  double frac1 = len/len1;
		  double frac2 = len/len2;
		  x1 = pt.getX() + frac1*(pt1.getX() - pt.getX());
		  y1 = pt.getY() + frac1*(pt1.getY() - pt.getY());
		  x2 = pt.getX() + frac2*(pt2.getX() - pt.getX());
		  y2 = pt.getY() + frac2*(pt2.getY() - pt.getY());
		  l = new Line2D.Double(x1,y1,x2,y2);
		  g2D.draw(l);
		  
		  break;

		case 301: // corner mark completing a parallelogram at the common point
		  pt = this.seg.returnCommonPoint(this.seg1);
		  if(pt != null) {
		    if(pt == this.seg.getP1()) 
			  pt1 = this.seg.getP2();
		    else  pt1 = this.seg.getP1();
		    if(pt == this.seg1.getP1())
			  pt2 = this.seg1.getP2();
		    else  pt2 = this.seg1.getP1();
		  } else  {
		    pt = Util.intersection(this.seg.getP1(),this.seg.getP2(),
					   this.seg1.getP1(),this.seg1.getP2());
		    pt1 = this.seg.getP2();
		    pt2 = this.seg1.getP2();
		  }
		  len1 = Util.distance(pt,pt1);
		  len2 = Util.distance(pt,pt2);
		  frac1 = len/len1;
		  frac2 = len/len2;
		  x1 = pt.getX() + frac1*(pt1.getX() - pt.getX());
		  y1 = pt.getY() + frac1*(pt1.getY() - pt.getY());
		  x2 = pt.getX() + frac2*(pt2.getX() - pt.getX());
		  y2 = pt.getY() + frac2*(pt2.getY() - pt.getY());
		  // This is the fourth corner of the parallelogram on the vertex and the two arm points.
		  // Vertex (0,0) with arm points (10,0) and (0,10) gives (10,10), so a right angle gets a
		  // small square.
		  x3 = x2 + x1 - pt.getX();
		  y3 = y2 + y1 - pt.getY();
		  l = new Line2D.Double(x1,y1,x3,y3);
		  g2D.draw(l);

		  l = new Line2D.Double(x2,y2,x3,y3);
		  g2D.draw(l);

		  break;

		default:
		  break;
	}
	g2D.setColor(this.color);
    }
}
