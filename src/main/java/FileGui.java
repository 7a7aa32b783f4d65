import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * class FileGui gives file chooser dialog via Java Swing for opening any file
 *
 */
public class FileGui {

    /**
     * Show dialog to find a text file to (be) open(ed)
     * @param component the GUI component to pop the window from
     * @param defaultPath default path to start from
     * @param extension default extension 
     * @return selected file or aborted dialog (if null)
     * @exception FileAccessError if error occurred
     */
   static public File openDialog( Component component, 
				  String defaultPath, String extension) 
   throws FileAccessError {

       JFileChooser fc;

       try {
	   fc = new JFileChooser(); 
	   fc.setDialogTitle("File Retriever");

	   ExtFilter filter= new ExtFilter(extension,
					   "File type "+extension);
	   fc.addChoosableFileFilter(filter );
	   // Makes the extension filter the one selected when the dialog opens.
	   fc.setFileFilter(filter);
	   File dfile = new File(defaultPath);
	   fc.setCurrentDirectory(dfile);
	   fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
	   fc.rescanCurrentDirectory();
	   // Preselects the default path so the dialog opens on it.
	   fc.setSelectedFile(dfile);

	   if ( fc.showOpenDialog(component) == JFileChooser.APPROVE_OPTION ) {
	       return( fc.getSelectedFile() );	   
	   }
	   else {
	       return( null );
	   }

       }
       catch(Exception error) {
	   // The cause is not kept; callers get only this fixed message.
	   throw new FileAccessError("Error in FileGui openDialog");
       }
   }



    /**
     * Show dialog to find a text file to (be) save(d)
     * @param component the GUI component to pop the window from
     * @param defaultPath default path to start from
     * @param extension default extension 
     * @return selected file or aborted dialog (if null)
     * @exception FileAccessError if error occurred
     */
   static public File saveDialog( Component component, 
				  String defaultPath, String extension) 
       throws FileAccessError {

       JFileChooser fc;

       try {
	   fc = new JFileChooser(); 
	   fc.setDialogTitle("File Saver");
	   
	   ExtFilter filter = new ExtFilter(extension,
					    "File type "+extension);
	   fc.addChoosableFileFilter(filter);
	   fc.setFileFilter(filter);

	   File dfile = new File(defaultPath);
	   fc.setCurrentDirectory(dfile);
	   fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
 	   fc.rescanCurrentDirectory();
	   fc.setSelectedFile(dfile);

	   if ( fc.showSaveDialog(component) == JFileChooser.APPROVE_OPTION ) {
	       if (fc.getSelectedFile() == null) {
		   return(null);
	       }
	       String path = fc.getSelectedFile().getPath();
	       // The extension is appended exactly as given and the check is case-sensitive. For
	       // example, "run" with ".txt" becomes "run.txt", and an extension given without a dot
	       // gets no dot.
	       if (!path.endsWith(extension)) {
		   path = path + extension; //attach extension to file name
	       }
	       return(new File(path));
 	    }
           else {
           // A cancelled dialog returns null, not an error.
           return( null );
 	   }
      }
	catch( Exception error ) {
	    throw new FileAccessError("Error in FileGui createDialog");
	}
    }

    
} // end filegui
