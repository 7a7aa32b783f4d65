import java.util.Vector;

/**
 * contains routing information for a detention structure
 *
 */

public class Routing {

/** holds the storage curve*/
    public DoubleVector storage;

/** holds the discharge or rate curve*/
    public DoubleVector discharge;

/** holds the stage or stage curve*/
    public DoubleVector waterel;

/** holds the inflow curve*/
    public DoubleVector inflow;

/** holds the time curve*/
    public DoubleVector time;

/** holds the control type array*/
    public Vector control;

/** holds the max stage*/
    private double waterelmax;


/** holds the title*/
    private String title = "x";

/** holds the precision of storage */
    private int pstorage = 3;

/** holds the precision of stage */
    private int pwaterel = 4;

/** holds the precision of discharge */
    private int pdischarge = 3;

/** holds the precision of inflow */
    private int pinflow = 3;

/** holds the precision of time */
    private int ptime = 2;

/** holds the hydrograph time scale */
    private double timeScale;

/** holds the hydrograph index */
    private int hydIndex;

/** 
 *  sets the max water elevation
 * @param w water elevation
 */
    public void setWaterElMax(double w ){
        waterelmax = w;
    } // setWaterElMax
 
/** 
 *  gets the max water elevation
 */
    public double getWaterElMax( ){
        return waterelmax;
    } // getWaterElMax
 
/** 
 *  sets the title
 * @param w title
 */
    public void setTitle(String w ){
        title = w;
    } // setTitle
 
/** 
 *  gets the title
 */
    public String getTitle( ){
        return title;
    } // getTitle
 
/** 
 *  gets the time scale
 */
    public double getTimeScale(){
        return timeScale;
    } // getTimeScale
 
/** 
 * sets the time scale
 * @param d time scale
 */
    public void setTimeScale(double d){
        timeScale = d;
    } // setTimeScale
 
/** 
 * sets the HydIndex
 * @param i index
 */
    public void setHydIndex(int i){
        hydIndex = i;
    } // setHydIndex
 
/** 
 * gets the HydIndex
 */
    public int getHydIndex(){
        return hydIndex;
    } // getHydIndex
 
/** 
 * stores storage adjusted to proper precision
 * @param d storage
 */
    public void addStorage(double d){
        // Values are rounded when stored to the same decimals output prints, so the summary peaks
        // match the table.
        storage.add(Ns.roundDouble(d,pstorage));
    } // addStorage

/** 
 * stores discharge adjusted to proper precision
 * @param d discharge
 */
    public void addDischarge(double d){
        discharge.add(Ns.roundDouble(d,pdischarge));
    } // addDischarge

/** 
 * stores water El adjusted to proper precision
 * @param d water El
 */
    public void addWaterEl(double d){
        waterel.add(Ns.roundDouble(d,pwaterel));
    } // addWaterEl

/** 
 * stores inflow adjusted to proper precision
 * @param d inflow
 */
    public void addInflow(double d){
        inflow.add(Ns.roundDouble(d,pinflow));
    } // addInflow

/** 
 * stores time adjusted to proper precision
 * @param d time
 */
    public void addTime(double d){
        time.add(Ns.roundDouble(d,ptime));
    } // addTime

/** 
 * stores control type
 * @param s control type
 */
    public void addControl(String s){
        control.add(s);
    }
 
/**
 * constructor method
 */
    public Routing(){
        // The six lists are parallel: entry i of each belongs to the same step, and output and
        // outputSummary index them together.
        control = new Vector();
        storage = new DoubleVector();
        discharge = new DoubleVector();
        waterel = new DoubleVector();
        inflow = new DoubleVector();
        time = new DoubleVector();
    }
 
/**
 * obtains the data from the class and places it in a string array.
 * @return s new vector containing the formed string array
 */
    public Vector output( ) {
        Vector s = new Vector();
        String units = "(min)";
        // Above 60 the labels switch to hours, but the time values themselves are printed
        // unscaled.
        if(timeScale > 60.0) units = "(hrs)";
        s.add("Routing Curve: " + title);
        s.add(Ns.padLeft("time" + units, 9) +
                        Ns.padLeft("disch(cfs)", 11) +
                        Ns.padLeft("waterEL(ft)", 12) +
                        Ns.padLeft("inflow(cfs)", 12) +
                        Ns.padLeft("storage(cy)", 15) +
                        Ns.padLeft("control", 10)
                        );
        // Rows follow time.size(), so every other list needs at least that many entries. Each
        // control entry is cast to String, and control is public, so anything else added to it
        // directly fails here.
        for(int i=0;i < time.size(); i++){
            s.add(Ns.ntos(time.get(i),9,ptime) +
                         Ns.ntos(discharge.get(i),11,pdischarge) +
                         Ns.ntos(waterel.get(i),12,pwaterel) +
                         Ns.ntos(inflow.get(i),12,pinflow) +
                         Ns.ntos(storage.get(i),15,pstorage) +
                         Ns.padLeft( (String) control.get(i) ,10)
                         );
        }

        return s;
    } // output
 
/**
 * gets the a curve containing time and discharge points
 * @return the output curve
 */
    public Curve getDischargeCurve(){
        Curve c = new Curve();
        for(int i=0;i < time.size(); i++) {
            // time*timeScale is in minutes (see getTimeInc), so dividing by 60 gives hours; time
            // 2.0 with scale 30 plots at 1.0.
            c.add(  (time.get(i)*timeScale/60.0),discharge.get(i));
        }
        return c;
    } //getDischargeCurve
 
/**
 * gets the  time increment
 * @return the time increment in minutes
 */
    public double getTimeInc(){
        double t = 0.0;
        // Assumes even spacing and uses only the first interval; with fewer than two points the
        // increment is 0.
        if(time.size()>=2) t = time.get(1) - time.get(0);
        return t * timeScale;
    } //getTimeInc
 
/**
 * returns summary of peaks
 * @return vector containing peak results
 */
    public Vector outputSummary( ) {
        Vector s = new Vector();
        String units = " (min)";
        if(timeScale > 60.0) units = " (hrs)";
        s.add("Routing Summary of Peaks: " + title);
        // Each peak time is looked up by the index of that list's maximum, so time must stay
        // aligned with it; storage is reported without a time.
        s.add(Ns.padLeft("inflow (cfs)",17)
              + Ns.ntos(inflow.getMax(),15,3)
              + " at " + Ns.ntos(time.get(inflow.getMaxIndex()),7,2) 
              + units
              );
        s.add(Ns.padLeft("discharge (cfs)",17) 
              + Ns.ntos(discharge.getMax(),15,3)
              + " at " + Ns.ntos(time.get(discharge.getMaxIndex()),7,2) 
                        + units
              );
        s.add(Ns.padLeft("water level (ft)",17) 
              + Ns.ntos(waterel.getMax(),15,3)
              + " at " + Ns.ntos(time.get(waterel.getMaxIndex()),7,2) 
              + units
              );
        s.add(Ns.padLeft("storage (cy)",17) 
              + Ns.ntos(storage.getMax(),15,3)
              );
        return s;
    } // outputSummary

} // end class
