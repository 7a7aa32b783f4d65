/*
 * Models a weir or orifice outlet for storage routing by turning a water surface elevation into a
 * discharge. checkAndRunData validates twelve text fields and passes them to setWeir, which
 * converts a diameter into a crest length and area and derives the depth at which the orifice
 * formula takes over. findDischarge then applies the weir or orifice formula at any elevation.
 * output writes labeled lines that read parses back into the same twelve fields, so both must keep
 * the same line order and wording.
 */
import java.util.Vector;

/**
 * class to implement weir/orifices to use with storage routing option.
 *		 entries:
 *				title
 *				coefficient
 *				invert (elevation)
 *				diam or length
 *				multiples
 *				into (or from) riser
 *				discharge through dam
 *	can find the discharge for a given depth.
 */

public class Weir implements StructureType {
	/**
	 * len is the crest length in feet, which is the circumference for a circular opening; area is
	 * the orifice area in square feet; controlH is the head above the invert at which the orifice
	 * formula replaces the weir formula.
	 */
	private double len, coef, inv, coefo, controlH, area;
	private boolean diam, asTop, inriser, indam;
	private int mult;
	private String title;

	public void setTitle (String t) {
		title = t; }

	public String getTitle () {
		return title; }

	public boolean getInDam () {
		return indam;
	}

	public boolean getInRiser () {
		return inriser;
	}

	public double getInvert () {
		return inv;
	}
	
	public double findDischarge (double depth) {
		double discharge = 0.0;

		
		// Head is measured above the invert and clamped at zero, so a level below the invert gives
		// no flow instead of the NaN that a negative base raised to 1.5 would give.
		double d = depth-inv;
		if (d < 0.0) d = 0.0;
		// Weir flow is mult · C · L · h^1.5; when the orifice switch is on and the head exceeds
		// controlH, it becomes mult · Co · A · √(2gh) with g = 32.174 ft/s².
		discharge = mult * coef * len * Math.pow (d,1.5);

		// if orefice control
		if (asTop && d > controlH) 
				discharge = mult * coefo * area *
				Math.sqrt ( 2.0*32.174 * d);

		return discharge;	
	} // end of findDischarge method

	
		
