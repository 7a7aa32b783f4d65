/*
 * Combines two other hydrographs into one by sampling each, shifted by its own start time, on a
 * common time grid and adding the flows. checkAndRunData parses only the two hydrograph numbers,
 * start times and route flag. The HydType objects themselves are attached through setHyd1 and
 * setHyd2, and readyToCompute and holdForRouting then let a caller order the work when inputs are
 * themselves summations. compute fills three parallel curves, the sum and each shifted input, and
 * marks the object complete. output, outputLong and outputPeaks format the results.
 */
import java.util.Vector;

public class HydSum implements HydType {

  private String title;
  private double peakFlow;  // cfs
  private double peakTime;  // time units
  private double timeInc;
  private double timeLimit;

  private HydType hyd1;
  private int hydNum1;
  private int hydNum2;
  private HydType hyd2;
  private Curve hcurve = new Curve();
  private Curve hcurve1 = new Curve();
  private Curve hcurve2 = new Curve();

  private double startTime1;
  private double startTime2;
  private boolean route;
  /**
   * Seconds per curve time unit; it is zero until compute copies the larger scale of the two
   * inputs, so findFlow and the time getters are meaningful only after compute.
   */
  private double timeScale=0;
  /**
   * Set by compute; readyToCompute then returns false, so a summation is computed once.
   */
  private boolean complete = false;
  /**
   * Becomes true only through markDoneRouting, called from outside this class.
   */
  private boolean doneRouting=false;

  
  public void setTitle(String title) {
    this.title = title;
  }
  public String  getTitle() {
    return title;
  }

  public void setHyd1 ( HydType hyd1 ) {
    this.hyd1 = hyd1;
  }
  public HydType getHyd1() {
    return hyd1;
  }
  public void setHydNum1 ( int hydNum ) {
    this.hydNum1 = hydNum;
  }
  public int  getHydNum1() {
    return hydNum1;
  }


  public void setStartTime1(double startTime ) {
    this.startTime1 = startTime;
  }

  public void setHyd2 ( HydType hyd2 ) {
    this.hyd2 = hyd2;
  }
  public HydType getHyd2() {
    return hyd2;
  }
  public void setHydNum2 ( int hydNum ) {
    this.hydNum2 = hydNum;
  }
  public int getHydNum2() {
    return hydNum2;
  }

  public void setStartTime2(double startTime ) {
    this.startTime2 = startTime;
  }

  public void setRoute(boolean route ) {
    this.route = route;
  }
  public boolean getRoute() {
    return route;
  }

  public double getTimeScale() {
    return timeScale;
  }
  public void setTimeScale(double timeScale) {
    this.timeScale = timeScale;
  }
  public Curve getHydCurve() {
    return hcurve;
  }
  public Curve getHyd1Curve() {
    return hcurve1;
  }
  public Curve getHyd2Curve() {
    return hcurve2;
  }

  public double getPeakTime() {
    // Recomputed from the curve's largest ordinate and converted from curve units to seconds.
    return hcurve.getValXatIndex( hcurve.getMaxYindex())*timeScale;
  }

  public double getPeakFlow() {
    return hcurve.getMaxY();
  }

  public double findFlow(double time ) {
    double t_in=0;
    try {
      // time arrives in seconds and is divided down to the curve's units; a rejected lookup
      // returns zero flow.
      t_in =  hcurve.getValue(1,time/timeScale );
    } catch ( BadNumberError e ) {
      t_in = 0;
    }
    return t_in;
  }

  public boolean holdForRouting() {
    // For each input, hold while it is routed and this summation is not yet marked done; a nested
    // HydSum overrides that with its own state, releasing the hold once it is done routing and
    // otherwise deferring recursively to its own holdForRouting.
    boolean hold=false;
    if ( this.getHyd1().getRoute() && !isDoneRouting()) hold=true;
    // The match is on the exact runtime class name, so only HydSum instances count as nested.
    if ( this.hyd1.getClass().getName().equals("HydSum")) {
      HydSum h = (HydSum) hyd1;
      if ( h.isDoneRouting()) {
         hold=false;
      } else {
        if ( h.holdForRouting()) hold=true;
      }
    }

    boolean hold2=false;
    if ( this.getHyd2().getRoute() && !isDoneRouting()) hold2=true;
    if ( this.hyd2.getClass().getName().equals("HydSum")) {
      HydSum h = (HydSum) hyd2;
      if ( h.isDoneRouting()) {
         hold2=false;
      } else {
        if ( h.holdForRouting()) hold2=true;
      }
    }

    return hold || hold2;
  }

