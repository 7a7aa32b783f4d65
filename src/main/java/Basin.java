import java.util.Vector;

/**
 * Detention basin, with storage from contour areas and storage pipes and discharge from outlet
 * structures.
 */
public class Basin
{

//////////
//fields
////////
private String title;
private Vector	structures=new Vector();
private ContourArea[] contourAreas;
private StoragePipe[] storagePipes;
private ContourArea[] masterAreas;
private double basinVolume;
private boolean longPrint=false;	//print everything when outputting
private String active;

//vector of data used to run this basin
private Vector dataVector=new Vector();



////////////////
//methods
/////////////

	public void setTitle(String s){title=s;}
	
	
	public String getTitle(){return title;}
	
	public int getStructureCount(){return structures.size();}

	public StructureType getStructure(int i){return (StructureType) structures.get(i);}

	public String getActive (){return active ;}

	public void setLongPrint(boolean b){longPrint=b;}



	public void setStructures(Vector v){structures=v;}
	
	public void setContourAreas(ContourArea[] a){contourAreas=a;}
	
	public void setStoragePipes(StoragePipe[] a){storagePipes=a;}
	
	//returns master areas array
	public ContourArea[] getMasterAreas(){return masterAreas;}
	
	
	public void setDataVector(Vector v){dataVector=v;}


	//return data used to create this basin
	public Vector getDataVector(){return dataVector;}
	

	///////////
	//returns discharge for this basin at given depth
	////////
	
	public double findDischarge(double h)
	{

	// Rebuilt on every call, this lists the comma-terminated indices of the structures counted in
	// the returned flow.
	active=new String();
	String riserList=new String(); //index of structs reg to riser
	String regList=new String(); //index of other open structs
	double totDamFlow=0;
	double totRiserFlow=0;
	double totRegFlow=0;
	
	double openFlow=0;	//total discharge
	 
	  for (int i=0;i<getStructureCount();i++)
		{
		StructureType struct=getStructure(i);
		double disch=struct.findDischarge(h);
		if (disch>0)
			{
			//if in dam
			if (struct.getInDam())
				{
				totDamFlow+=disch;
				active+=i+",";
				}
			else if(struct.getInRiser()) //if in riser
						{
						totRiserFlow+=disch;
						riserList+=i+",";
			
						}
			else	
				{
				totRegFlow+=disch;
				regList+=i+",";
				}
			
			}
		}
		//this assumes if both riser and open flow then riser is plugged flow is the lesser of the 
		//2 components
	if (totRiserFlow<totRegFlow)
		{
		openFlow=totRiserFlow+totDamFlow;
		active+=riserList;
		}
	else
		{
		openFlow=totRegFlow+totDamFlow;	
		active+=regList;
		}
	return openFlow;
	}

	
//////////////
//computes cumulative storage volume at each area
/////////
	private void computeVolume(ContourArea[] a)
		{
		double z1,z2;
		double a1,a2;
		double v1,v2;
		double outVol;
		double rootarea1,rootarea2,midrootarea;
		z1=0;
		a1=0;
		a2=0;		
		v1=0;
		v2=0;
		outVol=0;
		ContourArea icard,iminus1;
		iminus1=a[0];
		double deltaH;
		
		z1=iminus1.getElevation();
			//compute basin vol at each c.a
			//methord is equiv to simpsons rule when areas are equidistant
		for (int i = 1; i < a.length; i++)
			{
			iminus1 = a[i-1];
			icard=a[i];
			z1=iminus1.getElevation();
			a1=iminus1.getArea();
			v1=iminus1.getVolume();
			z2=icard.getElevation();
			a2=icard.getArea();
			
			deltaH=z2-z1;
			rootarea1 = Math.sqrt(a1);
			rootarea2 = Math.sqrt(a2);
			midrootarea = rootarea1+(rootarea2-rootarea1)/2;
			outVol=v1 + (deltaH/6)*(a1+a2+4*Math.pow(midrootarea,2));

			icard.setVolume(outVol);
			}
	
		}

	//returns the max computed volume for the master areas
	public double getVolume()
	{
	return masterAreas[masterAreas.length-1].getVolume();
	}
	
	public double getElevationMax()
	{
	return masterAreas[masterAreas.length-1].getElevation();
	}

