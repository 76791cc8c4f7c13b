/*
 * Hides the notepad's element tree frame, reached through the stored show action, when its window
 * is closing; it is hidden rather than disposed, so it can be shown again.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ElementTreeCloseListener extends WindowAdapter
{
	final Notepad.ShowElementTreeAction action;

	ElementTreeCloseListener(Notepad.ShowElementTreeAction action)
	{
		this.action = action;
	}

	public void windowClosing(WindowEvent e)
	{
		action.notepad.elementTreeFrame.setVisible(false);
	}
}
