import java.awt.BorderLayout;

import javax.swing.JApplet;
import javax.swing.JPanel;

// Top-level class for the BasinFlow Applet.
// Most of the GUI stuff is in BasinFlowGui.java

public class BasinFlowApplet extends JApplet {
	BasinFlowGui basinflowgui;
	JPanel panel;
	BorderLayout blm;
	public void init() {

		String location; // for the graph output file names and for help files
		// The applet parameter "location" is passed to the GUI, which uses it for graph output
		// file names and help files.
		location = getParameter("location");
		basinflowgui = new BasinFlowGui(this, true, location);
		panel = basinflowgui.getDisplay();
		blm = new BorderLayout();
		getContentPane().setLayout(blm);
		getContentPane().add("Center", panel);
	}
}
