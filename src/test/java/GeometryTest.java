import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

/** J20 constructions, J21 values, J23 constraints. */
public class GeometryTest extends LessonCase {
	static final String PANEL = "suppressExiting()\nG = Geometry(\"0\",\"0\",\"500\",\"400\")\n";

	@Test
	public void midPointAndArcSitWhereTheGeometryPutsThem() throws Exception {
		Framework fw = open(PANEL + "A = Point(100,100)\nB = Point(300,200)\nM = MidPoint(A,B)\n"
				+ "P = Point(200,0)\nQ = Point(300,100)\nR = pArc(A,Q,P)\n");
		next(fw);
		BasePoint m = (BasePoint) fw.store.get("M");
		assertEquals(200, m.getX(), 1e-9);
		assertEquals(150, m.getY(), 1e-9);
		Arc r = (Arc) fw.store.get("R");
		assertEquals(200, r.getC().getX(), 1e-9);
		assertEquals(100, r.getC().getY(), 1e-9);
		assertEquals(100, r.getR1(), 1e-9);
		assertEquals(180, r.sa, 1e-9);
		assertEquals(-180, r.ea, 1e-9);
		fw.dispose();
	}

	@Test
	public void evalFollowsItsInputsOnRepaint() throws Exception {
		Framework fw = open(PANEL + "a = doubleconstant(30)\nk = eval(a,*,2)\n\nb = doubleconstant(5)\na.setValue(b)\n");
		next(fw);
		assertEquals(60, ((ArithElement) fw.store.get("k")).dvalue(), 1e-9);
		next(fw);
		Geometry g = (Geometry) fw.store.get("G");
		g.paint(new BufferedImage(500, 400, BufferedImage.TYPE_INT_RGB).getGraphics());
		assertEquals(10, ((ArithElement) fw.store.get("k")).dvalue(), 1e-9);
		fw.dispose();
	}

	@Test
	public void draggedPointKeepsTheRightAngle() throws Exception {
		Framework fw = open(PANEL + "A = Point(100,100)\nB = Point(200,100)\nC = Point(200,200)\n"
				+ "c = perpendicularSegments(A,B,C)\n");
		next(fw);
		Geometry g = (Geometry) fw.store.get("G");
		g.mousePressed(mouse(g, MouseEvent.MOUSE_PRESSED, 200, 200));
		g.mouseDragged(mouse(g, MouseEvent.MOUSE_DRAGGED, 230, 210));
		g.mouseReleased(mouse(g, MouseEvent.MOUSE_RELEASED, 240, 220));
		g.paint(new BufferedImage(500, 400, BufferedImage.TYPE_INT_RGB).getGraphics());
		BasePoint a = (BasePoint) fw.store.get("A"), b = (BasePoint) fw.store.get("B"), c = (BasePoint) fw.store.get("C");
		assertNotEquals(200, c.getX(), 1);
		double dot = (a.getX() - b.getX()) * (c.getX() - b.getX()) + (a.getY() - b.getY()) * (c.getY() - b.getY());
		assertEquals(0, dot / Util.distance(a, b) / Util.distance(c, b), 1e-3);
		fw.dispose();
	}

	static MouseEvent mouse(Geometry g, int id, int x, int y) {
		return new MouseEvent(g, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1);
	}
}
