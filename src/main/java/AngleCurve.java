/*
 * Draws an angle marker: a circular arc around a center point, swept from the direction of a begin
 * point to the direction of an end point. The radius is read once from an arithmetic element at
 * construction and truncated to whole pixels, so it does not follow later changes to that element.
 * When highlighted, the wedge is filled in a transparent form of the color; otherwise only the
 * outline is drawn.
 */
import java.awt.Color;
import java.awt.Graphics;

class AngleCurve extends GeometryElement {
    BasePoint center;
    BasePoint begin;
    BasePoint end;
    int radius;
    public AngleCurve (BasePoint centerPoint, BasePoint beginPoint, BasePoint endPoint, ArithElement radiusElement) {
        center = centerPoint;
        begin = beginPoint;
        end = endPoint;
        radius = (int)radiusElement.dvalue();
    }
    
    public BasePoint getCenter() {
        return center;
    }
    
    public BasePoint getBegin() {
        return begin;
    }
    
    public BasePoint getEnd() {
        return end;
    }
    public String getclass() {
        return "AngleCurve";
    }

    public void H(String c) {
        setColor(MyColor.getColor(c));
        highlighted=true;
    }
    
    public void H(Color c) {
        setColor(c);
        highlighted=true;
    }

    public void draw(Graphics g) {
        if(!hidden) {
            // Each direction is a whole number of degrees from atan2 on the offset from the
            // center, so it lies between -180 and 180.
            int startangle = (int)Math.round(Math.toDegrees(Math.atan2(begin.getY()-center.getY(), begin.getX()-center.getX())));
            int endangle = (int)Math.round(Math.toDegrees(Math.atan2(end.getY()-center.getY(), end.getX()-center.getX())));
            int angle = endangle - startangle;
            // Wraps a negative sweep into the positive range, e.g. start 150 and end -120 give
            // -270, which becomes 90; equal directions give a sweep of 0.
            if(angle<0) angle+=360;
            if(highlighted) {
                g.setColor(MyColor.transparentColor(color));
                // AWT measures arc angles counterclockwise on screen, the opposite sense of atan2
                // on y-down coordinates, so both the start and the sweep are negated.
                g.fillArc((int)(center.getX()-radius), (int)(center.getY()-radius), 2*radius, 2*radius, -startangle, -angle);
            }
            else {
                g.setColor(color);
                g.drawArc((int)(center.getX()-radius), (int)(center.getY()-radius), 2*radius, 2*radius, -startangle, -angle);
            }
        }
    }
}