  public boolean readyToCompute() {
    boolean tmpReady;
    tmpReady=true;
    // Before completion, a nested hyd1 summation must be both done routing and completed. A nested
    // hyd2 summation must be completed, and done routing only if it still holds for routing.
    // Inputs that are not HydSum impose no condition.
    if ( !complete ) {
      tmpReady=true;

      if ( this.hyd1.getClass().getName().equals("HydSum")) {
        HydSum h = (HydSum) hyd1;
        if ( !h.isDoneRouting()) tmpReady=false;
        if ( !h.completed()) tmpReady=false;
      }

      if ( this.hyd2.getClass().getName().equals("HydSum")) {
        HydSum h = (HydSum) hyd2;
        if ( h.holdForRouting()) {
          if (!h.isDoneRouting()) tmpReady=false;
        }
        if ( !h.completed()) tmpReady=false;
      }

      return tmpReady;
    } else {
      // Once computed, the summation never reports ready again.
      tmpReady=false;
    }

    return tmpReady;
  }

  public boolean completed() {
    return complete;
  }

  public void markDoneRouting() {
    doneRouting=true;
  }
  public boolean isDoneRouting() {
    return doneRouting;
  }


  public double getEndTime() {
    return hcurve.getMaxX()*timeScale;
  }

  public double getTimeInc() {
    return timeInc*timeScale;
  }

  public double getTimeLimit() {
    return timeLimit*timeScale;
  }

  public void compute() throws InputError {
    // a routed summation may not reference a routed curve
    double qq;
    // Either input being routed forbids routing this sum; the check comes first so nothing is
    // computed on that error.
    if ( (hyd1.getRoute() || hyd2.getRoute())  && getRoute() ) 
       throw new InputError("error in HydSum routing request. \n"
      +"A summation curve that references a routed curve \ncannot be routed.");

    // add in the startTime, convert to timeScale
    // time Scale is in seconds
    timeScale = hyd1.getTimeScale();
    // Takes the larger of the two scales; for example, 60 and 3600 give 3600.
    if ( hyd2.getTimeScale() > timeScale ) timeScale = hyd2.getTimeScale();

    // get the least of the increments
    timeInc = hyd1.getTimeInc();
    // getTimeInc returns seconds, so the smaller step is chosen in seconds before being divided
    // into the sum's units.
    if ( hyd2.getTimeInc() < timeInc ) timeInc = hyd2.getTimeInc();

    // get the increment in the time scale of the sum so the time factor works
    timeInc = timeInc/timeScale;
    
    // Start times are in the sum's units and are multiplied up to seconds; the later of the two
    // shifted limits wins, and it is divided back after the loop.
    timeLimit = hyd1.getTimeLimit() + startTime1*timeScale;

    if ((hyd2.getTimeLimit() + startTime2*timeScale) > timeLimit ) 
      timeLimit = hyd2.getTimeLimit() + startTime2*timeScale;

    // now for summing up...
    double timeEnd = hyd1.getEndTime();
    if ( hyd2.getEndTime() > timeEnd ) timeEnd=hyd2.getEndTime();

    hcurve= new Curve();
    hcurve1= new Curve();
    hcurve2 = new Curve();
    double q1=0, q2=0;
    int digits = 4;


    peakFlow = 0;
    peakTime = 0;

    // sum hyds
    double endTime = timeEnd + 1.2*timeInc*timeScale;
    // endTime extends 1.2 steps past the later input end so the grid reaches that end; with
    // timeEnd 86400 s and a 360 s step, samples run to 86760 s.
    for ( double t=0.0; t < endTime ; t += timeInc*timeScale ) {
     q1 = 0.0;
     q2 = 0.0;
     // Strict > 0 keeps each input at zero until after its start; with startTime2 = 0.5 and
     // timeScale 3600, hyd2 is first queried at the first sample past 1800 s, with time measured
     // from its own start.
     if ( (t-startTime1*timeScale) > 0.0 ) q1 = hyd1.findFlow(t-startTime1*timeScale);
     if ( (t-startTime2*timeScale) > 0.0 ) q2 = hyd2.findFlow(t-startTime2*timeScale);
     qq = q1+q2;
     // All three curves get the same x at each step, so outputLong can index them together; values
     // are rounded to 4 decimal places.
     hcurve.add( Ns.roundDouble(t/timeScale,digits) , Ns.roundDouble( qq ,digits));
     hcurve1.add(Ns.roundDouble(t/timeScale,digits), Ns.roundDouble( q1, digits ));
     hcurve2.add(Ns.roundDouble(t/timeScale,digits), Ns.roundDouble( q2, digits ));
     // peakTime here holds seconds, which outputPeak divides by the time scale.
     if ( peakFlow < qq ) {
        peakFlow = Ns.roundDouble( qq , digits);
        peakTime = Ns.roundDouble( t  , digits);
     }
    }

    // convert to hrs
    timeLimit /= timeScale;
    timeEnd /= timeScale;
    // Marks the sum finished for readyToCompute and for any summation that takes this one as an
    // input.
    complete = true;
  }

