import java.util.Vector;

/**
 * contains description of orifice features
 *
 */
public class Orifice implements StructureType {
    /**
     * diam is in inches: the diameter when width is 0, or the depth of a rectangular opening.
     * Width 0 marks a circular orifice; inv is in feet.
     */
    private double diam, area, width, coef, inv;
    private String title;
    private boolean inriser, indam;
    private int mult;

/** 
 *constructor method
 */
    public Orifice() {
    }

    public void setTitle(String t){
        title = t;
    } //setTitle
    public String getTitle(){
        return title;
    } //getTitle
    public boolean getInDam(){
        return indam;
    } //getInDam
    public boolean getInRiser(){
        return inriser;
    } //getInRiser
    public double getInvert(){
        return inv;
    }
/**
 * For this orifice, find the discharge corresponding to the stage height
 * @param depth stage height, in feet
 */
    public double findDischarge(double depth){
        double hu, th, disc, depact, aact;

        // Head above the invert in feet; below zero nothing flows.
        hu = depth - inv;
        // Half the opening height in feet, e.g. 12 in gives th = 0.5.
        th = diam / 24.0;
        if(hu < 0.0){
            disc = 0.0;
        }
        else if( hu < 1.6*th){
            //weir equation for rectangular or partially submerged
            //circular
            depact = 0.0;
            aact = 0.0;
            // For a circular opening, depact is half the chord at the water surface, so aact is
            // the surface width used as weir length. Since hu stays below 1.6*th, it never reaches
            // 2*th, so these square roots stay real.
            if(width == 0.0){
                aact = 1.0;
                if(hu < th){
                    depact = Math.sqrt(th*th - (th - hu)*(th - hu));
                }
                else if(hu == th){
                    depact = th;
                }
                else if(hu > th){
                    depact = Math.sqrt(th*th - (hu - th)*(hu - th));
                }
                aact = 2.0 * depact;
            }
            else{
                // For a rectangular opening, the weir length is the full width converted to feet.
                aact = width / 12.0;
            }
            // Weir flow uses a fixed coefficient of 3, and coef is not used here. Example: width
            // 24 in, hu 0.5 ft, one orifice gives 3*2*0.354 = 2.12 cfs.
            disc = mult * 3 * aact * Math.pow(hu, 1.5);
        }
        else{
            //orifice equation (for full pipe)
            disc = mult * coef * area * Math.sqrt(
                        64.348 * (hu - th));
        }
        // In the full-opening branch, head is measured from the centre of the opening (hu - th),
        // with 64.348 as twice gravity in ft/s².
        return disc;
    }

/** 
 *gets the Orifice data and stores it.
 *@param d diameter of orifice in inches or depth from inv to crest in ft
 *@param c coefficient
 *@param i invert elevation in feet
 *@param w width in inches if rectangular
 *@param r true if orifice in riser
 *@param dm true if orifice through dam
 *@param m number of identical orifices
 */
    private void setOrifice(double d, double c, double i, double w,
                                    boolean r, boolean dm, int m) {

        diam = d;
        width = w;
        if(width == 0.0){
            // Circular area in square feet from inches is pi*(d/12)^2/4 = pi*d^2/576, so 12 in
            // gives 0.785 sf.
            area = diam * diam * Math.PI / 576.0;
        }
        else{
            // Rectangular area is depth times width, both in inches, divided by 144 to give square
            // feet.
            area = diam * width / 144.0;
        }
        coef = c;
        inv = i;
        inriser = r;
        indam = dm;
        mult = m;
    } // setorifice
 
/** 
 *checks the input and then calls setorifice to store it.
 * @param s list of input data
 * @exception InputError data in wrong format
 */
    public void checkAndRunData(String[] s) throws InputError {

        double diameter, c, invert, w;
        int m;
        boolean r, outRiser, dam;

        // s holds title, diameter or depth, width, coefficient, invert, multiple, then the
        // into-riser and out-of-riser flags; s[8] is not read here.
        setTitle(s[0]); //donot check

        diameter = 0.0; //do not check
        try {
            Ns.checkNumber(s[1], 0.001, 200.0);
            diameter = Ns.stod(s[1]);
        }
        catch (BadNumberError e) {
            throw new InputError(
                                "input error in diameter or depth\n"
                                + e.getMessage()
                                );
        }

        w = 0.0; //do not check
        try {
            // A width of 0 selects the circular formulas in findDischarge and setOrifice.
            Ns.checkNumber(s[2], 0.0, 200.0);
            w = Ns.stod(s[2]);
        }
        catch (BadNumberError e) {
            throw new InputError(
                                 "input error in width dimension\n"
                                 + e.getMessage()
                                 );
        }

        c = 0.0; //do not check
        try {
            Ns.checkNumber(s[3], 0.001, 10.0);
            c = Ns.stod(s[3]);
        }
        catch (BadNumberError e) {
            throw new InputError(
                        "input error in coefficient\n"
                        + e.getMessage()
                        );
        }

        invert = 0.0; //do not check
        try {
            Ns.checkNumber(s[4], 0.0, 9.0e9);
            invert = Ns.stod(s[4]);
            
        }
        catch (BadNumberError e) {
            throw new InputError(
                        "input error in invert\n"
                        + e.getMessage()
                        );
        }

        m = 0;
        try {
            // At least one orifice is required, and mult scales every discharge.
            Ns.checkNumber(s[5], 1.0, 9.0e9);
            m = Ns.stoi(s[5]);
        }
        catch (BadNumberError e) {
            throw new InputError(
                        "input error in multiple\n"
                        + e.getMessage()
                        );
        }

        r = false;
        // Only the exact lower-case text "true" sets a flag; anything else counts as false.
        if( s[6].equals("true") ) {
                r = true;
        }

        outRiser = false;
        if( s[7].equals("true") ) {
                outRiser = true;
        }

        //through the dam when neither into nor out of the riser
        dam = false;
        if( !r & !outRiser ){
            dam = true;
        }
        setOrifice( diameter, c, invert, w, r, dam, m );
    }

/** 
 *@return data to be output
 */
    public Vector output() {
        Vector s = new Vector();
        s.add("Orifice");
        s.add(Ns.padLeft("name: ", 25) + title);
        s.add(Ns.padLeft("area (sf)", 25) + Ns.ntos(area,15,3));
        s.add(Ns.padLeft("diameter or depth (in)", 25) 
              + Ns.ntos(diam,15,3)
              );
        s.add(Ns.padLeft("width for rect. (in)", 25)
              + Ns.ntos(width,15,3));

        s.add(Ns.padLeft("coefficient", 25) + Ns.ntos(coef,15,3));
        s.add(Ns.padLeft("invert (ft)", 25) + Ns.ntos(inv,15,3));
        s.add(Ns.padLeft("multiple", 25) + Ns.ntos(mult,15));
        // indam is tested first, and each label written here is a phrase that read searches for.
        if(indam){
            s.add(Ns.padLeft("discharge", 20) 
                  + Ns.padLeft("through dam", 15));
        }
        else if(inriser){
            s.add(Ns.padLeft("discharge", 20) 
                  + Ns.padLeft("into riser", 15));
        }
        else{
            s.add(Ns.padLeft("discharge", 20) 
                  + Ns.padLeft("out of riser", 15));
        }
        return s;
    }

/** 
 *obtains orifice information from a file
 *@param f file holding the orifice information
 */
    public String[] read(TextFile f) throws InputError {
        // Parses the layout output writes, starting at the name line after the "Orifice" heading;
        // s[8] marks a through-dam orifice.
        String[] s = new String[9];
        String t;

        try{
            t = f.readln(); 
            // The title is everything after ": ", so it may contain spaces.
            s[0] = t.substring(t.indexOf(':') + 2);
            t = f.readln(); 
            // Skips the area line, because area is rebuilt from the dimensions.
            t = f.readln(); 
            // Each numeric field is the last space-separated token on its line.
            s[1] = t.substring(t.lastIndexOf(' ') + 1);
            t = f.readln(); 
            s[2] = t.substring(t.lastIndexOf(' ') + 1);
            t = f.readln(); 
            s[3] = t.substring(t.lastIndexOf(' ') + 1);
            t = f.readln(); 
            s[4] = t.substring(t.lastIndexOf(' ') + 1);
            t = f.readln(); 
            s[5] = t.substring(t.lastIndexOf(' ') + 1);
            t = f.readln(); 
    
            s[6] = "false";
            s[7] = "false";
            s[8] = "false";
            // "into riser" is tested first; a line matching neither phrase, such as "through dam",
            // sets s[8].
            if(t.indexOf("into riser") >= 0){
                s[6] = "true";
            }
            else if(t.indexOf("out of riser") >= 0){
                s[7] = "true";
            }
            else{
                s[8] = "true";
            }
        } catch (FileAccessError e)  {
            throw new InputError("error reading orifice\n" 
                                 + e.getMessage()
                                 );
        }
        return s;
    }
} // end class
