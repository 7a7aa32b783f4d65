/*
 * Saves a computed basin that has a curve structure and a modified rational inflow to a text file,
 * then reads the file into a fresh BasinFlow. It passes the read basin and inflow through the
 * input lists and back, recomputes, and checks that the structure, its title, invert and rating,
 * and the printout all match.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;

import javax.swing.JPanel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GetFileTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	// a saved basin with a curve structure is read back, put in the input lists
	// and computes the same basin as before
	@Test
	public void savedBasinWithCurveStructureComesBackInInputLists() throws Exception {
		String[] curve = {"curve", "rated riser", "1", "416", "false", "false", "true", "src/test/resources/rating.txt"};
		Basin basin = Samples.basin(Samples.AREA1, Samples.AREA2, Samples.AREA3, Samples.AREA4, curve);
		BasinFlow saved = Samples.basinFlow(basin, Samples.inFlow(Samples.rational("a10", "8", "0", "false")));
		saved.compute();
		File file = folder.newFile("saved.txt");
		TextFile out = new TextFile(file);
		out.openForWriting();
		saved.write(out);
		out.close();

		BasinFlow read = Samples.basinFlow(new Basin(), new InFlow());
		TextFile in = new TextFile(file);
		in.openForReading();
		read.read(in);
		in.close();
		// setInputFields fills the lists from the read objects, and checkAndRunData rebuilds the
		// objects from those fields, so the check covers the lists as well as the file reader.
		BasinGui basinGui = new BasinGui(new JPanel());
		basinGui.setBasin(read.getBasin());
		basinGui.setInputFields();
		InFlowGui inFlowGui = new InFlowGui(new JPanel());
		inFlowGui.setInFlow(read.getInFlow());
		inFlowGui.setInputFields();
		basinGui.checkAndRunData();
		inFlowGui.checkAndRunData();
		read.compute();

		Basin again = read.getBasin();
		assertEquals(1, again.getStructureCount());
		assertEquals("rated riser", ((CurveStruc) again.getStructure(0)).getTitle());
		assertEquals(416.0, again.getStructure(0).getInvert(), 0.0);
		assertEquals(basin.findDischarge(417.25), again.findDischarge(417.25), 1e-9);
		assertEquals(saved.getOutputVector().subList(0, 70), read.getOutputVector().subList(0, 70));
	}
}
