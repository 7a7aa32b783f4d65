// Example host for BasinFlowApplet: it does the part that a browser's Java plug-in once did.
// It gives the applet its "location" parameter (the URL of the folder that holds BasinFlow.jar),
// calls init() and shows the applet in a window.
// Run from the project folder: java -cp target/BasinFlow.jar examples/AppletHost.java file:$PWD/target/

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;

import javax.swing.JFrame;

public class AppletHost {

	public static void main(String[] args) {
		final String location = args[0];
		BasinFlowApplet applet = new BasinFlowApplet();
		applet.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return null; }
			public URL getCodeBase() { return null; }
			public String getParameter(String name) {
				return name.equals("location") ? location : null;
			}
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) { }
		});
		applet.init();
		JFrame f = new JFrame("BasinFlow applet");
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.getContentPane().add(applet);
		f.setSize(1100, 800);
		f.setVisible(true);
	}
}