	public double getElevationMin()
	{
	return masterAreas[0].getElevation();
	}


	//////////////
	//finds the area for the given elevation h
	//use linear interpolation between top and bottom
	///////////
	public double findArea(double h)
		{
		
		ContourArea iminus1,icard;
		double a2,za2,a1,z1;
		double a3;
		double deltaH;
		double H;
		double hIncrement;
		double aReturn=0;
		double roundOffTolerance=.001;
		H=contourAreas.length-1;
		iminus1=contourAreas[0];
		z1=iminus1.getElevation();
		if (h==z1)
		{
			aReturn= iminus1.getArea();
		}
	else
		{
		for (int i = 1; i < contourAreas.length; i++)
			{
			iminus1=contourAreas[i-1];
			icard=contourAreas[i];
			z1=iminus1.getElevation();
			a1=iminus1.getArea();

			za2=icard.getElevation();
			a3=icard.getArea();
			
			if (h>za2)
				{
				}
			else if(h==za2)
				{
				aReturn = icard.getArea();
				return aReturn;
				}
			else
				{
				double factor;
				double deltaA,deltaZ;
				deltaZ=(za2-z1);
				deltaA=(a3-a1);
				factor=deltaA/deltaZ;
				a2 = a1+(factor)*(h-z1);
				aReturn=a2;
				return aReturn;
				}
			}
		}




	return aReturn;
	
	
	}


////////////
//finds elevation for the given volume
///////////
	public double findElevation(double v) throws OverflowError{
	
	ContourArea iminus1 = masterAreas[0] ,icard;
		double z2,a2,v2,a1,z1,v1,a3;
		double deltaH;
		double H,hGuess;
		double hIncrement;
		double roundOffTolerance=.001;
		double hReturn=0;
		double volSum,deltaVol,deltaVolEst;
		double rootZa1,midrootza1,rootZa2;
		double volEst ;
		

	//actual area is really a conical partial sphere
	
		if (v==0) {
			hReturn = iminus1.getElevation();
			return hReturn;
			}
		H=masterAreas.length-1;
		z1=0;
		z2=0;
		a1=0;
		a2=0;		
		v1=0;
		v2=0;
		volSum=0;
			for (int i = 1; i < masterAreas.length; i++)
			{
			iminus1=masterAreas[i-1];
			icard=masterAreas[i];
			
			z1=iminus1.getElevation();
			a1=iminus1.getArea();
			v1=iminus1.getVolume();

			z2=icard.getElevation();
			a2=icard.getArea();
			v2=icard.getVolume();
			deltaH=z2-z1;

//crude estimate of volume change in this partial sphere 
			
			rootZa1=Math.sqrt(a1);
			rootZa2=Math.sqrt(a2);
			midrootza1=rootZa1+(rootZa2-rootZa1)/2;
			deltaVolEst=deltaH/6*(a1+(4*midrootza1*midrootza1)+a2 );
			volSum=volSum+deltaVolEst;
			if (volSum<v && i==masterAreas.length-1 ){
				z2=masterAreas[masterAreas.length-1].getElevation() ;
				throw  new OverflowError("basin overflow error") ;
				}

//if this volume surpases that estimated enter iterative loop
			if (volSum+roundOffTolerance>=v && i<=masterAreas.length-1)
				{
				double constEstVol=volSum-deltaVolEst;
				double estVolDiff=v-constEstVol;
				deltaVol=0;
				double diff=Math.abs(deltaVol-estVolDiff);
				// The upper bound starts 10% above the slice height so that the bracket contains
				// the top.
				double Hup=(deltaH)*1.1;
				double Hlow=0;
				hGuess=0;
//test lower limit
				if (diff<=roundOffTolerance)
					{
					hGuess=deltaH;
					deltaVol=estVolDiff;
					}

//iterative trial and error loop (bisection on height)
				while (Math.abs(deltaVol-estVolDiff)>roundOffTolerance)
					{
					hGuess=Hlow+(Hup-Hlow)/2;
					//root of area interpolated linearly over the height
					double rootAGuess=rootZa1+(rootZa2-rootZa1)*(hGuess/(deltaH));
					double rootZa2Avg=rootZa1+(rootAGuess-rootZa1)/2;
					deltaVol=(hGuess/6)*(a1+(4*rootZa2Avg*rootZa2Avg)+rootAGuess*rootAGuess);
					diff=deltaVol-estVolDiff;
					if (diff>=0)
						{
						Hup=hGuess;
						}
					else
						Hlow=hGuess;
					}
				hReturn=z1+hGuess;
				volSum=constEstVol+estVolDiff;
				}
			
			if (Math.abs(volSum-v)<= roundOffTolerance)
			{
			return hReturn;
			}
			}//end for icards 




	return hReturn;
	}


