import java.util.Vector;

/**
 * Compares two hydrographs on a shared time grid. hyd1 and hyd2 must be set before compute is
 * called.
 */
public class HydDif implements HydType {

// Comparison of two hydrographs: the flows of both are tabulated
// over a common time range.

 
 
 
 // data
 private double timeInc;       // time increment 
 private double timeLimit;     // time limit 
 private String title;         // title of this hydrograph 
 private HydType hyd1;         // pointer to the FIRST hydrograph of the comparison
 private HydType hyd2;         // pointer to the SECOND hydrograph of the comparison
 private Curve hcurve1;        // curve for the FIRST hydrograph component
 private Curve hcurve2;        // curve for the SECOND hydrographn component
 private boolean route;        // routed hydrograph indicator true - yes false - no
 private int hydNum1;          // hydrograph number search key of the first hydrograph
 private int hydNum2;          // hydrograph number search key of the second hydrograph
 /**
  * Zero until compute or setTimeScale runs, so findFlow and getEndTime need one of those first.
  */
 private double timeScale;     // the hydrograph time scale to minutes
 
 // constructor to build empty objects
 public HydDif() {
  hcurve1 = new Curve();
  hcurve2 = new Curve();
  route = false;
  timeScale = 0;
  }
 
 // accessor methods
 public void setTitle(String t) {title = t;}
 
 public String getTitle() {return title;}
 
 public void setHyd1(HydType h){hyd1 = h;}
 
 public HydType getHyd1() {return hyd1;}
 
 public void setHydNum1(int a) {hydNum1 = a;}
 
 public int getHydNum1() {return hydNum1;}
 
 public void setHyd2(HydType h){hyd2 = h;}
 
 public HydType getHyd2() {return hyd2;}
 
 public void setHydNum2(int a) {hydNum2 = a;}
 
 public int getHydNum2() {return hydNum2;}
 
 public void setRoute(boolean a){route=a;}
 
 public boolean getRoute(){return route;}
 
 public double getTimeScale() {return timeScale;}
 
 public void setTimeScale(double t){ timeScale = t;}

 // method for output 
 public Curve getHyd1Curve() {return hcurve1;}
 public Curve getHyd2Curve() {return hcurve2;}

 // peak values are those of the first hydrograph
 public double getPeakTime() {
	 return hyd1.getPeakTime();
 } 
 
 public double getPeakFlow(){
	 return hyd1.getPeakFlow();
 }
  
 
 /**
  * Reads from the resampled first curve, whose x values are in timeScale units, so t in seconds is
  * divided back.
  */
 public double findFlow(double t) {
  //  Finds a flow corresponding to a time using the first hydrograph curve.

  double flow = 0;
  try{
	  flow = hcurve1.getValue(1, t/timeScale);
   } 
  catch (BadNumberError n) {
  flow = 0;}
  return flow; 
 }

 // find the end time of the first curve 
 public double getEndTime() {
  return hcurve1.getMaxX()*timeScale;
 }

 // report time increment
 public double getTimeInc() {return timeInc;}  
 
 // report time limit for computations
 public double getTimeLimit() {
  return timeLimit;
 }

 // computations 
 public void compute() throws InputError{
  //  This method builds time sequenced flow curves for both
  //  hydrographs. The time limit is the larger of the two. 
  //  The time interval is the smaller of the two. The time scale
  //  (multiplier to time) is the larger of the two.

 double f1 = 0;  // flow from hydrograph component 1
 double f2 = 0;  // flow from hydrograph component 2
 double t  = 0;  // time 
 // All times here are seconds from the component getters. A 0.5 min increment (30 s) and a 0.25 hr
 // increment (900 s) give timeInc 30 and timeScale 3600, so each step adds 30/3600 ≈ 0.0083 hours
 // to the grid.
 timeInc = hyd1.getTimeInc();
 if (hyd2.getTimeInc() < timeInc)
  timeInc = hyd2.getTimeInc();
 timeScale = hyd1.getTimeScale();
 if (hyd2.getTimeScale() > timeScale)
  timeScale = hyd2.getTimeScale();
 timeLimit = hyd1.getTimeLimit();
 if (hyd2.getTimeLimit() > timeLimit)
	 timeLimit = hyd2.getTimeLimit();
 
 
 double endTime = hyd1.getEndTime();  //hydrograph1 end time
 if (hyd2.getEndTime() > endTime)
	 endTime = hyd2.getEndTime();     //hydrograph2 end time is later
  
 // Fresh curves replace the earlier results, so objects handed out by getHyd1Curve before this
 // call keep the old data.
 hcurve1 = new Curve();
 hcurve2 = new Curve();
 double fin = 0;  // totalled flow (sum of both)
 
  
 // Time and flow values are rounded to four decimals.
 int prec = 4; 
 // generate list of time sequenced flows from each hydrograph
 // up to just past the later end time. NB this may not be the
 // routing time nor time limit of the hydrograph
 
 while (t < endTime+(timeInc*1.2)) 
 {
  // The loop runs 1.2 increments past the later end time so that the last sample lies beyond both
  // curves. Flows at t = 0 are forced to zero. Both curves get the same x values in the same
  // order, which outputLong and the table rely on.
  f1 = 0;
  f2 = 0;
  if (t > 0 )
	  f1 = hyd1.findFlow(t);  //flow af time t for hydrograph 1
  if (t > 0 )
	  f2 = hyd2.findFlow(t);  //flow af time t for hydrograph 2
  fin = f1+f2;
  // x is stored in minutes or hours, not in seconds.
  hcurve1.add(Ns.roundDouble(t/timeScale, prec),Ns.roundDouble(f1, prec));
  hcurve2.add(Ns.roundDouble(t/timeScale, prec),Ns.roundDouble(f2, prec));
  t = t + timeInc;  // add to time
 }
 
 }
 

