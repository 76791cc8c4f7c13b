import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JApplet;
import javax.swing.JOptionPane;

////////////////////////////////////////////////////////////////////////////////
//! The Applets entry point class to the GraphViewer (Framework) view.
	
public class shikav extends JApplet {
	public static int FrameworkCount = 0;

	/**
	* In the init(), the applet is initialised with the default calls. Once the
	* applet is initialises, makeFramework() function is called to make a new instance
	* of the framework class (the actual GUI builder).
	*/

	public void init() {
		String filename, bookmark, path;
		
		// A JVM older than 1.3 stops initialisation here; testPlugin has already prompted the
		// user.
		if(!testPlugin())
			return;
		
		filename = getParameter("name");
		// The codebase URL becomes the base path for loading the lesson.
		path = getCodeBase().toString();
		bookmark = getParameter("bookmark");
	
		makeFramework(filename, path, bookmark, true,this);
	}

	/**
	* The main() function acts as a starting point for the java stand-alone application.
	* It first determines how to populate the GUI and makes a new instance of the framework
	* class, which holds the actual GUI components.
	*/

	public static void main(String[] args){
		if(args.length == 0) {
			System.out.println("Usage: java shikav LESSON [SCENE | DEBUGLEVEL]");
			return;
		}
		String version = System.getProperty("java.version");
    	// Only the first three characters are parsed. "1.8.0_292" gives 1.8, "11.0.2" gives 11.0
    	// and "9" gives 9.0.
    	double javaVer = Double.parseDouble(version.substring(0,Math.min(3,version.length())) );
	
		if(javaVer >=1.3) {
			
			String path = "file:///" + System.getProperty("user.dir") + "/";
		
			String bookmark = null;
			
			if(args.length > 1) {
				// A numeric second argument is the debug level. Any other text is taken as a
				// bookmark, with the debug level set to 0.
				try {
					Debug.priority = Integer.parseInt(args[1]);
				}
				catch(NumberFormatException e) {
					Debug.priority = 0;
					bookmark = args[1];
				}
			}
			else
				Debug.priority = 0;
				
			makeFramework(args[0], path, bookmark, false,null);
		}
		else {
			String title = "Java Plugin Error";
			String errmsg = "The current version of java installed on your machine is " + version + 
					"\nYou will require java plugin 1.3+ to be installed on the machine to view the applets !";
			System.out.println(errmsg);
			JOptionPane.showMessageDialog(null,errmsg,title,JOptionPane.INFORMATION_MESSAGE);
			System.exit(0);
		}
	}

	/**
	* The makeFramework() creates the Framework class object with the following parameters
	* @param String filename: the input filename to be parsed.
	* @param String path: the path from which the applet is loaded.
	* @param String bookmark: the particular bookmark in the document to be navigated to.
	* @param boolean isApplet: a flag telling if the method was called from an applet or an application.
	*/

	public static void makeFramework(String filename, String path, String bookmark, boolean isApplet, shikav s) {
		new Framework(filename, path, bookmark, isApplet, s);
	}

	/**
	 * If URL has no handler for the "javascript:" scheme, the exception is swallowed and nothing
	 * happens.
	 */
	public void destroy() {
		try {
			getAppletContext().showDocument( new URL("javascript:window.close()") );
		}
		catch (MalformedURLException ex) { }
	}

	public void openPluginURL() {
		try {
			getAppletContext().showDocument( new URL("javascript:openPluginPage()") );
		}
		catch (MalformedURLException ex) { }
	}

	/**
	 * Returns false for every JVM below 1.3, whichever choice the user makes in the dialog.
	 */
	public boolean testPlugin() {
			String version = System.getProperty("java.version");
    		double javaVer = Double.parseDouble(version.substring(0,Math.min(3,version.length())) );
			String errmsg;
			boolean ret = true;
			
			if(javaVer < 1.3) {
				errmsg = "The current version of java installed on your machine is " + 
							System.getProperty("java.version") + 
							"\nYou will require java plugin 1.3+ to be installed on the machine to view the applets !"
							+ "\n\n" + "Do you want to Download the plugin?";
	
				int choice = JOptionPane.showConfirmDialog(this, errmsg, "Java Plugin Error",JOptionPane.YES_NO_OPTION);
 
				if(choice == JOptionPane.YES_OPTION) {
					openPluginURL();
				}
				else
					destroy();

				ret = false;
			}			

			return ret;
		}
}
