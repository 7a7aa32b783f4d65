import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.net.URL;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Builds the BasinFlow window: a bottom bar of operation buttons and four cards (input, summary,
 * routing and help) that the buttons switch between.
 */
public class BasinFlowGui{
	
    private BasinFlowGuiListener bfl;
	private ButtonGroup bgroup;
	public JButton[] opButton;
	private JPanel ip;
	private JPanel inputPanel;
	public CardLayout cardLayout; 
	public JPanel cardPanel;
	private Component host;
	private JPanel buttonpanel2;
	private int opButtons;
	private JCheckBox longPrintButton;
	private JCheckBox storIndButton;
	private BasinGui basinGui;
	private InFlowGui inFlowGui;
	private BasinFlow basinFlow;
	private HtmlView help;
	private TextView outputSummaryPanel;
	private String fileDir;
	private JLabel fileLabel;     //label for displaying filename
	/**
	 * Must always name the card on screen, because switchCardPanel decides from it which button
	 * labels to restore.
	 */
	private int cardInView; //keeps track of which card panel is in view

    private String location;
    private boolean appletVersion;

// card panel choices:
	public static final int inputView = 0;
	public static final int outputView = 1;
	public static final int routView = 2;
	public static final int helpView = 3;

	
	public void setDisplay(JPanel i){ip = i;}
	public JPanel getDisplay(){return ip;}
	
	public void setHost(Component h){host = h;}
	public Component getHost(){return host;}

	public void setFileLabel(String f){fileLabel.setText(f);}

	public void setLocation(String s){location = s;}
	
	public boolean getAppletVersion(){return appletVersion;}
	
