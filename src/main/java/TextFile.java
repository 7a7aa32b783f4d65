/*
 * Wraps one file for line-based reading or writing and tracks which mode it was opened in. The
 * caller sets the file through a constructor or setTextF, opens it, uses the matching line
 * methods, then closes it. readln and writeln throw FileAccessError when the status does not
 * match. Writing goes through a PrintWriter over a BufferedWriter over a FileWriter; reading goes
 * through a BufferedReader over a FileReader.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Vector;

public class TextFile {

	private File textF = null;
	/**
	 * Holds one of the three constants below and starts as notOpen.
	 */
	private int status = 0;
	public static final int notOpen = 0;
	public static final int openForWriting = 1;
	public static final int openForReading = 2;

	// Variables for output
	private BufferedWriter bw;
	private FileWriter fw;
	private PrintWriter pw;

	// Variables for input

	private BufferedReader br;
	private FileReader fr;

	public void setTextF(File f) {
		this.textF = f;
	}

	public void setTextF(String f) {
		this.textF = new File(f);
	}

	public void setTextF(String path, String name) {
		this.textF = new File(path, name);
	}

	public File getTextF() {
		return textF;
	}

	private void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	public String gettextFString() {
		return textF.getName();
	}

	public void openForWriting() throws FileAccessError {
		try {
			// FileWriter replaces any existing content of the file.
			fw = new FileWriter(textF);
			bw = new BufferedWriter(fw);
			pw = new PrintWriter(bw);
			setStatus(TextFile.openForWriting);
		} catch (Exception e) {
			throw new FileAccessError("error creating file \""
					+ textF.getName() + "\" for writing");
		}
	}

	/**
	 * Points this object at the new path before opening; any failure comes back as FileAccessError
	 * carrying the inner message.
	 */
	public void openForWriting(String s) throws FileAccessError {
		try {
			setTextF(s);
			openForWriting();
		} catch (Exception e) {
			throw new FileAccessError(e.getMessage());
		}
	}

	public void openForReading(String s) throws FileAccessError {
		try {
			setTextF(s);
			openForReading();
		} catch (Exception e) {
			throw new FileAccessError(e.getMessage());
		}
	}

	public void openForReading() throws FileAccessError {
		try {
			fr = new FileReader(textF);
			br = new BufferedReader(fr);
			setStatus(TextFile.openForReading);
		} catch (Exception e) {
			throw new FileAccessError("error opening file \""
					+ textF.getName() + "\" for reading");
		}
	}

	public void writeln(String s) throws FileAccessError {
		try {
			if (getStatus() == TextFile.openForWriting) {
				pw.println(s);
			} else {
				// The catch below also catches this throw, so a file that is not open and a failed
				// write both surface as the same error text, including the line.
				throw new FileAccessError("file not open for writeln");
			}
		} catch (Exception e) {
			throw new FileAccessError("error in writeln \"" + s + "\"");
		}
	}

	public void writeln() throws FileAccessError {
		try {
			writeln("");
		} catch (FileAccessError e) {
			throw new FileAccessError(e.getMessage());
		}
	}

	public void write(Vector output) throws FileAccessError {
		try {
			for (int i = 0; i < output.size(); i++) {
				// Each element must be a String; lines are written in vector order.
				writeln((String) output.get(i));
			}
		} catch (FileAccessError e) {
			throw new FileAccessError("error writing from vector\n"
					+ e.getMessage());
		}
	}

	public String readln() throws FileAccessError {
		String line = null;
		if (getStatus() == TextFile.openForReading) {
			try {
				// Returns null at end of file, which read uses to stop.
				line = br.readLine();
			} catch (Exception e) {
				throw new FileAccessError("error in readln");
			}
		} else {
			throw new FileAccessError("file not open for readln");
		}
		return line;
	}

	public Vector read() throws FileAccessError {
		String line = null;
		Vector<String> vs = new Vector<String>();
		// Collects every remaining line from the current position; the final null is not added.
		do {
			try {
				line = readln();
				if (line != null) {
					vs.addElement(line);
				}
			} catch (Exception e) {
				throw new FileAccessError("error in readln to vector\n"
						+ e.getMessage());
			}
		} while (line != null);
		return vs;
	}

	// Public method to reset a text file being read to its first line

	public void reset() throws FileAccessError {
		if (getStatus() == TextFile.openForReading) {
			try {
				// Closing and reopening the reader puts the next readln back at the first line.
				close();
				openForReading();
			} catch (Exception e) {
				throw new FileAccessError("error in reset");
			}
		} else {
			throw new FileAccessError("file not open for reading reset");
		}
	}

	public void close() throws FileAccessError {
		try {
			if (getStatus() == TextFile.openForWriting) {
				pw.close();
			} else if (getStatus() == TextFile.openForReading) {
				br.close();
			}
		} catch (Exception e) {
			throw new FileAccessError("error closing file");
		}
	}

	public TextFile(File f) {
		setTextF(f);
	}

	public TextFile(String f) {
		setTextF(f);
	}

	public TextFile(String path, String name) {
		setTextF(path, name);
	}

	public TextFile() {

	}
}
