import javax.swing.JOptionPane;

/**
 * Computes the headwater for one discharge through a pipe culvert (constant sets 0 to 5) or a box
 * culvert (sets 6 to 8). It keeps the higher of inlet control, outlet control and partially full
 * flow, and records which one governed.
 */
public class Culvert implements CfType {
	
	//================================================
	//  calculates inlet, outlet control headwater
	
	//STANDARD TYPE CULVERT
	
	//assumed to be either circular (equation < 6) or box like (equation > 5) and rise vertically.
	//======================================================
	
	private int equation;          //user specified equation constant set (0 to 8)
	/**
	 * Held in feet; checkAndRunData divides the inch input by 12, e.g. 24 in becomes 2.0 ft.
	 */
	private double dx;             //diameter or width of culvert
	/**
	 * Zero for a pipe; findHW and m1profile then use dx as the height.
	 */
	private double dy;             //vertical height of box culvert
	private double len;            //length of culvert
	private double Ke;             //coefficient of entrance loss
	private double nval;           //Manning's roughness 
	private double Sval;           //slope 
	private Trap bc;               //cross section if culvert is a box-type culvert
	private Pipe pc;               //cross section if culvert is a pipe-type culvert
	/**
	 * findHW replaces this on every call with a new Trap or Pipe, so it describes the section from
	 * the last call.
	 */
	private AbChan culv;           //alias for culvert cross-section
	/**
	 * Set only by findHW, never lower than TWg.
	 */
	private double TW;             //tailwater that is determined depth
	private double TWg;            //tailwater as given by the user (downsteam condition)
	private String name;           // name of culvert;
	private double Voutlet;        //outlet velocity
	private double HW;             //computed headwater for Q
	private double Q;              //design flow through culvert
	
	
	/**
	 * Null until findHW has run; getOutputLine appends it as it stands.
	 */
	private String control;        //string controlling headwater (at HW for this Q)
	private double InvIn;          // inlet invert elevation
	private double InvOut;         // outlet invert elevation
	private String reference1 = ""; //reference label
	
	
	//=========================================================
	// public functions
	//=========================================================
	public String getReference1(){
		return reference1;
	}
	
	public String getReference2(){
		return "";
	}
	
	public void setReference1(String r1){
		reference1 = r1;
	}
	
	public void setQ(double x){
	  Q = x;	
	}
	public double getQ(){
	  return Q;}
	
	  /**
	   * getName returns the name label of the culvert
	   * @return name - a name label
	   */
	public String getName() {
	    return name;
	  }
		/**
		   * setName sets the name label of the culvert
		   * @return no return
		   */
	public void setName(String name) {
	    this.name = name;
	  }
	  /**
	   * returns the culvert length
	   * @return len length of culvert in feet
	   */
	public double getLength() {
		return len;
	}
	/**
	 * sets the length of culvert culvert length
	 * @return no return 
	 */	
	public void setLength(double l) {
		len = l;
	}
	/**
	* getHW returns the computed headwater
	   * @return controlling headwater
	    */
	  public double getHW() {
	    return HW;
	  }
	/**
	   * getVoutlet returns the outlet velocity 
	   * @return the outlet velocity
	   */
	  public double getVoutlet() {
	    return Voutlet;
	  }
	 
	 
	  /**
	   * getKe returns the entrance contraction loss coefficient value 
	   * @return Ke is the entrance loss coefficient
	   */
	  public double getKe() {
	    return Ke;
	  }
	  /**
	   * setKe sets the inlet contraction loss coefficient value 
	   * @return no return
	   */
	  public void setKe(double Ke) {
	    this.Ke = Ke;
	  }
	  /**
	   * getD returns the culvert diameter or width, if rectangular culvert
	   * @return dx is culvert width or just diameter where defined
	   */
	  public double getD() {
	    return dx;
	  }
	  /**
	   * setDx sets the culvert diameter or width, if rectangular culvert
	   * @return no return
	   */
	  public void setDx(double dx) {
	    this.dx = dx;
	  }
	  /**
	   * getDy returns the culvert vertical height, if rectangular culvert
	   * @return dy is culvert height, where defined
	   */
	  public double getDy() {                         
	    return dy;
	  }
	  /**
	   * setDy sets the culvert vertical height, if rectangular culvert
	   * @return no return
	   */
	  public void setDy(double Y) {                         
	    this.dy = Y;
	  }
	  /**
	   * getTW returns the tailwater used: the given tailwater, raised to
	   *        critical or normal depth if it is lower
	   * @return TW - tailwater
	   */
	  public double getTW() {
	    return TW;
	  }
	  /**
	   * getTWg returns the given tailwater condition
	   * @return TWg is the input tailwater 
	   */
	  public double getTWg() {
	    return TWg;
	  }
	  
	 
	  /**
	   * setTWg sets the given tailwater condition
	   * @return no return
	   */
	  public void setTWg(double tw) {
	    TWg = tw;
	  }
	  
