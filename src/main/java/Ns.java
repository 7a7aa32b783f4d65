/*
 * Collects static helpers for a text-based program. They check number ranges, parse strings to
 * numbers, format numbers into fixed-width columns, pad strings, split strings on a set of
 * separator characters and give the current date as text. Parsing and range failures are reported
 * as the checked BadNumberError. main prints sample formatting results.
 */
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.GregorianCalendar;
import java.util.Vector;

public class Ns {

	static public double roundDouble(double d, int deci)
	{
		// Scales by 10^deci, rounds to the nearest long and scales back. Example: 3.14159 with
		// deci 2 gives 314.159, then 314, then 3.14.
		return Math.round( d * Math.pow(10, deci))/Math.pow(10, deci);
	}
	
	static public void checkNumber(double value,double min,double max) throws BadNumberError {
		boolean error=false;
		// Bounds are inclusive. Equal bounds always fail, even when value equals them, e.g.
		// checkNumber(5,5,5) throws.
		if ( min!=max )
		{
			if(!error)if( value<min || value >max) error=true;
		}
		else  error=true;
		if(error) throw new BadNumberError("number range error: "+value+" , range "+min+" to "+max);		
	}

	
	static public void checkNumber(String s, double min, double max) throws BadNumberError {
		// A conversion error from stod propagates before any range check. The catch rethrows the
		// error unchanged.
		double value = stod(s);
		try { checkNumber(value,min,max);} 
		catch(BadNumberError err) { throw err; }
	}


	static public double stod(String s) throws BadNumberError {
		Double i = new Double(0.0);
		// An empty string parses as 0. A null s throws NullPointerException here, outside the try.
		if( s.equals("") ) s="0";
		try { i=new Double(s); }
		catch (Exception e)	{
			throw new BadNumberError( "invalid string to double conversion: "+s );						
		}
		return( i );
	}


	static public int stoi(String s) throws BadNumberError {
		Integer i = new Integer(0);
		if( s.equals("") ) s="0";
		// Integer parsing rejects decimals, so "1.5" becomes BadNumberError rather than 1.
		try { i=new Integer(s); }
		catch (Exception e)	{
			throw new BadNumberError( "invalid string to int conversion: "+s );			
		}
		return( i.intValue() );
	}

	/**
	 * Rounds to places, pads the fraction with zeros, then right-aligns in width. If the text is
	 * longer than width, it becomes width asterisks. A width of 0 or less skips alignment. Digits
	 * are only ever appended, so places 0 still shows ".0".
	 */
	static public String ntos(double n, int width, int places) {
		String dummy = "";
		double r = roundDouble(n,places);
		Double dr = new Double( r );
		String s = dr.toString();
		// Double.toString switches to E notation for very large or small magnitudes. This rewrites
		// the value in plain digits with at least one decimal.
		if(s.indexOf('E')>=0) s = new BigDecimal(r).setScale(Math.max(places,1), RoundingMode.HALF_UP).toPlainString();
		int p = s.indexOf('.');
		// fract counts the '.' as well, which is why places is increased by one before comparing.
		// Example: ntos(0.0,0,5) gives "0.0", so fract is 2 and places becomes 6, and four zeros
		// are added to give "0.00000".
		int fract = s.length()-p;
		places++;
		if((p>=0)&&(fract<places)) {
			dummy = s.substring(0, s.length());
			for(int i=0;i< places-fract;i++) dummy = dummy + "0";
			s=dummy;
		}
		if(width>0) {
			// Example: 1000*PI with 11 places is longer than 10 characters, so it prints as
			// "**********".
			if(s.length()>width) {
				dummy = "";
				for(int i=0;i<width;i++) dummy = dummy + "*";
				s=dummy;
			}
			if(s.length()<width) {
				dummy = "";
				for(int i=0;i<width-s.length();i++) dummy = dummy + " ";
				dummy = dummy + s;
				return(dummy);
			}
		}
		return(s);
	}

	/**
	 * Right-aligns an int, counting any minus sign. Example: ntos(4,10) gives nine spaces and "4",
	 * and ntos(12345,3) gives "***".
	 */
	static public String ntos(int n, int width)  {
		String dummy="";
		Integer dn = new Integer(n);
		String s = dn.toString();
		if(width>=s.length()) {
			for(int i=0;i<width-s.length();i++) dummy = dummy + " ";
			dummy = dummy + s;
			return(dummy);
		}
		else {
			dummy="";
			for(int i=0;i<width;i++) dummy = dummy + "*";
			return(dummy);
		}
	}
	
	/**
	 * Never truncates. A string already at least width long is returned unchanged.
	 */
	static public String padLeft(String s, char pad, int width)
	{
		int length = s.length();
		if(length >= width) return s;
		char[] addstring = new char[width-length]; 
		for ( int i=0;i<width-length;i++)
			addstring[i] =  pad;	
		String add = new String(addstring);	
		return add+s;
	}
	
