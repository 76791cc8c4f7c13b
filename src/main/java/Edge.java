import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

public class Edge extends BaseLine{

	Vertex v1, v2;	// both ends of edges
	boolean directed = true;	// is it directed or undirected

	public Edge(){
	}
	
	/**
	 * Each end registers this edge, so a loop with o1 == o2 calls addEdge twice on the same
	 * vertex.
	 */
	public Edge(Vertex o1, Vertex o2) {
		v1 = o1;
		v2 = o2;
		v1.addEdge(this);
		v2.addEdge(this);
	}

	public Edge(Vertex o1, Vertex o2, String d) {
		// Any value other than exactly "undirected" gives a directed edge; a null d throws.
		directed = ! (d.equals("undirected"));	
		v1 = o1;
		v2 = o2;
		v1.addEdge(this);
		v2.addEdge(this);
	}
		
	public Edge(String s,Vertex o1, Vertex o2, String d) {
		directed = !(d.equals("undirected"));	
		label = s;
		v1 = o1;
		v2 = o2;
		v1.addEdge(this);
		v2.addEdge(this);
	}
	
	public Edge(String s, Vertex o1, Vertex o2) {
		label = s;
		v1 = o1;
		v2 = o2;
		v1.addEdge(this);
		v2.addEdge(this);
	}
	
	/**
	 * Returns null if the class lookup fails, since the exception is swallowed.
	 */
	public Class getCls(){
		Class cls = null;
		try
		{ cls = Class.forName("Edge");
		} catch(Exception e) {}
		return cls;
	}

	
	public void update() {
		
		double X1 = v1.getX();
		double Y1 = v1.getY();
		double X2 = v2.getX();
		double Y2 = v2.getY();
		double rA,rB;
		// The ends are pulled in from the vertex centres by each vertex's radius. Centres (0,0)
		// and (10,0) with radius 2 give x1 = (2*10 + 8*0)/10 = 2 and x2 = (8*10 + 2*0)/10 = 8.
		// Coincident centres make rA + rB zero and the ends NaN.
		double distance = Math.sqrt((X1-X2) * (X1-X2) + (Y1-Y2) * (Y1-Y2));
		//set start and end position according to the radius of the vertex
		rA = v1.getR();
		rB = distance - rA;
		x1 = (rA * X2 + rB * X1) /(rA + rB);
		y1 = (rA * Y2 + rB * Y1) /(rA + rB);
		rB = v2.getR();
		rA = distance - rB;
		x2 = (rA * X2 + rB * X1) /(rA + rB);
		y2 = (rA * Y2 + rB * Y1) /(rA + rB);
		
	}
	
	//method to draw the edge
	//must be late binding as the derived class may define its own method
	public void draw(Graphics g){
		if (hidden)	// if it's hidden, don't draw the edge
			return;
		
		//get graphics context
		Graphics2D g2D = (Graphics2D)g;
		
		// set the color
		g2D.setColor(color);
		
		//get the angle between x1,y1 and x2,y2
		double lineAngle = angle();
		
		BasicStroke stroke ;
		
		//set the stroke according to highlighted
		// thick if highlighted
		if(highlighted == true)
		{ 
			stroke = new BasicStroke(2.5F, BasicStroke.CAP_BUTT,BasicStroke.JOIN_BEVEL);
		}
		// normal otherwise
		else
		{
		stroke=new BasicStroke(1.0F);
		}
		//set the stroke
		g2D.setStroke(stroke);
		
		// draw the edge line
		Line2D.Double  line =new Line2D.Double(x1,y1,x2,y2);
		g2D.draw(line);
		
		//if directed draw the arrow lines
		
		if (directed == true)
		{
			// Two barbs 13 units long, at lineAngle plus and minus 3.14/12 (about 15 degrees),
			// drawn back from the end (x2,y2).
			double x21 = x2-13*Math.cos(lineAngle + 3.14/12);
			double y21 = y2-13*Math.sin (lineAngle + 3.14/12);
			double x22 = x2-13*Math.cos(lineAngle - 3.14/12);
			double y22 = y2-13*Math.sin(lineAngle - 3.14/12);
			Line2D.Double arrowHead1, arrowHead2;	
			arrowHead1 = new Line2D.Double (x2,y2,x21,y21);
			arrowHead2 = new Line2D.Double (x2,y2,x22,y22);
			// The stroke is reset to 1.0 afterwards, so a highlighted edge does not leave later
			// drawing on the same Graphics thick.
			g2D.draw(arrowHead1);
			g2D.draw(arrowHead2);
		}
		
		// restore the stroke
		g2D.setStroke(new BasicStroke(1.0F));
	}
	
	public boolean incidentOn(Vertex v) {
		return (v1 == v) || (v2 == v);
	}
	
	public Vertex getStartVertex() {
		return v1;
	}
	
	public Vertex getEndVertex() {
		return v2;
	}
}