	  /**
	   * getEquation returns the number of the inlet control equation constant set
	   *   0 to 5 - pipe cross-section
	   *   6 to 8 - box cross-section
	   * @return equation constant set number
	   */ 
	  public int getEquation() {
	    return equation;
	  }
	  
	  /**
	  * setEquation sets the number of the inlet control equation constant set
	   *   0 to 5 - pipe cross-section
	   *   6 to 8 - box cross-section
	   * @return no return
	   */ 
	  public void setEquation(int e) {  
	    this.equation = e;
	  }
	  /**
	  * setNval sets the Manning's Roughness value
	  * @return no return
	  */
	  public void setNval(double n) {
	    this.nval = n;
	  }
	  
	  /**
	  * getNval returns the Manning's roughness value
	  * @return Manning's n
	   */ 
	  public double getNval() {
	    return nval;
	  }
	  /**
	  * setSval sets the Slope
	   * @return no return
	  */ 
	  public void setSval(double s) {
	    this.Sval = s;
	  } 
	  /**
	  * getSval returns the Slope
	  * @return Sval
	  */ 
	  public double getSval() {
	    return Sval;
	  } 
	  
	  /**
	   * setInvIn sets the inlet invert value
	   * @return no return
	   */
	  public void setInvIn(double inElevation) {  
	    this.InvIn = inElevation;
	  }
	  /**
	   * getInvIn returns the inlet invert value
	   * @return inlet invert elevation
	   */
	  public double getInvIn() {  
	    return InvIn;
	  }
	  /**
	   * setInvOut sets the outlet invert elevation
	   * @return no return
	   */
	  public void setInvOut(double outElevation) {  
	    this.InvOut = outElevation;
	  }
	  /**
	   * getInvOut returns the outlet invert value
	   * @return outlet invert elevation
	   */
	  public double getInvOut() {
	    return InvOut;
	  }

	  
	  /**
	   * returns an indicator of what was the control for the culvert at HW flow
	   * @return the indicator either of
	   *            "is" - inlet control, submerged
	   *            "iu" - inlet control, unsubmerged
	   *            "of" - outlet control full flow
	   *            "pf" - partially full flow
	   */
	  public String getControl() {
	    return control;
	  }
	  
	  
	  /**
	   * allows access to culvert as a computable channel. note that after a HW
	   * is determined, this can be used to find rating curve
	   * @return the instance culv - culvert cross-section 
	   */
	  public AbChan getChannel() {
	    return culv;
	  }
	  
    /**
     * returns a warning message for the culvert flow calculation
     * @return warning string, currently always empty
     */
	  public String getWarningStr() {
	    return "";
	  }
	  //================================================================
	//====================== public methods ===========================
    //=================================================================
     
