/*
 * Builds a runoff hydrograph for one watershed by the SCS curve-number method from parsed text
 * input. read pulls ten values from a text file, and checkAndRunData range-checks them, stores
 * them through the setters, loads the CurveScsII cumulative table and then runs compute. compute
 * scales a dimensionless unit hydrograph, splits the runoff depth into per-increment amounts and
 * convolves the two into the hydrograph curve. Values are kept in hours internally. The time
 * getters and findFlow convert to and from seconds with timeScale, so other hydrographs can query
 * this one in seconds.
 */
import java.util.Vector;

public class HydScs implements HydType {

  /**
   * Dimensionless unit hydrograph times as multiples of the peak time; compute multiplies each
   * entry by Tp in place, so after it runs the array holds hours.
   */
  private double tU[] = { 0.0, 0.1, 0.2, 0.3, 0.4, 0.5, 0.6, 0.7, 0.8, 0.9, 1.0, 1.1, 1.2,
                         1.3, 1.4, 1.5, 1.6, 1.7, 1.8, 1.9, 2.0, 2.2, 2.4, 2.6, 2.8, 3.0,
                          3.2, 3.4, 3.6, 3.8, 4.0, 4.5, 5.0 };
  /**
   * Dimensionless flow ratios matching tU entry for entry, reaching 1.0 at t/Tp = 1.0; compute
   * scales them in place to cfs by qup.
   */
  private double qU[] = { 0.0, 0.03, 0.10, 0.19, 0.31, 0.47, 0.66, 0.82, 0.93, 0.99, 1.00,
                         0.99, 0.93, 0.86, 0.78, 0.68, 0.56, 0.46, 0.39, 0.33, 0.28, 0.207,
                         0.147, 0.107, 0.077, 0.055, 0.040, 0.029, 0.021, 0.015, 0.011, 
                         0.005, 0.0 };
  private String title;
  private double peakFlow;  // cfs
  private double peakTime;  // time units
  /**
   * Multiplies every convolved ordinate; checkAndRunData accepts 0.01 to 10.
   */
  private double fudgeFactor;

  // cumulative runoff curve
  private Curve qaCurve = new Curve();

  private int type;            // SCS rainfall distribution type, only 2 is accepted
  /**
   * Inputs and derived values in inches, hours and acres, all set by compute: S is the potential
   * retention, Ia the initial abstraction, Q the runoff depth, deltaD the unit-hydrograph step and
   * Tp the time to peak.
   */
  private double timeInc, deltaD, timeLimit, A, CN, S, Ia, P, Q, Tp, tc;
  private double qup;                  // units peak, cfs

  /**
   * massCurve is cumulative runoff depth against hours, unitCurve the unit hydrograph sampled
   * every deltaD, and Qi the runoff depth falling in each deltaD step.
   */
  private Curve massCurve, unitCurve, Qi;
  /**
   * Ordinates in cfs at x = deltaD*i hours; compute adds into this curve, and findFlow, getEndTime
   * and the peak all read from it.
   */
  private Curve hydrograph = new Curve();

  // data is input in hrs; timeScale converts hrs to seconds
  private double timeScale = 3600.0;

  private boolean route;
  /**
   * Sum of hydrograph ordinates times deltaD, in cfs-hours; output converts it to cubic yards.
   */
  private double volume;

  
  public void setTitle(String title) {
    this.title = title;
  }
  public String  getTitle() {
    return title;
  }

  public void setTimeInc(double timeInc) {
    this.timeInc = timeInc;
  }
  public void setTimeLimit( double timeLimit ) {
    this.timeLimit= timeLimit;
  }

