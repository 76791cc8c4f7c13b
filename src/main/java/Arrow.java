/*
 * Draws a line segment with an arrowhead at its second point, using the endpoint fields inherited
 * from Line. update refreshes both points before copying their coordinates, so the arrow follows
 * points whose positions depend on other elements. The head is two 13-pixel strokes drawn back
 * from the tip on either side of the shaft.
 */
import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

public class Arrow extends Line {
    
    public Arrow() {
    }
    
    public Arrow(BasePoint p1, BasePoint p2) {
		point1 = p1;
		point2 = p2;
    }
    
    public Arrow(String s, BasePoint p1, BasePoint p2) {
		label = s;
		point1 = p1;
		point2 = p2;
    }
    
    public void update() {
		point1.update();
		point2.update();
		x1 = point1.getX();
		y1 = point1.getY();
		x2 = point2.getX();
		y2 = point2.getY();
    }
    
    public void draw (Graphics g) {
		if(!hidden) {
			Graphics2D g2D = (Graphics2D) g;
			g2D.setColor(color);
			
			double x1 = getX1();
			double x2 = getX2();
			double y1 = getY1();
			double y2 = getY2();
			
			// A temporary Line over the same two points is updated to supply the shaft direction
			// in radians.
			Line line = new Line(point1, point2);
			line.update();
			double angle = line.angle();
			
			BasicStroke s = null;
			if(highlighted)
				s = new BasicStroke(2.5F, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL);
			else
				s= new BasicStroke(1);
			g2D.setStroke(s);
			
			Line2D.Double shaft = new Line2D.Double(x1, y1, x2, y2);
			
			// arrow head wings at roughly 15 degrees either side of the shaft
			double x21 = x2 - 13*Math.cos(angle + 3.14/12);
			double y21 = y2 - 13*Math.sin(angle + 3.14/12);
			
			double x22 = x2 - 13*Math.cos(angle - 3.14/12);
			double y22 = y2 - 13*Math.sin(angle - 3.14/12);
			
			Line2D.Double leftHead = new Line2D.Double(x2, y2, x21, y21);
			Line2D.Double rightHead = new Line2D.Double(x2, y2, x22, y22);
			
			g2D.draw(shaft);
			g2D.draw(leftHead);
			g2D.draw(rightHead);
			
			// Restores the 1-pixel stroke so the thicker highlight stroke does not carry over to
			// later drawing on this Graphics.
			g2D.setStroke(new BasicStroke(1));
		}
    }
    
}