	  /**
	   * findHW computes the headwater for the given discharge. 
	   *        It also sets TW, Voutlet and the control indicator
	   * @param dis discharge through culvert
	   * @return controlling headwater
	   */
	  public double findHW(double dis) {
	    // Requires dx, dy, len, Ke, nval, Sval, equation and TWg to be set first, since all of
	    // them feed the heads computed here.
	    double e2,h2;              //intermediate values
	    double ec;                 //critical depth plus velocity head and inlet term
	    double ehead = 0.0;        //outlet control headwater for full flow
		  double dc;                 //critical depth for this flow
		  double dn;                 //normal depth for this flow
		  double g=32.174;           // Gravity
		  
	    double Ktoss;              //total loss coefficient for full flow
	    
	    double HWp = 0.0;          //headwater for partially full culvert
	    double HWin;               //submerged inlet control headwater
	    double hw;                 //controlling headwater
		  
		  double K=0.0, M=0.0, Y=0.0, W=0.0;   //inlet control equation constants
	    double A;                  //total area
	    double p;                  //wetted perimeter
	    double pr;

	    double D = getD();           //culvert diameter or width
	    double DY = getDy();         //culvert vertical height (Note if 0 is equal to D)
		    
	    // A zero height means a circular barrel, so the diameter serves as the height in every
	    // formula below.
	    if (DY == 0.0){  //for circular cross sections
	    	DY = D;
	    }
		  
		  //==================================================  
		  //inlet control equation constants
		  //==================================================
		  
	    switch (equation) {
			     case 0:
				     K = 0.0098;
				     M = 2.0;
				     Y = 0.0398;
				     W = 0.67;
				     break;
			     case 1:
				     K = 0.0078;
				     M = 2.0;
				     Y = 0.0292;
				     W = 0.74;
				     break;
			     case 2:
				     K = 0.0045;
				     M = 2.0;
				     Y = 0.0317;
				     W = 0.69;
				     break;
			     case 3:
				     K = 0.0078;
				     M = 2.0;
				     Y = 0.0379;
				     W = 0.69;
				     break;
			     case 4:
				     K = 0.021;
				     M = 1.33;
				     Y = 0.0463;
				     W = 0.75;
				     break;
			     case 5:
				     K = 0.034;
				     M = 1.5;
				     Y = 0.0553;
				     W = 0.54;
				     break;
			     case 6:
				     K = 0.0026;
				     M = 1.0;
				     Y = 0.0385;
				     W = 0.81;
				     break;
			     case 7:
				     K = 0.0061;
				     M = 0.75;
				     Y = 0.04;
				     W = 0.8;
				     break;
			     case 8:
				     K = 0.0061;
				     M = 0.75;
				     Y = 0.0423;
				     W = 0.82;
				     break;
			     }                       // end switch case
				  
		      if (equation > 5) {                     
			      
		    	  bc = new Trap();   //cross-section is box such as box culvert sections
				      bc.setBase(getD());
				      bc.setHeight(getDy());
				      bc.setChannelDepth(getDy());   //set channelDepth limit to height of culvert
			      culv = bc;
			      
			      // Box example: D = 4, DY = 2 gives A = 8, p = 12 and A/p = 0.667.
			      p = 2.0*(D+ DY);
			      A = D* DY;
			    }
		    else {
			      pc = new Pipe();                 //cross-section is pipe type
				      pc.setD(getD());
				      pc.setChannelDepth(getD());    //channelDepth is limited to the culvert D
			      culv = pc;	
			    
			      //perimeter approximated from the mean of both semi-axes
			      pr = .5*(DY*DY/4+D*D/4);
			      A = Math.PI*DY*D/4;
			      p = 2*Math.PI*Math.sqrt(pr);
			      
		    }
					   
			//set slope & manning's n for entire culvert
				   
		      culv.setNval(getNval());
		      culv.setSval(getSval());
		      
		      culv.compute(dis);     //compute critical & normal depth for total discharge flow
		     
		      dc = culv.critical.d;
		      dn = culv.flowdata.d;

					//Total energy for loss due to culvert length, using hydraulic radius A/p
					//----------------------------------------------
		      Ktoss = 1.0 + Ke + 29.0*getNval()*getNval()*len/(Math.pow(A/p,4.0/3.0));
			        
			      // Example: dis = 50, A = pi, DY = 2 gives h2 = 50 / (3.1416 * 1.414), about
			      // 11.25.
			      h2 = dis/(A*Math.sqrt(DY));    //use box culvert DY
			      e2 = DY*K*Math.pow(h2,M);	  
					   
			      // Unsubmerged inlet form: critical depth, plus critical velocity head, plus the
			      // inlet term, minus half the slope times DY.
			      ec = dc + Math.pow(dis/culv.critical.a,2.0)/(2.0*g)
			      + DY*K*Math.pow(h2,M) + DY*-0.5* getSval();
						  
			      //get value greater of two options
			      if (ec > e2) {
					        e2 = ec;
					}	
					
			      //unsubmerged inlet control not used at high flows
			      if (h2 > 4.0) {
			        e2 = 0.0;
			      }
			      
			      // Normal depth replaces the inlet value only when it lies inside the barrel.
			      if (dn > e2 && dn < DY){
			        e2 = dn;       //use normal depth
			      }
			      
			      TW = getTWg();
			     
			      // A lower tailwater is raised to critical depth when normal depth exceeds
			      // critical. Otherwise it is raised to normal depth. A given 0 therefore becomes
			      // dc or dn.
			      if (TW < dc && dn > dc)  TW = dc;
			      else  if (TW < dn) TW = dn;
			      
			      // The exact comparisons hold when TW was just copied from dn or dc. In every
			      // branch the outlet velocity is at least discharge over flow area.
			      if (TW == dn){
			        Voutlet = culv.flowdata.V;
							if (Voutlet < dis/culv.flowdata.a)  Voutlet = dis/culv.flowdata.a;
			      }
						else if (TW == dc) {
			        Voutlet = culv.critical.V;
							if (culv.critical.V < dis/culv.critical.a) Voutlet = dis/culv.critical.a;
			    	}
						else {
			        FlowData fd = new FlowData();
						  fd = culv.findFlow(TW);
						  Voutlet = fd.V;
						  if (fd.V < dis/fd.a) Voutlet = dis/fd.a;
			    	}
						
						// Submerged inlet form: DY * (Y * h2^2 + W - 0.5 * slope).
						HWin = DY*(Y*h2*h2 + W + (-0.5* getSval()));
			      if (h2 <= 3.5) HWin = 0.0;         //submerged inlet control not used
		  		    
		    //for tw < height, tw > dn and dn > dc, partially full culvert
			     
		    if (TW < DY && dn > dc && TW > dn) {
		    	HWp = m1profile(dis,TW,dn,dc);
			    // Shown every time this branch runs; it blocks until dismissed and needs a
			    // display.
			    JOptionPane.showMessageDialog(null,"partially full flow case (not fully implemented)",
                   "Result message", JOptionPane.INFORMATION_MESSAGE);
		    }
			     
		    //for TW > 0.9*height, full flow
			     if (TW >= (DY*.9) ) {
			            ehead = Ktoss*Math.pow(dis,2.0)/(2.0*g*Math.pow(A,2.0)) + TW;
			    }
			     
			      // An outlet head below the barrel top is discarded.
			      if (ehead < DY) ehead = 0.0;     //culvert not flowing full
		    
		      //get the control value condition max of the headwaters
		      hw = HWin;
		      control = "is";               //submerged inlet control

		      if (e2 > hw) {
		        hw  = e2;                   //record highest  head
			      control = "iu";
			    }
		    
		      if (ehead > hw) {
		        hw  = ehead;                //record highest  head
			      control = "of";
			    }
		    
			    if (HWp > hw) {
			        hw = HWp;
			        control = "pf";            //partial full value controls
		    }
		    
		    return hw;
			}