	/**
	 * With pipes, the combined elevation range is resampled at 100 even steps, adding contour and
	 * pipe areas at each. Without pipes the contour array itself is used, so later volume writes
	 * land on the contour objects.
	 */
	private void createMasterAreas( )
		{

		double minZ,maxZ,minZContour,maxZContour,minZPipes,maxZPipes;
		double aArea,vPipe,aContour,vContour,h,hContour,deltaContour;
		minZ=0;
		maxZ=0;
		minZContour=0;
		maxZContour=0;
		minZPipes=0;
		maxZPipes=0;
		deltaContour=0;
		
		StoragePipe iStorePipe;
		ContourArea areaSub1,areaSub2;
		double deltaH=0 ; 
		int index=0 ;
		int aSizeTotal=100 ;
		
		
		//best to check count rather than vector to catch the No Data case
		if (storagePipes.length==0)
			{
			//if no pipe the master areas are the contour areas
			masterAreas=contourAreas;
			}
		else
			{
			//make min and max z values for contour areas
			if (contourAreas.length>0)
				{
				minZContour=contourAreas[0].getElevation();
				maxZContour=contourAreas[contourAreas.length-1].getElevation();
				minZ=minZContour;
				maxZ=maxZContour;
				
				}
			//get min and max z vals of storage pipe
			
			
			if (storagePipes.length>0) 
				{
				StoragePipe iPipe=storagePipes[0]; 
				minZPipes=iPipe.getInv();
				maxZPipes=iPipe.getTop();
			//each pipe  contributes seperately so we have to start with one of 'em 0
				if (contourAreas.length==0)
					{
					minZ=minZPipes;
					maxZ=maxZPipes;
					}
				
				for (int i=0; i<storagePipes.length; i++)
					{
					iPipe=storagePipes[i];
					
					if (iPipe.getInv()<minZPipes)
						minZPipes=iPipe.getInv();
					if (iPipe.getTop()>maxZPipes)
						maxZPipes=iPipe.getTop();
					}
				
				
				if (minZ>minZPipes)minZ=minZPipes;
				if (maxZ<maxZPipes)maxZ=maxZPipes;
				}
			masterAreas = new ContourArea[aSizeTotal];
			//sample across elevation range creating even increments
			deltaH=(maxZ-minZ)/(aSizeTotal-1);
			// The deltaH/10 slack keeps rounding in h from dropping the top sample.
			for (h=minZ;h<=maxZ+deltaH/10;h+=deltaH )
			
			{

			
			// Outside the contour range only the pipes add area.
			if (contourAreas.length>0 && (h>=minZContour) && (h<=maxZContour))
				{ 
				aContour=findArea(h);
				}
			else aContour=0;

			if ((h>=minZPipes)&&(h<=maxZPipes))
				{
				for (int i=0; i<storagePipes.length; i++)
					{aContour +=storagePipes[i].findArea(h);}
				}
		
			
			ContourArea ca = new ContourArea();
			ca.setElevation(h);
			ca.setArea(aContour);
			masterAreas[index]=ca;
			index++;
			}
			}
		}

//*************
//construct basin from input data vector, runs error check
//*******
public void checkAndRunData(Vector v) throws InputError {
	setDataVector(v);
	Vector contourAreasVector=new Vector();
	Vector storagePipesVector=new Vector();
	Vector structuresVector=new Vector();
	
	//title is in 0 spot
	String titleStr=(String) v.get(0);
	for (int i=1;i<v.size();i+=2) {
	String type=null;
	String[] inputObject=null;
	try {
	type= (String) v.get(i);
	inputObject=(String[]) v.get(i+1);
	}
	catch (Exception e) {throw new InputError("error in data vector\n"+v.get(i).toString()+"\n") ;}
			
	if (type.equals("EL(ft)")) {
		ContourArea ca=new ContourArea();
		try {ca.checkAndRunData(inputObject);}
		catch (Exception e) {throw new InputError("input error in contour area\n"+e.getMessage());}
		contourAreasVector.add(ca);
		}
	else if(type.equals("pipe"))  {
		StoragePipe pipe=new StoragePipe();
		try {pipe.checkAndRunData(inputObject);}
		catch (Exception e) {throw new InputError("input error in pipe, "+inputObject[0]+"\n"+e.getMessage());}
		storagePipesVector.add(pipe);
		}
	else if(type.equals("orifice"))  {
		Orifice struc=new Orifice();
		try {struc.checkAndRunData(inputObject);}
		catch (Exception e) {throw new InputError("input error in orifice, "+inputObject[0]+"\n"+e.getMessage());}
		structuresVector.add(struc);
		}
	else if(type.equals("weir"))  {
		Weir struc=new Weir();
		try {struc.checkAndRunData(inputObject);}
		catch (Exception e) {throw new InputError("input error in weir, "+inputObject[0]+"\n"+e.getMessage());}
		structuresVector.add(struc);
		}
	else if(type.equals("culvert"))  {
		CulvertStruc struc=new CulvertStruc();
		try {struc.checkAndRunData(inputObject);}
		catch (Exception e) {throw new InputError("input error in culvert structure, "+inputObject[0]+"\n"+e.getMessage());}
		structuresVector.add(struc);
		}
	else if(type.equals("curve"))  {
		CurveStruc struc=new CurveStruc();
		try {struc.checkAndRunData(inputObject);}
		catch (Exception e) {throw new InputError("input error in curve structure, "+inputObject[0]+"\n"+e.getMessage());}
		structuresVector.add(struc);
		}
	}
ContourArea[] contourAreas=new ContourArea[contourAreasVector.size()];
contourAreasVector.copyInto(contourAreas);
this.setContourAreas(contourAreas);

StoragePipe[] storagePipes=new StoragePipe[storagePipesVector.size()];
storagePipesVector.copyInto(storagePipes);
this.setStoragePipes(storagePipes);

this.setStructures(structuresVector);

this.setTitle(titleStr) ;
try {
// Volumes and master areas must exist before the culvert loop below reads the top master
// elevation.
this.checkAndRunVolumes();
}
catch (Exception e) {throw new InputError(e.getMessage());}

	for (int i=0;i<this.getStructureCount();i++) {
		Object struc=structures.get(i);
		//fill in curve for culverts based on the top master area elevation
		if (struc.getClass().getName().equals("CulvertStruc"))
			{
			CulvertStruc culvert=(CulvertStruc) struc;
			double HWlimit=masterAreas[masterAreas.length-1].getElevation();
			culvert.setHWlimit(HWlimit);
			culvert.makeCurve();
			}
		}



	}//end checkAndRunData


	
	//////////////
	//error check and run data from contour areas and pipe data array
	//runs masters and volume so call after construction
	////////////////
	public void checkAndRunVolumes() throws InputError{
	for (int i=1;i<contourAreas.length;i++) {
		if (contourAreas[i].getElevation()<contourAreas[i-1].getElevation())
			throw new InputError("error at contour elevation "+contourAreas[i].getElevation()+"\nelevations must be increasing");
		}	
		
	
	
	try {
		if (contourAreas.length>0)
			computeVolume(contourAreas);
	
		createMasterAreas();
		computeVolume(masterAreas);
}
	catch (Exception e) {throw new InputError("error computing volumes\n"+e.getMessage());}
	}


	

//////////////
//builds the printable output lines for this basin
///////////

