/*
 * Models a modified rational-method runoff hydrograph as a trapezoid. It rises linearly over the
 * time of concentration, holds the peak flow for the peak duration, then recedes linearly over
 * timeOfConcentration*legFactor. checkAndRunData validates a 12-string array, loads the IDF curve
 * and calls computeParameters. That call derives intensity, peak flow, key times and volume, which
 * findFlow and output then use. read parses the text written by output back into the same array
 * layout. The increment and decrement methods let a caller step the peak duration when searching
 * for a critical duration.
 */
import java.util.Vector;

public class HydRationalMod implements HydType {
  
  private double timeToPeak;
  private double peakDuration;
  private double fudgeFactor;
  private double peakFlow;
  private double intensity;
  private double legFactor;
  private double volume;
  private double endTime;
  private double peakDTime;
  private double timeInc;
  private String title;
  private double timeLimit;
  private boolean criticalDuration;
  private double coefficient;
  private double area;
  private double timeOfConcentration;
  
  private Curve idfCurve = new Curve();
  private String idfFileName;
  private double durationStep;
  
  /**
   * Internal times are kept unscaled; the time getters, findFlow and the volume formula multiply
   * or divide by this factor.
   */
  private double timeScale = 60.0d;
  private boolean route;
  private int iterations;
  private int maxIterations = 500;
  private double convergenceLimit = 0.04d;

  public void setTitle(String str) { title = str; }
  public String getTitle() { return title; }
  public void setIdfFileName(String str) { idfFileName = str; }
  public String getIdfFileName() { return idfFileName; }
  public double getPeakDTime() { return peakDTime; }
  
  public void setPeakDuration(double peak) { peakDuration = peak; }
  public double getPeakDuration() { return peakDuration; }
  
  public boolean getCriticalDuration() { return criticalDuration; }
  public void setCriticalDuration(boolean val) { criticalDuration = val; }
  /**
   * Stores timeOfConcentration divided by val, so timeOfConcentration must already be set; for
   * example tc 10 and val 20 give a step of 0.5.
   */
  public void setDurationStep(double val) { durationStep = timeOfConcentration / val; }
  public double getDurationStep() { return durationStep; }
  
  public void setTimeInc(double inc) { timeInc = inc; }
  public double getTimeInc() { return timeInc * timeScale; }
  public double getEndTime() { return endTime * timeScale; }
  
  public void setTimeLimit(double limit) { timeLimit = limit; }
  public double getTimeLimit() { return timeLimit * timeScale; }
  public double getTimeScale() { return timeScale; }
  public void setRoute(boolean val) { route = val; }
  public boolean getRoute() { return route; }
  public void setLegFactor(double val) { legFactor = val; }
  
  public void setCoefficient(double val) { coefficient = val; }
  public void setArea(double val) { area = val; }
  public void setTimeOfConcentration(double val) { timeOfConcentration = val; }

  public void setIterations(int val) { iterations = val; }
  public int getIterations() { return iterations; }
  public void setMaxIterations(int val) { maxIterations = val; }
  public int getMaxIterations() { return maxIterations; }
  public void setConvergenceLimit(double val) { convergenceLimit = val; }
  public double getConvergenceLimit() { return convergenceLimit; }
  
  public void setFudgeFactor(double val) { fudgeFactor = val; }
  public double getFudgeFactor() { return fudgeFactor; }

  public double getPeakTime() { return (timeToPeak * timeScale); }
  public double getPeakFlow() { return peakFlow; }
  
  /**
   * Takes t in scaled units and divides by timeScale. For example, with tc 10, duration 5 and
   * legFactor 0.5, peakDTime is 15 and endTime is 20; t=300 gives val 5 and half the peak, and
   * t=1080 gives val 18 and 0.4 of the peak.
   */
  public double findFlow(double t) {
    double flow = 0d;
    double val = t / timeScale;
    
    // At or beyond endTime the hydrograph is over and flow is zero.
    if (!(val < endTime)) { return flow; }
    if (val < timeToPeak) {
      flow = val * (peakFlow / timeToPeak);
    } else if (val >= timeToPeak && val <= peakDTime) { 
      flow = peakFlow;
    } else {
      flow = peakFlow - ((val - peakDTime) * 
          (peakFlow / (endTime - peakDTime)));
    }
    
    return flow;
  }
  
