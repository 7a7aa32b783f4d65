import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import org.junit.Test;

public class BasinFlowGuiTest {

	/**
	 * JUnit makes a new instance of the test class for each test method, so each test starts from
	 * a freshly built GUI.
	 */
	private BasinFlowGui gui = new BasinFlowGui(new JPanel(), false, "");

	// cards: 0 input, 1 routing, 2 summary (printout), 3 help
	private void assertCard(int card) {
		// Exactly the card at index card may be visible, so this depends on the card panel holding
		// its cards in the order 0 input, 1 routing, 2 summary, 3 help.
		Component[] cards = gui.cardPanel.getComponents();
		for (int i = 0; i < cards.length; i++) {
			assertEquals("card " + i, i == card, cards[i].isVisible());
		}
	}

	private String printout() {
		// Takes the first text area in the depth-first search; an earlier text area anywhere in
		// the card panel would be read instead of the printout.
		return Samples.find(gui.cardPanel, JTextArea.class).get(0).getText();
	}

	// compute on the default input routes the default hydrograph and shows the routing results
	@Test
	public void computeShowsRoutingResultsAndPrintout() {
		gui.opButton[1].doClick();
		assertCard(1);
		JTable table = Samples.find(gui.cardPanel, JTable.class).get(0);
		assertTrue(table.getModel() instanceof RoutingGui);
		assertTrue(table.getRowCount() > 20);
		// After compute, the view button names the card it goes back to.
		assertEquals("input", gui.opButton[3].getText());

		String text = printout();
		assertTrue(text.contains("Routing Summary of Peaks: post dev captured"));
		assertTrue(text.contains("Routing Method: direct"));
		// Without "long prn" the routing curve table stays out; longPrintAddsRoutingTable checks
		// the opposite.
		assertFalse(text.contains("Routing Curve:"));
	}

	// the plot measures a curve from its least values; a routing with no points yet shows one empty row
	@Test
	public void plotAndTableOfRoutingResults() {
		CurvePlot plot = new CurvePlot();
		plot.setSize(200, 200);
		Curve stage = new Curve();
		stage.add(0, 416);
		stage.add(10, 418);
		plot.addCurve("", Color.red, stage);
		BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		plot.paint(image.getGraphics());
		int drawn = 0;
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 200; y++) {
				if (image.getRGB(x, y) == Color.red.getRGB()) drawn++;
			}
		}
		// The stage values differ by only 2, yet more than 100 red pixels in a 200 by 200 image
		// means the line spans much of the plot.
		assertTrue(drawn > 100);

		// A routing with no points still yields one row, with "error" in column 1.
		RoutingGui empty = new RoutingGui(new JPanel(), new Routing(), 10.0);
		assertEquals(1, empty.getRowCount());
		assertEquals("error", empty.getValueAt(0, 1));
	}

	// the window's colour theme is installed with the look and feel
	@Test
	public void themeColoursAreInstalled() {
		// The field initializer has already built the GUI, so UIManager holds its theme before
		// this test runs.
		assertEquals(new Color(177, 176, 239), UIManager.getColor("Table.gridColor"));
	}

	// "long prn" adds the full routing table to the printout
	@Test
	public void longPrintAddsRoutingTable() {
		for (JCheckBox box : Samples.find(gui.getDisplay(), JCheckBox.class)) {
			if (box.getText().equals("long prn")) box.setSelected(true);
		}
		gui.opButton[1].doClick();
		assertTrue(printout().contains("Routing Curve: post dev captured"));
	}

	// a hydrograph that is not routed gets a title line in the results and the printout
	@Test
	public void notRoutedHydrographGetsTitleLine() {
		for (JRadioButton button : Samples.find(gui.getDisplay(), JRadioButton.class)) {
			if (button.getText().equals("route")) button.setSelected(false);
		}
		gui.opButton[1].doClick();
		assertCard(1);
		boolean titleLine = false;
		// Only card 1 is searched, so the label found belongs to the routing results and not the
		// printout; the leading space is part of the text.
		for (JLabel label : Samples.find((Container) gui.cardPanel.getComponent(1), JLabel.class)) {
			titleLine |= label.getText().equals(" post dev captured (not routed)");
		}
		assertTrue(titleLine);
		assertTrue(printout().contains(" post dev captured (not routed)"));
	}

	// output, view and help switch the cards, and each button shows where it goes back to
	@Test
	public void buttonsSwitchCardsAndLabels() {
		gui.opButton[2].doClick();
		assertCard(2);
		assertEquals("input", gui.opButton[2].getText());
		// Help leaves output reading "output" again and shows "input" on itself; pressing view
		// then returns help to "help".
		gui.opButton[4].doClick();
		assertCard(3);
		assertEquals("input", gui.opButton[4].getText());
		assertEquals("output", gui.opButton[2].getText());
		gui.opButton[3].doClick();
		assertCard(1);
		assertEquals("input", gui.opButton[3].getText());
		assertEquals("help", gui.opButton[4].getText());
		gui.opButton[3].doClick();
		assertCard(0);
		assertEquals("view", gui.opButton[3].getText());
	}
}
