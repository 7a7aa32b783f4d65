/**
 * Data relevant for flow
 */


public class FlowData {

    public double Q;   // flow rate
    public double d;   // flow depth
    public double a;   // cross section area
    public double P;   // wetted perimeter
    public double T;   // water surface width
    public double V;   // velocity
    public double R;   // hydraulic radius

    /**
     * Zeroes every field so one object can be reused for a new flow state; the constructor also
     * relies on it.
     */
    public void clear() {
	Q = 0;
	d = 0;
	a = 0;
	P = 0;
	T = 0;
	V = 0;
	R = 0;
    }

    /**
     * Lists all seven values as label-value pairs with two decimals; the table row below leaves
     * out R.
     */
    public String toString() {
	String temp =  " Q "+ Ns.ntos(Q,0,2)+
	    " d "+ Ns.ntos(d,0,2)+" a "+Ns.ntos(a,0,2)+
	    " V "+Ns.ntos(V,0,2)+" P "+ Ns.ntos(P,0,2)+
	    " T "+ Ns.ntos(T,0,2)+" R "+ Ns.ntos(R,0,2);


	return(temp);
    }


    /**
     * The headings are spaced eight characters apart to sit over toTableString's columns, in the
     * same order Q, d, V, a, P, T.
     */
    public String toTableTitleString() {
	String temp =  "     Q       d       V       a       P       T";
	return(temp);
    }


    public String toTableString() {
	String temp =  Ns.ntos(Q,8,2);
	temp = temp+ Ns.ntos(d,8,2);
	temp = temp+ Ns.ntos(V,8,2);
	temp = temp+  Ns.ntos(a,8,2);
	temp = temp+  Ns.ntos(P,8,2);
	temp = temp+  Ns.ntos(T,8,2);
	return(temp);
	
    }



    /**
     * Default constructor
     */
    public FlowData () {
	clear();
    }

    /**
     * main
     */
    public static void main(String args[]) {
	System.out.println("FlowData test");
	// After construction every field is zero, so this prints the headings over a row of zero
	// values.
	FlowData fd = new FlowData();
	System.out.println(fd.toTableTitleString());
	System.out.println(fd.toTableString());
    }
}
