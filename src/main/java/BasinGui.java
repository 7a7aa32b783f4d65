/*
 * Builds the Swing input panel for a detention basin: a basin-name field above two InputList
 * editors, one for storage geometry rows and one for outlet structure rows. Each row is a LineGui
 * made from a label array, a width array and a value array for its type. createInputPanel seeds
 * the lists with setDefault's sample data, and setInputFields reloads them from the Basin's data
 * vector. checkAndRunData flattens the title and rows into a vector of the same layout and hands
 * it to the Basin. The host Component and the Basin must be set before the methods that use them
 * run.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

public class BasinGui  
{

    private JLabel titleLabel; 

    private JPanel topBar; // has basin name label and title field

    private JPanel ip;
    public JPanel midpanel;

    private InputList structuresInputList;
    /**
     * Structure rows edited through structuresInputList; checkAndRunData reads rows back from this
     * vector, so setDefault must fill it before the list is built.
     */
    private Vector structuresVector; // of LineGui objects, rel structures
    /**
     * Alternates a type name with a LineGui template built from that type's labels, defaults and
     * widths; handed to the structures InputList.
     */
    private Vector structureTypesList;

    private InputList storageInputList;
    private Vector storageVector; // of LineGui objects, ContourArea or pipe
    private Vector storageTypesList;

    private JTextField titleField; // for title

    /**
     * Passed to both InputLists as they are created, so it must be set before createInputPanel
     * runs.
     */
    private Component host;
    private Basin basin;

    // line gui parameter lists
    private String[] labelsOrifice = {"orifice","D(in)","w(in)","Co","Inv(ft)",
                 "mult","in riser","out","dam"};
    /**
     * Each width pairs by index with the label above; every label array, its width array and each
     * default or data row built from them share one length, nine for the orifice.
     */
    private int[] widthsOrifice = {10,4,4, 3,5, 2, 1,1,1};

    private String[] labelsWeir = {"weir","L(ft)","D(in)","Cw","Inv(ft)","mutl",
                  "in riser","out","dam","top","Co","A(sf)"};
    private int[] widthsWeir = {10,4,0, 3,5, 2, 1,1,1,0,3,5};

    private String[] labelsCulvert = {"culvert","mult","in riser","out","dam",
              "D(in)","h(in)","L(ft)","S","n","Ke","eq","invert"};
    private int[] widthsCulvert = {10,2,1,1,1, 4,4,4,5,4,4,3,5};

    private String[] labelsCurve = {"curve","mult","invert","in riser","out","dam",
               "file"};
    private int[] widthsCurve = {10,2,5, 1,1,1, 10};

    // contour area data
    private String[] labelsContourArea = {"EL(ft)","A(sf)"};
    private int[] widthsContourArea = {4,8};

    // pipe storage
    private String[] labelsPipe = {"pipe","D(in)","L(ft)","Inv","angle"};
    private int[] widthsPipe = {10,5,5,5,5};


public JPanel getInputPanel()
{ 
    return ip; // returns created input panel
}


public void setHost(Component ths)
{ 
    host = ths;
}

public Component getHost()
{ 
    return host;
}
	

    public void setBasin(Basin b)
    {
        basin = b;
    }

    public Basin getBasin()
    {
        return basin;
    }