	//=================================================================
	//=================================================================
	/**
	* checkAndRunData inputs the standard type culvert data array and computes the headwater
	* @param o array of input strings:
	* <table border='3'>
	*   <tr><td>String</td><td>name: 1 to 10 characters, starting with a letter</td></tr>
	*   <tr><td>String</td><td>Q: discharge flow</td></tr>
	*   <tr><td>String</td><td>D: culvert diameter, or box width (in)</td></tr>
	*   <tr><td>String</td><td>h: culvert height, zero if pipe culvert (in)</td></tr>
	*   <tr><td>String</td><td>InvIn: culvert invert elevation at inlet end</td></tr>
	*   <tr><td>String</td><td>InvOut: culvert invert elevation at outlet end</td></tr>
	*   <tr><td>String</td><td>L: length of culvert</td></tr>
	*   <tr><td>String</td><td>S: slope. if InvIn or InvOut and Length are given, these will be used instead</td></tr>
	*   <tr><td>String</td><td>n: Manning's roughness coefficient </td></tr>
	*   <tr><td>String</td><td>Ke: entrance coefficient</td></tr>
	*   <tr><td>String</td><td>tw: tailwater given as 0 if not used</td></tr>
	*   <tr><td>String</td><td>equation constant set number (0 to 8)</td></tr>
	* </table>
	* @return no return
	*/
	public void checkAndRunData(String[] o) throws InputError {
	  double Q;                //flow through culvert
	  double D;              //diameter or culvert width
		double h;              //height of culvert for box culvert
		double InvIn;          //bottom inlet invert elevation(ft); (passed for slope computation)
		double InvOut;         //bottom outlet invert elevation(ft);
		double L=0.0;           //culvert length
		double S=0.0;           //culvert slope, if invert & length not specified
		double n;               //Manning's roughness 
		double Ke;              //entrance contraction loss coeffiecient
	  double TW;               //tailwater depth
	  int equation;            //equation number
		  
	  String nm = new String();

	  String hed = "input error in ";
	 

	    // The name must be 1 to 10 characters and must not start with a digit.
	    if (o[0].length() > 10 || o[0].length() < 1 || Character.isDigit(o[0].charAt(0)))
	      throw new InputError("name must be from 1 to 10 characters, starting with a letter");
	   else
	     nm = (o[0]).replace(' ','_');

	   	 try{
		      // Fields are validated in array order, and the first failure throws. No field of
		      // this object changes until every check has passed.
		      Ns.checkNumber(o[1], .001, 9.9e9); 
		      Q = Ns.stod(o[1]);
		 }
	    catch(BadNumberError e){
	      throw new InputError(hed+"Q\n"+e.getMessage());
			}

	   	 try{
		      // D and h are in inches; h may be 0 for a pipe.
		      Ns.checkNumber(o[2], .08, 108.0); 
		      D = Ns.stod(o[2]);              //inches
		 }
	    catch(BadNumberError e){
	      throw new InputError(hed+"D\n"+e.getMessage());
			}
	   	 
	   	 try{
		      Ns.checkNumber(o[3], 0.0, 108.0); 
		      h = Ns.stod(o[3]);              //inches
		 }
	    catch(BadNumberError e){
	      throw new InputError(hed+"h\n"+e.getMessage());
			}
	    
	    try{
		      Ns.checkNumber(o[4], 0.0, 9.9e9); 
		      InvIn = Ns.stod(o[4]);              
		 }
	    catch(BadNumberError e){
	      throw new InputError(hed+"InvIn\n"+e.getMessage());
			}
	    
	    try{
		      Ns.checkNumber(o[5], 0.0, 9.9e9); 
		      InvOut = Ns.stod(o[5]);              
		 }
	    catch(BadNumberError e){
	      throw new InputError(hed+"InvOut\n"+e.getMessage());
			}
	    
	    try{
		      Ns.checkNumber(o[6], 0.0, 9.9e9); 
		      L = Ns.stod(o[6]);              //length of culvert
		 }
	    catch(BadNumberError e){
	      throw new InputError(hed+"L\n"+e.getMessage());
			}
	    
	    
	    // The slope comes from the inverts when either invert is nonzero and L is nonzero.
	    // Example: 100.5 and 100.0 over 50 ft gives S = 0.01. Otherwise o[7] must supply it.
	    if (((InvOut != 0.0) || (InvIn != 0.0)) && (L != 0.0)){
		      S = (InvIn - InvOut)/L;
		      if (S > .99999 || S < 0) 
		        throw new InputError("input error: inverts and length compute an invalid slope");
		 }
	    else {
		      try{
			      Ns.checkNumber(o[7], .001, .9999); 
			      S = Ns.stod(o[7]);
			 }
		    catch(BadNumberError e){
		      throw new InputError(hed+"slope\n"+e.getMessage());
				}
	    }
	    
	    try{
		      Ns.checkNumber(o[8], .001, .9999); 
		      n = Ns.stod(o[8]);
		 }
	    catch(BadNumberError e){
	      throw new InputError(hed+"Manning's n\n"+e.getMessage());
			}
	    
	    
	    try{
		      Ns.checkNumber(o[9], .001, .9999); 
		      Ke = Ns.stod(o[9]);
		 }
	    catch(BadNumberError e){
	      throw new InputError(hed+"Ke\n"+e.getMessage());
			}
	    
	    try  {
		      Ns.checkNumber(o[10], 0.0, 9.9e9); 
		      TW = Ns.stod(o[10]);
		 }
	    catch (BadNumberError e){		      
	      throw new InputError(hed+"tw\n"+e.getMessage());
			}
	    
	    try  {
		      // Range 0 to 8, then read as an integer.
		      Ns.checkNumber(o[11], .0, 8); 
		      equation = Ns.stoi(o[11]);
		 }
	    catch (BadNumberError e){		      
	      throw new InputError(hed+"equation number\n"+e.getMessage());
			}
	  
	  setName(nm);           //resets name 
	  setQ(Q);
	  setEquation(equation);
	  
	  setInvIn(InvIn);       //invert elevations
	  setInvOut(InvOut);
	  	  
	  setDx(D/12.0);           //inches to feet
	  
	  // A box with no height becomes square; a pipe always has its height forced to 0.
	  if (equation > 5 && h == 0.0 ) h = D;                 //use diameter if not entered
		else if (equation < 6) h = 0.0;                       //ignore if not box culvert
	  
	  setDy(h/12.0);         //valid box culvert
			   		  
	  setLength(L);
	  setKe(Ke);
	  setTWg(TW);            //if defined
	  setNval(n);
	  setSval(S);
	  
	  // Runs last, so every field it reads is already set.
	  HW = findHW(Q);
	  
	 }
	