  public void setTc(double tc) {
    this.tc = tc;
  }
  public void setType(int type) {
    this.type = type;
  }
  public void setCN(double CN) {
    this.CN = CN;
  }
  public void setP(double P) {
    this.P = P;
  }
  public void setA(double A) {
    this.A = A;
  }
  public double getTimeScale() {
    return timeScale;
  }
  public void setRoute(boolean route ) {
    this.route = route;
  }
  public boolean getRoute() {
    return route;
  }
  public void setFudgeFactor(double fudgeFactor ) {
    this.fudgeFactor = fudgeFactor;
  }
  public double getFudgeFactor() {
    return fudgeFactor;
  }

  public double getPeakTime() {
    // peakTime is stored in hours; callers get seconds.
    return peakTime*timeScale;
  }
  public double getPeakFlow ( ){
    return peakFlow;
  }
  public int getType() {
    return type;
  }

  public double findFlow(double  t_in) {
    // Callers pass seconds; the hydrograph x values are hours.
    double t = t_in/timeScale;
    double q=0;
    try {
      q = hydrograph.getValue(1, t);
    } catch (BadNumberError be ) {
      // Any time the curve rejects reads as zero flow rather than failing the caller.
      q=0;
    }
 
    return q;
  }

  public double getEndTime() {
    return hydrograph.getMaxX()*timeScale;
  }

  public double getTimeInc() {
    return timeInc*timeScale;
  }

  public double getTimeLimit() {
    return timeLimit*timeScale;
  }

  private void compute() {
    double qq, qp1, qprevious, xlast;
    
    // With CN = 80, S = 1000/80 - 10 = 2.5 in and Ia = 0.5 in; P = 3 in then gives Q =
    // 2.5*2.5/(2.5+2.5) = 1.25 in.
    S = 1000.0/CN - 10.0;
    Ia= 0.2*S;

    // Q in inches
    Q = (P-Ia)*(P-Ia) / (P-Ia+S );
    if ( P < Ia ) Q = 0.0;     // no runoff until the rainfall passes the initial abstraction

    // deltaD is the time increment of the unit hydrograph
    deltaD = 0.133*tc;
    // With tc = 1 hr, deltaD = 0.133 hr and Tp = 0.0665 + 0.6 = 0.6665 hr.
    Tp= deltaD/2.0 + 0.6*tc;

    // A is the watershed area in acres
    qup = 483.432*(A/640.0)/ Tp;

    // scale the unit curve
    for( int i = 0; i < qU.length; ++i ) {
      // Scaling the arrays in place means the unitIn curve built below is already in hours and
      // cfs.
      tU[i] *= Tp;
      qU[i] *= qup;
    }

    // create a curve
    Curve unitIn = new Curve();
    unitIn.setCurve(tU,qU);
 
    // extract the unit hydrograph for the deltaD of this problem
    double t;
    unitCurve = new Curve();
    t=deltaD;
    // Samples from deltaD up to the last tabulated time, 5*Tp; the do-while takes at least one
    // sample even when deltaD exceeds that span.
    do {
      try {
        qq = unitIn.getValue(1,t);
      } catch ( BadNumberError be ) {
        // A failed lookup becomes zero flow and a console message instead of stopping compute.
        qq = 0.0;
        System.out.println("bad call in unitValue");
      }
      unitCurve.add(t, qq);
      t += deltaD;
    } while ( t <= tU[tU.length-1] );

    // make mass curve = Q * function from the table
    massCurve = new Curve();
    for ( int i=0; i < qaCurve.size(); i++ ) {
      // Scales each cumulative fraction from qaCurve by Q, keeping its x values in hours.
      massCurve.add(qaCurve.getValXatIndex(i), qaCurve.getValYatIndex(i)*Q);
    }

    // now compute the runoff per delta

    // note the qaCurve is in hours

    Qi = new Curve();
    t=deltaD;
    qq=0;
    qp1 = 0;
    qprevious=0;
    // The last mass-curve time bounds the incremental loop below.
    xlast = massCurve.getValXatIndex(massCurve.size()-1 );
    do {
      qprevious = qq;
      try {
        qq = massCurve.getValue(1, t);
      } catch (BadNumberError be ) {
        qq = 0;
        System.out.println("bad number in Qa2");
      }
      // Difference of cumulative depth between successive steps; the first step subtracts zero, so
      // the first Qi entry holds all depth up to deltaD.
      qp1 = qq - qprevious;
      Qi.add(t, qp1);
      t += deltaD;
    } while ( t <= xlast );

    // convolve the hydrograph

    // add up the contributions
    double xminutes = 1440.0;      // limit to xminutes in a day
    // deltaD is in hrs
    double firstLimit = xminutes/60.0/deltaD;

    peakFlow = 0.0;
    peakTime = 0.0;

    // make a curve of Y values equal to zero
    for (int i =0; i < firstLimit; i++ ) {
      // firstLimit is 24 hours divided by deltaD; with deltaD = 0.133 it is about 180.5, so slots
      // 0 to 180 are created, spanning about 24 hours, and the convolution adds into these slots
      // by index.
      hydrograph.add(deltaD*i, 0.0);
    }

    // now add up contributions
    for (int I = 0; I < Qi.size(); I++) {
      for (int i = 0; i < unitCurve.size(); i++ ) {
        try {
          hydrograph.addToY( i+I,  unitCurve.getValYatIndex(i)*Qi.getValYatIndex(I)*fudgeFactor);
        } catch ( Exception e ) { }
     }
   }

   peakFlow = hydrograph.getMaxY();
   // peakTime is the x of the largest ordinate, in hours.
   peakTime = hydrograph.getValXatIndex( hydrograph.getMaxYindex());

   // compute volume of runoff (approximate)
   volume = 0.0;
   for (int i = 0; i < hydrograph.size(); i++ ) {
     volume+=hydrograph.getValYatIndex(i);
   }
   // Rectangle-rule sum: each ordinate stands for deltaD hours.
   volume *= deltaD;

  }        

