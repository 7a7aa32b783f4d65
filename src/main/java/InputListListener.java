/*
 * Routes clicks from an InputList's insert, delete and clear buttons, and from each of its per-row
 * add buttons, to the matching InputList operation. Afterwards it repaints the list's host so that
 * panels which were added or removed get drawn.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

public class InputListListener implements ActionListener {

    InputList inl;

    public void actionPerformed(ActionEvent evt) {
        Object source = evt.getSource();
        int i;
        if (source == inl.insertbutton) {
            inl.insert();
            inl.fillListPanel();
        } else if (source == inl.deletebutton) {
            inl.delete();
            inl.fillListPanel();
        } else if (source == inl.clearbutton) {
            // Clearing only happens after the user answers yes. Any other answer, including
            // closing the dialog, leaves the list unchanged.
            int result = JOptionPane.showConfirmDialog(null,
                    "Are you sure you want to delete everything in this list?",
                    "choose one", JOptionPane.YES_NO_OPTION);
            if (result==JOptionPane.YES_OPTION) inl.clearList();

        } else {
            // Finds the clicked add button by identity in the addbuttons order and passes its
            // index to add. The break stops at the first match.
            for (i = 0; i < inl.addbuttons.size(); i++) {
                if (source == (JButton) inl.addbuttons.get(i)) {
                    inl.add(i);
                    break;
                }
            }
        }
        // must repaint host, because added or deleted panels
        // need to be drawn
        inl.getHost().repaint();

    }

    public InputListListener(InputList inl) {
        this.inl = inl;
    }

}
