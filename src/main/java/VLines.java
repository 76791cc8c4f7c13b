/*
 * Draws a set of vertical grid lines in the element's colour across a box given by position, width
 * and height expressions, spaced by a step expression. It can also print each line's x coordinate
 * beside its top end.
 */
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

class VLines extends GeometryElement{
	private ArithElement x;
	private ArithElement y;
	private ArithElement w;
	private ArithElement h;	
	private ArithElement s;
	boolean toNumber=false;

	public VLines(ArithElement X,ArithElement Y,
		      ArithElement W,ArithElement H,ArithElement space)
	{
		x =X; y = Y; w = W; h = H; s = space;
	}

	public VLines(ArithElement X,ArithElement Y,
		      ArithElement W,ArithElement H,
		      ArithElement space,String numbers)
	{
		x =X; y = Y; w = W; h = H; s = space; toNumber=true;
	}

	public void draw(Graphics g)
	{
		Graphics2D g2D = (Graphics2D) g;
		g2D.setColor(color);

		// Lines start at the integer x value and repeat every s units up to x plus w. For x=10,
		// w=50 and s=20 they fall at 10, 30 and 50.
		for(int i=x.value(); i<=x.dvalue()+w.value() ; i+=s.value())
		{
			Line2D.Double l=new Line2D.Double(i,y.dvalue(),
			 i,y.dvalue()+h.dvalue());
		 	g2D.draw(l);
			if (toNumber) {
				g2D.drawString(String.valueOf(i),i+2,(int)y.dvalue()-2);
				}
		}
	}

	public String getclass() {
		return "VLine";
	}


}
