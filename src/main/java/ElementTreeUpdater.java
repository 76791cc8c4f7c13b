/**
 * Runnable that points the notepad's element tree panel, reached through the file loader, at the
 * notepad's current editor.
 */
final class ElementTreeUpdater implements Runnable
{
	final Notepad.FileLoader loader;

	ElementTreeUpdater(Notepad.FileLoader loader)
	{
		this.loader = loader;
	}

	public void run()
	{
		loader.notepad.elementTreePanel.setEditor(loader.notepad.getEditor());
	}
}
