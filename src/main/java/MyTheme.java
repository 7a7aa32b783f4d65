/*
 * Supplies a Metal theme built from five shades, primary0 to primary4. The primary1 to primary3
 * getters feed the theme directly. The secondary colours alias primary0, primary2 and primary3 at
 * first, and setPrimary1 to setPrimary3 re-point them. setMyColors separately writes the current
 * shades into the global UIManager defaults under many component keys and replaces the option pane
 * icons. Because setMyColors copies the shades at the moment it runs, any setter calls must come
 * before it to show up in those defaults.
 */
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

public class MyTheme extends DefaultMetalTheme {


    /**
     * Overrides the Metal theme name with this theme's own name.
     */
    public String getName() { return "MyTheme"; }


    /**
     * primary0 has no theme getter. It reaches components only through setMyColors, as the focus,
     * foreground and dark scrollbar colour.
     */
    private  ColorUIResource primary0 = new ColorUIResource( 150, 150, 100 ); // foreground and focustaken
    private  ColorUIResource primary1 = new ColorUIResource( 201, 201, 150 );
    private  ColorUIResource primary2 = new ColorUIResource( 221, 221, 170 );
    private  ColorUIResource primary3 = new ColorUIResource( 241, 241, 190 );
    /**
     * primary4 is used only by setMyColors, for text, table and list backgrounds and for scrollbar
     * highlights.
     */
    private  ColorUIResource primary4 = new ColorUIResource( 255, 255, 204 ); // text colors
    /**
     * At construction secondary1 is primary0, not primary1.
     */
    private ColorUIResource secondary1=primary0;
    private ColorUIResource secondary2=primary2;
    private ColorUIResource secondary3=primary3;

    /**
     * The getters return the fields' current values, so a setter affects whatever reads the theme
     * afterwards.
     */
    protected ColorUIResource getPrimary1() { return primary1; }

    protected ColorUIResource getPrimary2() { return primary2; }

    protected ColorUIResource getPrimary3() { return primary3; }

    protected ColorUIResource getSecondary1() { return secondary1; }

    protected ColorUIResource getSecondary2() { return secondary2; }

    protected ColorUIResource getSecondary3() { return secondary3; }

    public void setPrimary0(int r,int g,int b){primary0=new ColorUIResource(r,g,b);}
    /**
     * After this call secondary1 follows primary1. setPrimary0 never changes secondary1.
     */
    public void setPrimary1(int r,int g,int b){primary1=new ColorUIResource(r,g,b);secondary1=primary1;}
    public void setPrimary2(int r,int g,int b){primary2=new ColorUIResource(r,g,b);secondary2=primary2;}
    public void setPrimary3(int r,int g,int b){primary3=new ColorUIResource(r,g,b);secondary3=primary3;}
    public void setPrimary4(int r,int g,int b){primary4=new ColorUIResource(r,g,b);}

    public void setMyColors() {

        // The shared defaults table is changed in place. Components created afterwards pick up
        // these values, while existing components keep the colours they were installed with until
        // their UI is reinstalled.
        UIDefaults defaults= UIManager.getDefaults();

        //OptionPane
        defaults.put(            "OptionPane.background", new ColorUIResource(primary2));
        // Each message type gets its own BlankIcon instance in place of the look and feel's icon.
        defaults.put(            "OptionPane.questionIcon", new BlankIcon());
        defaults.put(            "OptionPane.warningIcon",  new BlankIcon());
        defaults.put(            "OptionPane.informationIcon",  new BlankIcon());
        defaults.put(            "OptionPane.errorIcon",  new BlankIcon());

	//Button
	defaults.put(            "Button.background", new ColorUIResource(primary3));
	defaults.put(            "Button.select", new ColorUIResource(primary2));
	// Each value is wrapped in a fresh ColorUIResource, so later setter calls do not change
	// colours already stored.
	defaults.put(            "Button.focus", new ColorUIResource(primary0));

	//RadioButton
	defaults.put(            "RadioButton.background", new ColorUIResource(primary3));
	defaults.put(            "RadioButton.select", new ColorUIResource(primary2));
	// LineGui reads RadioButton.focus to draw its radio button borders.
	defaults.put(            "RadioButton.focus", new ColorUIResource(primary0));

	//CheckBox
	defaults.put(            "CheckBox.background", new ColorUIResource(primary2));

	//Panel
	defaults.put(            "Panel.background", new ColorUIResource(primary2));
	// LineGui reads Panel.foreground for the border of every input panel.
	defaults.put(            "Panel.foreground", new ColorUIResource(primary0));

	//ComboBox
	defaults.put(            "ComboBox.selectionBackground", new ColorUIResource(primary2));
	defaults.put(            "ComboBox.background", new ColorUIResource(primary3));

	//TextArea
	defaults.put(            "TextArea.selectionBackground", new ColorUIResource(primary2));
	defaults.put(            "TextArea.background", new ColorUIResource(primary4));

	//EditorPane
	defaults.put(            "EditorPane.background", new ColorUIResource(primary4));

	//TextField
	defaults.put(            "TextField.selectionBackground", new ColorUIResource(primary2));
	defaults.put(            "TextField.background", new ColorUIResource(primary4));
        
	//ScrollBar components
	defaults.put(            "ScrollBar.shadow", new ColorUIResource(primary1));
	defaults.put(            "ScrollBar.trackHighlight", new ColorUIResource(primary3));
	defaults.put(            "ScrollBar.highlight", new ColorUIResource(primary4));
	defaults.put(            "ScrollBar.thumbShadow", new ColorUIResource(primary0));
	defaults.put(            "ScrollBar.thumbHighlight", new ColorUIResource(primary4));
	defaults.put(            "ScrollBar.darkShadow", new ColorUIResource(primary0));
	defaults.put(            "ScrollBar.background", new ColorUIResource(primary3));
	defaults.put(            "ScrollBar.thumb", new ColorUIResource(primary1));

	//ScrollPane
	defaults.put(            "ScrollPane.background", new ColorUIResource(primary2));

	//Control
	defaults.put(            "control", new ColorUIResource(primary1));

	//ToggleButton
	defaults.put(            "ToggleButton.background", new ColorUIResource(primary2));
	defaults.put(            "ToggleButton.select", new ColorUIResource(primary1));

	//Table
	defaults.put(            "TableHeader.background", new ColorUIResource(primary2));
	defaults.put(            "Table.background", new ColorUIResource(primary4));
	defaults.put(            "Table.selectionBackground", new ColorUIResource(primary2));
	defaults.put(            "Table.focusCellBackground", new ColorUIResource(primary2));
	// Borders are stored as UIResource wrappers so the look and feel treats them like its own
	// defaults.
	defaults.put(            "Table.focusCellHighlightBorder", new BorderUIResource.LineBorderUIResource(primary1));

	//ToolTip
	defaults.put(            "ToolTip.background", new ColorUIResource(primary1));


	//List
	defaults.put(            "List.background", new ColorUIResource(primary4));
	defaults.put(            "List.selectionBackground", new ColorUIResource(primary2));
	// List focus borders use primary1, the same as table focus borders.
	defaults.put(            "List.focusCellHighlightBorder", new BorderUIResource.LineBorderUIResource(primary1));

    }
}