	//==================================================================
	//======================== helpers =================================
	//==================================================================
	
	 /**
		* m1profile computes the headwater for partially full flow by stepping
		* an M1 profile from the outlet depth up the culvert
		* @param dis discharge
		* @param dtw tailwater depth (critical depth is used if zero)
		* @param dn normal depth
		* @param dc critical depth
		* @return headwater including the entrance loss
		*/
		public double m1profile(double dis, double dtw, double dn, double dc) {

	     FlowData f;                 //flow at current depth
	     FlowData ff;                //flow at culvert height
	     // c scales the velocity head in every energy term, including the entrance loss at the
	     // end.
	     double dz,v,ds,c=0.5,dc_0;
			 double g = 32.174;
			 double sf;                  //friction slope at current depth
			 double sfn;                 //friction slope at next depth
			 double sfm;                 //mean friction slope over the step
			 int ccnt = 0;
			 int c0cusp = 0;
	     double ep,ex,dl;
			 double ip;
			 double s;
			 double tol = .0001;
	     double dsw;
	     double DY = getDy();        //culvert height (Note if 0 is equal to D)
	     if (DY == 0.0) DY = getD();

			 // A zero tailwater starts the profile at critical depth.
			 if (dtw == 0.0) dc_0 = dc;
			 else dc_0 = dtw;

	     f = culv.findFlow(dc_0);       //outflow
	     ff = culv.findFlow(DY);        //flow at culvert height
		
	     // Returns 0 so the partially full head cannot govern.
	     if (f.a < tol && f.R == 1.0) {
	       System.out.print(" abnormal exit of M1 routine");
	       return 0.0;
	     }
	      
	     dz = dis/f.a;

	     // Energy at the starting depth.
	     ep = dc_0 + (c*dz*dz)/ (2.0*g);

	     // Friction slope from Manning's equation at the starting depth. Each step averages it
	     // with the friction slope at the next depth.
	     sf = getNval()*getNval()*dz*dz/ (2.208*Math.pow(f.R,4.0/3.0));
	     dsw = 0.0;
	     // The first step is one hundredth of the gap to normal depth, and its sign follows that
	     // gap.
	     ds = (dn - dc_0)/100.0;

	     ex = 0.0;

	     do {
		      ccnt++;                      //count steps
		      s = dc_0 + ds;
		      f = culv.findFlow(s);      //find for next depth
		      v = dis/f.a;
		      ip = s + c * v*v/ (2.0*g);   //energy at next depth
		      sfn = getNval()*getNval()*v*v/ (2.208*Math.pow(f.R,4.0/3.0));
		      sfm = (sf + sfn)/2.0;
		      dl = (ip - ep)/ (-getSval() + sfm);   //length of this step
		      // Stepping past the barrel top ends the profile only when it lands within tol of the
		      // top. Otherwise the step is redone.
		      if (s > DY) {            //if next depth > h, no M1 extension here
			        if (Math.abs(s - DY) < tol) {       //if at the end, then it is good
				          // The length still to the inlet is then charged at full-barrel friction
				          // after the loop.
				          dsw = len - ex;              // remaining length to the inlet
		    	    }
		    	  else {
				          c0cusp = 1;         //step too large, retry
			        }
		      }
		
		      // The step is halved when friction slope falls below bed slope or when it overshot
		      // the top.
		      if( (-getSval() + sfm) < 0 || c0cusp == 1) {     //halve the depth step
			        s = s - ds;
			        ds = ds/2.0;
			        c0cusp = 0;
		    	}
		      else {
			        if (dl > 0.0) {
				          ex = ex + dl;         //accumulate profile length
				          if (ex > len)
				            ex = len;
			        }
			        dc_0 = s;
			        ep = ip;
			        sf = sfn;
		      }
		      // After 100 steps ex is pushed past len to end the loop, and the method then returns
		      // 0.
		      if (ccnt > 100) {                     //failure to converge
			        System.out.print("error, too many depth intervals, m1 profile not converging");
			        ex = len + 1.0;        //leave as failure
		      }
	     }
	     while (!(ex >= len) && !(Math.abs( -getSval() + sfm)*10.0 < tol) && !(dsw > 0.0));
	     if (ccnt > 100) return 0.0;           //no headwater from a profile that failed
	     if (dsw > 0.0) {
		      v = dis/ff.a;
		      ip = s + dsw* (29.0* getNval()*getNval()*v*v/ (2.0*g*Math.pow(ff.R,4.0/3.0)))
		      + c * v*v/ (2.0*g);
	    }
	     // v is the velocity of the last depth tried, or the full-barrel velocity when dsw was
	     // set.
	     double hwp = ip+Ke*c*v*v/(2.0*g);
			System.out.println("from m1 method, HWp = e2 + Ke(K2)v2(v2)/(2g) = "
			+ Ns.ntos(hwp, 10, 3));
	     return hwp;
	}
	
	
	//==================================================
	//        formatted output
	//==================================================

