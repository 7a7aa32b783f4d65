import java.util.Vector;

/**
 * A group of identical culverts, answering discharge for a water surface elevation through a
 * rating curve built by makeCurve.
 */
public class CulvertStruc implements StructureType {

  private String title;
	private double invert;       //bottom of culvert elevation
	/**
	 * Null until makeCurve runs.
	 */
	private Curve flowCurve;
	private boolean inriser;     // discharge into riser or not
	private boolean indam;
	private int mult;            // multiple , number of culverts
	private double HWlimit;      //upper limit to look for head
	
	//==================================================
	//            public objects and methods 
	//           (for proper report writing)
	//==================================================
	/**
	* setTitle sets the name of the culvert structure
	* @return no return
	*/
	public void setTitle(String n) {
	  title = n;
	}
	/**
	* getTitle returns the name
	* @return the name
	*/
	public String getTitle() {
	  return title;
	}
	/**
	* getInDam tells if the discharge is through the dam
	* @return true if discharge is through the dam
	*/
	public boolean getInDam() {
	  return indam;
	}
	/**
	* getInRiser tells if the discharge is in riser
	* @return true if discharge is into the riser
	*/
	public boolean getInRiser() {
	  return  inriser;
	}
	/**
   * getInvert returns bottom of culvert elevation
   * @return invert bottom of culvert elevation
   */
  public double getInvert() {
    return invert;
  }
	/**
	 * sets the upper limit for head used when building the rating curve
   * @param hw upper limit of head for use in computations
   */
  public void setHWlimit(double hw) {
    HWlimit = hw;
  }
	/**
	 * the findDischarge method returns the flow value that corresponds to
	 *    the given water surface elevation
	 * @param e water surface elevation
	 * @return dis discharge (multiplied by number of culverts from user) (cfs)
	 */
	public double findDischarge(double e) {
	  double dis1 = 0.0;
	  
	  try {
	    // The curve is read at head above the invert; a BadNumberError leaves the discharge at 0.
	    dis1 = flowCurve.getValue(1,e-invert);                  //see class Curve for .getValue description
	  }
	  catch(BadNumberError ee) {}
	  
	  // One culvert's flow times the number of culverts.
	  dis1 = mult*dis1;
	  return dis1;                   //discharge from the rating curve at head e - invert
	 }
	
	
	  
	//==================================================================   
	//                output
	//=================================================================
	/**
	  * output returns the user data report
	  * @return s Vector of lines to be printed
	  */
		public Vector output() {
	  Vector s = new Vector();

		s.add("Culvert"); 
		s.add(Ns.padLeft("name: " ,22) + title);
	  s.add(Ns.padLeft("multiple",22)+ Ns.ntos(mult,15));
	  if (indam)
	    s.add(Ns.padLeft("discharge",22)+Ns.padLeft("through dam",15));
	  else if (inriser)
	    s.add(Ns.padLeft("discharge",22)+Ns.padLeft("into riser",15));
	  else
	    s.add(Ns.padLeft("discharge",22)+Ns.padLeft("out of riser",15));
	  s.add(Ns.padLeft("D (in)",' ',22) + Ns.ntos(culv.getD()*12.0,15,3));
	  s.add(Ns.padLeft("h (in)",' ',22) + Ns.ntos(culv.getDy()*12.0,15,3));
	  s.add(Ns.padLeft("Length (ft)",' ',22) + Ns.ntos(culv.getLength(),15,3));
	  s.add(Ns.padLeft("Slope",' ',22) + Ns.ntos(culv.getSval(),15,3));
	  s.add(Ns.padLeft("Manning's n",' ',22) + Ns.ntos(culv.getNval(),15,3));
	  s.add(Ns.padLeft("Inlet coeff. Ke",' ',22) + Ns.ntos(culv.getKe(),15,3));
	  s.add(Ns.padLeft("Equation constant set",' ',22) + Ns.ntos(culv.getEquation(),15));
	  s.add(Ns.padLeft("Invert (ft)",' ',22) + Ns.ntos(invert,15,3));
	//========================================================
	  return s;

	}
	
	/**
	* checkAndRunData tests input for good numbers and translates it here
	 * @param o arrays of objects holding the data
	 * <table border='0'>
	 *  <tr><td>string</td><td>name</td></tr>
	 *  <tr><td>string</td><td>multiple: number of culverts (e.g. 2)</td></tr>
	 *  <tr><td>string</td><td>"true" if discharge into riser</td></tr>
	 *  <tr><td>string</td><td>"true" if discharge out of riser</td></tr>
	 *  <tr><td>string</td><td>"true" if discharge through dam</td></tr>
	 *  <tr><td>string</td><td>D (in): Culvert diameter inches</td></tr>
	 *  <tr><td>string</td><td>h (in): height of culvert (if rectangular) inches</td></tr>           
	 *  <tr><td>string</td><td>Length (ft): length culvert</td></tr>
	 *  <tr><td>string</td><td>Slope: (decimal ft/ft)</td></tr>
	 *  <tr><td>string</td><td>Manning's n: roughness</td></tr>
	 *  <tr><td>string</td><td>Inlet coefficient Ke</td></tr>
	 *  <tr><td>string</td><td>equation constant set: 0 to 8</td></tr>
	 *  <tr><td>string</td><td>Invert (ft)</td></tr>
	 *  </table>
	 * @return no return
	 */
	
