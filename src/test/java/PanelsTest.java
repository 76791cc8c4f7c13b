import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** The text panels: J13 DevnagriPanel. */
public class PanelsTest extends LessonCase {

	@Test
	public void devnagriPanelTransliterates() throws Exception {
		Files.copy(new File("lessons/devnagriunicodes.txt").toPath(), new File(dir.getRoot(), "devnagriunicodes.txt").toPath());
		Framework fw = open("suppressExiting()\nD = DevnagriPanel(\"0\",\"0\",\"400\",\"300\")\nD: namaste\n\n"
				+ "D.marathi(\"false\")\nD: namaste\n");
		next(fw);
		assertTrue(text(fw.store.get("D")).contains("\u0928\u092E\u0938\u094D\u0924\u0947"));
		assertFalse(text(fw.store.get("D")).contains("namaste"));
		next(fw);
		assertTrue(text(fw.store.get("D")).contains("namaste"));
		fw.dispose();
	}
}