  /**
   * Counts each step in iterations, which output reports; recomputes all parameters for the longer
   * duration.
   */
  public void incrementPeakDuration() throws BadNumberError, IncError {
    iterations++;
    peakDuration = peakDuration + durationStep;
    try {
	  computeParameters();
	} catch (BadNumberError err) {
	  throw new BadNumberError("error incrementing duration\n" + 
	  err.getMessage());
	}
    // Both limits are compared against the unscaled endTime, so timeLimit here is in the same
    // units as timeOfConcentration.
    if (endTime >= idfCurve.getMaxX() || endTime >= timeLimit) {
      throw new IncError("The Modified Rational is not converging.\n" +
                    "Critical duration has incremented beyond the IDF Curve. Storm\n" +
                    "and storage volume continue to increase with the duration of peak.");
    }
  }

  public void decrementPeakDuration() throws BadNumberError {
    peakDuration = peakDuration - durationStep;
    // Clamps at zero so a step below zero leaves a peak-intensity (zero duration) storm.
    if (peakDuration < 0) { peakDuration = 0; }
    try {
	  computeParameters();
	} catch (BadNumberError err) {
	  throw new BadNumberError("error decrementing duration\n" +
	  err.getMessage());
	}
  }

  /**
   * Must run after coefficient, area, fudgeFactor, legFactor, timeOfConcentration, peakDuration
   * and the IDF curve are set. Intensity is read at a storm length of tc plus peak duration.
   */
  public void computeParameters() throws BadNumberError {
    timeToPeak = timeOfConcentration;
	
    try {
	  intensity = idfCurve.getValue(1, timeOfConcentration + peakDuration);
	  peakFlow = intensity * coefficient * area * fudgeFactor;
	} catch (BadNumberError err) {
	  throw new BadNumberError("error retrieving IDF value\n" + 
	  err.getMessage()); 
	}
    peakDTime = timeToPeak + peakDuration;
    endTime = peakDTime + (timeToPeak * legFactor);
    // The volume is the trapezoid area: the plateau plus the two triangular limbs, scaled. For
    // example, Q 10, D 5, tc 10 and lf 0.5 give (50 + 75) * 60 = 7500.
    volume = (peakDuration*peakFlow + ((timeToPeak * (1 + legFactor))*peakFlow)/2) *
	          timeScale;
  }

