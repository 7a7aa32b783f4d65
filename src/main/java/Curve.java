import java.util.Vector;

/**
 * Curve stores and operates on a programmed relationship between x and y.
 *
 */
public class Curve  {

  private DoubleVector xvals;  // vector with x values
  private DoubleVector yvals;  // vector with  y values 

  public final static int X = 0;
  public final static int Y = 1;


  /**
   * Curve constructor
   */
  public Curve() {
    xvals = new DoubleVector();
    yvals = new DoubleVector();
  }

  /** 
   * @return number of (x,y) points in curve
   */
  public int size() {
      return(xvals.size());
  }

  /**
   * adds a point to the curve
   * @param vx x coordinate of point
   * @param vy y coordinate of point
   */
  public void add(double vx, double vy) {
    xvals.add(vx);
    yvals.add(vy);
  }

  /**
   * @return maximum x value of curve
   */
  public double getMaxX() {
    return( xvals.getMax() );
  }
 
  /**
   * @return maximum y value of curve
   */
  public double getMaxY() {
    return( yvals.getMax() );
  }

  /**
   * @return index of point at maximum y value
   */
  public int getMaxYindex() {
    return( yvals.getMaxIndex() );
  }


  /**
   * @return minimum x value of curve
   */
  public double getMinX() {
    return( xvals.getMin() );
  }

  /**
   * @return minimum y value of curve
   */
  public double getMinY() {
    return( yvals.getMin() );
  }

  /**
   * @param index index of point to get
   * @return x value of curve point specified by index
   */
  public double getValXatIndex(int index) {
    return( xvals.get(index) );
  }

   /**
   * @param index index of point to get
   * @return y value of curve point specified by index
   */
  public double getValYatIndex(int index) {
    return( yvals.get(index) );
  }

  /**
   * @param index index of point to get
   * @return X value of curve point specified by index
   */
  public Object getXObjectAtIndex(int index) {
    return( xvals.getObject(index) );
  }

  /**
   * @param index index of point to get
   * @return Y value of curve point specified by index
   */
  public Object getYObjectAtIndex(int index) {
    return( yvals.getObject(index) );
  }


  /**
   * get a value along X or Y axis by linear interpolation
   * @param xy specifies X or Y axis
   * @param value double value of X or Y
   * @return computed value in other axis
   */
  public double getValue(int xy, double value) throws BadNumberError {
      // With xy == X the value is a y value and the result is an x value, so the two vectors are
      // swapped before interpolating.
      double ret = 0;
      // there are two possible vectors for which the second will
      // be interpolated from the first; values are sent to the
      // vectors through x and y

      DoubleVector x;
      DoubleVector y;
      if ( xy == X ) {
          x = yvals;
          y = xvals;
      }
      else {
          y = yvals;
          x = xvals;
      }

      // check requested value is in range
      if ( y.size() == 0 || value < x.get(0) || value > x.get(y.size()-1) ) {
	  throw new BadNumberError("requested curve value out of range");
      }

      // find index of value closest but smaller than the value
      for (int index = 1; index < y.size(); index++) {
	  if ( value <= x.get(index) ) {
	      if ( value == x.get(index) ) {
		  ret = y.get(index);
	      }
	      else {
		  double dx = x.get(index) - x.get(index-1);
		  double vx = value - x.get(index-1);
		  double dy = y.get(index) - y.get(index-1);
		  ret = y.get(index-1) + (dy/dx) * vx;
	      }
	      break;
	  }
      }
      return( ret );
  }

  /**
   * adds given amount to y value at index
   * @param index index of point to change
   * @param amount double amount to add
   */
  public void addToY(int index, double amount) {    
    // Goes through set so that the cached min and max of y are cleared.
    double yv = yvals.get(index)+amount;
    yvals.set(index,yv);
  }

  /**
   * sets curve with given x and y values
   * @param vx array of x values
   * @param vy array of y values
   */
  public void setCurve(double[] vx, double[] vy) {
    xvals.clear();
    yvals.clear();
    // vy must be at least as long as vx, or the loop throws partway through and leaves the curve
    // partly filled.
    for (int i = 0; i < vx.length; i++) {
        xvals.add(vx[i]);
        yvals.add(vy[i]);
    }
  }

  /**
   * sets curve with x,y values in given file
   * @param fname file name
   */
  public void setCurve(String fname) throws FileAccessError {
    try {
      TextFile file = new TextFile(fname);      
      file.openForReading();  
      // The file is closed even when reading fails. Any error, including an InputError, is
      // rethrown as a FileAccessError with its message.
      try { readCurveFile(file); } finally { file.close(); }
    }
    catch (Exception error) {
      throw new FileAccessError("error in curve file\n"+error.getMessage());
    }
  }

  /**
   * Reads curve from open file: lines are skipped until a line containing
   * Curve: is found. Line succeeding that line is skipped; is assumed to be title line. 
   *
   * Curve data is read until a line without tokens is reached.
   *
   * @param file open file
   */
  public void readCurveFile(TextFile file) throws InputError {
    String line = null;
    Vector tokens;
    double dval = 0;
    boolean goon = false;
    // The old points are dropped before reading. If no line contains Curve:, the curve is left
    // empty and no error is raised.
    xvals.clear();
    yvals.clear();
    try {
      do {
        line = file.readln();
        if (line != null) {
          if (line.indexOf("Curve:") >= 0) { 
            // The line after the Curve: line is thrown away unchecked.
            line = file.readln();         // read past title

            // copy curve data while number of tokens in line is not zero
            do {
	      line = file.readln();
	      tokens = Ns.getTokens(line," ");

              // read x,y values for curve while there are two tokens per line
	      if ( tokens.size() > 1) {
		String dummy = (String)tokens.get(0);
		dval = Ns.stod(dummy);
		Ns.checkNumber(dummy,0,9e9);
		xvals.add(dval);
		dummy = (String)tokens.get(1);  // get y value
		dval = Ns.stod(dummy);
                Ns.checkNumber(dummy,0,9e9);
		yvals.add(dval);
              }	 
	      else if (tokens.size() == 1) {
		// dval still holds the last y value read, or 0 if this is the first data line.
		throw new InputError("missing value in curve data after "+dval+"\n");
	      }
              // stop copying when number of toks in line is zero
            } while ( tokens.size() > 0 ); 
            // Only the first Curve: block in the file is read.
            goon = true;
          }
        }
      } while (line != null && goon == false );
    }
    catch (Exception error) {
      throw new InputError("error in curve data\n"+error.getMessage());
    }
  }


  /** 
   * @return output String for printing
   */
  public Vector printCurve() {
      String temp = "x {";
      Vector buffer = new Vector();
      for(int i = 0; i < xvals.size(); i++) {
	  // Every value is followed by a comma, including the last one before the closing brace.
	  temp = temp + Ns.ntos(xvals.get(i),7,4)+ ",";
      }
      buffer.add(temp + "}");
      temp = "y {";
      for(int i = 0; i < yvals.size(); i++) {
	  temp = temp + Ns.ntos(yvals.get(i),7,4)+ ",";
      }
      buffer.add(temp + "}");      
      return (buffer);
  }


  /**
   * main is for testing
   */
  public static void main(String[] args) {
    System.out.println("Curve test");
    Curve curve = new Curve();
    try {
      // A missing argument throws here, and its message is printed below.
      curve.setCurve(args[0]);

      System.out.println("find Y at X=6; "+
			 curve.getValue(Y,6.0));
      System.out.println("find X at Y=15; "+
			 curve.getValue(X,15.0));
    }
    catch (Exception error) {
      System.out.println(error.getMessage());
    }
    System.exit(0);
  }

}