  public void checkAndRunData ( String data [] ) throws InputError {

    // The title and qaCurve are set before the numeric checks, but the other fields change only
    // after every value parses; any failure throws InputError before those setters run.
    setTitle(data[0]);
    double area =0;
    int type =0;
    double CN=0, rainfall=0, tc=0, timeInc=0, timeLimit=0;
    double fudgeFactor = 1.0;
    boolean route = true;// setRoute is default

    // check for reasonable numbers
    try {
      Ns.checkNumber(data[1], 0, 9E09 );
      area= Ns.stod(data[1]);
    } catch ( BadNumberError be ) {
      throw new InputError("input error in area\n"+be.getMessage());
    }

    try {
      Ns.checkNumber(data[2], 20, 100 );
      CN = Ns.stod(data[2]);
    } catch ( BadNumberError be ) {
      throw new InputError("input error in CN\n"+be.getMessage());
    }

    try {
      type= Ns.stoi( data[3] );
      // Any type other than 2 is sent into the catch with an empty message.
      if ( type != 2 ) throw new BadNumberError("");
    } catch ( BadNumberError be ) {
      be.printStackTrace();
      throw new InputError("input error in Type\n"+
               "only type 2 is currently available\n"+be.getMessage());
    }
	
    try {
      // The cumulative runoff table must be loaded before compute, which reads qaCurve.
      qaCurve.setCurve( CurveScsII.x, CurveScsII.y );
    } catch ( Exception e ) {
      throw new InputError("error setting Q (cumulative runoff) curve\n"+e.getMessage());
    }

    // data units are inches
    try {
      Ns.checkNumber(data[4], 2, 15 );
      rainfall = Ns.stod( data[4] );
    } catch ( BadNumberError be ) {
      throw new InputError("input error in rainfall, P\n"+be.getMessage());
    }
                                         
    // data units are hours
    try {
      Ns.checkNumber(data[5], 0.1, 10 );
      tc = Ns.stod( data[5] );
    } catch ( BadNumberError be ) {
      throw new InputError("input error in time of concentration\n"+be.getMessage());
    }

    try {
      // The upper bound depends on tc, so tc must be parsed first; tc = 1 hr allows increments up
      // to 0.2 hr.
      Ns.checkNumber(data[6], 0.001, tc*0.20 );
      timeInc = Ns.stod( data[6] );
    } catch ( BadNumberError be ) {
      throw new InputError("input error in time increment (limit to 0.2*tc)\n"+be.getMessage());
    }

    try {
      Ns.checkNumber(data[7], 0, 9E09 );
      timeLimit= Ns.stod(data[7]);
    } catch ( BadNumberError be ) {
      throw new InputError("input error in time limit\n"+be.getMessage());
    }

    try {
      Ns.checkNumber(data[8], 0.01, 10 );
      fudgeFactor = Ns.stod(data[8]);
    } catch (BadNumberError be) {
      throw new InputError("input error in fudge factor\n"+be.getMessage());
    }

    route= true;
    // Only the exact text false turns routing off; any other value routes.
    if ( data[9].equals("false")) route=false;

    setRoute(route);
    setA(area);
    setCN(CN);
    setType(type);
    setP(rainfall);
    setTc(tc);
    setTimeInc(timeInc);
    setTimeLimit( timeLimit );
    setFudgeFactor(fudgeFactor);
    
    // compute reads the fields just set, not these locals.
    compute();

  }