	public Vector getOutputVector()
	{
	Vector printVector=new Vector();
	String title="";
	int bSizes[];  //basin
	String s=title;
	try {
		// Throws when contour areas were never set, which gives the no data output.
		bSizes=new int[contourAreas.length];
	}
	catch (Exception e) {
		printVector.add("no basin data");
		return printVector;
		}
	printVector.add("Basin: "+getTitle()) ;
	
	printVector.add("");

	printVector.add(contourAreas.length+" Contour Areas"+s);
	printVector.add(Ns.padLeft("Elevation(ft)",15)+Ns.padLeft("Area(sf)",15)+Ns.padLeft("Computed Vol.(cy)",20));
	ContourArea iCa;
	for (int i=0;i<contourAreas.length;i++)
		{
		iCa=contourAreas[i];
		// Volumes are in cubic feet, and dividing by 27 gives cubic yards.
		printVector.add(Ns.ntos(iCa.getElevation(),15,2)+Ns.ntos(iCa.getArea(),15,2) +Ns.ntos(iCa.getVolume()/27,20,1));
		}
	for (int i=0;i<storagePipes.length;i++)
		{
		printVector.add("");
		if (i==0) printVector.add(storagePipes.length+" Storage Pipes");
		printVector.add("Storage pipe " +i );
		printVector.addAll(storagePipes[i].output());
		}


	if (longPrint && storagePipes.length>0)
		{
		printVector.add("");
		printVector.add("Master Areas from storage pipes and contour areas:" );
		printVector.add(Ns.padLeft("#",5)+Ns.padLeft("Elevation(ft)",15)+Ns.padLeft("Area(ft)",15)+Ns.padLeft("Computed Vol.(cy)",20));
		ContourArea iMaster;
			for (int i=0;i<masterAreas.length;i++)
			{
			iMaster=masterAreas[i];
			printVector.add(Ns.ntos(i,5)+Ns.ntos(iMaster.getElevation(),15,2)+Ns.ntos(iMaster.getArea(),15,2)+Ns.ntos(iMaster.getVolume()/27,20,1));
			}
		}
	for (int i=0;i<structures.size();i++) {
		printVector.add("");
		if (i==0) printVector.add(structures.size()+" Outlet Structures");
		printVector.add("Outlet structure "+i);
		printVector.addAll(this.getStructure(i).output());
		
		}
	
	return printVector ;
	}		
	

	
	