 public void checkAndRunData(String[] data) throws InputError {
  // Check the input data for correct type, within limits
  // and set the hydrograph numbers.
	 
  setTitle(data[0]);
  int hydNum1 = 0;
  int hydNum2;
  try {
   // Hydrograph numbers must lie in 0 to 100; this method only stores them.
   Ns.checkNumber(data[1],0, 100);
   hydNum1 = Ns.stoi(data[1]);
  } catch (BadNumberError e) {
   throw new InputError
   ("input error in hydrograph number 1\n"+e.getMessage());
  }
  
  try {
   Ns.checkNumber(data[2],0, 100); 
   hydNum2 = Ns.stoi(data[2]);
  } catch (BadNumberError e) {
   throw new InputError
   ("input error in hydrograph number 2\n"+e.getMessage());
  }
  setHydNum1(hydNum1);
  setHydNum2(hydNum2);
 }
 
 public Vector outputLong() {
	  //  OUTPUTS
	  Vector s = new Vector();
	  String u = "(min)";
	  // Only a scale of 3600 exceeds 60, so a single hydrograph in hours switches the whole table
	  // to hours.
	  if (timeScale > 60) u = "(hrs)";
	  s.add("Hydrograph curves");
	  s.add(Ns.padLeft("time"+u,10)+Ns.padLeft("Hyd1(cfs)",10)
			  +Ns.padLeft("Hyd2(cfs)",10));
	  for (int i=0;i<hcurve1.size();i++) {
	   s.add(Ns.ntos(hcurve1.getValXatIndex(i),10,3)
	    +Ns.ntos(hcurve1.getValYatIndex(i),10,3)
	    +Ns.ntos(hcurve2.getValYatIndex(i),10,3));
	  }
	  return s;
	 }

 // OUTPUTS
 public Vector output() {
  // Outputs the input data.
  
  Vector s = new Vector();
  s.add("Difference (comparison)");
  s.add(Ns.padLeft("name: ",20)+title);
  s.add(Ns.padLeft("hydrograph",20)+Ns.ntos(hydNum1,15));
  s.add(Ns.padLeft("hydrograph",20)+Ns.ntos(hydNum2,15));
  return s;
  }

 public Vector outputPeak() {
	  Vector s = new Vector();
	  String u = " (min)";
	  if(timeScale>60) u = " (hrs)";
	  s.add("    hydrograph "+ hydNum1 + " "+hyd1.getTitle());
	  // Peak times arrive in seconds and are shown in the common unit.
	  s.add(Ns.padLeft("peak flow  (cfs)", 20)+Ns.ntos(hyd1.getPeakFlow(),15,3)+" at "
               +Ns.ntos(hyd1.getPeakTime()/getTimeScale(),15,3)+u);
	  s.add("    hydrograph "+ hydNum2 + " "+hyd2.getTitle());
	  s.add(Ns.padLeft("peak flow  (cfs)", 20)+Ns.ntos(hyd2.getPeakFlow(),15,3)+" at "
               +Ns.ntos(hyd2.getPeakTime()/getTimeScale(),15,3)+u);
	  return s;
  }
 public Vector outputPeaks() {
  // Outputs the name and the peaks of both hydrographs.
  
  Vector s = new Vector();
  s.add("Difference (comparison)");
  s.add(Ns.padLeft("name: ",20)+title);
  s.addAll(outputPeak());
  return s;
  }
 
 
 /**
  * Reads the title after the last ": " and each number as the last space-separated token, matching
  * the lines output() writes after its header.
  */
 public String[] read(TextFile tf) throws InputError{
   // read the input data.
  String[] data = new String[3];
  try{
   String s = tf.readln();
   int loc = s.lastIndexOf(": ");
   data[0] = s.substring(loc+2);
   loc = 0;
   for(int i = 1;i<3;++i) {
    s = tf.readln();
    loc=s.lastIndexOf(' ');
    data[i] = s.substring(loc+1);
   }
  }catch(FileAccessError a){
   throw new InputError
   ("error reading HydDif (hydrograph comparison)\n"
    +a.getMessage());}
  return data;
 }
 
}
