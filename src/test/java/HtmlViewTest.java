import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HtmlViewTest {

	// the help page packaged with the program shows its own text, not the fallback
	@Test
	public void helpPageShowsItsText() throws Exception {
		HtmlView help = new HtmlView(getClass().getResource("/Help_BasinFlow.html").toString());
		String text = "";
		// Polls up to 100 times 50 ms, 5 s in all, since the text may arrive after the constructor
		// returns.
		for (int i = 0; i < 100 && text.indexOf("detention basin") < 0; i++) {
			Thread.sleep(50);
			text = help.editorPane.getDocument().getText(0, help.editorPane.getDocument().getLength());
		}
		assertTrue(text.contains("detention basin"));
		assertFalse(text.contains("Could not load"));
	}
}