	/**
	* getOutputHeader returns printout header information
	* @return header line
	*/
	 public static String getOutputHeader() {

	   String s = new String();

     // The column widths must match getOutputLine: 11, 9, 7, 7, 8, 8, 7, 7, 7, 5, 7, 7, 4, 8, 8.
     s += Ns.padLeft("__ Culvert", 11);
     s += Ns.padLeft("Q(cfs)", 9);
     s += Ns.padLeft("D(in)", 7);
     s += Ns.padLeft("h(in)", 7); 
     s += Ns.padLeft("In(ft)", 8);
     s += Ns.padLeft("Out(ft)", 8);
     s += Ns.padLeft("L(ft)", 7);
     s += Ns.padLeft("S", 7);
     s += Ns.padLeft("n", 7);
     s += Ns.padLeft("Ke", 5);
     s += Ns.padLeft("tg(ft)", 7);
     s += Ns.padLeft("tw(ft)", 7);
     s += Ns.padLeft("eq", 4);
     s += Ns.padLeft("V(fps)", 8);
     s += Ns.padLeft("HW(ft)", 8);
     s += "   ";
     
     return s;
	 }


	 /**
	   * getOutputLine formats output of culvert discharges
	   * @return formatted output line
	   */
  public String getOutputLine() {

	  String s = new String();

    s += Ns.padLeft(name,11);
    s += Ns.ntos(Q,9,2);
    // Feet back to inches for the report.
    s += Ns.ntos(getD()*12,7,2);
    s += Ns.ntos(getDy()*12.0,7,2);
    s += Ns.ntos(getInvIn(),8,2);
    s += Ns.ntos(getInvOut(),8,2);
    s += Ns.ntos(getLength(),7,2);
    s += Ns.ntos(getSval(),7,4);
    s += Ns.ntos(getNval(),7,4);
    s += Ns.ntos(getKe(),5,2);
    s += Ns.ntos(getTWg(),7,2);
    s += Ns.ntos(getTW(),7,2);
    s += Ns.ntos(getEquation(),4);
    s += Ns.ntos(getVoutlet(),8,2);
    s += Ns.ntos(getHW(),8,2);
    s += " " + control;
     
    return s;
  }
	
	
}
