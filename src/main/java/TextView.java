/*
 * Shows text in a scrollable, read-only, monospaced area inside a panel. Each constructor sets the
 * text and any colors before calling createInputPanel, which reads them when it builds the area.
 * Text from a Vector is joined with newlines, and getVectorFromText splits the current text back
 * into lines.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class TextView {

	JPanel ip;
	JTextArea output;
	JScrollPane outputscroll;
	String textstring;
	Color frgr = null;
	Color bkgr = null;

	public JPanel getInputPanel() {
		return ip;
	}

	public void setEdit() {
		output.setEditable(true);
	}

	public void setViewText(String ss) {
		output.setText(ss);
	}

	public void setViewText(Vector vs) {
		output.setText(getTextFromVector(vs));
	}

	public void setTextViewFontSize(int fsize) {
		Font font = new Font("Courier", Font.BOLD, fsize);
		output.setFont(font);
	}

	public void createInputPanel() {
		ip = new JPanel(new BorderLayout());

		try {

			output = new JTextArea(textstring);

		} catch (Exception e) {

			JOptionPane.showMessageDialog(null,
					"Error in TextView.class: could not open JEditorPane",
					"Result message", JOptionPane.INFORMATION_MESSAGE);

		}

		Font font = new Font("Courier", Font.BOLD, 11);
		// Bold 11-point Courier is the default, and setTextViewFontSize replaces it.
		output.setFont(font);

		// A null color keeps the area's default.
		if (frgr != null) {
			output.setForeground(frgr);
		}
		if (bkgr != null) {
			output.setBackground(bkgr);
		}
		output.setEditable(false);

		outputscroll = new JScrollPane(output);

		ip.add("Center", outputscroll);
	}

	public String getTextFromVector(Vector out) {
		String s = "";
		if (out != null) {
			// Elements are joined with a newline between them and no trailing newline, so [a, b]
			// gives a, then a newline, then b. A null or empty vector gives an empty string.
			for (int i = 0; i < out.size() - 1; i++) {
				s = s + out.get(i) + "\n";
			}
			if (out.size() != 0) {
				s = s + out.get(out.size() - 1);
			}

			return s;
		} else {
			return s;
		}
	}

	public Vector getVectorFromText() {
		Vector v = new Vector();
		String text = output.getText();
		v = Ns.getLineTokens(text, "\n");
		return v;
	}



	public TextView(String ts) {
		textstring = ts;
		createInputPanel();
	}

	public TextView(Vector vs) {
		textstring = getTextFromVector(vs);
		createInputPanel();
	}

	public TextView(Vector vs, Color fgcolor, Color bkcolor) {
		textstring = getTextFromVector(vs);
		this.frgr = fgcolor;
		this.bkgr = bkcolor;
		createInputPanel();
	}

	/**
	 * Opens a frame showing a sample TextView.
	 */
	public static void main(String[] args) {
		
		System.out.println("text view");

		JFrame tff = new JFrame();
		tff.setTitle("text view");
		tff.setBounds(50, 50, 550, 350);
		TextView tv = new TextView("whatever");
		JPanel ip = tv.getInputPanel();
		tff.getContentPane().add(ip);
		tff.setVisible(true);

	}

}
