/*
 * Draws a green ruler beside the start-end segment, rebuilt on every draw from the two endpoints
 * alone. It makes points at ratios -0.2 and 1.2 of the segment and shifts each by SlopePoint with
 * perpendicular slope m and 3.0. The line between them gets tick pairs of lengths 20 and 8, ten
 * units apart, one pair per 20 units.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

public class Ruler extends GeometryElement {
	
	BasePoint start ,end;
	
	public Ruler() {
		
	}
	
	public Ruler(BasePoint p ,BasePoint q) {
		start = p;
		end = q;
	}
	
	public Ruler(String name, BasePoint p, BasePoint q){
		label = name;
		start = p;
		end = q;
	}
	
	
	public String getclass(){
		return "Ruler";
	}
	
	public Class getCls() {
		Class cls=null;
		try {
			// If the lookup fails, the exception is swallowed and null is returned.
			cls = Class.forName("Ruler");
		}
		catch (Exception e) {}
		return cls;
	}
	
	public void draw(Graphics g) {

		if(hidden)
			return;

		Graphics2D g2D = (Graphics2D) g;
		Color color = Color.green;
		BaseLine l = new Line(start,end);
		l.update();
		double m = (-1/l.slope());
		BasePoint ex = new DividerPoint(start, end, new doubleconstant(-0.2));
		BasePoint ey = new DividerPoint(start, end, new doubleconstant(1.2));
		BasePoint sx = new SlopePoint(ex, new doubleconstant(m), new doubleconstant(3.0));
		BasePoint sy = new SlopePoint(ey, new doubleconstant(m), new doubleconstant(3.0));
		ex.update();
		ey.update();
		sx.update();
		sy.update();
		BaseLine line = new Line(sx,sy);
		line.update();
		line.setColor(color);
		line.draw(g2D);
		int j = 10;
		// Length 65 gives three pairs: long ticks at 10, 30 and 50, short ticks at 0, 20 and 40.
		for (int i=1; i<= (int) (line.length() /20); i++) {
			BasePoint pi = new OnlinePoint("pi",line,new doubleconstant(j));
			BasePoint pi1 = new OnlinePoint("pi1",line, new doubleconstant(j-10));
			pi.update();
			pi1.update();
			BaseLine a1 = new SlopeLine("sl",pi,new doubleconstant(m),new doubleconstant(20));
			BaseLine a11 = new SlopeLine("sl",pi1,new doubleconstant(m),new doubleconstant(8));
			a1.update();
			a11.update();
			a1.setColor(color);
			a11.setColor(color);
			a1.draw(g2D);
			a11.draw(g2D);
			j = j + 20;
		}
	}
}