	//////////////
	//reads basin from text file
	////////////
	
	public void read(TextFile file) throws InputError
	{
	
	Orifice orifice=new Orifice();
	Weir weir = new Weir();
	CulvertStruc culvert = new CulvertStruc();
	CurveStruc curve = new CurveStruc();
	StoragePipe pipe = new StoragePipe();
	Vector vector=new Vector() ;
	String s;
	do {
		try {
		s=file.readln();
		// Keyword tests are case sensitive, so the "N Storage Pipes" count line, the lowercase
		// master area heading and the master rows match nothing and are skipped.
		if (s.indexOf("Basin:")>=0)
			{
			vector.add(s.substring(s.indexOf(':')+2)) ;
			}
		else if (s.indexOf("Contour")>=0)
			{
			// The count is the first token of the "N Contour Areas" line.
			int numContours=Ns.stoi((s.substring(0,s.indexOf(' '))));
			//skip column header line
			s=file.readln();
			
			Vector inputVector=new Vector();
			for (int j=4;j<4+numContours;j++)
				{
				
				s=file.readln();
				// Only the first two tokens, elevation and area, are kept, and the computed volume
				// column is dropped.
				Vector v=Ns.getTokens(s," ");
				String[] strArray=new String[2];
				strArray[0]=(String) v.get(0);
				strArray[1]=(String) v.get(1);

				//each contour is added to vector as a separate entry
				vector.add("EL(ft)") ;
				vector.add(strArray) ;
				}
			
			}
		else if (s.indexOf("Storage pipe ")>=0)
			{
			vector.add("pipe");
			vector.add(pipe.read(file));
			}
		else if (s.indexOf("Orifice")>=0)
			{
			vector.add("orifice");
			vector.add(orifice.read(file));
			}
		else if (s.indexOf("Weir")>=0)
			{
			vector.add("weir");
			vector.add(weir.read(file));
			}
		else if (s.indexOf("Curve")>=0)
			{
			vector.add("curve");
			vector.add(curve.read(file));
			}
		else if (s.indexOf("Culvert")>=0)
			{
			vector.add("culvert");
			vector.add(culvert.read(file));
			}
		}
		catch (Exception e) {throw new InputError("error reading basin\n"+e.getMessage());}
		
	} while (s.indexOf("Hydrographs")<0);
	try {checkAndRunData(vector) ; }
	catch (InputError e) {throw new InputError("error in basin data\n"+e.getMessage());}
	}	
		



}