	  public void checkAndRunData(String[] o)
	    throws InputError{
	  
		// The title is not checked here; the inner Culvert gets "_" as its name instead.
		setTitle(o[0]);
		
		try {
			Ns.checkNumber(o[1], 1.0, 9e9);
			// At least 1.
			mult = Ns.stoi(o[1]);    //known and checked positive number
		} catch (BadNumberError e) {
			throw new InputError("input error in multiple\n"
					+ e.getMessage());
		}

		//set to false first, then set true if  checked = "true";
		//---------------------------------------------------------
		inriser = false;
		// o[3] is not read here; output reports "out of riser" whenever neither flag is true.
		if (o[2].equals("true"))
				inriser = true;
		
	    indam = false;
		if (o[4].equals("true"))
				indam = true;
		
		//send rest of info to the Culvert class to compute and set
		//----------------------------------------------------------------------------

	
		String [] ob = new String[12];
		// "_" is one non-digit character, so it passes Culvert's name rule.
		ob[0] = "_";
		ob[1] = "1";
		ob[2] = o[5];
		ob[3] = o[6];
		// Both inverts at 0 make Culvert take the slope from ob[7].
		ob[4] = "0";  //inverts zero, so the given slope is used
		ob[5] = "0";
		ob[6]= o[7];
		ob[7]= o[8];
		ob[8]= o[9];
		ob[9]= o[10];
		// A tailwater of 0 makes findHW raise it to critical or normal depth.
		ob[10] = "0";//flag for TWg = 0. 
		ob[11] = o[11];
		try{
		  // Every Culvert check applies; any exception is rethrown as InputError with its message.
		  culv.checkAndRunData(ob);
		}
		catch(Exception e) {
		  throw new InputError(e.getMessage());
		}
		
		invert = 0.0;      //unspecified invert
		// Parsed after the culvert, so a bad invert throws with the culvert data already replaced.
		try {
			Ns.checkNumber(o[12], 0, 9e9);
			invert = Ns.stod(o[12]);    //known and checked positive number
		} catch (BadNumberError e) {
			throw new InputError("input error in invert\n"
					+ e.getMessage());
		}
	  
	}
	/**
	* read reads section of data file for this culvert structure
	* @param f object that reads data as text
	* @return string array
	 */
	public String[] read(TextFile f) throws InputError {

		String[] o = new String[13];
		String s;
		
		try {
		s = f.readln();      //name
		// The name is everything after ": ".
		o[0] = s.substring(s.indexOf(':')+2);
		s = f.readln();      //multiple
		o[1] = s.substring(s.lastIndexOf(' ')+1);
		s = f.readln();      //discharge location
	    o[2] = "false";
		o[3] = "false";
		o[4] = "false";
		                                                 
		// "into riser", then "out of riser", are tested in that order; any other text means
		// through dam.
		if (s.indexOf("into riser") >= 0) o[2] = "true";
		else
			if (s.indexOf("out of riser") >= 0) o[3] = "true";
			else 
				o[4] = "true";
		  
		//------------------read in culvert info
	    
	    for (int it = 5; it < o.length;it++) {
		      s = f.readln();
		      o[it] = s.substring(s.lastIndexOf(" ")+1);       //value
				}
				
	    return o;
		}
		
		catch (Exception e) {
		  InputError e0 = new InputError("error reading culvert structure\n" + e.getMessage());
		  e.printStackTrace();
	      throw e0;
		}
	}
	
		
	  /**
		* makeCurve computes the stage discharge rating curve up to HWlimit
		*/
		public void makeCurve() {
		  
		    double dis; 
			 
		    flowCurve = new Curve();
	      int steps = 20;           

		    double hz = 0.0;
				double maxflow = 0.0;
	      double D,H;
				D = culv.getD();
				H = culv.getDy();
				// The larger of width and height is used as one circular size for the flow
				// estimate.
				if (D < H) D = H;

	      // Uses the numbers of constant set 1 for every set. Example: head 8, D = 2, S = 0.01
	      // gives sqrt(3.265) / sqrt(0.0292) * sqrt(2) * pi, about 47 cfs.
	      maxflow = Math.sqrt((HWlimit - invert)/D - .74 + culv.getSval()/2.0) / Math.sqrt(.0292) 
	      	  * Math.sqrt(D)*Math.PI*D*D/4.0;
	      // Also catches NaN from a negative square root.
	      if (!(maxflow > 0.0))      //head too low for the submerged inlet estimate: full barrel orifice flow
	        maxflow = Math.sqrt(2.0*32.174*(HWlimit - invert))*Math.PI*D*D/4.0;

		    dis = 0.0;
		
		    // The curve always starts at zero head and zero flow.
		    flowCurve.add(hz,dis);	
		
		    // At least 20 points, continuing while head stays below the range above the invert.
		    for(int i = 1 ; i <= steps || hz < HWlimit - invert; i++) {     //up to the top head of the basin

	        // Flow rises by one twentieth of maxflow per step.
	        dis = maxflow*i/steps;

	        hz = culv.findHW(dis);
	        flowCurve.add(hz,dis);	
	   
	     	  // The loop stops once a head exceeds HWlimit.
	     	  if (hz > HWlimit) {
		        break;
	       	}
		    }	
	   
		}

	
	//===================================================================
	//                   internal data types
	//===================================================================
	private Culvert culv = new Culvert();
  
	
}
