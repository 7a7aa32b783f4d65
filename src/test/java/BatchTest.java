import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BatchTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	// the batch program reads a saved printout, routes it and writes the printout, which reads back
	@Test
	public void batchRunWritesPrintoutThatReadsBack() throws Exception {
		File out = folder.newFile("out.txt");
		// The java of the running JVM, with the same class path, so the separate process sees the
		// same classes.
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "BasinFlow",
			"src/test/resources/basin-a10.txt", out.getPath()).redirectErrorStream(true).start();
		// waitFor returns false if the process is still running after 60 s.
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		String printout = new String(Files.readAllBytes(out.toPath()));
		assertTrue(printout.contains("Routing Summary of Peaks: post dev captured"));

		// inflow peak is C i A ff, with i read off the a10 curve at Tc
		Curve a10 = new Curve();
		a10.setCurve(CurveAlbemarleIdf10.x, CurveAlbemarleIdf10.y);
		// C 0.8 times i at Tc 8 min times 5 acres times ff 1.0.
		double peak = 0.8 * a10.getValue(Curve.Y, 8.0) * 5.0 * 1.0;
		assertTrue(printout.contains(Ns.padLeft("inflow (cfs)", 17) + Ns.ntos(peak, 15, 3)));

		BasinFlow again = Samples.basinFlow(new Basin(), new InFlow());
		TextFile in = new TextFile(out);
		in.openForReading();
		again.read(in);
		in.close();
		again.compute();
		Routing routing = (Routing) again.getRoutings().get(0);
		// Recomputing from the printout gives 5 summary lines, each of which must appear in it, so
		// the printout carries all the data a routing needs.
		assertEquals(5, routing.outputSummary().size());
		for (Object line : routing.outputSummary()) {
			assertTrue(printout.contains((String) line));
		}
	}

	// numbers are printed in fixed point, so that they read back
	@Test
	public void smallAndLargeNumbersPrintInFixedPoint() {
		assertEquals("0.0005", Ns.ntos(0.0005, 0, 4));
		assertEquals("  0.000500", Ns.ntos(0.0005, 10, 6));
		assertEquals("10000000.00", Ns.ntos(1.0E7, 0, 2));
	}
}
