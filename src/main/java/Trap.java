/**
 * Models an open channel whose section is a flat base with two sloped or vertical sides, and
 * computes its flow with Manning's equation in US customary units. checkAndRunData parses and
 * range-checks one row of text fields, stores the geometry, and then hands the flow to the
 * inherited compute. findFlow turns a depth into area, wetted perimeter, top width, hydraulic
 * radius, velocity and discharge. getOutputHeader and getOutputLine build fixed-width columns that
 * line up with each other, and the line reads its results from the inherited flowdata and
 * critical.
 */
public class Trap  extends AbChan implements CfType {
  /**
   * Each is the horizontal run of a side at full height, and zero means a vertical wall;
   * checkAndRunData sets each to its side ratio times the height.
   */
  private double ls, rs;       // left & right top widths of the side slopes
  /**
   * Horizontal per vertical, so 2 means a 2:1 side; findFlow works from the widths, and these are
   * only stored and printed.
   */
  private double ln, rn;       // left & right side slope ratios
  private double ba;           // base width
  private double ht;           // channel height
  private double Q;            // channel flow
  private String name;
  

  public void setQ (double d) {
     Q = d;
  	}


  public void setLeftN (double d) {
     ln = d;
  	}

  public void setRightN (double d) {
     rn = d;
  	}
  public void setHeight (double d) {
  	 ht = d;
    }
    
  public void setBase (double d) {
  	 ba = d;
  	}

   public void setLeftWidth (double d) {
      ls = d;
	}
   
   public void setRightWidth (double d) {
      rs = d;
  	}
   
   public double getLeftWidth () {
      return ls;
		}
   
   public double getRightWidth () {
      return rs;
  	}

   public double getLeftN () {
      return ln;
		}
   
   public double getRightN () {
      return rn;
  	}

   public double getHeight () {
  	 return ht;
    }

   public double getBase () {
  	 return ba;
    }

	public void setName (String s) {
      name = s;
   }

