/*
 * Holds a segment as two endpoint coordinate pairs and gives its slope, direction and length, a
 * hit test, and drawing. slope, angle and length recompute from the current coordinates on every
 * call and also store the result in fields. angle turns the arctangent of the slope into a
 * direction in radians in [0, 2π) that points from the first endpoint toward the second. Drawing
 * uses a solid or dashed stroke, thicker when highlighted; during an animated redraw it draws only
 * up to a moving end point that slowRedraw advances while firstDraw is set.
 */
import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

public class BaseLine extends GeometryElement {
    double x1, y1, x2, y2;
    double slope, angle, length;
    /**
     * Set through setDashedLine; draw then uses a 4-pixel on/off dash pattern.
     */
    boolean dashed = false;
    /**
     * Moving end point of the partial segment drawn while firstDraw is set; slowRedraw starts it
     * at the first endpoint.
     */
    double tempx22 = 0;
    double tempy22 = 0;
    /**
     * One Line2D shape is reset on each draw rather than allocated per paint.
     */
    Line2D.Double shape;
    public BaseLine() {
        shape = new Line2D.Double(0, 0, 0, 0);
    }
    
    public BaseLine(double x11, double y11, double x22, double y22) {
        
        x1 = x11;
        y1 = y11;
        x2 = x22;
        y2 = y22;
        shape = new Line2D.Double(0, 0, 0, 0);
    }
    
    public BaseLine(String s, double x11, double y11, double x22, double y22) {
        label = s;
        setId(s);
        x1 = x11;
        y1 = y11;
        x2 = x22;
        y2 = y22;
        shape = new Line2D.Double(0, 0, 0, 0);
    }
    
    public void moveBy(double dx, double dy ) {
        x1 += dx;
        x2 += dx;
        y1 += dy;
        y2 += dy;
    }
    
    public void setDashedLine() {
        dashed = true;
    }
    
    public double getX1() {
        return x1;
    }
    
    public double getX2() {
        return x2;
    }
    
    public double getY1() {
        return y1;
    }
    
    public double getY2() {
        return y2;
    }
    
    public double slope() {
        // A zero-length segment also takes this branch and gets slope 0.
        if( y1 == y2 ) {
            slope = 0;
        }
        else if ( x1 == x2) {
            // Vertical segments get the large finite value 100000, whose arctangent is just under
            // π/2.
            slope = 100000;
        }
        else slope = (y1 - y2) / (x1 - x2);
        
        return slope;
    }
    
    /**
     * Adds π or 2π by quadrant so the result lies in [0, 2π): from (10,10) to (0,10) gives
     * atan(0)+π = π, and from (0,10) to (10,0) gives slope -1, so -π/4+2π = 7π/4.
     */
    public double angle() {
        if( x1 > x2) {
            angle = Math.atan(slope()) + Math.toRadians(180.0);
        }
        else if(x1 < x2 && y1 > y2) {
            angle = Math.atan(slope()) + Math.toRadians(360.0);
        }
        else if(x1 == x2 && y1 > y2) {
            // Straight up on screen (y decreasing) is set to 3π/2 directly; a downward vertical
            // falls to the last branch and gets atan(100000), about π/2.
            angle = Math.toRadians(270.0);
        }
        else {
            angle = Math.atan(slope());
        }
        
        return angle;
    }
    
    public double length () {
        length = Math.sqrt((x2 - x1)*(x2 - x1) + (y2 - y1)*(y2 - y1 ) );
        return length;
    }
    
    public String getclass() {
        return "Line";
    }
    
    public Class getCls() {
        Class cls = null;
        try {
            cls = Class.forName( "BaseLine" );
        }
        catch ( Exception e ) {}
        return cls;
    }
    
    public void slowRedraw() {
        double templen = 0;
        tempx22 = getX1();
        tempy22= getY1();
        firstDraw=true;
        // Walks the partial end point 2 pixels along the direction per step, calling the shared
        // timer between steps, until it reaches the full length; nothing happens when the timer is
        // suppressed.
        while(templen<length() && !GlobalConstants.suppressTimer ) {
            tempx22 += 2.0*Math.cos(angle());
            tempy22 += 2.0*Math.sin(angle());
            templen = Math.sqrt( (tempx22- x1 ) * (tempx22- x1 ) + ( tempy22- y1 ) * ( tempy22- y1 ) );
            GlobalConstants.timer.colon("0.00001");
        }
        firstDraw=false;
    }
    
    public void draw ( Graphics g ) {
        if(!hidden) {
            Graphics2D g2D =  (Graphics2D) g;
            g2D.setColor(color);
            BasicStroke s = null;
            if(!dashed) {
                if(highlighted)
                    s = new BasicStroke(2.5F, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL);
                else
                    s= new BasicStroke(1);
                g2D.setStroke(s);
            }
            else {
                float dash[] = { 4.0f };
                
                if(highlighted)
                    s = new BasicStroke(2.5F, BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER, 10.0f, dash, 0.0f);
                else
                    s= new BasicStroke(1, BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER, 10.0f, dash, 0.0f);
                g2D.setStroke(s);
            }
            double x11 = getX1();
            double y11 = getY1();
            double x22 = getX2();
            double y22 = getY2();
            // While animating, the segment runs from the first endpoint to the partial end point
            // only.
            if(firstDraw)
                shape.setLine(x11, y11, tempx22, tempy22);
            else
                shape.setLine(x11, y11, x22, y22);
            
            g2D.draw(shape);
            
            // Restores the 1-pixel solid stroke so the dash or highlight width does not leak into
            // later drawing.
            g2D.setStroke(new BasicStroke(1));
        }
    }
    
    public boolean isClose(BasePoint p) {
        return isClose(p,5.0);
    }
    
    /**
     * First requires the distance reported by Util.distanceFromLine to be under maxdist, then
     * requires the point to lie in the endpoints' bounding box widened by maxdist on each side,
     * using rounded coordinates. Example: segment (0,0)-(100,0), point (150,2), maxdist 5: 150 is
     * neither at most 5 nor at most 105, so the box test fails and the result is false.
     */
    public boolean isClose(BasePoint p, double maxdist) {
        
        if( Util.distanceFromLine( this, p ) < maxdist ) {
            long px = Math.round( p.getX() );
            long py = Math.round( p.getY() );
            long x1l = Math.round(x1);
            long x2l=Math.round(x2);
            long y1l = Math.round(y1);
            long y2l=Math.round(y2);

            // Each coordinate test has two alternatives so the box check works whichever endpoint
            // has the larger value.
            if(((px <= x1l+maxdist && px >= x2l-maxdist)||(px >= x1l-maxdist && px <= x2l+maxdist) ) && ((py <= y1l+maxdist && py >= y2l-maxdist)||(py >= y1l-maxdist && py <= y2l+maxdist))) {
                return true;
            }

            
        }
        return false;
    }
    
    
      /**
       * Endpoint names come from the caller, since this class stores only coordinates.
       */
      public String toString(String firstPoint, String lastPoint){
           String strSelf = strIdentifier + " = BaseLine(" + firstPoint + "," + lastPoint + ")";
           return strSelf;
      }
    
}