/* create the input panel for basin data, with default values
for the storage and structure input lists
*/
	public void createInputPanel()
{
    ip = new JPanel(new BorderLayout());
    ip.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

    titleLabel = new JLabel("Basin Name: ");

    topBar = new JPanel();
    
    // set up the possible structure types
    structureTypesList = new Vector();
    // orifice type
    structureTypesList.add("orifice");
    // Values follow labelsOrifice by position, e.g. Co is 0.5, mult is 1 and "in riser" is true.
    String[] orificeDefault = {"name","0","0","0.5","0",
                               "1","true","false","false"};
    LineGui orificeGui = new LineGui(labelsOrifice, orificeDefault, widthsOrifice);
    structureTypesList.add(orificeGui);
    // weir type
    structureTypesList.add("weir");
    String[] weirDefault = {"name","0","false","3.0","0",
                            "1","true","false","true","false","0.5","0"};
    LineGui weirGui = new LineGui(labelsWeir, weirDefault, widthsWeir);
    structureTypesList.add(weirGui);
    // culvert type
    structureTypesList.add("culvert");
    String[] culvertDefault = {"name","1","false","false","true","15.0","0",
                               "50","0.01","0.013","0.5","3","0"};
    LineGui culvertGui = new LineGui(labelsCulvert, culvertDefault, widthsCulvert);
    structureTypesList.add(culvertGui);
    // curve type
    structureTypesList.add("curve");
    String[] curveDefault = {"name","1","0","false","false","true",""};
    LineGui curveGui = new LineGui(labelsCurve, curveDefault, widthsCurve);
    structureTypesList.add(curveGui);

    // set up possible storage types
    storageTypesList = new Vector();
    // contour area
    storageTypesList.add("area");
    String[] areaDefault = {"0","0"};
    LineGui areaGui = new LineGui(labelsContourArea, areaDefault, widthsContourArea);
    storageTypesList.add(areaGui);
    // pipe
    storageTypesList.add("pipe");
    String[] pipeDefault = {"name","0","0","0","0"};
    LineGui pipeGui = new LineGui(labelsPipe, pipeDefault, widthsPipe);
    storageTypesList.add(pipeGui);

    // Must run before the InputLists are built, since they receive storageVector and
    // structuresVector, which are still null until here.
    setDefault(); // set some default input data for storage and structure

    titleField = new JTextField();
    titleField.setColumns(45);


    // Both lists receive the same host Component.
    storageInputList = new InputList("Basin Geometry",storageVector,
					 getHost(), storageTypesList);

    structuresInputList = new InputList("Basin Outlet Structures",structuresVector,
					 getHost(), structureTypesList);

    topBar.add(titleLabel);
    topBar.add(titleField);

    ip.add("North",topBar);
 
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    
    // Full weights and BOTH fill let both list panels grow with the window.
    gbc.weighty=1.0;
    gbc.weightx=1.0;
    gbc.insets = new Insets(0,0,0,0); // top, left, bottom, right
    gbc.gridwidth = 2;
    gbc.fill = GridBagConstraints.BOTH;

    midpanel = new JPanel(gbl); 

    // GridBagLayout keeps its own copy of the constraints, so changing gridwidth afterwards only
    // affects the structures panel.
    gbl.setConstraints(storageInputList.getInputPanel(), gbc);
    midpanel.add(storageInputList.getInputPanel());
    gbc.gridwidth = 4;
    gbl.setConstraints(structuresInputList.getInputPanel(), gbc);
    midpanel.add(structuresInputList.getInputPanel());

    ip.add("Center",midpanel);

}



/* set the input fields for storages and structures in the inputLists
by getting the input vector from the basin object and reading in
the textfields one by one.
*/
public void setInputFields()
{
    // Needs setBasin first; the vector holds the title at index 0, then pairs of a type string and
    // its String[] row values.
    Vector v = basin.getDataVector();
    titleField.setText((String) v.get(0));
    // Clearing first keeps repeated loads from stacking rows onto the old ones.
    storageInputList.clearList(); // delete any previous
    structuresInputList.clearList();
    for (int i=1 ; i<v.size() ; i += 2) {
	String t = (String) v.get(i); // weir, orifice etc
        String[] lineValues = (String[]) v.get(i+1);
        // Contour rows are keyed by "EL(ft)" rather than "area"; a type string matching no branch
        // is skipped without error.
        if (t.equals("EL(ft)")) {
            LineGui lineGui = new LineGui(labelsContourArea,lineValues,widthsContourArea);
            storageInputList.add(lineGui);
        }
        else if (t.equals("pipe")) { 
            LineGui lineGui = new LineGui(labelsPipe,lineValues,widthsPipe);
            storageInputList.add(lineGui);
        }
        else if (t.equals("orifice")) {
            LineGui lineGui = new LineGui(labelsOrifice,lineValues,widthsOrifice);
            structuresInputList.add(lineGui);
        }
        else if (t.equals("weir")) { 
            LineGui lineGui = new LineGui(labelsWeir,lineValues,widthsWeir);
            structuresInputList.add(lineGui);
        }
        else if (t.equals("culvert")) { 
            LineGui lineGui = new LineGui(labelsCulvert,lineValues,widthsCulvert);
            structuresInputList.add(lineGui);
        }
        else if (t.equals("curve")) { 
            LineGui lineGui = new LineGui(labelsCurve,lineValues,widthsCurve);
            structuresInputList.add(lineGui);
        }
    }
}




