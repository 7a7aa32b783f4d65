import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * file filter for the file chooser: shows folders and the files
 * whose names end with the given extension
 */
public class ExtFilter extends FileFilter {

    private String extension;
    private String description;

    public boolean accept(File f) {
        return f.isDirectory() || f.getName().endsWith(extension);
    }

    public String getDescription() {
        return description;
    }

    public ExtFilter(String extension, String description) {
        this.extension = extension;
        this.description = description;
    }
}