  /**
   * Expects at least 12 entries: title, C, area, IDF key, tc, leg factor, time increment, time
   * limit, duration, fudge factor, critical flag and route flag.
   */
  public void checkAndRunData(String[] vals) throws InputError {
    double cTemp;
    double aTemp;
    double tcTemp;
    double lfTemp;
    double timeIncTemp;
    double timeLimitTemp;
    double durTemp;
    double ffTemp;
    boolean critDur;
    boolean routeTemp;
    // Title, IDF file name and curve are assigned before validation finishes, so they change even
    // when a later value fails; the numeric fields are only set after every check passes.
    setTitle(vals[0]);
    
    try {
	  cTemp = 5.0d;
	  Ns.checkNumber(vals[1], 0.001d, 1d);
	  cTemp = Ns.stod(vals[1]);
	} catch (BadNumberError err) {
	  throw new InputError("input error in C value\n" + err.getMessage());
	} 
    
    try {
      Ns.checkNumber(vals[2], 0.001d, 9000000000d);
      aTemp = Ns.stod(vals[2]);
    } catch (BadNumberError err) {
      throw new InputError("input error in area\n" + err.getMessage());
    }

    setIdfFileName(vals[3]);
    try {
      // The keys a2, a10 and a100 select built-in curve tables; any other value is passed to
      // setCurve as a file name.
      if (getIdfFileName().equals("a2")) {
        idfCurve.setCurve(CurveAlbemarleIdf2.x, CurveAlbemarleIdf2.y);
      } else if (getIdfFileName().equals("a10")) {
        idfCurve.setCurve(CurveAlbemarleIdf10.x, CurveAlbemarleIdf10.y);
      } else if (getIdfFileName().equals("a100")) {
        idfCurve.setCurve(CurveAlbemarleIdf100.x, CurveAlbemarleIdf100.y);
      } else {
        idfCurve.setCurve(getIdfFileName());
      }	  
    } catch (Exception err) {
      throw new InputError("error setting IDF curve\n" + err.getMessage());
    }
    
    try {
      tcTemp = 5.0d;
      Ns.checkNumber(vals[4], 0.001d, 9000000000d);
      tcTemp = Ns.stod(vals[4]);
    } catch (BadNumberError err) {
      throw new InputError("input error in time of concentration\n" +
      err.getMessage());
    }
    
    try {
      lfTemp = 0.5d;
      Ns.checkNumber(vals[5], 0.0d, 9000000000d);
      lfTemp = Ns.stod(vals[5]);
    } catch (BadNumberError err) {
      throw new InputError("input error in receding limb factor\n" + 
      err.getMessage());
    }
    
    try {
      timeIncTemp = 100.0d;
      Ns.checkNumber(vals[6], 0.001d, 100d);
      timeIncTemp = Ns.stod(vals[6]);
    } catch (BadNumberError err) {
      throw new InputError("input error in time increment\n" + 
      err.getMessage());
    }
    
    try {
      timeLimitTemp = 0.0d;
      // The lower bound is the base of the hydrograph for zero duration, tc*(1+lf); for example tc
      // 10 and lf 0.5 require a limit of at least 15.
      Ns.checkNumber(vals[7], tcTemp + (lfTemp * tcTemp), 9000000000d);
      timeLimitTemp = Ns.stod(vals[7]);
    } catch (BadNumberError err) {
      throw new InputError("input error in time limit\n" + err.getMessage());
    }
    
    try {
      durTemp = 0.0d;
      Ns.checkNumber(vals[8], 0d, 9000000000d);
      durTemp = Ns.stod(vals[8]);
    } catch (BadNumberError err) {
      throw new InputError("input error in duration\n" + err.getMessage());
    }
    
    try {
      Ns.checkNumber(vals[9], 0.01d, 10d);
      ffTemp = Ns.stod(vals[9]);
    } catch (BadNumberError err) {
      throw new InputError("input error in fudge factor\n" + err.getMessage());
    }
    
    critDur = false;
    // Only the exact string "true" enables critical duration, whereas route stays on unless the
    // value is exactly "false".
    if (vals[10].equals("true")) { critDur = true; }

    routeTemp = true;
    if (vals[11].equals("false")) { routeTemp = false; }
    
    setRoute(routeTemp);
    setLegFactor(lfTemp);
    setTimeInc(timeIncTemp);
    setTimeLimit(timeLimitTemp);
    setCriticalDuration(critDur);
    setCoefficient(cTemp);
    setArea(aTemp);
    setTimeOfConcentration(tcTemp);
    // Resets the iteration count so each new run reports its own count.
    setIterations(0);
    setPeakDuration(durTemp);
    setFudgeFactor(ffTemp);
	try {
	  computeParameters();
    } catch (BadNumberError err) {
      throw new InputError("error setting parameters\n" + err.getMessage()); 
    } 
  }