	/**
	 * A diameter is taken in inches: a 12-inch opening gives len = π ≈ 3.142 ft and area ≈ 0.785
	 * sf, and this replaces the area argument; without a diameter, length and area are used as
	 * given.
	 */
	private void setWeir (double le, double c, double inver, boolean dia,
			boolean ini, boolean indm, boolean top,
			double coefo, double area, int m) {
		diam = dia;
		if (diam == false) { 
			len = le;
			this.area = area; }
		else {
			len = le * Math.PI / 12.0;
			this.area = le * le * Math.PI / 4.0 / 12.0 / 12.0 ;
				}

		coef = c;
		inv = inver;
		inriser = ini;
		indam = indm;
		this.coefo = coefo;
		asTop = top;
		if (asTop) {
			// The transition head is temp · √(2 · 32.174) with temp = Co · A / (C · L); it is
			// computed only when the orifice switch is on, otherwise controlH keeps its prior
			// value, which is 0 on a new object.
			double temp = coefo * this.area / (coef * len);
			controlH = Math.sqrt (2.0*32.174*temp*temp); }

		mult = m;
	}  // end of setWeir

/**
 * els holds, in order, title, length, diameter flag, coefficient, invert, multiple, into riser,
 * out of riser, through dam, orifice switch, orifice coefficient and orifice area, the same layout
 * that read returns.
 */
public void checkAndRunData (String[] els) throws InputError {
	//	title
	setTitle (els[0]);
	//  length
	double length;
	try {
		Ns.checkNumber (els[1],.001,9.0e9);
		length = Ns.stod(els[1]); }
	catch (BadNumberError e) {
	 	throw new InputError ("input error in length\n "
              +e.getMessage()); }
	boolean diam = false;
	// A flag is true only for the exact string "true"; any other text, including "TRUE", counts as
	// false.
	if (els[2].equals ("true")) diam = true;
	//  coefficient
	double coefficient;
	try {
		// The coefficient must be 0.01–10, the invert non-negative and the multiple at least 1.
		Ns.checkNumber (els[3],0.01,10.0);
		coefficient = Ns.stod (els[3]); }
	catch (BadNumberError e) {
		throw new InputError ("input error in coefficient\n "
              +e.getMessage()); }
	double invert;
	try {
		Ns.checkNumber (els[4],0.0,9.e9);
		invert = Ns.stod (els[4]); }
	catch (BadNumberError e) {
		throw new InputError ("input error in invert\n"
              +e.getMessage()); }
	int multiple;
	try {
		Ns.checkNumber (els[5],1,9.e9);
		// The multiple is range-checked as a number and then parsed as an integer.
		multiple = Ns.stoi (els[5]); }
	catch (BadNumberError e) {
		throw new InputError ("input error in multiple\n"
				+e.getMessage()); }
	
	boolean inRiser = false;
	if (els[6].equals("true")) inRiser = true;
	// out of riser: implied when neither into riser nor through dam is set
	boolean outRiser = (els[7].equals("true"));
	boolean inDam = false;
	if (els[8].equals("true")) inDam = true;
	boolean top = false;
	if (els[9].equals("true")) top = true;
	// Without the orifice switch these defaults still reach setWeir, but findDischarge ignores
	// them because asTop is false.
	double topCoef = .01;  double topArea = 1.0;
	if (top) {
		try {
			Ns.checkNumber (els[10],.01,10.0);
			topCoef = Ns.stod (els[10]); }
		catch (BadNumberError e) {
			throw new InputError ("input error in top area coefficient\n"
					+e.getMessage()); }
		try {
			Ns.checkNumber (els[11],0.0,9.0e9);
			topArea = Ns.stod (els[11]); }
		catch (BadNumberError e) {
			throw new InputError ("input error in top area\n "
              +e.getMessage()); }
	}
	setWeir (length,coefficient,invert,diam,inRiser,inDam,top,topCoef,topArea,multiple); 
	
}


/**
 * Labels are padded to 20 characters and values to 15, and a diameter is converted back from
 * perimeter to inches (12 · len / π) so that read recovers the entered value.
 */
public Vector output () {
	Vector ret = new Vector ();
	ret.add ("Weir");
	ret.add (Ns.padLeft ("name: ",20) + (title));
	if (diam) ret.add (Ns.padLeft ("diameter (in)",20) +
			(Ns.ntos (12*len / Math.PI,15,3)));
	else ret.add (Ns.padLeft ("length (ft)",20) +
			(Ns.ntos (len,	   15,3)));
	ret.add (Ns.padLeft ("coefficient",20) + (Ns.ntos (coef,15,3)));
	ret.add (Ns.padLeft ("invert (ft)",20) + (Ns.ntos (inv,15,3)));
	ret.add (Ns.padLeft ("multiple",20) + (Ns.ntos (mult,15)));
	// Through dam takes precedence over into riser, and with neither set the line reads out of
	// riser.
	if (indam) ret.add (Ns.padLeft ("discharge",20) +
			(Ns.padLeft ("through dam",15)));
	else if (inriser) ret.add (Ns.padLeft ("discharge",20) +
				(Ns.padLeft ("into riser",15)));
		else ret.add (Ns.padLeft ("discharge",20) +
					(Ns.padLeft ("out of riser",15)));
	// Transition lines are written only when the orifice switch is on, and read looks for the word
	// "transition" to decide whether two more lines follow.
	if (asTop) {
		ret.add (Ns.padLeft ("transition at (ft)",20) + (Ns.ntos (controlH,15,3)));
		ret.add (Ns.padLeft ("orifice coef.",20) + (Ns.ntos (coefo,15,3)));
		ret.add (Ns.padLeft ("orifice area (sf)",20) + (Ns.ntos (area,15,3))); }
	return ret;
}


/**
 * Reading starts at the name line and keeps the text after ": "; each numeric value is the text
 * after the last space, which works because values are right-aligned at the end of their lines.
 */
public String[] read (TextFile txt) throws InputError {
	String[] ret = new String[12];
	try {
		String s = txt.readln();
		ret[0] = s.substring (s.indexOf (':')+2);
		s = txt.readln ();
		ret[1] = s.substring (s.lastIndexOf(' ')+1);
		// The first value line is labeled either diameter or length, so its wording sets the
		// diameter flag.
		if (s.indexOf ("diam") >= 0) ret[2] = "true";
		else ret[2] = "false";
		s = txt.readln ();
		ret[3] =  s.substring (s.lastIndexOf(' ')+1);
		s = txt.readln ();
		ret[4] = s.substring (s.lastIndexOf(' ')+1);
		s = txt.readln ();
		ret[5] = s.substring (s.lastIndexOf(' ')+1);
		s = txt.readln();
		ret[6] = "false";  ret[7] = "false";  ret[8] = "false";
		// The three outcomes match the three discharge labels that output can write.
		if (s.indexOf ("into riser") >= 0) ret[6] = "true";
		else if (s.indexOf ("out of riser") >= 0) ret[7] = "true";
			else ret[8] = "true";
		// One line after the discharge line is always consumed; only when it mentions "transition"
		// are two more lines read for the orifice coefficient and area.
		s = txt.readln ();
		if (s.indexOf ("transition") >= 0) {
			ret[9] = "true";
			s = txt.readln();
			ret[10] = s.substring (s.lastIndexOf (' ')+1);
			s = txt.readln();
			ret[11] = s.substring (s.lastIndexOf (' ')+1); }
		else {
			ret[9] = "false";
			// These zeros are placeholders that checkAndRunData does not parse while the switch at
			// index 9 is "false".
			ret[10] = "0";
			ret[11] = "0"; }
	}
	catch (FileAccessError e) {
		// A read failure is rethrown as an InputError carrying the underlying message.
		throw new InputError ("error in weir data\n" +
				e.getMessage()); }
	return ret;
}  // end of read method


} // end of Weir class