  public Vector output() {

    Vector out = new Vector();
    out.add("SCS");
    out.add( Ns.padLeft("name: ",20)+title );
    out.add( Ns.padLeft("Area (acres)", 20)+Ns.ntos( A, 15, 3));
    out.add( Ns.padLeft("CN ",20)+Ns.ntos(CN, 15, 3));
    out.add( Ns.padLeft("Type ",20)+Ns.ntos(type,3));
    out.add( Ns.padLeft("rainfall, P (in)",20 )+Ns.ntos(P, 15, 3));
    out.add( Ns.padLeft("time of conc. (hrs) ",20)+Ns.ntos(tc, 15, 4));
    out.add( Ns.padLeft("time increment (hrs)",20)+Ns.ntos(timeInc, 15, 4));
    out.add( Ns.padLeft("time limit (hrs)",20)+Ns.ntos(timeLimit, 15, 3));
    out.add( Ns.padLeft("fudge factor",20)+Ns.ntos( fudgeFactor, 15, 2));
    if ( route ) {
       out.add( Ns.padLeft("routed",20)+Ns.padLeft("true", 15));
    } else {
       out.add( Ns.padLeft("routed",20)+Ns.padLeft("false", 15));
    }
    out.add( Ns.padLeft("peak flow (cfs)",20 )+Ns.ntos( peakFlow, 15, 3));
    out.add( Ns.padLeft("peak time (hrs)",20 )+Ns.ntos( peakTime, 15, 3));
    // volume is in cfs-hours; times 3600 gives cubic feet, and dividing by 27 gives cubic yards.
    out.add( Ns.padLeft("volume (cy)",20 )+Ns.ntos( volume*timeScale/27.0, 15, 3));

    return out;

  }

  // returns the data in string format
  // first element is the title
  public String [] read ( TextFile nsFile ) throws InputError {
    // data[0] is the text after the last ': ', and data[1] to data[9] are the last space-separated
    // token of each following line, in the order checkAndRunData expects.
    String[] data = new String [10];
    String dline=null;

    try {
      dline = nsFile.readln();
      data[0]=dline.substring( dline.lastIndexOf(": ")+2);
      for (int i=1; i < 10; i++ ) {
        dline = nsFile.readln();
        data[i]=dline.substring( dline.lastIndexOf(' ')+1);
      }
      // skip the three lines that follow the data
      dline=nsFile.readln();
      dline=nsFile.readln();
      dline=nsFile.readln();
    } catch ( FileAccessError fe ) {
      throw new InputError("error reading SCS\n"+fe.getMessage());
    }
    return data;
  }




}
