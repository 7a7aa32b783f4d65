/**
 * Base for channel sections. Subclasses supply findFlow, and the searches here use it to find
 * normal depth, critical depth and full capacity.
 */
public abstract class AbChan
{
/**
 * This is an absolute tolerance on flow, in the units of FlowData.Q, and every search in this
 * class uses it.
 */
private static final double flowTolerance = 0.001 ;
public static final double areaTolerance = 0.0001 ;
double channelDepth=99 ;
private double nval=0.012 ;
private double Sval=.01 ;
public FlowData flowdata = new FlowData();
public FlowData capacity=new FlowData();
public FlowData critical=new FlowData();
public FlowData full=new FlowData();
private static String dcOver="Critical depth out of range";
private static String dnOver="Normal depth out of range";
private boolean printDcOver=false;
private boolean printDnOver=false;



	public void setChannelDepth(double d)
		{channelDepth=d;}

	
	public double getChannelDepth(){return channelDepth;}


	public void setNval(double d){nval=d;}
	public double getNval(){return nval;}

	public void setSval(double d){Sval=d;}
	public double getSval(){return Sval;}
	
	
	public FlowData getFlowData() {return flowdata;}
	public void setFlowData(FlowData f) {flowdata=f;}
	

	public FlowData getCapacity() {return capacity;}
	public void setCapacity(FlowData fd) {capacity=fd;}

	
	public abstract FlowData findFlow(double depth);
	
	/**
	 * Only the normal depth flag shows here; the critical depth flag set in findCriticalDepth is
	 * not reported.
	 */
	public String getWarningStr() {
		String s = "" ;
		if (printDnOver) s +=" !" ;
		return s ;
		
		}
	/**
	 * Steps depth up from zero in increments of channelDepth/50. When flow first passes q, the
	 * search backs off one step and rescans that step in 50 finer pieces, so each pass makes the
	 * step fifty times smaller until flow is within tolerance.
	 */
	public FlowData findDepth(double q) {
		double minTry = 0 ;
		double maxTry =getChannelDepth() ;
		double d ;
		double flow ;
		double flowDiff=9.9e9;
		boolean flowTolOK=false ;
		FlowData fdTry = new FlowData() ;
		double trys=50 ;
		double incAmt ;
		incAmt =maxTry/trys ;
		FlowData fd = new FlowData() ;
		
		d = 0 ;
		printDnOver=false;
		do {
			d += incAmt ;
			fdTry = findFlow(d) ;
			flow = fdTry.Q ;
			if (flow > q)
			{
			//change fd
			fd =fdTry;
			flowDiff = Math.abs(fd.Q - q) ;
			if ( flowDiff < flowTolerance) flowTolOK = true ;
			else
				// reduce increment for better accuracy
			    {
			    maxTry=d;
			    d -= incAmt ;
			    incAmt=(maxTry-d)/trys;
			    }	
			}
		
		
		} while ((d < maxTry) && (flowTolOK == false)) ;

		// When no depth matched, the result is pinned at channel depth with velocity q over the
		// capacity area, so capacity must already be computed.
		if (flowTolOK == false || getChannelDepth() < d) {
			fd = fdTry ;
			fd.d = getChannelDepth() ;
			fd.V = q / capacity.a ;
			fd.Q = q;
			printDnOver=true;
			}
		
		return fd;
	
	}	

	

	
	/**
	 * Runs the same stepped search on critical flow Q = a*sqrt(g*D), up to twice the channel
	 * depth, with g in ft/s². For example, a=2 and D=0.5 give V=4.01 and Q=8.02.
	 */
	public FlowData findCriticalDepth(double q) {
		double g=32.174;
		double minTry = 0 ;
		double maxTry =getChannelDepth()*2 ;
		double d ;
		double flow ;
		double flowDiff=9.9e9;
		boolean flowTolOK=false ;
		FlowData fdTry = new FlowData() ;
		double trys=50 ;
		double incAmt ;
		incAmt =maxTry/trys ;
		FlowData fd = new FlowData() ;
		
		d = 0 ;
		printDcOver=false;
		do {
			d += incAmt ;
			fdTry = findFlow(d) ;
			double hydDepth = fdTry.T > 0 ? fdTry.a/fdTry.T : fdTry.d ;	//hydraulic depth is area over top width; a full pipe has no top width
			fdTry.Q=fdTry.a*Math.sqrt(g*hydDepth);
			fdTry.V=Math.sqrt(g*hydDepth);
			flow = fdTry.Q ;
			if (flow > q)
			{
			//change fd
			fd =fdTry;
			flowDiff = Math.abs(fd.Q - q) ;
			if ( flowDiff < flowTolerance) flowTolOK = true ;
			else
				// reduce increment for better accuracy
			    {
			    maxTry=d;
			    d -= incAmt ;
			    incAmt=(maxTry-d)/trys;
			    }	
			}
		
		
		} while ((d < maxTry) && (flowTolOK == false)) ;

		if (flowTolOK == false || getChannelDepth() < d) {
			fd.d = getChannelDepth() ;
			printDcOver=true;
			}
		
		return fd;
	
	}	
	public FlowData findCapacity() {
		////returns the flow data for max flow
		//algorithm: divide depth range into 20.  Choose
		//the depth corresponding to 
		//the largest Q.  Use this depth to develop a new range
		//of one division on either side of it and divide that range
		//into 20 again.  Do this until the difference of the 2 last
		//values of q are within a tolerance
		//note: a max flow lying in a range too small to be sampled
		//may be missed, but this is accurate in most cases
		
		FlowData fdTry = new FlowData() ;
		FlowData fd = new FlowData() ;
		FlowData oldfd = new FlowData() ;
		
		double lRange = .001 ;
		double uRange = getChannelDepth() ;
		double gQ=0;
		double gd = lRange ;	//guessed depth
		double d ;
		double diff ;
		double incAmt ;
		// Starting at 0.001 lets any larger sampled flow replace this value on the first pass.
		fd.Q=.001;
		do {
		oldfd=fd;
		diff=uRange-lRange;
		incAmt=diff/20;
		//divide into 20 to find the range that contains the max flow
		for (d=lRange;d<=uRange;d+=incAmt) {
			fdTry = findFlow(d) ;

			if (fdTry.Q > fd.Q) {
			fd = fdTry ;
			gd = d ; }
			}	
		// The next range is one step either side of the best depth, so it is ten times narrower
		// than this pass.
		lRange = gd-incAmt;
		uRange = gd+incAmt;
		

		
		} while (Math.abs(oldfd.Q-fd.Q) >= flowTolerance) ;
		
		// A peak beyond the channel depth cannot be reached, so the flow at full depth is used.
		if (fd.d > channelDepth)
			fd=findFlow(channelDepth);
		
		return fd ;
		}	
	
	
	
	
	
		/**
		 * Capacity must come before findDepth, which divides by capacity.a when no depth matches.
		 */
		public void compute(double q) {
		
			capacity=findCapacity();
		
			critical=findCriticalDepth(q);
			full=findFlow(this.getChannelDepth());
			
		
			flowdata=findDepth(q);
			
			// Flow above the full depth flow is flagged even when the search found a depth.
			if (full.Q < flowdata.Q)
				printDnOver=true;
		
		}
}