	private InputList routGuiList;
	
     
	private void createInputPanel(){
        //get the Theme
      MyTheme actualTheme = new MyTheme();
      actualTheme.setPrimary0(87,86,149);
      actualTheme.setPrimary1(147,146,209);
      actualTheme.setPrimary2(177,176,239);
      actualTheme.setPrimary3(197,196,245);
      actualTheme.setPrimary4(247,245,255);
      actualTheme.setMyColors(); 
	  LookAndFeel laf = UIManager.getLookAndFeel();
	  String s = laf.getName();
	  if(s.equals("Metal")){
        MetalLookAndFeel mLaf = new MetalLookAndFeel();
        MetalLookAndFeel.setCurrentTheme(actualTheme);
        try{UIManager.setLookAndFeel(mLaf);}catch(Exception e){}  //install the theme's colours
      }
		ip = new JPanel(new BorderLayout());
		bgroup = new ButtonGroup();
		bfl = new BasinFlowGuiListener(this);
		longPrintButton = new JCheckBox("long prn");
		storIndButton = new JCheckBox("stor-ind");
		opButtons = 7;
		// Index positions are fixed: BasinFlowGuiListener picks the action by array index. Index
		// order is also the left-to-right order in the bar.
		opButton = new JButton[opButtons]; 
		opButton[1] = new JButton("compute");
		opButton[2] = new JButton("output");
		opButton[3] = new JButton("view");
		opButton[4] = new JButton("help");
        try{
            URL url = null;
            // The applet version loads from the jar at location, and the desktop version from
            // BasinFlow.jar in the working directory.
            if(appletVersion){url = new URL("jar:"+location+"BasinFlow.jar!/grayiconlogo.gif");}
            else{url = new URL("jar:file:BasinFlow.jar!/grayiconlogo.gif");}

            ImageIcon grayLogo = new ImageIcon(url);
            opButton[0] = new JButton(grayLogo);
        }catch(Exception e){
            // If the icon URL cannot be built, a text button takes slot 0 so that no slot is left
            // null.
            opButton[0] = new JButton("info");
        }
		opButton[5] = new JButton("save file");
		opButton[6] = new JButton("get file");
		for(int ii=0; ii < opButtons; ii++){bgroup.add(opButton[ii]);}
		for(int ii=0; ii < opButtons; ii++){opButton[ii].addActionListener(bfl);}

		//the bottom displays the operations buttons
		GridBagLayout bpLayout = new GridBagLayout();
		GridBagConstraints bpParam = new GridBagConstraints();
		bpParam.weighty = 1.0;
		bpParam.weightx = 1.0;
		bpParam.insets = new Insets(0,0,0,0);
		bpParam.fill = bpParam.BOTH;
		buttonpanel2 = new JPanel(bpLayout);
		JLabel lsn = new JLabel("File: ");
		fileLabel = new JLabel("<new file>");
		bpParam.gridy=0; bpParam.gridheight=1;
		bpLayout.setConstraints(lsn,bpParam);
		buttonpanel2.add(lsn);

	    // REMAINDER ends row 0 after the file name, so the buttons start a new row.
	    bpParam.gridwidth = GridBagConstraints.REMAINDER;	
	    bpLayout.setConstraints(fileLabel,bpParam);
	    buttonpanel2.add(fileLabel);
	    		
		bpParam.gridwidth=1;
		bpParam.gridy=1;  bpParam.gridheight=2;  //each operation button spans two rows
		for(int ii= 0; ii < opButtons; ii++){
				bpLayout.setConstraints(opButton[ii],bpParam); 
				buttonpanel2.add(opButton[ii]);		
		}
		bpParam.gridheight=1;
		// gridx is still relative, so with buttons in columns 0 to 6 this box lands in column 7.
		// Setting gridx to 7 puts stor-ind directly below it.
		bpLayout.setConstraints(longPrintButton,bpParam); 
		buttonpanel2.add(longPrintButton);	
		bpParam.gridy=2;
		bpParam.gridx=7;
		bpLayout.setConstraints(storIndButton,bpParam); 
		buttonpanel2.add(storIndButton);
		ip.add("South",buttonpanel2);

		// Needs basinFlow and host set first, which the constructor does before calling this
		// method.
		basinGui = new BasinGui(getHost());
		basinGui.setBasin(basinFlow.getBasin());
		inFlowGui = new InFlowGui(getHost());
		inFlowGui.setInFlow(basinFlow.getInFlow());
        if(appletVersion){
            help = new HtmlView("jar:"+location+"BasinFlow.jar!/Help_BasinFlow.html");
        } else {
            help = new HtmlView("jar:file:BasinFlow.jar!/Help_BasinFlow.html");
        }
		outputSummaryPanel = new TextView(basinFlow.getOutputVector());
		//make the input list panel
		
	    routGuiList = new InputList("Routing Results",new Vector(),getHost(),false);
	    //note that the routGuiList always has a panel
		GridBagLayout ipLayout = new GridBagLayout();
		GridBagConstraints ipParam = new GridBagConstraints();
		inputPanel = new JPanel(ipLayout);
		ipParam.weighty = 1.0;
		ipParam.weightx = 1.0;
		ipParam.insets = new Insets(0,0,0,0);
		ipParam.fill = ipParam.BOTH;

		ipParam.gridwidth=1;
		ipParam.gridx=0;
		ipParam.gridy=0;
		ipParam.gridheight=2;
		JPanel borderPanel = basinGui.getInputPanel();
		ipLayout.setConstraints(borderPanel,ipParam); 
		inputPanel.add(borderPanel);	
						
		ipParam.gridx=0;
		// A gridy of -1 is GridBagConstraints.RELATIVE, which places the inflow panel below the
		// basin panel in column 0.
		ipParam.gridy=-1;	
		ipParam.gridheight=1;

		JPanel borderPanel2 = inFlowGui.getDisplay();
		ipLayout.setConstraints(borderPanel2,ipParam); 
		inputPanel.add(borderPanel2);

		//the card layout displays one or the other panel
		cardLayout = new CardLayout();
		cardPanel = new JPanel(cardLayout);
		// These card names must match the strings used in switchCardPanel.
		cardPanel.add(inputPanel,"input");
		cardPanel.add(routGuiList.getInputPanel(),"routing");
		cardPanel.add(outputSummaryPanel.getInputPanel(),"summary");
		cardPanel.add(help.getInputPanel(),"help");
		ip.add("Center",cardPanel);
	}
	
/**
 * Output, view and help act as toggles. The button for the card in view reads "input", and leaving
 * a card restores the label of the button that opened it.
 */
public void switchCardPanel(int k){
//switches card panels and buttons
// buttons 2,3 switch original panel
// button 4 switches help panel

	switch (k){
		case inputView:
			cardLayout.show(cardPanel,"input");
			cardInView = inputView;
			break;
		case outputView:
			if(cardInView != outputView){  //switch to output
				cardLayout.show(cardPanel,"summary");
				opButton[2].setText("input"); //switch output button to "input"
				if(cardInView == routView){  //currently in view is not main
					opButton[3].setText("view");   //so switch view button to "view"
				}else if(cardInView == helpView){
					opButton[4].setText("help");    //obviously, currently in help, so switch it
				}
				cardInView = outputView;
			}else{ //switching from output screen back to main screen
				cardLayout.show(cardPanel,"input");
				opButton[2].setText("output");
				cardInView = inputView;
			}
			break;
		case routView:
			if(cardInView != routView){  //switch to rout
				cardLayout.show(cardPanel,"routing");
				opButton[3].setText("input");
				if(cardInView == outputView){   //currently in view is not main
					opButton[2].setText("output");   //so switch output button to "output"
				}else if(cardInView == helpView){
					opButton[4].setText("help");    //obviously, currently in help
				}
				cardInView = routView;
			}else{ //switching from routing panel back to main screen
				cardLayout.show(cardPanel,"input");
				opButton[3].setText("view");
				cardInView = inputView;
			}
			break;
		case helpView:
			if(cardInView == helpView){ //this is actually escaping help screen
				cardLayout.show(cardPanel,"input");
				opButton[4].setText("help");    //switch from input to help
				cardInView = inputView;
			}else{
				cardLayout.show(cardPanel,"help");
				opButton[4].setText("input");    //switch from help to input
				//switch output or view button whichever is not displaying
				//input or output
				if(cardInView == outputView){
					opButton[2].setText("output");
				}else if(cardInView == routView){
					opButton[3].setText("view");
				}
				cardInView = helpView;
			}
			break;
		default:break;
	}

}

public void compute(){
  //first retrieve the data from the input fields and check for errors
  basinFlow.setStorIndMethod(storIndButton.isSelected());	//false is normal method, true is storage-indicator method
  // If any check or the computation throws, the message is shown and the output and routing panels
  // keep their previous contents.
  try{
  	basinGui.checkAndRunData();
  	inFlowGui.checkAndRunData();
  	//finally compute hydrographs
  	basinFlow.compute();
  }catch(Exception ex){
  	JOptionPane.showMessageDialog(null, "computation stopped\n" + ex.getMessage(),
	"Result message", JOptionPane.INFORMATION_MESSAGE);
	return;
  }

  //now set the longprint flag to true or false
  boolean isSel = longPrintButton.isSelected();
  // This is set before the summary panel reads the output vector below.
  basinFlow.setLongPrint(isSel);
  
  //now update the output gui panel
  outputSummaryPanel.setViewText(basinFlow.getOutputVector());
  
  //clear the routing gui list, although it may not be in use
  routGuiList.clearList();
  
  Vector routs = basinFlow.getRoutings();  //gets the routing list
  Vector hydLinks = basinFlow.getInFlow().getHydrographs();
    //hydLinks is the basic set of hydrograph links
    //while routs (routing list) contains the routing classes

        double maxPeak = 0;
        
    //first find the maximum outflow peak
    for(int ii=0; ii < hydLinks.size(); ii++){  ///"l" is a HydType
        HydType l = (HydType)hydLinks.get(ii);
        double tPeak = l.getPeakFlow();
        if(tPeak > maxPeak){maxPeak = tPeak;}
    }
    //now create the gui panel for each hydrograph link
    int jj=0;   //jj is a counter for number of routings
    for(int ii=0; ii < hydLinks.size(); ii++){  ///"l" is a HydType
        HydType l = (HydType)hydLinks.get(ii);
        // getRoute is tested first, so a routed sum or difference gets a RoutingGui. The routing
        // list must hold one entry per routed hydrograph, in the same order.
        if(l.getRoute()){
            //add routing
            Routing routing = (Routing)routs.get(jj);
            routGuiList.add(new RoutingGui(getHost(), routing, maxPeak)); // add gui panel to list
            jj++;  //increment counter for routings only
        }else if(l.getClass().getName().equals("HydSum")){
            //get summary results for double hydrograph sum
            HydSum tSum = (HydSum)l;
            routGuiList.add(new HydSumGui(getHost(), tSum)); // add gui panel to list
        }else if(l.getClass().getName().equals("HydDif")){
            //get summary results for double hydrograph diff
            HydDif tDif = (HydDif)l;
            routGuiList.add(new HydDifGui(getHost(), tDif)); // add gui panel to list
        }else{
       //add title info about non-routed hydrographs and tributaries
       //use simple GUI with title only
            routGuiList.add(new HydGui(getHost()," "+ l.getTitle() + " (not routed)")); // add gui panel to list
       }
   }
   switchCardPanel(routView);  //switch the display to routing panel
}
public void showInfo(){
	JOptionPane.showMessageDialog(null, 
	"BasinFlow\nby Alex Sample\n\n"
	+"This program is shareware.  If you make use of it\nplease send $15 to ChannelFlow author, 100 Example Lane"+
	"\nSpringfield, XX 00000.  (If you work with me or submit plans\nto Albemarle County, please disregard."+
	")\n\nNo guarantee is expressed or implied\nfor the accuracy of this program or\nany computations or results."+
	"\n", 
	"Information", JOptionPane.INFORMATION_MESSAGE);
}

public void saveToFile(){
    // File operations return at once in the applet version.
    if(appletVersion){JOptionPane.showMessageDialog(null, "File operations are not available in the applet version", 
                "message", JOptionPane.INFORMATION_MESSAGE);return;}

    try{
        File newFile = null;
        newFile = FileGui.saveDialog(getHost(), fileDir,".txt");
        if(newFile != null){
            TextFile textFile = new TextFile(newFile);
            textFile.openForWriting();   //open for writing
            // The file is closed even if writing fails. The label and directory change only after
            // a successful write.
            try{basinFlow.write(textFile);}finally{textFile.close();}
            //obtain file name
            String filename = textFile.getTextF().getName();
            // The full path of the last file becomes the starting point for the next file dialog.
            fileDir = textFile.getTextF().getPath();
            setFileLabel(filename);
        }
    }catch(Exception e){JOptionPane.showMessageDialog(null, e.getMessage(),
                "Result message", JOptionPane.INFORMATION_MESSAGE);}
}

public void getFromFile(){
    if(appletVersion){JOptionPane.showMessageDialog(null, "File operations are not available in the applet version",
                "message", JOptionPane.INFORMATION_MESSAGE);return;}

    try{
        File newFile = null;
        newFile = FileGui.openDialog(getHost(), fileDir,".txt");
        if(newFile != null){
            TextFile textFile = new TextFile(newFile);
            textFile.openForReading();   //open for reading
            // The model is replaced first, then the text fields are refreshed from it and the
            // input card is shown.
            try{basinFlow.read(textFile);}finally{textFile.close();}   //read in the data from the file
            //obtain file name
            String filename = textFile.getTextF().getName();
            fileDir = textFile.getTextF().getPath();
            setFileLabel(filename);
            //invoke update input methods to enter data in text fields
            basinGui.setInputFields();
            inFlowGui.setInputFields();
            switchCardPanel(inputView);
        }
    }catch(Exception e){JOptionPane.showMessageDialog(null, e.getMessage(),
                "Result message", JOptionPane.INFORMATION_MESSAGE);}
}

private void findDefaultPath(){
      TextFile textFile;
      // This default is kept when the init file is missing or unreadable. Otherwise its first line
      // gives the directory.
      String dir="\\";
      try{
          textFile = new TextFile("BasinFlowInitFile.txt");
          textFile.openForReading();
          dir=textFile.readln(); //get initial directory for basinflow files
          textFile.close();
          textFile = null;  //release the object for garbage collection
      }catch(Exception e){  //no init file, not a problem
      }
    fileDir=dir;  //set default directory to be used for BasinFlow files
}    

