/*
 * Shows a HydDif comparison as a plot of both flow curves beside a table of time and the two
 * flows. The constructor stores the HydDif and builds the panel from the two Curve objects the
 * HydDif holds at that moment. The table model reads those same two curves. A later compute() on
 * the HydDif replaces its curves with new objects, so this view keeps showing the old ones.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class HydDifGui extends AbstractTableModel implements InputListItemType {
 /**
 * This class builds the gui display of hydrograph
 * difference (between selected hydrographs)
 * The information includes a hydrograph table
 * and its graphic output.
	 */
	private JPanel ip;
	private Component host;
	private JTable table;
	private JScrollPane tablepane;
	private CurvePlot plot;
	private JPanel lp;
	private HydDif hydDif;
	private Curve csum1;
	private Curve csum2;
	
 
	public JPanel getInputPanel() {return ip;}
	
	public void setHost(Component host) { this.host = host;}
	
	public Component getHost() { return host;}
 
	public Object getCopy() { return null;}
 
	//Input Panel creation
	
	private void createInputPanel() {
	 ip = new JPanel();
	 plot  = new CurvePlot();
	 // Captured once here, so these must be the curves filled by HydDif.compute() for the plot and
	 // table to show data.
	 csum1=hydDif.getHyd1Curve();
	 csum2=hydDif.getHyd2Curve();
	 
	 Color c1 = new Color(.6f,.5f,.4f);
	 Color c2 = new Color(.4f,.6f,.6f);
	 // The curve with the higher peak is added second; on a tie, Hyd2 goes second.
	 if (csum1.getMaxY() > csum2.getMaxY()) {
		 plot.addCurve("Hyd2: "+hydDif.getHyd2().getTitle(), c2, csum2);
		 plot.addCurve("Hyd1: "+hydDif.getHyd1().getTitle(),c1,csum1);
	 } 
	 else {
		 plot.addCurve("Hyd1: "+hydDif.getHyd1().getTitle(),c1,csum1);
		 plot.addCurve("Hyd2: "+hydDif.getHyd2().getTitle(), c2, csum2);
	 }
	 plot.setReverse(true);
	 table = new JTable(this);
	 tablepane = new JScrollPane(table);
	 lp = new JPanel(); 
	 lp.setMaximumSize(new Dimension(700,175));
	 lp.setPreferredSize(new Dimension(700,175));
	 fillInputPanel();
	}
	
	public void fillInputPanel() {
	 // Both panels are cleared first so repeated calls do not stack duplicate plots and tables.
	 ip.removeAll(); // clear panel
	 lp.removeAll();
	 lp.setLayout(new GridLayout(1,2));
	 lp.add(plot);
	 lp.add(tablepane);
	 ip.add(lp);
	 lp.revalidate();
	 ip.revalidate();
	} 
	
	//  Table model methods.
	public int getColumnCount() {return 3;} //  time, hyd1f, hyd2f
	
	/**
	 * An empty curve still reports one row, which getValueAt fills with "error".
	 */
	public int getRowCount() {if (csum1.size()>0) return csum1.size();
		else return 1;
	}
	 
	public Object getValueAt(int r,int c) {
	 Object obj = new String("error");
	  // Rows follow csum1's length; compute() adds to both curves in the same loop, so csum2 has
	  // as many points.
	  if (csum1.size()>0) {
	   switch (c) {
	    case 0 : obj = csum1.getXObjectAtIndex(r); break;
	    case 1 : obj = csum1.getYObjectAtIndex(r); break;
	    case 2 : obj = csum2.getYObjectAtIndex(r); break;
	    default: break;
	   }
	  }
	 return obj;
	}

	public String getColumnName(int col) { 
	String obj = " ";
	String u = " (min)";
	// Only the hour scale (3600 in HydCurve) exceeds 60.
	if (hydDif.getTimeScale() > 60) u = " (hrs)";
	switch (col) {
	 case 0: obj="Time"+u; break;
	 case 1: obj="Hyd1(cfs)";break;
	 case 2: obj="Hyd2(cfs)";break;
	 default:break;
	}
	return obj;
   }
	 
	 
	//Constructor for New Data
	public HydDifGui(Component h,HydDif hydDif) {
	setHost(h);
	this.hydDif = hydDif;
	createInputPanel();
	}
	
 }
