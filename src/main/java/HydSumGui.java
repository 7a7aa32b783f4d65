/*
 * Displays a summed hydrograph beside its two inputs: a reversed curve plot and a four-column
 * table share the one panel that getInputPanel returns. The constructor stores the HydSum, then
 * createInputPanel fetches the three curves once and lays out plot and table. The class is its own
 * table model, so the table reads those cached curves each time it draws.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class HydSumGui extends AbstractTableModel implements InputListItemType
	{
	private JPanel ip;//both plot and table are added to this panel, getInputPanel returns this panel
	private Component host;
	private JTable table;
	private JScrollPane tablepane;

	private CurvePlot plot;
	private JPanel lp;

	private HydSum hydsum;
	private Curve csum;
	private Curve csum1;
	private Curve csum2;
public JPanel getInputPanel()
	{
	return ip;
	}
public void setHost(Component host)
	{
	this.host=host;
	}
public Component getHost()
	{
	return host;
	}
public Object getCopy()
	{
	return null;
	}
private void createInputPanel()
	{
	ip=new JPanel();

	plot=new CurvePlot();
	csum=hydsum.getHydCurve();
	csum1=hydsum.getHyd1Curve();
	csum2=hydsum.getHyd2Curve();
	plot.addCurve("Sum: "+hydsum.getTitle(),new Color(.2f,.2f,.8f),csum);
	plot.addCurve("Hyd1: "+hydsum.getHyd1().getTitle(),new Color(.6f,.5f,.4f),csum1);
	plot.addCurve("Hyd2: "+hydsum.getHyd2().getTitle(),new Color(.4f,.6f,.6f),csum2);
	plot.addCurve(" ",new Color(.2f,.2f,.8f),csum);
	plot.setReverse(true);

	table=new JTable(this);
	tablepane=new JScrollPane(table);

	lp=new JPanel();
	lp.setMaximumSize(new Dimension(700,175));
	lp.setPreferredSize(new Dimension(700,175));

	fillInputPanel();
	}
public void fillInputPanel()
	{
	ip.removeAll();
	lp.removeAll();
	lp.setLayout(new GridLayout(1,2));
	lp.add(plot);
	lp.add(tablepane);
	ip.add(lp);
	lp.revalidate();
	ip.revalidate();
	}
public int getColumnCount(){return 4;}
public int getRowCount()
	{
	// An empty sum curve still gives one row, and in that row getValueAt returns "error" for every
	// column.
	if(csum.size()>0)
		{return csum.size();}
	else
		{return 1;}
	}
public Object getValueAt(int row, int column)
	{
	Object value=new String("error");
	if(csum.size()>0)
		{
		switch(column)
			{
			case 0:value=csum.getXObjectAtIndex(row);break;
			// The input curves are read at the sum curve's row index, so each needs at least as
			// many points as the sum curve.
			case 1:value=csum1.getYObjectAtIndex(row);break;
			case 2:value=csum2.getYObjectAtIndex(row);break;
			case 3:value=csum.getYObjectAtIndex(row);break;
			}
		}
	return value;
	}
public String getColumnName(int i)
	{
	String name=" ";
	String scalename=" (min)";
	// Only a scale above 60 switches the label to hours; a scale of exactly 60 is labelled
	// minutes.
	if(hydsum.getTimeScale()>60)
		{scalename=" (hrs)";}
	switch(i)
		{
		case 0:name="Time"+scalename;break;
		case 1:name="Hyd1(cfs)";break;
		case 2:name="Hyd2(cfs)";break;
		case 3:name="Sum(cfs)";break;
		}
	return name;
	}
public HydSumGui(Component host,HydSum hydsum)
	{
	setHost(host);
	this.hydsum=hydsum;
	// Must follow the hydsum assignment, since building the panel reads its curves and titles.
	createInputPanel();
	}
}
