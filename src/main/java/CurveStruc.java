import java.util.Vector;

/**
 * CurveStruc is the structure that holds curve data for a structure of type curve 
 * and takes care of common chores like reading and checking its data.
 */

public class CurveStruc implements StructureType {

  private String title;       // structure title
  private boolean inriser;    // true if discharge is into riser
  private boolean indam;      // true if discharge is through dam
  private int mult;           // multiple applied to curve discharge
  private Curve curve;        // (x,y) data
  private double invert;      // invert of structure
  private String fileName = "";    // file name of file with curve data

  public void setTitle(String t) {title = t;}
  public String getTitle() { return title; }

  public boolean getInDam() {return indam;}
  public boolean getInRiser() {return inriser;}
  
  public void setInvert(double i) {invert = i;}
  public String getFileName() {return fileName;}
  public void setFileName(String file) {fileName = file;}
  public double getInvert() {return invert;}

   /**
   * finds discharge for given depth
   */
  public double findDischarge( double depth) {
    try {
      // Depth is measured from the invert and the interpolated discharge is scaled by the
      // multiple. A depth outside the curve's range throws BadNumberError.
      return( mult * curve.getValue(Curve.Y,depth-getInvert()) );
    }
    catch (Throwable error) {
      // Lets the checked BadNumberError pass to callers undeclared.
      throw sneakyThrow(error);
    }
  }

  /**
   * @return vector of text lines for the curve data
   */
  public Vector output() {
    Vector buffer = new Vector();
    buffer.add("Curve");
    buffer.add( Ns.padLeft("name: ", 22) + title);
    buffer.add( Ns.padLeft("multiple",22) + Ns.ntos(mult,15));
    buffer.add(Ns.padLeft("Invert (ft)",' ',22) + Ns.ntos(getInvert(),15,3));
    if ( indam )
      buffer.add( Ns.padLeft("discharge",22) + Ns.padLeft("through dam",15));
    else if ( inriser )
      buffer.add( Ns.padLeft("discharge",22) + Ns.padLeft("into riser",15));
    else
      buffer.add( Ns.padLeft("discharge",22) + Ns.padLeft("out of riser",15));
    buffer.add(Ns.padLeft("file: ",' ',22) + getFileName() );
    return( buffer );
  }

  /**
   * checks values in String array and sets them into structure
   * @param values array of String values from GUI
   * @exception InputError if error occurred
   */
  public void checkAndRunData(String[] values) throws InputError {

    // Indexes 0 title, 1 multiple, 2 invert, 3 into riser, 5 through dam, 6 file name. Index 4 is
    // not read, because out of riser is the case where 3 and 5 are both false.
    setTitle(values[0]);
    try {
        // The check comes before the parse, and the multiple must be at least 1.
        Ns.checkNumber(values[1], 1, 9e9);
      mult = Ns.stoi(values[1]);
    }
    catch (BadNumberError error ) {
      throw new InputError("input error in multiple\n"+error.getMessage());
    }

    try {
        Ns.checkNumber(values[2],0, 9e9);
        invert = Ns.stod(values[2]);
    }
    catch (BadNumberError error) {
      throw new InputError("input error in double\n"+error.getMessage());
    }


    inriser = false;
    if ( values[3].equals("true") ) inriser = true;
    indam = false;
    if ( values[5].equals("true") ) indam = true;

    
    setFileName(values[6]);

    try {
      // read curve file now it was set
      curve.setCurve(getFileName());
    }
    catch (Exception error) {      
      throw new InputError("error setting curve structure\n"+error.getMessage());
    }
  }

  /**
   * @return String array with values for GUI
   */
  public String[] read(TextFile file) throws InputError  {
    String[] values = new String[7];
    try {
      String line;
      line = file.readln();
      // Skips the colon and the space after it.
      values[0] = line.substring(line.indexOf(':')+2);
      line = file.readln();
      // Takes the last space-separated word, which matches the right-padded numbers written by
      // output.
      values[1]=line.substring(line.lastIndexOf(' ')+1);
      line = file.readln();
      values[2] = line.substring(line.lastIndexOf(' ')+1);

      line = file.readln();
      values[3] = "false";
      values[4] = "false";
      values[5] = "false";
      // Matches the discharge text written by output. Any other text is taken as through dam.
      if ( line.indexOf("into riser") >= 0 ) {
          values[3] = "true";
      }
      else if ( line.indexOf("out of riser") >= 0 ) {
          values[4] = "true";
      }
      else {
          values[5] = "true";
      }
      line = file.readln();
      values[6] = line.substring(line.lastIndexOf(": ")+2);
      return( values );
    }
    catch (Exception error) {
      throw new InputError("error reading curve structure file\n"+error.getMessage());
    }
  }


  /**
   * constructor
   */
  public CurveStruc() {
    curve = new Curve();
  }

  /**
   * rethrows a checked exception without declaring it
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Never returns. The RuntimeException return type lets callers write throw sneakyThrow(e).
    throw (T) thrown;
  }

}
