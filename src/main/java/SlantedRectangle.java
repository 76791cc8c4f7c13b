/*
 * Draws a rectangle turned by angle around anchor p, with width and height read from ArithElement
 * expressions. update rebuilds corners p1–p4 from p, so it must run before draw or isContaining.
 * Dragging calls setMovePoints to store the pointer's offset from p, then move shifts p by it.
 * Corners are joined p1, p2, p4, p3.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;

public class SlantedRectangle extends BaseRectangle {
	BasePoint p;
	BasePoint p1,p2,p3,p4;
	double xdiff=0,ydiff=0;
	ArithElement angle,w,h;
	Polygon rect=null;

        public SlantedRectangle () {;}

	public SlantedRectangle(BasePoint p1,ArithElement a,ArithElement width,ArithElement height) {
		p=p1;
		angle = a;
		h=height;
		w=width;
	}

	public BasePoint getP() {
		return p;
	}

	/**
	 * mp1 and mp2 are built from p along angle±90. p1 and p3 share base mp1 with lengths h/2 and
	 * -h/2, and p2 and p4 share mp2, hence the p1, p2, p4, p3 outline.
	 */
	public void update() {
		ArithElement angleP90,angleM90;
		angleP90 = new eval(angle,"+",new doubleconstant(90.0),true);
		angleM90 = new eval(angle,"+",new doubleconstant(-90.0),true);

		BasePoint mp1,mp2;
		mp1 = new AnglePoint(p,angleP90,new doubleconstant(-w.dvalue()/2)); mp1.update();
		mp2 = new AnglePoint(p,angleM90,new doubleconstant(-w.dvalue()/2)); mp2.update();
		p1 = new AnglePoint("p1",mp1,angle,new doubleconstant(h.dvalue()/2)); p1.update();
		p2 = new AnglePoint("p2",mp2,angle,new doubleconstant(h.dvalue()/2)); p2.update();
		p3 = new AnglePoint("p3",mp1,angle,new doubleconstant(-h.dvalue()/2)); p3.update();
		p4 = new AnglePoint("p4",mp2,angle,new doubleconstant(-h.dvalue()/2)); p4.update();
	}

	/**
	 * With p at (100,50) and a press at (110,60), the offsets become -10 and -10. move(120,70)
	 * then puts p at (110,60).
	 */
	public void setMovePoints(double xnew,double ynew) {
		xdiff = p.getX() - xnew;
		ydiff = p.getY() - ynew;
	}
	public void move(double xnew,double ynew) {
		double xmove = xnew+xdiff;
		double ymove = ynew+ydiff;
		p.move(xmove,ymove);
	}

	/**
	 * Corners are truncated to ints before the containment test.
	 */
	public boolean isContaining(int x,int y) {
		double x1=p1.getX();
		double y1=p1.getY();
		double x2=p2.getX();
		double y2=p2.getY();
		double x3=p3.getX();
		double y3=p3.getY();
		double x4=p4.getX();
		double y4=p4.getY();

		java.awt.Polygon rect = new java.awt.Polygon();
		rect.addPoint((int)x1,(int)y1);
		rect.addPoint((int)x2,(int)y2);
		rect.addPoint((int)x4,(int)y4);
		rect.addPoint((int)x3,(int)y3);
		
		return rect.contains(x,y);
	}

        public String getclass() {
                return "SlantedRectangle";
        }


        /**
         * Returns null if no class of that name can be loaded.
         */
        public Class getCls() {
                Class cls =null;
                try {
                    cls =Class.forName("SlantedRectangle");
                }
                catch(Exception e) {}

                return cls;
        }

	public void setColor(Color c) {
			// The previous colour is kept, and the new one is stored in its transparent form.
			prevColor=color;
            color =MyColor.transparentColor(c);
	}

        public void draw(Graphics g) {
            if(hidden==false) {
			Graphics2D g2D = (Graphics2D) g;
			g2D.setColor(color);

		
		double x1=p1.getX();
		double y1=p1.getY();
		double x2=p2.getX();
		double y2=p2.getY();
		double x3=p3.getX();
		double y3=p3.getY();
		double x4=p4.getX();
		double y4=p4.getY();

		// The polygon is built once; later draws overwrite its four vertices in place.
		if(rect==null) {
		 rect = new Polygon();
		rect.addPoint((int)x1,(int)y1);
		rect.addPoint((int)x2,(int)y2);
		rect.addPoint((int)x4,(int)y4);
		rect.addPoint((int)x3,(int)y3);
		}
		else {
		    rect.xpoints[0] = (int) x1;
		    rect.ypoints[0] = (int) y1;
		    rect.xpoints[1] = (int) x2;
		    rect.ypoints[1] = (int) y2;
		    rect.xpoints[2] = (int) x4;
		    rect.ypoints[2] = (int) y4;
		    rect.xpoints[3]= (int) x3;
		    rect.ypoints[3] = (int) y3;
		}
		
		// A highlighted rectangle is filled; otherwise only its outline is drawn.
		if(highlighted)			g2D.fillPolygon(rect);
		else g2D.drawPolygon(rect);

	    }			    
	}
}
