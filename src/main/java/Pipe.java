/**
 * contains information on a pipe channel
 *
 */
public class Pipe  extends AbChan
    implements CfType {

/** holds vertical dimension of pipe (diameter)(feet) */
    private double diaV;

/** holds horizontal dimension of pipe (width)(feet) */
    private double diaH;

/** tolerance for whether the flow is near full */
    private static double diameterTolerance = 0.001;

/** holds flow in cfs */
    private double Q;

/** holds length in feet */
    private double L;

/** holds name */
    private String  name ;

/** holds invert in elevation */
    private double InvIn;

/** holds outlet invert in elevation */
    private double InvOut;

/** holds reference string */
    private String reference1 = "";

    /**
     * gets the reference string
     * @return references from input string
     */
    public String getReference1() {
        return reference1;
    }

    /**
     * gets the reference string
     * @return empty string (not used)
     */
    public String getReference2() {
        return "";
    }

    /**
     * sets the reference string
     * @param r reference from input form
     */
    public void setReference1(String r){
        reference1 = r;
    }

    /**
     * set the flow Q
     * @param d flow in cfs
     */
    public void setQ(double d){
        Q = d;
    }

    /**
     * get the flow Q
     * @return Q
     */
    public double getQ(){
        return Q;
    }

    /**
     * set the horizontal diameter
     * @param d diameter in feet
     */
    public void setD(double d){
        diaH = d;
    }

    /**
     * get the horizontal diameter
     * @return horizontal diameter
     */
    public double getD(){
        return diaH;
    }

    /**
     * set the vertical diameter
     * @param d diameter in feet
     */
    public void setDy(double d){
        diaV = d;
    }

    /**
     * get the vertical diameter
     * @return vertical diameter
     */
    public double getDy(){
        return diaV;
    }

    /**
     * set the inlet invert elevation
     * @param d elevation in feet
     */
    public void setInvIn(double d){
        InvIn = d;
    }

    /**
     * get the inlet invert elevation
     * @return inlet invert
     */
    public double getInvIn(){
        return InvIn;
    }

    /**
     * set the outlet invert elevation
     * @param d elevation in feet
     */
    public void setInvOut(double d){
        InvOut = d;
    }

    /**
     * get the outlet invert elevation
     * @return invert out
     */
    public double getInvOut(){
        return InvOut;
    }

    /**
     * set the length
     * @param d length in feet
     */
    public void setL(double d){
        L = d;
    }

    /**
     * get the length
     * @return length
     */
    public double getL(){
        return L;
    }

    /**
     * set the name
     * @param s name
     */
    public void setName(String s){
        name = s;
    }
     
    /**
     * get the name
     * @return name
     */
    public String getName(){
        return name;
    }

    /**
     * returns the flow data for the given depth
     * @param d depth in feet
     * @return flow data structure
     */
    public FlowData findFlow(double d) {

        double x, y, y1, dy, a, theta;
        double steps = 500.0;
        FlowData f = new FlowData();

        // With both dimensions nonzero, the section uses elliptical geometry with vertical axis
        // diaV and horizontal axis diaH; otherwise it is a circle.
        if( (diaV != 0.0) & (diaH != 0.0)){       //horseshoe 
                //see if nearly full
                if(diaV - d < diameterTolerance) {
                    f.a = Math.PI * diaV * diaH / 4.0;
                    f.P = 2.0 * Math.PI * 
                        Math.sqrt(0.5 * (diaV*diaV/4.0 + diaH*diaH/4.0));
                    f.T = 0.0;
                }
                else {
                    f.a = 0.0;
                    f.P = 0.0;
                    // Midpoint-rule integration over 500 strips, with y measured from the centre.
                    // Below half depth it sums the wetted segment from the surface down to the
                    // invert. At or above half depth it sums the dry segment from the surface up
                    // to the crown.
                    if(diaV/2.0 > d){
                            a = diaV/2.0 - d;
                            dy = d/steps;
                            y = a + dy/2.0;
                    }
                    else{
                            a = d - diaV/2.0;
                            dy = (diaV-d)/steps;
                            y = a + dy/2.0;
                    }
                    do {
                            // Strip width is the chord 2(b/a)*sqrt(a^2-y^2), and the perimeter
                            // term is the ellipse arc length on both sides.
                            f.a += 2.0 * (diaH / diaV) * 
                                    Math.sqrt((diaV*diaV/4.0)-(y*y)
                                              )*dy;
                            f.P += 2.0 * Math.sqrt(1 + 
                            (diaH*diaH/4.0)*(y*y)/
                            ((diaV*diaV/4.0)*((diaV*diaV/4.0)-(y*y))
                             )
                            )*dy;
                            y += dy;
                    } while(y <= diaV/2.0);
                    // A dry segment is subtracted from the full ellipse to give the wetted area
                    // and perimeter.
                    if(diaV/2.0 <= d){
                            f.P = 2.0*Math.PI*Math.sqrt(0.5*
                            (diaV*diaV/4.0 + diaH*diaH/4.0)) - f.P;
                            f.a = Math.PI*diaV*diaH/4.0 - f.a;
                    }
                    // Top width is the chord at the surface; with the surface at the centre it is
                    // diaH.
                    if(Math.abs(a) > diameterTolerance){
                            f.T = 2.0 * (diaH / diaV) * Math.sqrt(
                            (diaV *diaV / 4.0) - (a*a)
                            );
                    }
                    else {
                            f.T = diaH;
                    }
                }
        }
        else {        //circular    
            // Whichever dimension is nonzero is the diameter.
            if(diaV == 0.0) {
                y1 = diaH;
            }
            else {
                y1 = diaV;
            }
            if(y1 - d < diameterTolerance) {       //nearly full
                f.a = Math.PI * y1 * y1 / 4.0;
                f.P = Math.PI * y1;
                f.T = 0.0;
            }
            else {
                // x is the distance from the centre to the surface, positive below the centre.
                // theta is the angle of the segment the surface cuts off: wetted when under half
                // full, dry when over. Example: a 1 ft pipe at 0.25 ft depth gives T = 0.866,
                // theta = 2.094, a = 0.154 sf, P = 1.047 ft.
                x = y1 / 2.0 - d;
                y = Math.sqrt((y1 / 2.0) * (y1/2.0) - x*x);
                if(d == y1 / 2.0){
                    // At exactly half full the segment is a semicircle.
                    theta = Math.PI;
                }
                else{
                    theta = 2.0 * Math.atan(y/Math.abs(x));
                }
                f.T = 2.0 * y;

                if(d > y1/2.0) { 
                    //more than half full
                    f.a = Math.PI * y1*y1/4.0 
                            - (y1/2.0)*(y1/2.0)*(theta - Math.sin(theta))/2.0;
                    f.P = 2.0 * Math.PI * y1 / 2.0 
                            - theta*y1/2.0;
                }
                else {           
                    //less than half full
                    f.a = (y1/2.0)*(y1/2.0)*(theta - Math.sin(theta))/2.0;
                    f.P = theta*y1/2.0;
                }
            }
        }
        // Near-zero area forces R = 1 so R is never 0/0; Q = V*a still stays near zero.
        if(Math.abs(f.a) < 0.0001) {
            f.R = 1.0;
        }
        else { 
            f.R = f.a / f.P;
        }
        // Manning's equation in US units, with lengths in feet and flow in cfs.
        f.V = 1.486 / getNval() * Math.pow(f.R, 2.0/3.0) 
                * Math.sqrt(getSval());
        f.Q = f.V * f.a;
        f.d = d;
        return f;
    }
    /**
     * checks input data, stores it and computes the flow
     * @param s input data (string array)
     * @exception InputError input error
     */
    public void checkAndRunData(String[] s) throws InputError {

        double q, d, dy, n;
        double invIn, invOut;
        double length, slope;
        double mnslope = 0.001;
        double mxslope = 0.9999;
        String nam = new String();

        // The name must be 1 to 10 characters with a non-digit first character; spaces become
        // underscores.
        if((s[0].length() > 10) || (s[0].length() < 1) 
            ||( Character.isDigit(s[0].charAt(0)) ) ) {
            throw new InputError(
            "name must be from 1 to 10 characters, starting with a letter");
        }
        else {
            nam = s[0].replace(' ', '_');
        }

        q = 0.0;
        try {
            Ns.checkNumber(s[1], 0.001, 9.9e9);
            q = Ns.stod(s[1]);
        }
        catch (BadNumberError e) {
            throw new InputError("input error in Q\n" 
                                 + e.getMessage()
                                 );      
        }

        d = 0.0;
        try {
            // Dimensions are entered in inches and stored in feet below.
            Ns.checkNumber(s[2], 0.08, 108.0);
            d = Ns.stod(s[2]);
        }
        catch (BadNumberError e) {
            throw new InputError("input error in D\n" 
                                 +  e.getMessage()
                                 );      
        }

        dy = 0.0;
        try {
            // dy of 0 means circular, and then D also sets the channel depth.
            Ns.checkNumber(s[3], 0.0, 108.0);
            dy = Ns.stod(s[3]);
        }
        catch (BadNumberError e) {
            throw new InputError("input error in dy\n" 
                                 + e.getMessage()
                                 );      
        }

        invIn = 0.0;      
        try {
            Ns.checkNumber(s[4], 0.0, 9.9e9);
            invIn = Ns.stod(s[4]);
        }
        catch (BadNumberError e) {
            throw new InputError("input error in InvIn\n" 
                                 + e.getMessage()
                                 );      
        }

        invOut = 0.0;
        try {
            Ns.checkNumber(s[5], 0.0, 9.9e9);
            invOut = Ns.stod(s[5]);
        }
        catch (BadNumberError e) {
            throw new InputError("input error in slope\n" 
                                 + e.getMessage()
                                 );      
        }

        length = 0.0;
        try {
            Ns.checkNumber(s[6], 0.0, 9.9e9);
            length = Ns.stod(s[6]);
        }
        catch (BadNumberError e) {
            throw new InputError("input error in L\n" 
                                 + e.getMessage()
                                 );      
        }

        //if invert elevationa and length are not entered, get slope directly
        slope = 0.0;
        // Slope comes from the inverts only when an invert and the length are nonzero, and it must
        // lie in 0 to 0.99999. Otherwise s[7] must lie in 0.001 to 0.9999. Example: inverts 100.0
        // and 99.0 over 200 ft give 0.005.
        if(  ((invOut != 0.0) | (invIn != 0.0) )  & (length != 0.0)  ) {
            slope = (invIn - invOut)/length;
            if(slope > 0.99999 ||  slope < 0.0 ) {
                throw new InputError(
            "input error: inverts and length compute an invalid slope");      
            }
        }
        else {
            try {
                Ns.checkNumber(s[7], mnslope, mxslope);
                slope = Ns.stod(s[7]);
            }
            catch (BadNumberError e) {
                throw new InputError("input error in slope\n" 
                                     + e.getMessage()
                                     );      
            }
        }

        n = 0.0;
        try {
            Ns.checkNumber(s[8], 0.001, 0.9999);
            n = Ns.stod(s[8]);
        }
        catch (BadNumberError e) {
            throw new InputError("input error in Manning's n\n" 
                                 + e.getMessage()
                                 );      
        }
        // Every check runs before any setter, so a rejected input leaves the pipe unchanged;
        // compute(q) is called only after all values are stored.
        setName(nam);
        setQ(q);
        setD(d / 12.0);
        setChannelDepth((dy == 0.0 ? d : dy) / 12.0);
        setDy(dy / 12.0);
        setInvIn(invIn);
        setInvOut(invOut);
        setL(length);
        setNval(n);
        setSval(slope);
        compute(q);
    } //end checkAndRunData

    /**
     * gets output header
     * @return header
     */
    public static String getOutputHeader() {
        // Column widths must match getOutputLine field for field: 10, 9, 7, 7, 8, 8, then 7s, with
        // 9 for Qf(cfs).
        String s = new String();

        s += Ns.padLeft("____ Pipe",10);
        s += Ns.padLeft("Q(cfs)",9);
        s += Ns.padLeft("D(in)",7);
        s += Ns.padLeft("dy(in)",7);
        s += Ns.padLeft("In(ft)",8);
        s += Ns.padLeft("Out(ft)",8);
        s += Ns.padLeft("L(ft)",7);
        s += Ns.padLeft("S",7);
        s += Ns.padLeft("n",7);
        s += Ns.padLeft("a(sf)",7);
        s += Ns.padLeft("P(ft)",7);
        s += Ns.padLeft("V(fps)",7);
        s += Ns.padLeft("d(in)",7);
        s += Ns.padLeft("dc(in)",7);
        s += Ns.padLeft("Qf(cfs)",9);
        s += Ns.padLeft("t(min)",7);
        
        return  s;
    }

    /**
     * gets output line information
     * @return line of output
     */
    public String getOutputLine( ) {
        String s = new String();

        s += Ns.padLeft(name, 10);
        s += Ns.ntos(flowdata.Q,9,2);
        s += Ns.ntos(getD()*12.0,7,2);
        s += Ns.ntos(getDy()*12.0,7,2);
        s += Ns.ntos(getInvIn(),8,2);
        s += Ns.ntos(getInvOut(),8,2);
        s += Ns.ntos(getL(),7,2);
        s += Ns.ntos(getSval(),7,4);
        s += Ns.ntos(getNval(),7,4);
        // When Q exceeds capacity, velocity becomes Q over the full area; this overwrites
        // flowdata.V itself, not just the printed value.
        if(flowdata.Q > capacity.Q){
            flowdata.V = flowdata.Q / full.a;
        }
        s += Ns.ntos(flowdata.a,7,2);
        s += Ns.ntos(flowdata.P,7,2);
        s += Ns.ntos(flowdata.V,7,2);
        s += Ns.ntos(flowdata.d*12.0,7,2);
        s += Ns.ntos(critical.d*12.0,7,2);

        s += Ns.ntos(full.Q,9,2);
        // Travel time in minutes, e.g. 300 ft at 5 fps gives 1.00.
        s += Ns.ntos(getL() / flowdata.V / 60.0,7,2);

        return s;
    }
}// end class
