/*
 * Draws an open elliptical arc around a center point from horizontal and vertical radii and two
 * angle values passed straight to Arc2D, which works in degrees. Arc2D reads the value stored as
 * the end angle as an extent, so the arc sweeps that many degrees past the start. slowRedraw
 * animates by growing tempea in 1.5-degree steps while firstDraw is set, and draw uses tempea as
 * the extent during that time. moveBy moves only the center point object, which other elements may
 * also hold.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Arc2D;

public class Arc extends GeometryElement {
    BasePoint c;
    double radius1;
    double radius2;
    double sa;
    double ea;
    /**
     * One Arc2D shape is reset and redrawn on each paint instead of allocating a new one.
     */
    java.awt.geom.Arc2D.Double arc = new java.awt.geom.Arc2D.Double();
    /**
     * Partial extent used while firstDraw is set; slowRedraw starts it at the start-angle value
     * and raises it past the end value.
     */
    double tempea = 0;
    public Arc() {
    }
    
    public Arc(BasePoint p, double W, double H, double SA, double EA) {
        c = p;
        radius1=W;
        radius2=H;
        sa = SA;
        ea = EA;
    }
    
    public Arc(String s, BasePoint p, double W, double H, double SA, double EA) {
        label = s;
        c = p;
        radius1=W;
        radius2=H;
        sa = SA;
        ea = EA;
    }
    
    public void moveBy(double dx, double dy ) {
        c.moveBy( dx, dy);
    }
    
    public BasePoint getC() {
        return c;
    }
    
    public double getR1() {
        return radius1;
    }
    
    public double getR2() {
        return radius2;
    }
    
    public double getSA() {
        return sa;
    }
    
    public double getEA() {
        return ea;
    }
    public String getclass() {
        return "Arc";
    }
    
    /**
     * Returns null when the lookup fails, because the exception is swallowed.
     */
    public Class getCls() {
        Class cls = null;
        try {
            cls = Class.forName( "Arc" );
        }
        catch ( Exception e ) {}
        return cls;
    }
    
    /**
     * Saves the current color in prevColor, then stores a transparent form of the new one.
     */
    public void setColor(Color c) {
        prevColor = color;
        color = MyColor.transparentColor(c);
    }
    
    public void slowRedraw() {
        tempea = getSA();
        firstDraw=true;
        // Skipped entirely when the timer is suppressed, so firstDraw is set and cleared with no
        // animation steps.
        while(tempea<getEA() && !GlobalConstants.suppressTimer ) {
            tempea+=1.5;
            GlobalConstants.timer.colon("0.00001");
        }
        firstDraw=false;
    }
    
    public void draw ( Graphics g ) {
        if ( getC() == null ) //center point is null means just beginning to define
            return;
        
        if(!hidden) {
            Graphics2D g2D = (Graphics2D) g;
            
            // The color is reset from the selection state on every draw, replacing whatever
            // setColor stored.
            if (! selected)
                color = Color.black;
            else
                color = Color.red;
            
            g2D.setColor(color);
            
            double r1 = getR1();
            double r2 = getR2();
            double cx = getC().getX();
            double cy = getC().getY();
            double a1 = getSA();
            double a2 = getEA();
            
            // During animation the growing tempea replaces the stored end value as the extent.
            if(firstDraw)
                arc.setArc(cx-r1, cy-r2 , 2.0*r1, 2.0*r2, a1, tempea, Arc2D.OPEN);
            else
                arc.setArc(cx-r1, cy-r2 , 2.0*r1, 2.0*r2, a1, a2, Arc2D.OPEN);
            
            if(highlighted)
                g2D.fill(arc);
            else
                g2D.draw(arc);
        }
    }
    
    /**
     * Swaps the center only if it is the very same object as s; equal coordinates are not enough.
     */
    public void searchandreplace(BasePoint s, BasePoint r) {
        if(c==s)
            c = r;
    }
}