/* check and run data from the input panel. Build input vector of data
and call on basin to check and run the input. Problems are rethrown
as an InputError.
*/
    public void checkAndRunData() throws InputError
{
    // Same layout setInputFields reads: title, then label and data pairs, storage rows before
    // structure rows.
    Vector inputVector = new Vector();
    inputVector.add(titleField.getText());
        for (int i=0 ; i<storageVector.size() ; i++) {
            LineGui lineGui = (LineGui) storageVector.get(i);
            inputVector.add(lineGui.getLabel());
            inputVector.add(lineGui.getData());
        }
        for (int i=0 ; i<structuresVector.size() ; i++) {
            LineGui lineGui = (LineGui) structuresVector.get(i);
            inputVector.add(lineGui.getLabel());
            inputVector.add(lineGui.getData());
        }

    // Any exception from the Basin becomes an InputError, e.g. "error in basin data\n" followed by
    // the original message.
    try {
        basin.checkAndRunData(inputVector) ;
    }
    catch ( Exception e ) {
        throw(new InputError("error in basin data"+"\n"+e.getMessage()));
    }

}




/* set up default basin geometry and structures input values
*/
    public void setDefault()
    {
        // Four contour rows: 416 ft at 0 sf, 416.5 at 1000, 417 at 10000 and 418 at 50000.
        storageVector = new Vector();
        String[] areaData;

        areaData = new String[2];
        areaData[0] = "416";
        areaData[1] = "0";
        LineGui area1Gui = new LineGui(labelsContourArea, areaData, widthsContourArea);
        storageVector.add(area1Gui);
        
        areaData[0] = "416.5";
        areaData[1] = "1000";
        LineGui a2Gui = new LineGui(labelsContourArea, areaData, widthsContourArea);
        storageVector.add(a2Gui);

        areaData[0] = "417";
        areaData[1] = "10000";
        LineGui a3Gui = new LineGui(labelsContourArea, areaData, widthsContourArea);
        storageVector.add(a3Gui);
        
        areaData[0] = "418";
        areaData[1] = "50000";
        LineGui a4Gui = new LineGui(labelsContourArea, areaData, widthsContourArea);
        storageVector.add(a4Gui);

        // orifice riser outlet
        structuresVector = new Vector();
        // labels for orifice
        String[] orificeData = {"riser outlet","24","0","0.5","416",
			      "1","false","true","false"};
        LineGui riserOutGui = new LineGui(labelsOrifice, orificeData, widthsOrifice);
        structuresVector.add(riserOutGui);
        // orifice riser inlet
        orificeData[0] = "riser inlet";
        orificeData[1] = "8";
        orificeData[6] = "true";
        orificeData[7] = "false";
        LineGui riserInGui = new LineGui(labelsOrifice, orificeData, widthsOrifice);
        structuresVector.add(riserInGui);
        // riser top weir
        String[] weirData = {"riser top","48","true","3.3","417.5",
			       "1","true","false","false","true","0.5","0"};
        LineGui riserTopGui = new LineGui(labelsWeir, weirData, widthsWeir);
        structuresVector.add(riserTopGui);
        // emergency spillway
        weirData[0] = "emergency spillway";
        weirData[1] = "6";
        weirData[2] = "false";
        weirData[6] = "false";
        weirData[8] = "true";
        weirData[9] = "false";
        LineGui eSpillGui = new LineGui(labelsWeir, weirData, widthsWeir);
        structuresVector.add(eSpillGui);
    
    }

    
//  constr
    public BasinGui( Component ths)
{
    // Host is set first because createInputPanel passes getHost() to the InputLists.
    setHost(ths);
    createInputPanel();
}

    public static void main (String[] args)
{
    System.out.println("Basin");
    System.out.println("showing input panel") ;

    // Standalone check: shows the default input panel in a 650 by 350 frame.
    JFrame f = new JFrame() ;
    f.setTitle("Basin");
    f.setBounds(50,50,650,350) ;

    JPanel ip = new BasinGui(f).getInputPanel() ;
    f.getContentPane().add( ip );
    f.setVisible(true) ;

}
	
}
