import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

// data and lookups shared by the tests: input rows as the GUI lists hand them on
public class Samples {

	/**
	 * Contour rows: label, elevation in ft, area in sq ft; the top is 418.
	 */
	public static final String[] AREA1 = {"EL(ft)", "416", "0"};
	public static final String[] AREA2 = {"EL(ft)", "416.5", "1000"};
	public static final String[] AREA3 = {"EL(ft)", "417", "10000"};
	public static final String[] AREA4 = {"EL(ft)", "418", "50000"};
	public static final String[] RISER_OUTLET = {"orifice", "riser outlet", "24", "0", "0.5", "416", "1", "false", "true", "false"};
	public static final String[] RISER_INLET = {"orifice", "riser inlet", "8", "0", "0.5", "416", "1", "true", "false", "false"};
	public static final String[] RISER_TOP = {"weir", "riser top", "48", "true", "3.3", "417.5", "1", "true", "false", "false", "true", "0.5", "0"};
	public static final String[] SPILLWAY = {"weir", "spillway", "6", "false", "3.3", "417.5", "1", "false", "false", "true", "false", "0.5", "0"};

	// a Modified Rational hydrograph on a10: C 0.8, 5 acres, Tc 8 min, dt 1 min
	public static String[] rational(String idf, String tc, String duration, String critical) {
		// Index 2 C, 3 area, 4 the IDF, 5 Tc, 6 the recession factor Fr, 7 dt, 9 duration, 11 the
		// critical-duration search.
		return new String[] {"mod. rational", "rational", "0.8", "5", idf, tc, "1.67", "1", "200", duration, "1", critical, "true"};
	}

	// the data vector of a basin (title first) or of the inflow: a label, then its values, for each row
	public static Vector data(String title, String[]... rows) {
		Vector v = new Vector();
		// The inflow data carries no title, so null omits it.
		if (title != null) v.add(title);
		for (int i = 0; i < rows.length; i++) {
			// A row {"EL(ft)", "416", "0"} becomes "EL(ft)" followed by the array {"416", "0"}.
			String[] values = new String[rows[i].length - 1];
			System.arraycopy(rows[i], 1, values, 0, values.length);
			v.add(rows[i][0]);
			v.add(values);
		}
		return v;
	}

	public static Basin basin(String[]... rows) throws InputError {
		Basin basin = new Basin();
		basin.checkAndRunData(data("basin", rows));
		return basin;
	}

	public static InFlow inFlow(String[]... rows) throws InputError {
		InFlow inFlow = new InFlow();
		inFlow.checkAndRunData(data(null, rows));
		return inFlow;
	}

	// the default basin: contour areas, a riser and a spillway
	public static Basin riserBasin() throws InputError {
		return basin(AREA1, AREA2, AREA3, AREA4, RISER_OUTLET, RISER_INLET, RISER_TOP, SPILLWAY);
	}

	public static BasinFlow basinFlow(Basin basin, InFlow inFlow) {
		BasinFlow basinFlow = new BasinFlow();
		basinFlow.setBasin(basin);
		basinFlow.setInFlow(inFlow);
		return basinFlow;
	}

	public static Routing route(Basin basin, InFlow inFlow, boolean storInd) throws Exception {
		BasinFlow basinFlow = basinFlow(basin, inFlow);
		basinFlow.setStorIndMethod(storInd);
		basinFlow.compute();
		// Only the first routing is returned; compute refuses more than one hydrograph.
		return (Routing) basinFlow.getRoutings().get(0);
	}

	public static <T> List<T> find(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) found.add(type.cast(child));
			// Depth-first: each child comes before its own descendants, and tests reading get(0)
			// or get(row) rely on this order.
			if (child instanceof Container) found.addAll(find((Container) child, type));
		}
		return found;
	}
}
