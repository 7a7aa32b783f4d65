/*
 * Edits the inflow hydrographs as rows of an InputList, one LineGui per hydrograph, and passes
 * them to an InFlow. createInputPanel registers one seed row per kind for the add buttons and
 * starts the list with a single modified-rational row. checkAndRunData converts the rows into the
 * tag and field vector InFlow expects, and setInputFields rebuilds the rows from the vector InFlow
 * stored. An InFlow must be set with setInFlow before either call.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JPanel;

public class InFlowGui
	{
	private JPanel ip;
	private Component host;
	private InputList hydGuiList;
	private Vector hydGuiSeeds;
	private Vector hydGuis;

	private InFlow inFlow;

	/**
	 * The first label of each set is the tag that InFlow and setInputFields match, and each widths
	 * array has one entry per label.
	 */
	private String[] labelsRationalMod={"mod. rational","C","A(acres)","IDF file","Tc(min)","Fr","dt(min)","Tl(min)","dur(min)","ff","crit.dur","route"};
	private int[] widthsRationalMod={15,4,5,10,4,3,3,4,4,3,0,0};
	private String[] labelsScs={"SCS","A(acres)","CN","Type","P(in)","tc(hrs)","dt(hrs)","Tl(hrs)","ff","route"};
	private int[] widthsScs={15,4,4,3,3,4,4,4,3,0};
	private String[] labelsSum={"Sum","Hyd1","t1","Hyd2","t2","route"};
	private int[] widthsSum={15,3,4,3,4,0};
	private String[] labelsDif={"Dif","Hyd1","Hyd2"};
	private int[] widthsDif={15,3,3};

	private String[] labelsCurve={"curve","dt(min|hrs)","Tl(min|hrs)","file","route","hrs"};
	private int[] widthsCurve={15,4,4,20,0,0};

public void setDisplay(JPanel i)
	{
	ip=i;
	}
public JPanel getDisplay()
	{
	return ip;
	}
public void setHost(Component host)
	{
	this.host=host;
	}
public Component getHost()
	{
	return host;
	}
public void setInFlow(InFlow iF)
	{
	inFlow=iF;
	}
public InFlow getInFlow()
	{
	return inFlow;
	}
private void createInputPanel()
	{
	// Seeds alternate a button name and a template row, the pairing InputList reads at even and
	// odd indices.
	hydGuiSeeds=new Vector();
	hydGuiSeeds.add("Mod Ratnl");
	String[] dataRationalMod={"name","0.8","3","a10","8","1.67","1","360","0","1","false","true"};
	hydGuiSeeds.add(new LineGui(labelsRationalMod,dataRationalMod,widthsRationalMod));
	hydGuiSeeds.add("SCS");
	String[] dataScs={"name","64","85","2","6","0.1667","0.02","30","1","true"};
	hydGuiSeeds.add(new LineGui(labelsScs,dataScs,widthsScs));
	hydGuiSeeds.add("Sum");
	String[] dataSum={"name","0","0","1","0","true"};
	hydGuiSeeds.add(new LineGui(labelsSum,dataSum,widthsSum));
	hydGuiSeeds.add("Dif");
	String[] dataDif={"name","0","1"};
	hydGuiSeeds.add(new LineGui(labelsDif,dataDif,widthsDif));
	hydGuiSeeds.add("curve");
	String[] dataCurve={"name","1","720","","true","false"};
	hydGuiSeeds.add(new LineGui(labelsCurve,dataCurve,widthsCurve));

	hydGuis=new Vector();
	String[] datapdc={"post dev captured","0.8","5","a10","8","1.67","1","200","0","1","false","true"};
	hydGuis.add(new LineGui(labelsRationalMod,datapdc,widthsRationalMod));
	// InputList keeps this same Vector as its objects, so rows added or removed there are the rows
	// checkAndRunData reads.
	hydGuiList=new InputList("Inflow Hydrographs",hydGuis,getHost(),hydGuiSeeds);
	ip=new JPanel(new BorderLayout());
	ip.add("Center",hydGuiList.getInputPanel());
	}
public void checkAndRunData()
	throws InputError
	{
	Vector data=new Vector();
	for(int i=0;i<hydGuis.size();i++)
		{
		LineGui hydgui=(LineGui)hydGuis.get(i);
		data.add(hydgui.getLabel());
		// Label then fields, matching the pair layout InFlow.checkAndRunData walks in steps of
		// two.
		data.add(hydgui.getData());
		}
	try
		{
		inFlow.checkAndRunData(data);
		}
	catch(Exception e)
		{throw new InputError("error in inflow data\n"+e.getMessage());}
	}
public void setInputFields()
	{
	Vector data=inFlow.getDataVector();
	// Empties the shared row vector first; pairs with an unknown tag then add no row.
	hydGuiList.clearList();
	for(int i=0;i<data.size();i+=2)
		{
		String hydType=(String)data.get(i);
		String[] hydData=(String[])data.get(i+1);
		if(hydType.equals("mod. rational"))
			{
			LineGui li=new LineGui(labelsRationalMod,hydData,widthsRationalMod);
			hydGuiList.add(li);
			}
		else if(hydType.equals("SCS"))
			{
			LineGui li=new LineGui(labelsScs,hydData,widthsScs);
			hydGuiList.add(li);
			}
		else if(hydType.equals("Sum"))
			{
			LineGui li=new LineGui(labelsSum,hydData,widthsSum);
			hydGuiList.add(li);
			}
		else if(hydType.equals("Dif"))
			{
			LineGui li=new LineGui(labelsDif,hydData,widthsDif);
			hydGuiList.add(li);
			}
		else if(hydType.equals("curve"))
			{
			LineGui li=new LineGui(labelsCurve,hydData,widthsCurve);
			hydGuiList.add(li);
			}
		}
	}
public InFlowGui(Component host)
	{
	setHost(host);
	// The host is set first because createInputPanel hands getHost() to the InputList.
	createInputPanel();
	}		
	}
