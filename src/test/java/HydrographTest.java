/*
 * Checks the inflow hydrographs: the modified rational method with built-in or file IDF curves and
 * its critical duration search, the SCS Type II hydrograph, curve-file hydrographs in minutes or
 * hours, and the Sum and Dif combinations, along with the input errors each one raises. Each row
 * is a string array built into an InFlow by Samples.inFlow; hydrograph picks the first result, and
 * assertInputError expects the build itself to fail.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class HydrographTest {

	/**
	 * By the checks below: area 2, curve number 85, type 2 and rainfall 6 in.
	 */
	private static final String[] SCS = {"SCS", "scs", "2", "85", "2", "6", "0.1667", "0.02", "30", "1", "true"};

	private static HydType hydrograph(String[]... rows) throws InputError {
		return (HydType) Samples.inFlow(rows).getHydrographs().get(0);
	}

	private static void assertInputError(String message, String[]... rows) {
		try {
			Samples.inFlow(rows);
			fail();
		} catch (InputError e) {
			// The thrown text is the assertion message, so a wrong message shows what was actually
			// thrown.
			assertTrue(e.getMessage(), e.getMessage().contains(message));
		}
	}

	// Modified Rational: the peak is C i A with i at Tc plus the duration of peak,
	// from a built-in curve or an IDF file; the hydrograph rises over Tc and recedes over Fr Tc
	@Test
	public void modifiedRationalReadsIntensityFromIdfCurve() throws Exception {
		// The a2 curve gives 3.89 in/hr at 10 min, so with C 0.8 and A 5 the peak is 15.56; a Tc
		// of 5 reads 8.81, the first point of the a100 curve.
		HydType a2 = hydrograph(Samples.rational("a2", "10", "0", "false"));
		assertEquals(0.8 * 3.89 * 5, a2.getPeakFlow(), 1e-9);
		assertEquals(0.8 * 8.81 * 5, hydrograph(Samples.rational("a100", "5", "0", "false")).getPeakFlow(), 1e-9);

		HydType file = hydrograph(Samples.rational("src/test/resources/idf.txt", "8", "4", "false"));
		assertEquals(0.8 * 5.6 * 5, file.getPeakFlow(), 1e-9);
		// With Tc 8 and peak duration 4, the flow is half the peak at 4 min and at the peak at 12
		// min. It is zero 1.67 Tc later, at 25.36 min.
		assertEquals(file.getPeakFlow() / 2, file.findFlow(4 * 60), 1e-9);
		assertEquals(file.getPeakFlow(), file.findFlow(12 * 60), 1e-9);
		assertEquals(0.0, file.findFlow((12 + 1.67 * 8) * 60), 1e-9);
	}

	// the critical duration search finds a longer storm that stores more than the peak intensity storm
	@Test
	public void criticalDurationStoresMost() throws Exception {
		Routing peak = Samples.route(Samples.riserBasin(), Samples.inFlow(Samples.rational("a10", "8", "0", "false")), false);
		InFlow inFlow = Samples.inFlow(Samples.rational("a10", "8", "0", "true"));
		Routing critical = Samples.route(Samples.riserBasin(), inFlow, false);
		HydRationalMod mod = (HydRationalMod) inFlow.getHydrographs().get(0);

		// The critical storm has a lower inflow peak but stores more, after more than one
		// iteration and at a duration over 20.
		assertTrue(critical.storage.getMax() > peak.storage.getMax());
		assertTrue(critical.inflow.getMax() < peak.inflow.getMax());
		assertTrue(mod.getPeakDuration() > 20 && mod.getIterations() > 1);
		for (int d = 10; d < 60; d += 10) {
			InFlow fixed = Samples.inFlow(Samples.rational("a10", "8", "" + d, "false"));
			assertTrue(Samples.route(Samples.riserBasin(), fixed, false).storage.getMax() <= critical.storage.getMax() + 1);
		}
	}

	@Test
	public void idfValueOutOfRangeIsAnInputError() {
		// The a10 curve spans 5 to 1440 min. A Tc of 3 falls below it, and Tc 8 plus a peak
		// duration of 1500 falls past it.
		assertInputError("error retrieving IDF value", Samples.rational("a10", "3", "0", "false"));
		assertInputError("error retrieving IDF value", Samples.rational("a10", "8", "1500", "false"));
	}

	@Test
	public void zeroTimeIncrementIsAnInputError() {
		String[] rational = Samples.rational("a10", "8", "0", "false");
		rational[7] = "0";
		assertInputError("input error in time increment", rational);
	}

	// SCS Type II: runoff volume Q A and a peak near hour 12
	@Test
	public void scsTypeIIHydrograph() throws Exception {
		HydScs scs = (HydScs) hydrograph(SCS);
		double s = 1000.0 / 85 - 10;
		double runoff = (6 - 0.2 * s) * (6 - 0.2 * s) / (6 + 0.8 * s);
		String volume = (String) scs.output().get(13);
		assertEquals(runoff / 12 * 2 * 43560 / 27, Ns.stod(volume.substring(volume.lastIndexOf(' ') + 1)), 5.0);
		assertEquals(12.0, scs.getPeakTime() / 3600, 0.1);
		assertEquals(scs.getPeakFlow(), scs.findFlow(scs.getPeakTime()), 1e-9);
		assertEquals(24.0, scs.getEndTime() / 3600, 0.1);

		// no runoff while the rainfall is below the initial abstraction
		String[] dry = SCS.clone();
		// CN 40 gives an S of 15 in, so the initial abstraction 0.2 S is 3 in, more than the 2 in
		// of rain.
		dry[3] = "40";
		dry[5] = "2";
		assertEquals(0.0, hydrograph(dry).getPeakFlow(), 0.0);
	}

	@Test
	public void scsTypeOtherThanTwoIsAnInputError() {
		String[] type3 = SCS.clone();
		type3[4] = "3";
		assertInputError("only type 2 is currently available", type3);
	}

	// a curve file hydrograph in minutes, or in hours
	@Test
	public void curveHydrographInMinutesOrHours() throws Exception {
		HydType minutes = hydrograph(new String[] {"curve", "h", "1", "120", "src/test/resources/inflow.txt", "true", "false"});
		assertEquals(7.5, minutes.findFlow(15 * 60), 1e-9);
		assertEquals(40 * 60, minutes.getEndTime(), 1e-9);
		// Read in hours with increment 0.1, the same file gives at 15 hours the flow the minute
		// reading gives at 15 min, with a 360-second increment.
		HydType hours = hydrograph(new String[] {"curve", "h", "0.1", "3", "src/test/resources/inflow.txt", "true", "true"});
		assertEquals(7.5, hours.findFlow(15 * 3600), 1e-9);
		assertEquals(360, hours.getTimeInc(), 1e-9);
		assertEquals(10.0, Samples.route(Samples.riserBasin(), Samples.inFlow(new String[] {"curve", "h", "1", "120",
			"src/test/resources/inflow.txt", "true", "false"}), false).inflow.getMax(), 1e-9);
	}

	// Sum adds two hydrographs, each from its start time; Dif tabulates both side by side
	@Test
	public void sumAndDifOfTwoHydrographs() throws Exception {
		String[] first = Samples.rational("a10", "8", "0", "false");
		first[12] = "false";
		String[] second = Samples.rational("a2", "10", "0", "false");
		second[12] = "false";
		InFlow inFlow = Samples.inFlow(first, second,
			new String[] {"Sum", "sum", "0", "10", "1", "0", "false"},
			new String[] {"Dif", "dif", "0", "1"});
		HydType h0 = (HydType) inFlow.getHydrographs().get(0);
		HydType h1 = (HydType) inFlow.getHydrographs().get(1);
		HydSum sum = (HydSum) inFlow.getHydrographs().get(2);
		// The first hydrograph starts 10 min late, so its peak at Tc 8 lands at 18 min and adds to
		// the second hydrograph's flow there.
		assertEquals(h0.getPeakFlow() + h1.findFlow(18 * 60), sum.getPeakFlow(), 1e-3);
		assertEquals(18 * 60, sum.getPeakTime(), 1e-6);
		assertTrue(sum.outputPeaks().get(2).toString().contains("at          18.000 (min)"));

		HydDif dif = (HydDif) inFlow.getHydrographs().get(3);
		dif.compute();
		// The Dif curves are in minutes while findFlow takes seconds, hence 5 against 5 * 60.
		assertEquals(h0.findFlow(5 * 60), dif.getHyd1Curve().getValue(Curve.Y, 5), 1e-3);
		assertEquals(h1.findFlow(5 * 60), dif.getHyd2Curve().getValue(Curve.Y, 5), 1e-3);
	}

	// a sum of hydrographs in minutes and in hours keeps the finer time increment
	@Test
	public void sumOfMinuteAndHourHydrographs() throws Exception {
		String[] rational = Samples.rational("a10", "8", "0", "false");
		rational[12] = "false";
		String[] scs = SCS.clone();
		scs[10] = "false";
		HydSum sum = (HydSum) Samples.inFlow(rational, scs, new String[] {"Sum", "sum", "0", "0", "1", "0", "false"})
			.getHydrographs().get(2);
		// The rational hydrograph alone peaks at 22.856: a10 at 8 min interpolates to 5.714 in/hr,
		// times 0.8 and 5.
		assertEquals(60, sum.getTimeInc(), 1e-9);
		assertTrue(sum.getPeakFlow() > 22.856);
	}

	// a sum may take a sum listed after it; that one is computed first
	@Test(timeout = 10000)
	public void sumOfALaterSum() throws Exception {
		String[] rational = Samples.rational("a10", "8", "0", "false");
		rational[12] = "false";
		InFlow inFlow = Samples.inFlow(rational, new String[] {"Sum", "outer", "0", "0", "2", "0", "false"},
			new String[] {"Sum", "inner", "0", "0", "0", "0", "false"});
		HydType h0 = (HydType) inFlow.getHydrographs().get(0);
		// Inner adds the first hydrograph to itself, so outer, the first plus inner, peaks at
		// three times its peak.
		assertEquals(3 * h0.getPeakFlow(), ((HydSum) inFlow.getHydrographs().get(1)).getPeakFlow(), 1e-3);
	}

	@Test
	public void sumAndDifReferencesAreChecked() {
		String[] rational = Samples.rational("a10", "8", "0", "false");
		assertInputError("error in index given for HydSum; Hyd2", rational, new String[] {"Sum", "sum", "0", "0", "5", "0", "false"});
		assertInputError("A HydDif cannot be referenced", rational,
			new String[] {"Dif", "dif", "0", "0"}, new String[] {"Dif", "dif2", "0", "1"});
	}
}
