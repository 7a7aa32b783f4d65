/*
 * Contract for InputList items: supply and refill an input panel, copy, and report a host.
 */
import java.awt.Component;

import javax.swing.JPanel;

public interface InputListItemType
	{
	public void fillInputPanel();
	public JPanel getInputPanel();
	public Object getCopy();
	public Component getHost();
	}