	static public String padLeft(String s, int width) {
		return padLeft(s, ' ', width);
	}
	
	static public String padRight(String s, char pad, int width) {
		int length = s.length();
		if(length >= width) return s;
		char[] addstring = new char[width-length];
		for ( int i=0;i<width-length;i++)
			addstring[i] = pad;
		String add = new String(addstring);	
		return s+add;
	}

	static public String padRight(String s, int width) {
		return padRight(s, ' ', width);
	}

	/**
	 * Returns tokens interleaved with their Integer start offsets. Runs of separators give no
	 * empty tokens. Example: tokenize("ab,,c", ",") gives ["ab", 0, "c", 4].
	 */
	static public Vector tokenize(String msg, String seps) {
		Vector retval = new Vector();
		int mlen = msg.length();
		String dummy="";
		int start = 0;
		int startneeded = 0;
		for(int i=0;i<mlen;i++) {
			if(seps.indexOf(msg.charAt(i)) >=0) {
				if(startneeded==1) {
					retval.addElement(msg.substring(start, i));
					retval.addElement(new Integer(start));					
					start = i+1;
					startneeded=0;
				}
				else start = i+1;
			} 
			else startneeded=1;
			// A token that runs to the end of msg has no closing separator, so it is added on the
			// last character.
			if((startneeded==1)&&(i==mlen-1) ) {
				retval.addElement(msg.substring(start));
				retval.addElement(new Integer(start));
			}
		}
		return retval;
	}

	/**
	 * Same splitting as tokenize, but without the offsets.
	 */
	static public Vector getTokens(String msg, String seps) {
		Vector retval = new Vector();
		int mlen = msg.length();
		String dummy="";
		int start = 0;
		boolean tokenplease = false;
		for(int i=0;i<mlen;i++) {
			if(seps.indexOf(msg.charAt(i)) >=0) {
				if(tokenplease==true) {
					retval.addElement( msg.substring(start, i) );
					start = i+1;
					tokenplease=false;
				}
				else start = i+1;
			} 
			else tokenplease=true;
			if((tokenplease==true)&&(i==mlen-1) )
				retval.addElement( msg.substring(start) );
		}
		return retval;
	}

	/**
	 * tok counts from 1. If tok is beyond the token count or below 1, the last token found is
	 * returned, or "" when there are none. Example: getToken("a b c", " ", 2) gives "b".
	 */
	static public String getToken(String msg, String seps, int tok) {
		int mlen = msg.length();
		String dummy="";
		int start = 0;
		int counter = 0;		
		boolean tokenplease = false;
		for(int i=0;i<mlen;i++) {
			if(seps.indexOf(msg.charAt(i)) >=0) {
				if(tokenplease==true) {
					dummy = msg.substring(start, i);
					if(++counter==tok) return dummy;
					start = i+1;					
					tokenplease=false;
				}
				else start = i+1;
			} 
			else tokenplease=true;
			if((tokenplease==true)&&(i==mlen-1) ) {
				dummy = msg.substring(start);
				if(++counter==tok) return dummy;
			}
		}
		return dummy;
	}

	/**
	 * Keeps empty fields. A separator not preceded by a token adds "". Example: "a,,b" gives
	 * ["a","","b"] and ",a" gives ["","a"], but a trailing separator adds nothing, so "a," gives
	 * only ["a"].
	 */
	static public Vector getLineTokens(String msg, String seps) {
		Vector retval = new Vector();
		int mlen = msg.length();
		String dummy="";
		int start = 0;
		boolean tokenplease = false;
		for(int i=0;i<mlen;i++) {
			if(seps.indexOf(msg.charAt(i)) >=0) {
				if(tokenplease==true) {
					retval.addElement( msg.substring(start, i) );
					start = i+1;
					tokenplease=false;
				} else {
					retval.addElement( "" );
					start = i+1;
				}
			} 
			else tokenplease=true;
			if((tokenplease==true)&&(i==mlen-1) )
				retval.addElement( msg.substring(start) );
		}
		return retval;
	}


	/**
	 * Current time formatted by Date.toString in the default time zone.
	 */
	static public String dateString() {
		GregorianCalendar gc = new GregorianCalendar();
		return(gc.getTime().toString());
	}


	static public void main(String args[]) {
		System.out.println("Number to string conversion class");
		System.out.println("in 4 in 10 places :"+ ntos(4,10)+ ":");
		System.out.println("round 0 in 3 places :"+ ntos(0,3)+ ":");
		System.out.println(" ");
		System.out.println("PI to  4 places "+ ntos(Math.PI,6,4));
		System.out.println("                123456" );
		System.out.println("PI to  7 places "+ ntos(Math.PI,10,7) );
		System.out.println("                1234567890" );
		System.out.println("1000PI to 11 places "+ ntos(1000*Math.PI,10,11)+
		" (should be error)" );
		System.out.println("print 0.0 with 5 places: "+ ntos(0.0,0,5) );

	}
}
