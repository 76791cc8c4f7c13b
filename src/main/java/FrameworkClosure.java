import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Writes the lecture file and shows the end notice when the window is closed.
 */
final class FrameworkClosure extends WindowAdapter
{
  final Framework framework;
  FrameworkClosure(Framework framework) 
  	{ this.framework = framework; }
  
  public void windowClosing(WindowEvent e)
  {
	// The save dialog runs first, so the lecture file is written before the end notice appears.
	framework.printlecfile();
    	Notifier.showEnd("Exit",
				framework.gui); //NOI18N
  }
}
