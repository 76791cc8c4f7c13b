/*
 * Icon button that keeps its Notepad and always reports a centred vertical alignment of 0.5.
 */
import javax.swing.Icon;
import javax.swing.JButton;

final class AlignedButton extends JButton
{
	final Notepad notepad;

	AlignedButton(Notepad notepad, Icon icon)
	{ 
		super(icon);
		this.notepad=notepad;
	}
	
	public float getAlignmentY()
	{ 
		return 0.5f;
	}
}
