// Does the browser's part for the shikav applet, which no browser can host any more:
// gives it an AppletStub (parameters from the command line, this folder as the code base,
// an AppletContext that shows no documents), then calls init(); DetectPluginApplet too.
// Run from lessons/: java -cp ../target/classes:../target/lib/jama-1.0.3.jar AppletStart.java name=demo.lec [bookmark=Geometry]
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("removal")
public class AppletStart {
	public static void main(String[] args) throws Exception {
		Map<String, String> params = new HashMap<>();
		for (String arg : args)
			params.put(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
		URL codeBase = new File(".").getCanonicalFile().toURI().toURL();
		AppletContext context = (AppletContext) Proxy.newProxyInstance(AppletContext.class.getClassLoader(),
				new Class<?>[] { AppletContext.class }, (proxy, method, margs) -> null);
		AppletStub stub = new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return codeBase; }
			public URL getCodeBase() { return codeBase; }
			public String getParameter(String name) { return params.get(name); }
			public AppletContext getAppletContext() { return context; }
			public void appletResize(int width, int height) { }
		};
		shikav applet = new shikav();
		applet.setStub(stub);
		applet.init();
		DetectPluginApplet detect = new DetectPluginApplet();
		detect.setStub(stub);
		detect.init();
	}
}
