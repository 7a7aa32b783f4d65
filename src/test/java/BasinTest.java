import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class BasinTest {

	/**
	 * G2 is 2 g, with g 32.174 as in culvertAndChannelHydraulics.
	 */
	private static final double G2 = 64.348;

	// contour areas give the volume by the conical formula; a storage pipe gives master areas
	@Test
	public void contourAreasAndStoragePipeGiveStorage() throws Exception {
		Basin contours = Samples.basin(Samples.AREA1, Samples.AREA2, Samples.AREA3, Samples.AREA4);
		// Conical volume h/3 (A1 + A2 + sqrt(A1 A2)) per layer: 166.7 + 2360.4 + 27453.6 = 29980.6
		// cu ft, which is the 1110.4 (/27) on the 418 row.
		assertEquals(29980.6, contours.getVolume(), 0.1);
		assertTrue(contours.getOutputVector().contains(Ns.ntos(418.0, 15, 2) + Ns.ntos(50000.0, 15, 2) + Ns.ntos(1110.4, 20, 1)));

		// A 24 in pipe 100 long from invert 416: the top is 416 + 2 = 418 and the volume is pi 1^2
		// 100 = 314.2.
		Basin pipe = Samples.basin(new String[] {"pipe", "tank", "24", "100", "416", "0"});
		assertEquals(100, pipe.getMasterAreas().length);
		assertEquals(418.0, pipe.getElevationMax(), 1e-9);
		assertEquals(Math.PI * 100, pipe.getVolume(), 0.01 * Math.PI * 100);
		assertEquals(416.0, pipe.findElevation(0), 0.0);
		// A circle is symmetric about its centre, so half the volume lies below 417.
		assertEquals(417.0, pipe.findElevation(pipe.getVolume() / 2), 0.02);
	}

	@Test
	public void contourElevationsMustIncrease() {
		try {
			// 417 before 416.5: the elevations fall.
			Samples.basin(Samples.AREA1, Samples.AREA3, Samples.AREA2);
			fail();
		} catch (InputError e) {
			assertTrue(e.getMessage().contains("elevations must be increasing"));
		}
	}

	// each kind of outlet structure rates its discharge at a stage
	@Test(timeout = 10000)
	public void outletStructuresRateDischarge() throws Exception {
		String[] orifice = {"orifice", "o", "8", "0", "0.6", "416", "2", "false", "false", "false"};
		String[] culvert = {"culvert", "c", "1", "false", "false", "true", "15", "0", "50", "0.01", "0.013", "0.5", "3", "416"};
		String[] curve = {"curve", "k", "2", "416", "false", "false", "true", "src/test/resources/rating.txt"};
		Basin basin = Samples.basin(Samples.AREA1, Samples.AREA2, Samples.AREA3, Samples.AREA4,
			orifice, Samples.RISER_TOP, culvert, curve);
		// An 8 in orifice has pi 8^2 / 4 / 144 = pi 64/576 = 0.349 sq ft.
		double area = Math.PI * 8 * 8 / 576;

		// orifice: full flow above 1.6 radius, weir flow below
		assertEquals(2 * 0.6 * area * Math.sqrt(G2 * (2.0 - 1.0 / 3)), basin.getStructure(0).findDischarge(418), 1e-9);
		// Half the chord of a circle of radius 1/3 ft, cut 0.5 - 1/3 ft above its centre; the weir
		// length is twice this.
		double depth = Math.sqrt(1.0 / 9 - (0.5 - 1.0 / 3) * (0.5 - 1.0 / 3));
		assertEquals(2 * 3 * 2 * depth * Math.pow(0.5, 1.5), basin.getStructure(0).findDischarge(416.5), 1e-9);

		// riser top, 48 in diameter: weir flow up to the transition, then orifice flow through its area
		double length = 4 * Math.PI;
		// The crest is at 417.5, so no flow at 417.
		assertEquals(0.0, basin.getStructure(1).findDischarge(417.0), 0.0);
		assertEquals(3.3 * length * Math.pow(0.5, 1.5), basin.getStructure(1).findDischarge(418), 1e-9);
		assertEquals(0.5 * length * Math.sqrt(G2 * 1.5), basin.getStructure(1).findDischarge(419), 1e-9);

		// culvert: its rating curve, made up to the top of the basin, rises with the stage
		double c1 = basin.getStructure(2).findDischarge(417);
		double c2 = basin.getStructure(2).findDischarge(418);
		assertTrue(c1 > 1 && c2 > c1);
		// the rating reaches the top of the basin, for a box culvert, for a barrel wider than the basin is deep,
		// and for a new row's invert at 0, where the rating's last head passes the top elevation
		String[] box = {"culvert", "box", "1", "false", "false", "true", "24", "0", "50", "0.01", "0.013", "0.5", "6", "416"};
		String[] wide = {"culvert", "wide", "1", "false", "false", "true", "36", "0", "50", "0.01", "0.013", "0.5", "1", "416"};
		String[] zero = {"culvert", "zero", "1", "false", "false", "true", "15", "0", "50", "0.01", "0.013", "0.5", "3", "0"};
		for (String[] row : new String[][] {box, wide, zero}) {
			StructureType rated = Samples.basin(Samples.AREA1, Samples.AREA2, Samples.AREA3, Samples.AREA4, row).getStructure(0);
			// row[1], the title, names the failing row.
			assertTrue(row[1], rated.findDischarge(418) > rated.findDischarge(417.5) && rated.findDischarge(417.5) > 0);
		}
		// a culvert whose invert lies well below the basin flows full: its rating ends, and it routes
		String[] deep = {"culvert", "deep", "1", "false", "false", "true", "15", "0", "50", "0.01", "0.013", "0.5", "3", "400"};
		Routing routing = Samples.route(Samples.basin(Samples.AREA1, Samples.AREA2, Samples.AREA3, Samples.AREA4, deep),
			Samples.inFlow(new String[] {"curve", "h", "1", "120", "src/test/resources/inflow.txt", "true", "false"}), false);
		// The peak discharge equals the 10 cfs inflow peak.
		assertEquals(10.0, routing.discharge.getMax(), 1e-9);

		// curve structure: the rating from the file, times the multiple
		assertEquals(2 * 3.0, basin.getStructure(3).findDischarge(417), 1e-9);
		assertEquals(2 * 8.0, basin.getStructure(3).findDischarge(417.75), 1e-9);
	}

	// culvert and channel hydraulics: outlet control when flowing full, critical and normal depth,
	// the profile up a partly full pipe
	@Test
	public void culvertAndChannelHydraulics() throws Exception {
		double g = 32.174;
		Culvert full = new Culvert();
		full.checkAndRunData(new String[] {"c", "10", "15", "0", "0", "0", "50", "0.01", "0.013", "0.5", "2", "1"});
		double d = 1.25;
		double area = Math.PI * d * d / 4;
		// Entrance 1 + 0.5 plus friction 29 n^2 L / R^(4/3), where R = d/4 for a full circle of d
		// = 1.25 ft.
		double k = 1 + 0.5 + 29 * 0.013 * 0.013 * 50 / Math.pow(d / 4, 4.0 / 3.0);
		assertEquals("of", full.getControl());
		// Outlet control: headwater is the full-flow loss k Q^2/(2 g A^2) above the level 2 given
		// in the row.
		assertEquals(k * 10 * 10 / (2 * g * area * area) + 2, full.getHW(), 1e-9);

		// critical flow in a circular pipe: Froude number one on the hydraulic depth
		Pipe pipe = new Pipe();
		pipe.setD(d);
		pipe.setChannelDepth(d);
		pipe.compute(3.0);
		FlowData c = pipe.findFlow(pipe.critical.d);
		// Critical flow: Q = A sqrt(g A / T), T being the top width.
		assertEquals(3.0, c.a * Math.sqrt(g * c.a / c.T), 0.01);

		// an elliptical pipe 24 in wide and 12 in high is full at 12 in
		Pipe ellipse = new Pipe();
		ellipse.checkAndRunData(new String[] {"ellipse", "20", "24", "12", "0", "0", "0", "0.01", "0.013"});
		// The depth is in ft: 12 in is 1.0.
		assertEquals(1.0, ellipse.flowdata.d, 1e-9);

		// from critical depth at the outlet the profile rises to normal depth up a long pipe
		Culvert culvert = new Culvert();
		culvert.checkAndRunData(new String[] {"m", "5", "24", "0", "0", "0", "1000", "0.002", "0.013", "0.5", "0", "1"});
		AbChan barrel = culvert.getChannel();
		double v = 5 / barrel.findFlow(barrel.flowdata.d).a;
		assertEquals(barrel.flowdata.d + 0.75 * v * v / (2 * g), culvert.m1profile(5, 0, barrel.flowdata.d, barrel.critical.d), 0.005);
	}

	// the lesser of the flow into the riser and out of it governs; flow through the dam adds
	@Test
	public void riserFlowIsLimitedAndDamFlowAdds() throws Exception {
		Basin basin = Samples.riserBasin();
		Orifice inlet = (Orifice) basin.getStructure(1);
		// At 417 only the riser inlet (structure 1) flows, and it alone governs.
		assertEquals(inlet.findDischarge(417), basin.findDischarge(417), 1e-9);
		assertEquals("1,", basin.getActive());

		double barrel = basin.getStructure(0).findDischarge(418);
		double intoRiser = inlet.findDischarge(418) + basin.getStructure(2).findDischarge(418);
		assertTrue(intoRiser > barrel);
		// At 418 the barrel is less than the flow into the riser and governs it; the spillway adds
		// 3.3 * 6 * 0.5^1.5.
		assertEquals(barrel + 3.3 * 6 * Math.pow(0.5, 1.5), basin.findDischarge(418), 1e-9);
		assertEquals("3,0,", basin.getActive());
	}
}
