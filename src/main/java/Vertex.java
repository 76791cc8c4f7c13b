/*
 * A point drawn as a circle of radius 10 with its label inside. Its position is read from two
 * expressions on each update, and it keeps a list of the edges attached to it. Hidden vertices
 * draw nothing.
 */
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.util.Vector;

class Vertex extends Point
{
 	int rad = 10;
	private Vector edgeList;

	public Vertex() { }


	public Vertex(ArithElement ae1,ArithElement ae2)
	{	x1=ae1; y1=ae2;
		// This assigns the static radius on BasePoint, so building any vertex sets it for every
		// point.
		BasePoint.r = 10;
		edgeList=new Vector();
	}

	
	public Vertex(String s,ArithElement ae1,ArithElement ae2)
	{	label=s;
		x1=ae1; y1=ae2;
		BasePoint.r = 10;
		edgeList=new Vector();
	}


	public void update()
	{	x = x1.dvalue();
		y = y1.dvalue();
	}


	public void addEdge(Edge e)
	{
	 	edgeList.add(e);
	}

	public Vector getEdges() {
		return edgeList;
	}


	public int getR()
	{
		return rad;
	}

	/**
	 * Returns null when the class named Vertex cannot be loaded, because the exception is caught
	 * and dropped.
	 */
	public Class getCls()
	{	Class cls=null;
		try
		{	cls=Class.forName("Vertex");
		}catch(Exception e) {}
		return cls;
	}

	public void draw(Graphics g)
	{
		if (!hidden) {
			Graphics2D g2D = (Graphics2D) g;
			double x1 = getX();
			double y1 = getY();
			double r = getR();

			g2D.setColor(color);
			Ellipse2D.Double c = new Ellipse2D.Double(x1 - r ,y1 - r,2*r,2*r);
			g2D.draw(c);
			// The label starts half a radius left of the centre and sits half a radius below it.
			g2D.drawString(label,(int)(x1-r/2),(int)(y1+r /2));
			}
	}

	public String toString() {
	String toReturn="V" + label + " = Vertex(" + x1.dvalue() + "," + y1.dvalue() + ")";
	return toReturn;
	}


}
