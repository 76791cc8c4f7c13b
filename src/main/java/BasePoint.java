/*
 * Represents a point with double coordinates, a label offset, a fixed flag, a weight counter
 * capped at max and a list of attached constraints. The labeled constructor also sets the id to
 * the label and registers the point with the shared PointsStore; the other constructors do not
 * register it. move and moveby do nothing while the point is fixed; fix also paints it green and
 * highlighted, while free clears only the flag. slowMove and moveAC do nothing here; subclasses
 * such as AnglePoint override move and slowMove to derive their position from other elements.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.util.Vector;

public class BasePoint extends GeometryElement {
    double x;
    double y;
    /**
     * Label offset from the point, in pixels, set through moveLabel.
     */
    int lx = -5;
    int ly = -5;
    static int r = 2;
    
    boolean fixed = false;
    /**
     * Incremented by increaseWeight and held at max once it reaches it.
     */
    protected int weight = 0;
    protected int max = 1000;
    /**
     * Raw Vector of Constraint objects; add and remove go through addConstraint and
     * removeConstraint.
     */
    Vector Constraints;
    public BasePoint() {
        Constraints = new Vector();
    }
    
    public BasePoint(double x1, double y1) {
        x = x1;
        y = y1;
        Constraints = new Vector();
    }
    
    public BasePoint(String s, double x1, double y1) {
        label = s;
        setId(s);
        x = x1;
        y = y1;
        Constraints = new Vector();
        PointsStore ps = PointsStore.getInstancePointsStore();
        ps.addpoint(this);
    }
    
    /**
     * Returns a fresh one-element list holding this point, not a stored collection.
     */
    public Vector getPoints() {
        Vector points = new Vector();
        points.add(this);
        return points;
    }
    
    public void removeConstraint(Constraint c) {
        Constraints.remove(c);
    }
    
    public void addConstraint(Constraint c) {
        Constraints.add(c);
    }
    
    public Vector getConstraints() {
        return Constraints;
    }
    
    public BasePoint copy() {
        // Goes through the labeled constructor, so the copy takes the id as its label and is
        // registered in PointsStore as well.
        BasePoint newBasePoint = new BasePoint(getId(), x, y);
        return newBasePoint;
    }
    
    public double getX() {
        return x;
    }
    
    public double getY() {
        return y;
    }
    
    
    public void move(double xnew, double ynew) {
        if(!fixed) {
            x = xnew;
            y = ynew;
        }
    }
    
    
    /**
     * Adds the offsets directly, unlike moveBy, which goes through move and so reaches any
     * subclass override of move.
     */
    public void moveby(double xnew, double ynew) {
        if(!fixed) {
            x += xnew;
            y += ynew;
        }
    }
    
    public void moveBy(double dx, double dy ) {
        if(!fixed) {
            // Dynamic dispatch sends this to an overriding move, so on an AnglePoint it solves for
            // a new distance instead of setting x and y.
            move(x + dx, y + dy);
        }
    }
    
    public void move(ArithElement ae1, ArithElement ae2) {
        if(!fixed) {
            x = ae1.dvalue();
            y = ae2.dvalue();
        }
    }
    
    public void moveby(ArithElement xnew, ArithElement ynew) {
        if(!fixed) {
            x += xnew.dvalue();
            y += ynew.dvalue();
        }
    }
    
    public boolean fixed() {
        return fixed;
    }
    
    /**
     * Stops counting at max, so the weight never goes above 1000 with the default cap.
     */
    public void increaseWeight() {
        if(weight != max)
            weight++;
    }
    
    public int getWeight() {
        return weight;
    }
    
    public void moveLabel(double lxnew, double lynew) {
        lx = (int)lxnew;
        ly = (int)lynew;
    }
    
    public void moveLabel(ArithElement ae1, ArithElement ae2) {
        lx = ae1.value();
        ly = ae2.value();
    }
    
    public void move(BasePoint q) {
        if(!fixed) {
            x = q.getX();
            y = q.getY();
        }
    }
    
    public void moveAC(BasePoint q) {
    }
    
    public void slowMove(BasePoint p) {
    }
    
    /**
     * Plain arctangent without quadrant correction, so the result lies in [-π/2, π/2]; equal x
     * values give an infinite ratio and ±π/2, and identical points give NaN.
     */
    public double angle(BasePoint q) {
        double x1 = getX();
        double y1 = getY();
        double x2 = q.getX();
        double y2 = q.getY();
        
        double angle = Math.atan( (y1 - y2) / (x1 - x2) );
        
        return angle;
    }
    
    /**
     * Measures from p to q and ignores this point's coordinates. Same quadrant rules as
     * BaseLine.angle, but vertical cases are set exactly: p=(0,0), q=(0,-10) gives 3π/2 and
     * q=(0,10) gives π/2. Identical points match no branch and return NaN.
     */
    public double angle (BasePoint p, BasePoint q) {
        double x1 = p.getX();
        double y1 = p.getY();
        double x2 = q.getX();
        double y2 = q.getY();
        
        double angle = Math.atan( (y1 - y2) / (x1 - x2) );
        
        if(x1>x2)
            angle = angle + Math.toRadians( 180 );
        else if(x1<x2 && y1>y2)
            angle = angle + Math.toRadians( 360 );
        else if(x1==x2 && y1>y2)
            angle = Math.toRadians( 270);
        else if(x1==x2 && y1<y2)
            angle = Math.toRadians( 90);
        
        return angle;
    }
    
    public double distance(BasePoint q) {
        double x1 = getX();
        double y1 = getY();
        double x2 = q.getX();
        double y2 = q.getY();
        
        double distance = Math.sqrt( (x1 - x2)*(x1 - x2) + (y1 - y2)*(y1 - y2) );
        
        return distance;
    }
    
    public void free() {
        fixed=false;
    }
    
    public void fix() {
        color=Color.GREEN;
        fixed = true;
        highlighted = true;
    }
    
    public boolean isfree() {
        return !fixed;
    }
    
    public String getclass() {
        return "BasePoint";
    }
    
    public Class getCls() {
        Class cls = null;
        try {
            cls = Class.forName( "BasePoint" );
        }
        catch ( Exception e ) {}
        return cls;
    }
    
    /**
     * Drawn as a filled dot of diameter 2, or 4 when highlighted.
     */
    public void draw ( Graphics g ) {
        if(!hidden) {
            Graphics2D g2D = (Graphics2D)g;
            g2D.setColor(color);
            
            double x1 = getX();
            double y1 = getY();
            
            if(!highlighted) {
                Ellipse2D.Double p = new Ellipse2D.Double(x1-1.0, y1-1.0, 2.0, 2.0);
                g2D.fill(p);
            }
            else {
                Ellipse2D.Double p = new Ellipse2D.Double(x1-2.0, y1-2.0, 4.0, 4.0);
                g2D.fill(p);
            }
        }
    }
    
    /**
     * Counts as close within a 5-pixel radius, and logs a message to standard output on a hit.
     */
    public boolean isClose(BasePoint p) {
        double px = p.getX();
        double py = p.getY();
        double currentX = getX();
        double currentY = getY();
        double dist = Math.sqrt( (px - currentX )*(px - currentX ) + (py - currentY )*(py - currentY ) );
        if(dist<5.0) {
            System.out.println("Point ("+ px + ", "+ py +") is close to already"
                    + " drawn Point object ");
            
            return true;
        }
        return false;
    }
    
    public void print() {
        System.out.println("\t("+getX()+","+getY()+")");
    }
    
    public void setFunction(Function f) {
    }
    
    public Function getFunction() {
        return null;
    }
    
      public String toString(){
           // Prints as "id = Point(x,y)" with the full double coordinates.
           String strSelf = getId() + " = Point(" + Double.toString(x) + "," + Double.toString(y) + ")";
           return strSelf;
      }
      
      /**
       * Uses the cross product of the vectors from this point to prev and to pprev; a magnitude
       * under 0.000001 means the three points are collinear. Example: this (0,0), prev (1,1),
       * pprev (2,2) gives (2)(1)-(1)(2) = 0, so true.
       */
      public boolean inline(BasePoint prev, BasePoint pprev) {
          if(Math.abs((pprev.getY()-y)*(prev.getX()-x)-(prev.getY()-y)*(pprev.getX()-x))<0.000001)
              return true;
          else
              return false;
      }
    
}
