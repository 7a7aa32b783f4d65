/*
 * Routes modified rational storms through the riser basin from Samples, by the direct and the
 * storage-indication methods, and checks that the two agree. It also checks the errors that stop a
 * routing: a second hydrograph, an overflowing basin and too coarse a time increment.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class RoutingTest {

	// the direct and the storage-indication methods route the same storm to nearly the same peaks
	@Test
	public void storageIndicationAgreesWithDirect() throws Exception {
		Routing direct = Samples.route(Samples.riserBasin(), Samples.inFlow(Samples.rational("a10", "8", "0", "false")), false);
		BasinFlow basinFlow = Samples.basinFlow(Samples.riserBasin(), Samples.inFlow(Samples.rational("a10", "8", "0", "false")));
		basinFlow.setStorIndMethod(true);
		basinFlow.compute();
		Routing storInd = (Routing) basinFlow.getRoutings().get(0);

		assertEquals(22.856, direct.inflow.getMax(), 0.001);
		assertEquals(direct.discharge.getMax(), storInd.discharge.getMax(), 0.05 * direct.discharge.getMax());
		assertEquals(direct.storage.getMax(), storInd.storage.getMax(), 0.05 * direct.storage.getMax());
		// Peaks within 5% of each other but not equal show that the storage-indication flag
		// actually changed the method.
		assertNotEquals(direct.discharge.getMax(), storInd.discharge.getMax(), 1e-6);
		assertTrue(direct.waterel.getMax() > 417.5 && direct.waterel.getMax() < 418);
		assertTrue(basinFlow.getOutputVector().contains("Routing Method: storage-indication"));
		// the first increment stores the mean inflow, less a small outflow
		double meanInflow = (storInd.inflow.get(0) + storInd.inflow.get(1)) / 2;
		// Storage is multiplied by 27 to compare, in cubic feet, with the mean inflow over a
		// 60-second step.
		assertEquals(meanInflow * 60, storInd.storage.get(1) * 27, 0.05 * meanInflow * 60);
	}

	// more than one hydrograph stops compute with the trial message
	@Test
	public void trialVersionRoutesOneHydrograph() throws Exception {
		BasinFlow basinFlow = Samples.basinFlow(Samples.riserBasin(),
			Samples.inFlow(Samples.rational("a10", "8", "0", "false"), Samples.rational("a2", "8", "0", "false")));
		try {
			basinFlow.compute();
			fail();
		} catch (IncError e) {
			assertTrue(e.getMessage().startsWith("This trial version is limited to 1 hydrograph"));
		}
		// The error leaves no routing behind.
		assertEquals(0, basinFlow.getRoutings().size());
	}

	@Test
	public void basinOverflowStopsRouting() throws Exception {
		String[] big = Samples.rational("a10", "8", "0", "false");
		big[3] = "50";
		// Method 0 routes directly and method 1 by storage indication; either one may report the
		// overflow as out of range.
		for (int method = 0; method < 2; method++) {
			try {
				Samples.route(Samples.riserBasin(), Samples.inFlow(big), method == 1);
				fail();
			} catch (OverflowError e) {
				assertTrue(e.getMessage().contains("overflow") || e.getMessage().contains("out of range"));
			}
		}
	}

	// an outflow volume in one time increment of over 5% of the basin volume is an error
	@Test
	public void largeIncrementalVolumeIsAnError() throws Exception {
		String[] coarse = Samples.rational("a10", "8", "30", "false");
		// An increment of 10 with a peak duration of 30 trips the 5% check; with 1 the same storm
		// routes without error.
		coarse[7] = "10";
		try {
			Samples.route(Samples.riserBasin(), Samples.inFlow(coarse), false);
			fail();
		} catch (IncError e) {
			assertTrue(e.getMessage().contains("Use a smaller time increment"));
		}
		coarse[7] = "1";
		Samples.route(Samples.riserBasin(), Samples.inFlow(coarse), false);
	}
}
