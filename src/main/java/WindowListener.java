/*
 * Asks for confirmation when the user closes the watched frame; a yes answer disposes the frame
 * and ends the program with status 0.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * closing the window asks for confirmation and then stops the program.
 */
public class WindowListener extends WindowAdapter {
    JFrame win;

    public void windowClosing(WindowEvent e) {
        if (javax.swing.JOptionPane.showConfirmDialog(
            null, "Are you sure you want to quit?",
             "choose one",JOptionPane.YES_OPTION ) ==
             JOptionPane.YES_OPTION) {
            win.dispose();
            System.exit(0); }
    }

    public WindowListener (JFrame w) {
        win = w;
    }

}