	public String getName () {
      return name;
   }




/**
 * method to calculate the channel flow data for a given depth and return it.
**/

public FlowData findFlow (double de) {
   FlowData out = new FlowData();    
   out.d = de;
    // depth above the height of a channel with vertical sides
	   if (ht < out.d && ls == 0.0 && rs == 0.0) {
	   	// With vertical sides and the depth above the channel height, the section is treated as
	   	// full: area, perimeter and top width use the height rather than the depth, so the result
	   	// stops growing with depth.
	   	out.P = 2 * ba + 2 * ht;
	   	out.a = ba * ht;
	   	out.T = ba;
  	}

    else {
	    // Each side's water width grows with depth in proportion to its full-height run; for
	    // example, a run of 6 over a height of 3 at depth 1.5 gives a width of 3 and a wetted wall
	    // of sqrt(9 + 2.25) ≈ 3.35.
	    double lw, lp, rw, rp;

			// find left water width and wet perimeter
  		if (rs != 0.0) {
	   	   lw = out.d * rs / ht;
	      lp = Math.sqrt (lw * lw + out.d * out.d); }
			else {
	      // A zero run is a vertical wall, adding no surface width and a wetted length equal to
	      // the depth.
	      lw = 0.0;
	      lp = out.d; }

			// find right water width and wet perimeter
	  	if (ls != 0.0) {
	    	  rw = out.d * ls / ht;
		      rp = Math.sqrt (rw * rw + out.d * out.d); }
			else {
	      rw = 0.0;
	      rp = out.d; }

				// Area is the base rectangle plus two triangles of height d; the free surface is
				// not counted in the wetted perimeter.
				out.P = ba + rp + lp;
	      out.a = ba * out.d + out.d * lw / 2 + out.d * rw / 2;
				out.T = ba + lw + rw; }

		// When the area is below 0.0001, for example at zero depth, the radius is set to 1.0
		// instead of divided, so a zero perimeter from zero base and depth is never a divisor; the
		// discharge still comes out near zero because velocity is multiplied by the area.
		if (Math.abs(out.a) < .0001)
				out.R = 1.0;
		else
     		out.R = out.a / out.P;
     		// V = 1.486 / n · R^(2/3) · √S, with n and S taken from the inherited getNval and
     		// getSval.
     		out.V = 1.486 / getNval () * Math.pow (out.R,2.0 / 3.0)
        	          * Math.sqrt (getSval ());
		out.Q = out.V * out.a;
	out.d = de;
   return out;
  	}

		
		
/**
 * elements holds name, Q, depth, left and right side ratios, base width, slope and Manning's n at
 * indexes 0–7; every field is checked before any setter runs, so an InputError leaves the channel
 * unchanged.
 */
public void checkAndRunData (String[] elements ) throws InputError {
   String s = new String();
	// The name must be 1 to 10 characters and must not begin with a digit, and its spaces become
	// underscores so it stays one token in the output line.
	String snam = s;
   double q, depth, leftN, rightN, base, slope, n;
   //  channel name
if (elements[0].length() > 10 || elements[0].length() < 1 ||
          Character.isDigit ( elements[0].charAt(0) ) )
      	throw new InputError ("name must be from 1 to 10 " +
            "characters, starting with a letter");
         // replace white space with underlines
      s = elements[0].replace(' ','_');
		snam = s;
      //  flow
      try {
      	// Q and depth must lie in 0.001–9.9e9; a BadNumberError from a failed check is rethrown as
      	// an InputError that names the field.
      	Ns.checkNumber(elements[1],.001,9.9e9 );
         q = Ns.stod(elements[1]); }
		catch (BadNumberError e) {
	    	throw new InputError ("input error in Q\n" +
                                        e.getMessage());} 
         //  depth
   	try {
      	Ns.checkNumber(elements[2],.001,9.9e9 );
         depth = Ns.stod(elements[2]); }
		catch (BadNumberError e) {
	    	throw new InputError ("input error in D\n" +
                                        e.getMessage());} 
		//  left side n
       try {
          // Side ratios and base width may be zero, which gives vertical walls or a V-shaped
          // section.
          Ns.checkNumber(elements[3],0,9.9e9);
          leftN = Ns.stod(elements[3]); }
       catch (BadNumberError e) {
	    	throw new InputError ("input error in left side n\n" +
                                        e.getMessage());} 
		//  right side n
         try {
            Ns.checkNumber(elements[4],0,9.9e9);
            rightN = Ns.stod(elements[4]); }
            catch (BadNumberError e) {
	    	throw new InputError ("input error in right side n\n" +
                                        e.getMessage());} 
		//  base width
         try {
            Ns.checkNumber(elements[5],0,9.9e9 );
            base = Ns.stod(elements[5]); }
		catch (BadNumberError e) {
	    	throw new InputError ("input error in base width\n" +
                                        e.getMessage());} 
		//  slope
         try {
            // Slope and Manning's n are both limited to 0.001–0.9999.
            Ns.checkNumber(elements[6],.001,.9999  );
            slope = Ns.stod(elements[6]); }
		catch (BadNumberError e) {
	    	throw new InputError ("input error in slope\n" +
                                        e.getMessage());} 
		//  n-value
         try {
            Ns.checkNumber(elements[7],.001,.9999);
            n = Ns.stod(elements[7]); }
		catch (BadNumberError e) {
	    	throw new InputError ("input error in manning's n\n" +
                                        e.getMessage());} 
   //  all entries made
   setName (snam);
   //  set up channel and run it
	setChannelDepth (depth);
   // The channel height is the given depth, and each side's run is its ratio times that depth; for
   // example, ratio 2 at depth 3 gives a run of 6.
   setHeight (depth);
     setLeftN (leftN);
     setRightN (rightN);
     setLeftWidth (leftN * depth);
     setRightWidth (rightN * depth);
     setBase (base);
     setNval (n);
     setSval (slope);
	  setQ (q);
	  compute (q); } // end checkAndRun

/**
 * These column widths match the field widths in getOutputLine, so each heading sits over its
 * value.
 */
public static String getOutputHeader () {
   String s = new String ();
   s += Ns.padLeft ("__ Channel",11);
   s += Ns.padLeft ("Q(cfs)",9);
   s += Ns.padLeft ("D(ft)",7);
   s += Ns.padLeft ("nLft",7);
   s += Ns.padLeft ("nRt",7);
   s += Ns.padLeft ("b(ft)",7);
   s += Ns.padLeft ("S",7);
   s += Ns.padLeft ("n",7);
   s += Ns.padLeft ("V(fps)",8);
   s += Ns.padLeft ("d(ft)",7);
   s += Ns.padLeft ("dc(ft)",7);
   return s;  } // end of getOutputHeader

   /**
    * Flow, velocity and depth come from the inherited flowdata and the critical depth from
    * critical; slope and n get four decimals and the other values two.
    */
   public String getOutputLine () {
   String s = new String ();
   s += Ns.padLeft (name,11);
   s += Ns.ntos (flowdata.Q,9,2);
   s += Ns.ntos (getHeight(),7,2);
   s += Ns.ntos (getLeftN(),7,2);
   s += Ns.ntos (getRightN(),7,2);
   s += Ns.ntos (getBase (),7,2);
   s += Ns.ntos (getSval (),7,4);
   s += Ns.ntos (getNval (),7,4);
   s += Ns.ntos (flowdata.V,8,2);
   s += Ns.ntos (flowdata.d,7,2);
   s += Ns.ntos (critical.d,7,2);
   return s;   } // end of getOutputLine


	public String getReference1 () {
		return reference1;
	}

	public String getReference2 () {
		return "";
	}

	public void setReference1 (String s) {
		reference1 = s;
	}


	private String reference1 = "";
	public String reference2 = "";


} // end of Trap class definition
