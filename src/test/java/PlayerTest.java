import static org.junit.Assert.*;

import java.awt.Frame;

import org.junit.Test;

/** J1 start, J3 next, J4 back, J6 topics. */
public class PlayerTest extends LessonCase {

	@Test
	public void startShowsTheWindowAtTheNamedScene() throws Exception {
		write("s.lec", "suppressExiting()\nT = TextPanel(\"0\",\"0\",\"400\",\"300\")\nT: one\n\n"
				+ "\\scene(Two)\nT: two\n\nP = PlainText(\"0\",\"300\",\"400\",\"100\")\n");
		String dirWas = System.getProperty("user.dir");
		System.setProperty("user.dir", dir.getRoot().getPath());
		try {
			shikav.main(new String[] { "s.lec", "Two" });
		} finally {
			System.setProperty("user.dir", dirWas);
		}
		Framework fw = null;
		for (Frame f : Frame.getFrames())
			if (f instanceof Framework && f.isVisible())
				fw = (Framework) f;
		assertEquals("Lesson Player", fw.getTitle());
		assertEquals("Topics", fw.getJMenuBar().getMenu(0).getText());
		assertTrue(text(fw.store.get("T")).contains("one"));
		assertFalse(text(fw.store.get("T")).contains("two"));
		next(fw);
		assertTrue(text(fw.store.get("T")).contains("two"));
		assertNull(fw.store.get("P"));
		fw.dispose();
	}

	@Test
	public void nextPlaysAFrameAndBackShowsThePreviousOne() throws Exception {
		Framework fw = open("suppressExiting()\nT = TextPanel(\"0\",\"0\",\"400\",\"300\")\nT: one\n\n"
				+ "P = PlainText(\"0\",\"300\",\"400\",\"100\")\nT: two\n\nT: three\n");
		assertNull(fw.store.get("T"));
		next(fw);
		assertTrue(text(fw.store.get("T")).contains("one"));
		next(fw);
		assertNotNull(fw.store.get("P"));
		assertTrue(text(fw.store.get("T")).contains("two"));
		press(fw, "Back");
		assertNull(fw.store.get("P"));
		assertTrue(text(fw.store.get("T")).contains("one"));
		assertFalse(text(fw.store.get("T")).contains("two"));
		next(fw);
		assertTrue(text(fw.store.get("T")).contains("two"));
		fw.dispose();
	}

	@Test
	public void topicJumpsToItsScene() throws Exception {
		Framework fw = open("suppressExiting()\n\\scene(One)\nT = TextPanel(\"0\",\"0\",\"400\",\"300\")\nT: one\n\n"
				+ "\\scene(Two)\nreset(\"0\",\"0\",\"990\",\"790\",\"Two\")\nP = PlainText(\"0\",\"0\",\"400\",\"100\")\nP: two\n");
		press(fw, "Two");
		next(fw);
		assertNull(fw.store.get("T"));
		assertTrue(text(fw.store.get("P")).contains("two"));
		press(fw, "One");
		assertNull(fw.store.get("P"));
		assertNull(fw.store.get("T"));
		next(fw);
		assertTrue(text(fw.store.get("T")).contains("one"));
		fw.dispose();
	}
}
