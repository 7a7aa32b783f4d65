import java.awt.BorderLayout;
import java.awt.Dimension;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

// I display an HTML page given by a URL in a window
public class HtmlView {
 
  JFrame viewwin;            // main container
  JEditorPane editorPane; 
  JScrollPane editorScrollPane; // to hold the document
  String filename;  //name of file or URL to view in jar
  URL urlToView;
  URL startUrl=null;

  //getters and setters
  public String getFilename()  {return filename;};
  public void setFilename(String filename) {this.filename=filename;}
  public URL getStartUrl() {return startUrl;}
  
  /**
   * The file name must be a complete URL string. If it is not, a dialog is shown and urlToView
   * stays null.
   */
  public void getUrlToView() {
    // Pass in a filname or url and get a URL for viewing
    
    // From command line, filenames must begin with 'jar:file:' (no foldernames!!).
    // From JAR, they begin with 'jar:file:'
    urlToView = null;
    try {

      // get URL from jar file
      urlToView = new URL( getFilename());
      // Only the first URL that parses is kept. The listener falls back to it when a link fails.
      if ( startUrl == null ) startUrl = urlToView; // keep as fallback page
    }
    catch ( Exception e ) {   
      JOptionPane.showMessageDialog(null, "Error in HTMLView.class: could not find URL", "Result message", JOptionPane.INFORMATION_MESSAGE);          
    }
  } 

  public void init() {

    editorPane = new JEditorPane();
    editorPane.setEditable(false); //user will not be able to type into it
    getUrlToView();

    try {
      // On failure the pane shows an inline message and no hyperlink listener is added.
      editorPane.setPage(urlToView);
      HtmlViewListener client = new HtmlViewListener(this);
      editorPane.addHyperlinkListener(client);
    }
    catch ( Exception e ) {   
      String initialText = "<html><head></head>" +  
	"<body>" +
	"Could not load editorPane with <b>"  + urlToView + "</b> " +
	"</body></html>";  
      editorPane.setText(initialText);
    }
    editorScrollPane = new JScrollPane(editorPane);

  }


  public JPanel getInputPanel() {
    JPanel inputPanel = new JPanel(new BorderLayout());//place for GUI
    // A Swing component has only one parent, so this moves the scroll pane out of any view window.
    inputPanel.add(editorScrollPane);
    return( inputPanel );
  }


  public void createViewWindow() {
    viewwin = new JFrame();
    viewwin.getContentPane();

    //size the window relative to the screen size
    Dimension screenSize = viewwin.getToolkit().getScreenSize();
    // For example, on a 1920x1080 screen the window sits at (225,127) and is 1600x900.
    int x = (int) (screenSize.width/8.5);
    int y = (int) (screenSize.height/8.5);
    int width = (int) (screenSize.width/1.2);
    int height = (int) (screenSize.height/1.2);
    viewwin.setBounds(x,y, width, height);

  }  



/**
 * Requires init to have run, which the constructor does, so that editorScrollPane exists.
 */
public void display() {
    createViewWindow();
    viewwin.getContentPane().add(editorScrollPane);
    WindowListener2 listener = new WindowListener2(viewwin);
    viewwin.addWindowListener(listener);
    viewwin.setVisible(true);
  }  
  
  /**
   * Only valid after display, because viewwin is null before that.
   */
  public void dispose() {
    viewwin.dispose();
    viewwin = null;
    editorPane = null;
    setFilename(null);
  }
  
  // I take in a filename to display
  public HtmlView(String s) {
      setFilename(s);
    init();
  }
  
  // For testing this
  public static void main (String args[]) {
    HtmlView hv = new HtmlView("jar:file:stuff.jar!/ChannelFlowHelp.html");
    hv.display();
  }
}
