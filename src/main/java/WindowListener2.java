import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * closing the window disposes only this window; the program goes on.
 */
public class WindowListener2 extends WindowAdapter {
    JFrame win;

    public void windowClosing(WindowEvent e) {
        win.dispose();
    }

    public WindowListener2 (JFrame w) {
        win = w;
    }

}