  /**
   * Only the numbers are stored; the referenced HydType objects must be attached separately before
   * compute.
   */
  public void checkAndRunData(String data [] ) throws InputError {
    setTitle(data[0]);
    int hyd1 =0;
    int hyd2 =0;
    double startTime1=0.0, startTime2=0.0;

    // check for reasonable numbers
    try {
      // Hydrograph numbers must lie between 0 and 100.
      Ns.checkNumber(data[1], 0, 100 );
      hyd1 = Ns.stoi(data[1]);
    } catch ( BadNumberError be ) {
      throw new InputError("input error in hydrograph number 1\n"+be.getMessage());
    }

    try {
      Ns.checkNumber( data[2] , 0, 9000000000.0 );
      startTime1 = Ns.stod( data[2] );
    } catch ( BadNumberError be ) {
      throw new InputError("input error in start time 1\n"+be.getMessage());
    }


    try {
      Ns.checkNumber(data[3], 0, 100 );
      hyd2 = Ns.stoi(data[3]);
    } catch ( BadNumberError be ) {
      throw new InputError("input error in hydrograph number 2\n"+be.getMessage());
    }

    try {
      Ns.checkNumber(data[4], 0, 9000000000.0 );
      startTime2 = Ns.stod( data[4] );
    } catch ( BadNumberError be ) {
      throw new InputError("input error in start time 2\n"+be.getMessage());
    }

    boolean route= true;
    // Only the exact text false turns routing off.
    if ( data[5].equals("false")) route=false;

    setRoute(route);
    setStartTime1(startTime1);
    setStartTime2(startTime2);
    setHydNum1(hyd1);
    setHydNum2(hyd2);

  }

  public Vector outputLong() {
    Vector out = new Vector();
    String timeUnits = "(min)";
    // Scales above 60 seconds per unit are labelled hours, otherwise minutes.
    if ( timeScale > 60.0 ) {
       timeUnits = "(hrs)";
    }
    out.add("Hydrograph Curves");
    out.add( Ns.padLeft("time"+timeUnits,10)+Ns.padLeft("Sum(cfs)",10)
           + Ns.padLeft("Hyd1(cfs)",10)+Ns.padLeft("Hyd2(cfs)",10));

    // Walks hcurve's length and indexes hcurve1 and hcurve2 the same way, relying on compute
    // having filled all three together.
    for ( int i=0; i < hcurve.size(); i++ ) {
      out.add( Ns.ntos(hcurve.getValXatIndex(i),10,3) + Ns.ntos(hcurve.getValYatIndex(i),10,3)
               +Ns.ntos(hcurve1.getValYatIndex(i),10,3)+Ns.ntos(hcurve2.getValYatIndex(i),10,3));
    }
    return out;
  }

  public Vector output() {
    Vector out = new Vector();
    out.add("Summation");
    out.add( Ns.padLeft("name: ",20)+title );
    out.add( Ns.padLeft("hydrograph 1",20) + Ns.ntos( hydNum1, 15));
    out.add( Ns.padLeft("start time 1",20) + Ns.ntos( startTime1, 15,3 ));
    out.add( Ns.padLeft("hydrograph 2",20) + Ns.ntos( hydNum2, 15));
    out.add( Ns.padLeft("start time 2",20) + Ns.ntos( startTime2, 15,3 ));
    if ( route ) {
       out.add( Ns.padLeft("routed",20)+Ns.padLeft("true", 15));
    } else {
       out.add( Ns.padLeft("routed",20)+Ns.padLeft("false", 15));
    }
    return out;
  }
   

  private String outputPeak() {
    String timeUnits = " (min)";
    if ( timeScale > 60.0 )  {
       timeUnits = " (hrs)"; 
    }
    return Ns.padLeft("peak flow (cfs)",20) + Ns.ntos( peakFlow, 15, 3 )
           + " at " + Ns.ntos( peakTime/getTimeScale(), 15,3 )+timeUnits;
  }

  public Vector outputPeaks() {
    Vector out = new Vector();
    out.add("Summation");
    out.add(Ns.padLeft("name: ",20)+title);
    out.add(outputPeak());
    return out;
  }

  // returns the data in string format
  // first element is the title
  public String [] read ( TextFile nsFile ) throws InputError {
    // Six lines: the title after the last ': ', then the last token of five lines, matching
    // data[1] to data[5] in checkAndRunData and the rows that output writes.
    String[] data = new String [6];
    String dline=null;

    try {
      dline = nsFile.readln();
      data[0]=dline.substring( dline.lastIndexOf(": ")+2);
      for (int i=1; i < 6; i++ ) {
        dline = nsFile.readln();
        data[i]=dline.substring( dline.lastIndexOf(' ')+1);
      }
    } catch ( FileAccessError fe ) {
      throw new InputError("error reading Sum\n"+fe.getMessage());
    }
    return data;
  }

}
