/*
 * Drives the inflow and basin input lists through their buttons, check boxes and text fields. It
 * then calls checkAndRunData to turn the rows into model objects, or into the InputError it
 * reports.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.Test;

public class InputListTest {

	/**
	 * Clicks the first button of any kind whose text matches exactly, and fails the test if none
	 * does.
	 */
	private static void press(JPanel panel, String text) {
		for (AbstractButton button : Samples.find(panel, AbstractButton.class)) {
			if (button.getText().equals(text)) {
				button.doClick();
				return;
			}
		}
		fail("no button " + text);
	}

	// marks are the check boxes in front of the rows
	private static void mark(JPanel panel, int row) {
		Samples.find(panel, JCheckBox.class).get(row).setSelected(true);
	}

	// + adds a row of its kind, copy copies the marked rows, del deletes them
	@Test
	public void addCopyAndDeleteRows() throws Exception {
		// A new InFlow lists one modified rational row; +SCS adds row 1, and copying the marked
		// row gives three rows.
		InFlowGui gui = new InFlowGui(new JPanel());
		gui.setInFlow(new InFlow());
		JPanel panel = gui.getDisplay();
		press(panel, "+SCS");
		mark(panel, 1);
		press(panel, "copy");
		// The rows reach the InFlow only through checkAndRunData, so it runs before each read of
		// the hydrographs.
		gui.checkAndRunData();
		List hydrographs = gui.getInFlow().getHydrographs();
		assertEquals(3, hydrographs.size());
		assertTrue(hydrographs.get(0) instanceof HydRationalMod);
		assertTrue(hydrographs.get(1) instanceof HydScs && hydrographs.get(2) instanceof HydScs);

		mark(panel, 0);
		mark(panel, 2);
		// Deleting rows 0 and 2 must leave only an SCS row.
		press(panel, "del");
		gui.checkAndRunData();
		hydrographs = gui.getInFlow().getHydrographs();
		assertEquals(1, hydrographs.size());
		assertTrue(hydrographs.get(0) instanceof HydScs);
	}

	// an empty or wrong number stops compute with a message naming the field
	@Test
	public void wrongNumberNamesTheField() throws Exception {
		InFlowGui inFlowGui = new InFlowGui(new JPanel());
		inFlowGui.setInFlow(new InFlow());
		// The second field of the default rational row is its C value; the message names the row
		// first and then the field, one per line.
		Samples.find(inFlowGui.getDisplay(), JTextField.class).get(1).setText("");
		try {
			inFlowGui.checkAndRunData();
			fail();
		} catch (InputError e) {
			assertTrue(e.getMessage().contains("input error in modified rational, post dev captured\ninput error in C value"));
		}

		BasinGui basinGui = new BasinGui(new JPanel());
		basinGui.setBasin(new Basin());
		Samples.find(basinGui.getInputPanel(), JTextField.class).get(1).setText("4l6");
		try {
			basinGui.checkAndRunData();
			fail();
		} catch (InputError e) {
			// For a basin, the contour row's EL field is named, followed by the text that failed
			// to convert.
			assertTrue(e.getMessage().contains("input error in contour area\ninput error in EL\ninvalid string to double conversion: 4l6"));
		}
	}
}
