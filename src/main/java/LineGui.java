/*
 * Builds one bordered Swing panel for a list item from three parallel arrays of labels, values and
 * widths. A value of exactly "true" or "false" becomes a radio button, and any other value becomes
 * a labelled text field. buttonOrField records which kind each position got, so that
 * fillInputPanel and getData can walk the same positions in step using separate button and field
 * counters. getData writes the edited state back into the cloned data array, and getCopy builds a
 * new item from it.
 */
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.UIManager;

public class LineGui implements InputListItemType {

    /**
     * Item values as strings. Button positions hold "true" or "false".
     */
    private String data[];
    private String labels[]; // of the button or field
    /**
     * For a text field this is its column count. For a radio button, a value of 1 puts it in the
     * panel's shared ButtonGroup.
     */
    private int fieldwidths[];

    private JPanel ip; // the inputpanel, must be instantiated
    private JTextField field[];
    private JLabel label[];
    private JRadioButton button[];
    private int numberOfFields;
    private int numberOfButtons;

    /**
     * Per data position, either isButton or isField. The two counters in later loops depend on
     * this staying in step with data.
     */
    private int buttonOrField[];
    private static final int isButton = 0;
    private static final int isField = 1;
    private Component host;

    public JPanel getInputPanel() {
        return ip;
    }

    public void setHost(Component comp) {
        host = comp;
    }

    public Component getHost() {
        return host;
    }

    /**
     * Only the first label is returned, whatever kind of component it belongs to.
     */
    public String getLabel() {
        return labels[0];
    }

    private void createInputPanel() {
        ip = new JPanel();
        ip.setBorder(BorderFactory
                .createLineBorder(UIManager.getColor("Panel.foreground")));

        // split layout over given set of arguments
        numberOfFields = 0;
        numberOfButtons = 0;
        buttonOrField = new int[data.length];
        // Indexed by data position. Only field positions get a JLabel, so button positions stay
        // null.
        this.label=new JLabel[data.length];
        for (int i = 0; i < data.length; i++) {
            buttonOrField[i] = isField;
            // Example: data {"true","abc"} counts one button and one field, so buttonOrField
            // becomes {isButton, isField}.
            if (data[i].equals("true") || data[i].equals("false")) {
                numberOfButtons++;
                buttonOrField[i] = isButton;
            } else {
                numberOfFields++;
                label[i] = new JLabel(labels[i]);
            }
        }
        field = new JTextField[numberOfFields];
        button = new JRadioButton[numberOfButtons];
        int bi = 0;
        int fi = 0;
        // One group per panel. Buttons with width 1 become mutually exclusive, and any other
        // button toggles on its own.
        ButtonGroup groep = new ButtonGroup();
        for (int i = 0; i < data.length; i++) {
            if (buttonOrField[i] == isButton) {
                button[bi] = new JRadioButton(labels[i]);
                button[bi].setBorder(BorderFactory.createLineBorder(UIManager
                        .getColor("RadioButton.focus")));
                button[bi].setBorderPainted(true);
                if (fieldwidths[i] == 1)
                    groep.add(button[bi]);
                if (data[i].equals("true")) {
                    button[bi].setSelected(true);
                }
                bi += 1;
            } else {
                field[fi] = new JTextField(data[i]);
                field[fi].setColumns(fieldwidths[i]);
                fi += 1;
            }
        }
        fillInputPanel();
    }

    public void fillInputPanel() {
        int bi = 0;
        int fi = 0;
        // Emptying the panel first lets this be called again without duplicating components.
        ip.removeAll();
        for (int i = 0; i < data.length; i++) {
            if (buttonOrField[i] == isButton) {
                ip.add(button[bi]);
                bi += 1;
            } else {
                ip.add(label[i]);
                ip.add(field[fi]);
                fi += 1;
            }
        }
        // ip must be revalidated to redraw all components in ip in correct
        // order.
        ip.revalidate();
    }

    // whenever a panel or list has to return a value to the InputList
    // after a change ( due to user interaction ) this routine must be called
    // to collect the converted (editted) info from the InputPanel.
    public String[] getData() {
        int bi = 0;
        int fi = 0;
        for (int i = 0; i < data.length; i++) {
            if (buttonOrField[i] == isButton) {
                // Selection state is turned back into the same "true"/"false" strings that chose
                // the button kind, so a copy rebuilds the same layout.
                if (button[bi].isSelected())
                    data[i] = "true";
                else
                    data[i] = "false";
                bi += 1;
            } else {
                data[i] = field[fi].getText();
                fi += 1;
            }
        }
        // Returns the internal array itself, so the caller's changes to it reach this item.
        return data;
    }

    public Object getCopy() {
        // Calls getData first so the copy starts from the current edits. The labels and widths
        // arrays are shared with the copy.
        return new LineGui(labels, getData(), fieldwidths);
    }

    public LineGui(String[] labels, String[] data, int[] fieldwidth) {
        this.data = data.clone(); // clone to prevend soft copy and subsequent
        // uncontrolled changing
        this.labels = labels;
        this.fieldwidths = fieldwidth;
        createInputPanel();
    }
}
