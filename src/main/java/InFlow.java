/*
 * Builds, links and computes the inflow hydrographs from a flat vector that alternates a type tag
 * with a String[] of fields. checkAndRunData creates one hydrograph per recognised pair, wires
 * each Sum to its two inputs by list index, computes Sums repeatedly until a pass computes none,
 * then wires each Dif. read turns a text file into the same vector and hands it to
 * checkAndRunData. The stored vector lets an editor rebuild its rows, and getOutputVector joins
 * the output of every hydrograph.
 */
import java.util.Vector;

public class InFlow
	{
	private Vector hydrographs;
	/**
	 * Even indices hold a tag ("mod. rational", "SCS", "Sum", "Dif" or "curve"), odd indices the
	 * matching field array.
	 */
	private Vector dataVector=new Vector();
public void setHydrographs(Vector h)
	{
	hydrographs=h;
	}
public Vector getHydrographs()
	{
	return hydrographs;
	}
public void setDataVector(Vector dv)
	{
	dataVector=dv;
	}
public Vector getDataVector()
	{
	return dataVector;
	}
public Vector getOutputVector()
	{
	Vector v=new Vector();
	try
		{
		// Touches the list so that a null list lands in the catch and yields the single line "no
		// hydrographs".
		hydrographs.size();
		}
	catch(Exception e)
		{
		v.add("no hydrographs");
		return v;
		}	
	for(int i=0;i<hydrographs.size();i++)
		{
		v.add(" ");
		if(i==0){v.add(hydrographs.size()+" Inflow Hydrographs");}
		v.add("Hydrograph "+i);
		v.addAll(((HydType)hydrographs.get(i)).output());
		}
	return v;
	}
public void checkAndRunData(Vector data)
	throws InputError
	{
	// Stored before any check, so the vector is kept even when the input is rejected.
	this.setDataVector(data);
	Vector vi=new Vector();
	for(int i=0;i<data.size();i+=2)
		{
		String hydType;
		String[] hydData;
		try
			{
			hydType=(String)data.get(i);
			hydData=(String[])data.get(i+1);
			}
		catch(Exception e)
			{
			e.printStackTrace();
			throw new InputError("error in inflow data vector\n"+data.get(i).toString()+"\n");
			}
		// A tag matching none of the five kinds adds no hydrograph, so list indices count only
		// recognised entries.
		if(hydType.equals("mod. rational"))
			{
			HydRationalMod hydrational=new HydRationalMod();
			try
				{
				hydrational.checkAndRunData(hydData);
				}
			catch(Exception e)
				{throw new InputError("input error in modified rational, "+hydData[0]+"\n"+e.getMessage());}
			vi.add(hydrational);
			}
		else if(hydType.equals("SCS"))
			{
			HydScs hydscs=new HydScs();
			try
				{
				hydscs.checkAndRunData(hydData);
				}
			catch(Exception e)
				{throw new InputError("input error in SCS, "+hydData[0]+"\n"+e.getMessage());}
			vi.add(hydscs);
			}
		else if(hydType.equals("Sum"))
			{
			HydSum hydsum=new HydSum();
			try
				{
				hydsum.checkAndRunData(hydData);
				}
			catch(Exception e)
				{throw new InputError("input error in Sum, "+hydData[0]+"\n"+e.getMessage());}
			vi.add(hydsum);
			}
		else if(hydType.equals("Dif"))
			{
			HydDif hyddif=new HydDif();
			try
				{
				hyddif.checkAndRunData(hydData);
				}
			catch(Exception e)
				{throw new InputError("input error in Dif, "+hydData[0]+"\n"+e.getMessage());}
			vi.add(hyddif);
			}
		else if(hydType.equals("curve"))
			{
			HydCurve hydcurve=new HydCurve();
			try
				{
				hydcurve.checkAndRunData(hydData);
				}
			catch(Exception e)
				{throw new InputError("input error in curve, "+hydData[0]+"\n"+e.getMessage());}
			vi.add(hydcurve);
			}
		}//end-for; create all hydrographs
	setHydrographs(vi);
	//set hydrographs for all hydSums
	for(int i=0;i<hydrographs.size();i++)
		{
		HydType h=(HydType)hydrographs.get(i);
		if(h.getClass().getName().equals("HydSum"))
			{
			HydSum hs=(HydSum)h;
			// Hyd numbers are zero-based list positions: with three hydrographs only 0 to 2 pass.
			if(hs.getHydNum1()<0 || hs.getHydNum1()>=hydrographs.size()){throw new InputError("error in index given for HydSum; Hyd1");}
			hs.setHyd1((HydType)hydrographs.get(hs.getHydNum1()));
			if(hs.getHydNum2()<0 || hs.getHydNum2()>=hydrographs.size()){throw new InputError("error in index given for HydSum; Hyd2");}
			hs.setHyd2((HydType)hydrographs.get(hs.getHydNum2()));
			}
		}
	//check hold for routing; run all lists where all hold for routings=false
	// but if one hydSum runs, another could become ready and needs run.
	boolean recompute=true;
	// Each pass computes every Sum that is not held for routing and is ready; any compute forces
	// another pass, so a Sum fed by another Sum gets its turn once that one is done. The loop ends
	// after a pass that computes nothing.
	while(recompute==true)
		{
		recompute=false;		
		for(int i=0;i<hydrographs.size();i++)
			{
			HydType h=(HydType)hydrographs.get(i);
			if(h.getClass().getName().equals("HydSum"))
				{
				HydSum hs=(HydSum)h;
				if((!hs.holdForRouting()) && hs.readyToCompute())
					{
					try
						{
						hs.compute();
						recompute=true;
						}
					catch(InputError e)
						{throw new InputError("input error in sum hydrograph computation \n"+e.getMessage());}
					}
				}
			}
		}
	//set hydrograph for all hydDifs; hydDifs cannot be a hyd1 or a hyd2
	for(int i=0;i<hydrographs.size();i++)
		{
		HydType h=(HydType)hydrographs.get(i);
		if(h.getClass().getName().equals("HydDif"))
			{
			HydDif hs=(HydDif)h;
			if(hs.getHydNum1()<0 || hs.getHydNum1()>=hydrographs.size()){throw new InputError("error in index given for HydDif; Hyd1");}
			hs.setHyd1((HydType)hydrographs.get(hs.getHydNum1()));
			if(hs.getHydNum2()<0 || hs.getHydNum2()>=hydrographs.size()){throw new InputError("error in index given for HydDif; Hyd2");}
			hs.setHyd2((HydType)hydrographs.get(hs.getHydNum2()));
			// Checked after both links are set, so a Dif that points at another Dif, or at itself,
			// is rejected.
			if((hs.getHyd1().getClass().getName().equals("HydDif")) || (hs.getHyd2().getClass().getName().equals("HydDif")))
				{throw new InputError("error in index given for HydDif.  A HydDif cannot be referenced.");}
			}
		}
	}
public void read(TextFile tf)
	throws InputError,FileAccessError
	{
	String hydType;

	// One parser per kind, reused for every section of that kind; each read returns the field
	// array for one hydrograph.
	HydRationalMod hydrational=new HydRationalMod();
	HydScs hydscs=new HydScs();
	HydSum hydsum=new HydSum();
	HydDif hyddif=new HydDif();
	HydCurve hydcurve=new HydCurve();

	Vector data=new Vector();
	do
		{
		try
			{
			hydType=tf.readln();
			// Keywords are tried in this order and the first substring hit wins; a line matching
			// none is skipped. A null or failed read ends up as a FileAccessError.
			if(hydType.indexOf("Modified_Rational")>=0)
				{
				data.add("mod. rational");
				data.add(hydrational.read(tf));
				}
			else if(hydType.indexOf("SCS")>=0)
				{
				data.add("SCS");
				data.add(hydscs.read(tf));
				}
			else if(hydType.indexOf("Summation")>=0)
				{
				data.add("Sum");
				data.add(hydsum.read(tf));
				}
			else if(hydType.indexOf("Difference")>=0)
				{
				data.add("Dif");
				data.add(hyddif.read(tf));
				}
			else if(hydType.indexOf("Curve")>=0)
				{
				data.add("curve");
				data.add(hydcurve.read(tf));
				}
			}
		catch(Exception e)
			{
			throw new FileAccessError("error reading inflow hydrographs\n"+e.getMessage());
			}	
		}
	while(hydType.indexOf("OUTPUT")<0);//while the OUTPUT line isn't found.
	try
		{
		this.checkAndRunData(data);
		}
	catch(InputError e)
		{throw new InputError("error in inflow hydrograph data\n"+e.getMessage());}
	}
public InFlow()
	{
	// An empty list makes getOutputVector return an empty vector until data is run.
	hydrographs=new Vector();
	}
	}
