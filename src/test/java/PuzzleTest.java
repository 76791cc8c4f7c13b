import static org.junit.Assert.*;

import java.awt.event.MouseEvent;

import org.junit.Test;

/** J31 MyGeometry. */
public class PuzzleTest extends LessonCase {

	@Test
	public void pickedNotesAreCheckedAgainstTheChange() throws Exception {
		Framework fw = open("suppressExiting()\nMG = MyGeometry(\"0\",\"0\",\"600\",\"500\")\n"
				+ "P = Point(100,300)\nQ = Point(200,300)\nten = Note(P,\"10\")\nfive = Note(Q,\"5\")\n");
		next(fw);
		MyGeometry mg = (MyGeometry) fw.store.get("MG");
		assertTrue(mg.t.getText().startsWith("Find the change of Rs."));
		mg.number = 15;
		click(mg, 110, 310);
		assertEquals(1, mg.grp1.size());
		Note copy = (Note) mg.grp1.get(0);
		click(mg, (int) copy.getX1() + 5, (int) copy.getY1() + 5);
		assertEquals(0, mg.grp1.size());
		click(mg, 110, 310);
		assertEquals("Wrong!\nPlease try again!", answer(() -> mg.checkAnswer(), "OK"));
		click(mg, 210, 310);
		assertEquals("Correct\nDo you want to continue", answer(() -> mg.checkAnswer(), "Yes"));
		fw.dispose();
	}

	static void click(java.awt.Component c, int x, int y) {
		for (java.awt.event.MouseListener l : c.getMouseListeners())
			l.mouseReleased(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
	}
}
