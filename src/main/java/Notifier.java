/*
 * Static helpers that report errors, messages and exit to the user, logging many of them through
 * Debug.write. Errors open at most one red error window pointing to the console and print their
 * details to standard output; other dialogs use JOptionPane on the static parent. showEnd asks for
 * confirmation, lowers shikav.FrameworkCount and then closes an applet or a standalone frame.
 */
import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class Notifier
{
	public static Component parent;
	public static JFrame win;
	/**
	 * Set once the error window opens and cleared by its close handler or exitwin, so repeated
	 * errors open no second window.
	 */
	public static boolean isErrorDisplayed = false;
	
	public Notifier()
	{
	}
	
	public static void showmessage()
	{
		if(!isErrorDisplayed)	//is not already visible
		{
			win = new JFrame("Error Window");
			win.setBounds(0, 0, 300, 100);
			TextPanel panel = new TextPanel("0", "0", "300", "100", "red", "white", "black");
			String message = new String("<br><font color=red>Error has occoured <br>See the shell window for error.<font>");
			panel.newPage(message);
			win.getContentPane().add(panel);
			win.setVisible(true);
			win.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					isErrorDisplayed = false;
					win.dispose();
					win.hide();
				}
			});
			isErrorDisplayed = true;
		}
	}


	public static void exitwin()
	{
		if(isErrorDisplayed)
		{
			isErrorDisplayed = false;
			win.hide();
			win.dispose();
		}
	}

	public static void showError(String title, ParsedInfo parsedInfo, String error)
	{
		// The window only says to look at the shell; the file, line and error text go to standard
		// output and the Debug log.
		String errorMessage = new String("File: " + parsedInfo.getFileName() + "\nLine: " + parsedInfo.getLineNumber() + "\nError: " + error);
		showmessage();
		System.out.println(title + "\n" + errorMessage + "\n");
		Debug.write(1,errorMessage);
	}

	public static void showError(String title, String message)
	{
		showmessage();
		System.out.println(title + "\n" + message + "\n");
	}

	public static void showEnd(String title, Framework framework)
	{
		int result = JOptionPane.showConfirmDialog(parent, "Exit ?", title, JOptionPane.YES_NO_OPTION);
		if(result==JOptionPane.YES_OPTION)
		{
			// The count drops before the applet check; only a standalone frame can end the JVM,
			// once the count reaches zero or below, while an applet destroys shikav and hides.
			shikav.FrameworkCount--;
			if(framework.isFrameworkApplet == true)
			{
				if(framework.shikav != null)
				{
					framework.shikav.destroy();
				}
				framework.setVisible(false);
			}
			else
			{
				if(shikav.FrameworkCount<=0)
				{
					System.exit(0);
				}
				framework.setVisible(false);
				framework.dispose();
			}
			Debug.write(1,title);
		}
	}

	public static void showMessage(String message)
	{
	    JOptionPane.showMessageDialog(parent, message, "Message", JOptionPane.INFORMATION_MESSAGE);
		Debug.write(1,message);
	}

	public static void showMessage(String title, String message)
	{
	    JOptionPane.showMessageDialog(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
		Debug.write(1,message);
	}

	public static int showConfirm(String title, String message)
	{
	    Debug.write(1,message);
		// Returns JOptionPane.YES_OPTION or NO_OPTION, or CLOSED_OPTION if the dialog is
		// dismissed.
		return JOptionPane.showConfirmDialog(parent, message, title, JOptionPane.YES_NO_OPTION);
	}

	public static void showInformation(String title, String message)
	{
		Debug.write(1,"Non-modal dialog titled " + title);
		JDialog dialog = new JDialog();
		dialog.setTitle(title);
		dialog.setSize(400,150);
		TextPanel content = new TextPanel("0","0","400","150");
		content.newPage(message);
		dialog.getContentPane().add(content);
		// A JDialog built with no owner is non-modal, so this returns at once.
		dialog.show();
	}
}
