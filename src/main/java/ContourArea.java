/**
 * Holds one storage contour: elevation in feet, area and volume, each starting at zero.
 * checkAndRunData fills elevation and area from a two-value row; volume changes only through
 * setVolume.
 */
public class ContourArea 
{
	private double elevation=0. ; // ft
	private double area=0. ;
	private double volume=0. ;

	
	public ContourArea()
	{
	}

	public void setArea( double a )
	{
		area = a;
	}

	public double getArea()
	{
		return area;
	}

	public void setVolume( double v )
	{
		volume = v;
	}

	public double getVolume()
	{
		return volume ;
	}

	public void setElevation( double e )
	{
		elevation = e ;
	}

	public double getElevation()
	{
		return elevation ;
	}


    /**
     * Each value must pass Ns.checkNumber within 0 to 9.E9; a failure becomes an InputError naming
     * the field, and both are set only when both pass.
     */
    public void checkAndRunData( String[] inputData ) throws InputError
    {
	//  EL : elevation
	double a=0. ;
	double e=0. ;

	try {						    
//  elevation of contour area
	    Ns.checkNumber( inputData[0], 0., 9.E9 ) ;
	    e = Ns.stod( inputData[0] ) ;

	}
	catch ( BadNumberError nerr ) {
	    
	    throw( new InputError("input error in EL"+"\n"+nerr.getMessage() ) ) ;

	}

	try {						    
	    //  area of contour area
	    Ns.checkNumber( inputData[1], 0., 9.E9 ) ;
	    a = Ns.stod( inputData[1] ) ;

	}
	catch ( BadNumberError nerr ) {
	    
	    throw( new InputError("input error in area"+"\n"+nerr.getMessage() ) );

	}

	setElevation(e);
	setArea(a);
    }
	    


}
