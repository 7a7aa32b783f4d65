/*
 * Shows a panel that holds a single text label. The constructor stores the host and the label,
 * then builds the panel. fillInputPanel clears the panel first, so calling it again replaces the
 * label instead of adding a second one.
 */
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class HydGui implements InputListItemType{
 /**
 * This class is a fragment stub for
 * additional application.
	 */
	private JPanel ip;
	private Component host;
	private String label;
	
	public JPanel getInputPanel() {return ip;}
	
	public void setHost(Component host) { this.host = host;}
	
	public Component getHost() { return host;}
 
	public Object getCopy() { return null;}
 
	private void createInputPanel() {
	 ip = new JPanel();
	 fillInputPanel();
	}
	
	public void fillInputPanel() {
	 ip.removeAll();
	 ip.add(new JLabel(label));
	
	 ip.revalidate();
	} 
	
	
	//Constructor for New Data
	public HydGui(Component h,String label) {
	 setHost(h);
	 this.label=label;
	 createInputPanel();
	}
	
}
