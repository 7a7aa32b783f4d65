import java.util.Vector;

/**
 * Hydrograph read from a data file. Times are stored in minutes or hours and handed out in seconds
 * through the getters.
 */
public class HydCurve implements HydType {
// class for hydrograph curves.

 
 // input data

  private double volume;        // hydrograph volume
  private double timeInc;       // time increment 
  private double timeLimit;     // time limit 
  private String fileName;      // source datat file for the hydrograph curve
  private Curve curve;          // the hydrograph curve - time vs flow
  private boolean route;        // routed hydrograph indicator true - yes false - no
  private boolean hours;        // output x,t time results in hours
  private String title;         // name of the hydrograph
  /**
   * Seconds per stored time unit: 60 for minutes, raised to 3600 in checkAndRunData when hours is
   * set.
   */
  private double timeScale = 60;// the hydrograph time scale to minutes

 public void setTitle (String t) {title=t;}
 public String getTitle () {return title;}

 public double getTimeInc() {return timeInc*timeScale;}
 
 public double getEndTime() {return curve.getMaxX()*timeScale;}
 
 public double getTimeLimit() {return timeLimit*timeScale;}

 public void setFileName(String f) {fileName=f;}
  
 public String getFileName() { return fileName;}
 
 public double getTimeScale() {return timeScale;}
 
 public void setCurve(Curve c) {curve=c;}

 public void setTimeLimit(double y) {timeLimit=y;}

 public void setTimeInc(double y) {timeInc = y;}

 /**
  * Divides by the current timeScale, so call this only after the hours setting has been applied.
  */
 public void setTimeLimitInSeconds(double y) { timeLimit=(y/timeScale);}

 public void setTimeIncInSeconds(double y) { timeInc = (y/timeScale);}

 public void setRoute(boolean a){route=a;}
 
 public boolean getRoute(){return route;}
 
 public void setHours(boolean a){hours=a;} 
 
 public boolean getHours(){return hours;} 
 
 /**
  * Time of the largest flow, in seconds; a peak at x = 1.5 hours gives 5400.
  */
 public double getPeakTime() {
	 return curve.getValXatIndex(curve.getMaxYindex())*timeScale;
 } 
 
 public double getPeakFlow() {
  return curve.getMaxY();
 }
 
 public double findFlow(double t) {
 //  Finds a flow corresponding to a time using the hydrograph curve.

	double result = 0;
	// Times at or past the curve end, and lookups the curve rejects, give zero flow.
	if (t < getEndTime()) {
		try { result=curve.getValue(1,t/timeScale);} 
 		catch (BadNumberError n) {result = 0;}
		
	} 
	return result;
 }

 /**
  * Rectangle sum of flow times increment, sampled from one increment up to but not including the
  * limit. The body always runs at least once. With 30 s steps and a 120 s limit it sums the flows
  * at 30, 60 and 90 s. Flow in cfs times seconds gives cubic feet.
  */
 private double findVolume() {
  //  Finds the volume of the hydrograph for the time 
  //  increment and limits previously input (cubic feet).

  double volume = 0;
  double t = getTimeInc();
  do {
   volume = volume + (getTimeInc()*findFlow(t));
   t = t + getTimeInc();
  }	while (t < getTimeLimit());
  return volume;
 }

 public void checkAndRunData(String[] data) throws InputError {
  // Check the input data for correct type, within limits
  // and set hydrograph limit values.
	
  setTitle(data[0]);
  double timeInc = 0.5;
  double timeLimit;
  try {
	Ns.checkNumber(data[1],0.001, 100);
	timeInc = Ns.stod(data[1]);
  } catch (BadNumberError e) {
   throw new InputError
   ("input error in time increment\n"+e.getMessage());}
  
  try {
   Ns.checkNumber(data[2],0, 9000000000.0); 
   timeLimit = Ns.stod(data[2]);
  } catch (BadNumberError e) {
   throw new InputError
   ("input error in time limit\n"+e.getMessage());}
  
  // Any value other than exactly "false" counts as true.
  boolean toggle = true;
  if (data[4].equals("false")) toggle = false;
  boolean usehours = true;
  if (data[5].equals("false")) usehours = false;
     
  setRoute(toggle);
  setHours(usehours);
  
  if (hours) timeScale *= 60; 
  setTimeInc(timeInc);
  setTimeLimit(timeLimit);
  setFileName(data[3]);
  
  try {
   curve.setCurve(getFileName());}
  catch (Exception e) { 
  throw new InputError("error setting hydrograph curve\n"+e.getMessage());
  }
  
 }

 public Vector output() {
  //  Outputs the input data.

  Vector s = new Vector();
  s.add("Curve");
  s.add(Ns.padLeft("name: ",20)+title);
  // Printed in the stored unit, minutes or hours, not in seconds.
  s.add(Ns.padLeft("time incr (min|hrs)",20)+Ns.ntos(timeInc,15,2));
   s.add(Ns.padLeft("time limit (min|hrs)",20)+Ns.ntos(timeLimit,15,2));
   s.add(Ns.padLeft("file: ", 20)+getFileName());
   // Cubic feet divided by 27 gives cubic yards.
   s.add(Ns.padLeft("volume (cy)", 20)+Ns.ntos(findVolume()/27,15,2));
   if(route)
    s.add(Ns.padLeft("routed", 20)+Ns.padLeft("true",15));
   else
    s.add(Ns.padLeft("routed", 20)+Ns.padLeft("false", 15));
   if(hours)
    s.add(Ns.padLeft("time in hours", 20)+Ns.padLeft("true",15));
   else 
    s.add(Ns.padLeft("time in hours", 20)+Ns.padLeft("false", 15));
   return s;
 }
 
 public String[] read(TextFile tf) throws InputError{
   String[] data = new String[6];
   try{
    String s = tf.readln();
    // Fields are read in the order output() writes them after its "Curve" header.
    int loc = s.lastIndexOf(": ");
    data[0] = s.substring(loc+2);
    loc = 0;
    for(int i = 1;i<3;++i) {
     s = tf.readln();
     loc=s.lastIndexOf(' ');
     data[i] = s.substring(loc+1);
    }
  	s=tf.readln();
  	loc = s.lastIndexOf(": ");
  	data[3] = s.substring(loc+2);
  	s=tf.readln();
  	// The volume line is skipped because volume is recomputed from the curve.
  	s=tf.readln();
	loc = s.lastIndexOf(' ');
    data[4] = s.substring(loc+1);
	s=tf.readln();
	loc = s.lastIndexOf(' ');
	data[5] = s.substring(loc+1);
   }catch(FileAccessError a){
    throw new InputError
     ("error reading hydrograph curve\n"+a.getMessage());}
   return data;
  }
 
 public HydCurve() {curve = new Curve();}
 

}
