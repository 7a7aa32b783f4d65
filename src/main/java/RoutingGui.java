/*
 * Shows a routing result as a plot beside a table in one panel, and serves as that table's model.
 * The constructor stores the routing and ceilingQ, then createInputPanel builds curves from the
 * routing's time, inflow, discharge and water elevation series and calls fillInputPanel to lay out
 * the plot and table. The table methods read the routing's series each time they are called.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class RoutingGui extends AbstractTableModel implements
		InputListItemType {

	private JPanel ip;
	private Component host;
	private JTable table;
	private JScrollPane tablepane;
	private CurvePlot plot;
	private JPanel lp;
	private Routing routing;

	private Curve inflow;
	private Curve discharge;
	private Curve water;
	/**
	 * Top of the vertical segment placed at time zero on the inflow curve.
	 */
	private double ceilingQ=350.;

	public JPanel getInputPanel() {
		return ip;
	}

	public void setHost(Component host) {
		this.host = host;
	}

	public Component getHost() {
		return host;
	}

	public void setCeilingQ(double ceilingQ) {
		this.ceilingQ = ceilingQ;
	}

	public double getCeilingQ() {
		return ceilingQ;
	}

	public Object getCopy() {
		return null;
	}

	private void createInputPanel() {

		ip = new JPanel();

		plot = new CurvePlot();

		inflow = new Curve();
		discharge = new Curve();
		water = new Curve();
		// scales the water elevation rise to the inflow range of the plot
		double waterScale = 0.0;
		// Maps the rise above the first elevation onto the inflow range. With an inflow maximum of
		// 200, a first elevation of 100 and a maximum of 110, the scale is 20, so an elevation of
		// 105 plots at 100. The scale stays zero when there are no time steps.
		if (routing.time.size() > 0) waterScale = routing.inflow.getMax() / (routing.getWaterElMax() - routing.waterel.get(0));

		// These two points come before the routed values, so the inflow curve starts with a
		// vertical segment at time zero, running from ceilingQ down to zero.
		inflow.add(0.0, ceilingQ);
		inflow.add(0., 0.);
		for (int i = 0; i < routing.time.size(); i++) {
			inflow.add(routing.time.get(i), routing.inflow.get(i));
			discharge.add(routing.time.get(i), routing.discharge.get(i));
			water.add(routing.time.get(i), (routing.waterel.get(i) - routing.waterel
					.get(0))
					* waterScale);
		}

		// A tiny segment at the origin, added to the plot under the routing title.
		Curve curve = new Curve();
		curve.add(0., 0.);
		curve.add(0.0, 1.);

		plot.addCurve("Routing: " + routing.getTitle(), Color.black, curve);
		plot.addCurve("Water EL " + Ns.ntos(routing.waterel.getMax(), 15, 3),
				new Color(10, 110, 10),
				water);
		plot.addCurve("Discharge"
				+ Ns.ntos(routing.discharge.getMax(), 15, 3),
				new Color(.6f, 0.1f, 0.1f), discharge);
		plot.addCurve("Inflow   " + Ns.ntos(routing.inflow.getMax(), 15, 3),
				new Color(.1f, .1f, .6f), inflow);

		plot.setReverse(true);

		// This object is the table's model, so routing must already be set when the table asks for
		// values.
		table = new JTable(this);
		tablepane = new JScrollPane(table);
		lp = new JPanel();
		lp.setMaximumSize(new Dimension(720, 200));
		lp.setPreferredSize(new Dimension(720, 200));
		fillInputPanel();
	}

	public void fillInputPanel() {

		// Clearing both panels first means repeated calls do not stack duplicate plot or table
		// components.
		ip.removeAll();
		lp.removeAll();
		lp.setLayout(new GridLayout(1, 2));
		lp.add(plot);

		lp.add(tablepane);
		ip.add(lp);
		lp.revalidate();
		ip.revalidate();

	}

	// table model

	public int getColumnCount() {
		return 6;
	}

	/**
	 * An empty routing still reports one row, whose cells all show the placeholder string.
	 */
	public int getRowCount() {
		if (routing.time.size() > 0) {
			return routing.time.size();
		} else {
			return 1;
		}
	}

	public Object getValueAt(int row, int column) {
		// Returned as is for an empty routing or for a column outside 0 to 5.
		Object value = new String("error");

		if (routing.time.size() > 0) {

			switch (column) {
			case 0:
				value = routing.time.getObject(row);
				break;

			case 1:
				value = routing.inflow.getObject(row);
				break;
			case 2:
				value = routing.storage.getObject(row);
				break;
			case 3:
				value = routing.waterel.getObject(row);
				break;
			case 4:
				value = routing.discharge.getObject(row);
				break;
			case 5:
				value = routing.control.get(row);
				break;
			}

		}
		return value;
	}

	public String getColumnName(int column) {

		String name = " ";
		String unit = "(min)";

		// Time is labelled in hours when the time scale exceeds 60: 120 gives Time(hrs), while 60
		// gives Time(min).
		if (routing.getTimeScale() > 60) {
			unit = "(hrs)";
		}

		switch (column) {
		case 0:
			name = "Time" + unit;
			break;
		case 1:
			name = "Inflow(cfs)";
			break;
		case 2:
			name = "Storage(cy)";
			break;
		case 3:
			name = "waterEL(ft)";
			break;
		case 4:
			name = "Disch(cfs)";
			break;
		case 5:
			name = "Control";
			break;
		}
		return name;
	}

	public RoutingGui(Component host, Routing r, double ceilingQ) {
		setHost(host);

		this.routing = r;
		this.ceilingQ=ceilingQ;
		createInputPanel();

	}

}