        public BasinFlowGui(Component ap, boolean appletVersionFlag, String location){
                // appletVersion, host and location must all be set before createInputPanel, which
                // builds the resource URLs from them.
                this.appletVersion = appletVersionFlag;
                setHost(ap);
                findDefaultPath();

                setLocation(location);
            
// create the BasinFlow model with an empty basin and inflow
                basinFlow = new BasinFlow();
                basinFlow.setBasin(new Basin());
                basinFlow.setInFlow(new InFlow());

		createInputPanel();
	}
	
	public static void main(String args[]){
		JFrame f = new JFrame();
		f.setTitle("BasinFlow (Version of May 2005)");
		// Closing the window does nothing by itself; close handling is left to the WindowListener
		// added below.
		f.setDefaultCloseOperation(f.DO_NOTHING_ON_CLOSE);
		Container content = f.getContentPane();
	    Dimension screenSize = f.getToolkit().getScreenSize();  //screen is your monitor screen, probably 800x600 or 1024x768
	    double scale = 1.05;
	    // For example, a 1024x768 screen gives x 34, y 48, width 975 and height 667.
	    f.setBounds(screenSize.width/30,screenSize.height/16, 
	    	(int)(screenSize.width / scale), (int)(screenSize.height / 1.15));
        try{
            URL url = new URL("jar:file:BasinFlow.jar!/BasinFlowIcon.gif");
            ImageIcon icon = new ImageIcon(url, "BasinFlow");
            f.setIconImage(icon.getImage());			
        }catch(Exception e){}
		content.add("Center",new BasinFlowGui(f,false,"").getDisplay());  
		f.setVisible(true);
		f.addWindowListener(new WindowListener(f));
	}
 
}