  /**
   * The order of these lines is relied on by read, which skips and picks lines by position.
   */
  public Vector output() {
    Vector vec = new Vector();
    vec.add("Modified_Rational");
    vec.add(Ns.padLeft("name: ", 30) + title);
    
    vec.add(Ns.padLeft("C", 30) + Ns.ntos(coefficient, 15, 3));
    vec.add(Ns.padLeft("Area (acres)", 30) + Ns.ntos(area, 15, 3));
    vec.add(Ns.padLeft("IDF file: ", 30) + idfFileName);
    vec.add(Ns.padLeft("time of concentration (min)", 30) + 
            Ns.ntos(timeOfConcentration, 15, 2));
    vec.add(Ns.padLeft("receding factor", 30) + Ns.ntos(legFactor, 15, 3));
    vec.add(Ns.padLeft("time increment", 30) + Ns.ntos(timeInc, 15, 2));
    vec.add(Ns.padLeft("time limit (min)", 30) + Ns.ntos(timeLimit, 15, 2));
    vec.add(Ns.padLeft("fudge factor", 30) + Ns.ntos(fudgeFactor, 15, 2));
    
    if (criticalDuration) {
      // A count above maxIterations is reported as converged, showing the duration step instead of
      // the count.
      if (iterations > maxIterations) {
        vec.add(Ns.padLeft("storm: ", 30) + 
          "crit. duration (converged to " + 
          Ns.ntos(getDurationStep(), 7, 3) + ")");
      } else {
        vec.add(Ns.padLeft("storm: ", 30) + 
          "crit. duration (" + iterations + " iterations)");
      }
    } else if (peakDuration > 0) {
      vec.add(Ns.padLeft("storm: ", 30) + "specified duration ");
    } else {
      vec.add(Ns.padLeft("storm: ", 30) + "peak intensity (zero duration) ");
    }
    
    // Divides by 27 to turn cubic feet into the cubic yards named in the label.
    vec.add(Ns.padLeft("volume (cy)", 30) + Ns.ntos(volume / 27, 15, 2));
    vec.add(Ns.padLeft("peak flow (cfs)", 30) + Ns.ntos(peakFlow, 15, 3));
    vec.add(Ns.padLeft("intensity (in/hr)", 30) + Ns.ntos(intensity, 15, 3));
    vec.add(Ns.padLeft("time to peak (min)", 30) + Ns.ntos(timeToPeak, 15, 3));
    vec.add(Ns.padLeft("duration of peak (min)", 30) + 
            Ns.ntos(peakDuration, 15, 2));

    if (route) { 
      vec.add(Ns.padLeft("routed", 30) + Ns.padLeft("true", 15));
    } else {
      vec.add(Ns.padLeft("routed", 30) + Ns.padLeft("false", 15));
    }
    
    return vec;
  }

  /**
   * Reads lines in the order output writes them, starting at the name line. It takes the token
   * after the last space, or after the last ": " for the title.
   */
  public String[] read(TextFile tf) throws FileAccessError {
    String[] vals = new String[12];
    String linestr;
    int i;
    int ind;
	
    try {
	  linestr = tf.readln();
      ind = linestr.lastIndexOf(": ");
      vals[0] = linestr.substring(ind + 2);
    
      // These seven lines are C, area, IDF file, time of concentration, receding factor, time
      // increment and time limit, filling vals[1] to vals[7].
      for (i = 1; i < 8; i++) {
        linestr = tf.readln();
        ind = linestr.lastIndexOf(' ');
        vals[i] = linestr.substring(ind + 1);
      }
      
      linestr = tf.readln();
      ind = linestr.lastIndexOf(' ');
      vals[9] = linestr.substring(ind + 1);
      
      linestr = tf.readln();
      ind = linestr.lastIndexOf(": ");
      // The substring keeps the ": " prefix, so a match of "crit. duration" is always at an index
      // above zero.
      vals[10] = linestr.substring(ind);
      if (vals[10].indexOf("crit. duration") > 0) {
        vals[10] = "true";
      } else {
        vals[10] = "false";
      }
    
      // Skips the volume, peak flow, intensity and time to peak lines, which are recomputed rather
      // than read.
      tf.readln();
      tf.readln();
      tf.readln();
      tf.readln();
    
      // The duration of peak line fills vals[8], so the array order differs from the line order.
      linestr = tf.readln();
      ind = linestr.lastIndexOf(' ');
      vals[8] = linestr.substring(ind + 1);
    
      linestr = tf.readln();
      ind = linestr.lastIndexOf(' ');
      vals[11] = linestr.substring(ind + 1);
	} catch (FileAccessError err) {
	  throw new FileAccessError("error reading modified rational\n" + 
	  err.getMessage());
	}
    
    return vals;
  }
}
