/*
 * Shows a titled, scrollable column of items, each drawing its own input panel, with optional
 * copy, delete, clear and per-seed add buttons wired to an InputListListener. Items live in the
 * Vector given to the constructor, which is kept rather than copied, so the caller sees every
 * change. Each row gets a checkbox stored in marks; insert, insertAdd and delete use those marks
 * by position, so they line up with objects only as of the last fillListPanel call.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;

public class InputList
	{
	private String title;
	private Vector objects;
	private Vector seeds=new Vector();
	public Vector addbuttons=new Vector();
	/**
	 * One checkbox per row in row order; stays empty when canedit is false, so insert and delete
	 * then change nothing and insertAdd just appends.
	 */
	private Vector marks=new Vector();

	private JPanel ip;
	public JButton deletebutton;
	public JButton insertbutton;
	public JButton clearbutton;
	private Component host;
	private JLabel titlelabel;
	private JPanel listpanel;
	private JPanel buttonpanel;
	private boolean canedit=true;
public void setTitle(String title)
	{
	this.title=title;
	}
public String getTitle()
	{
	return title;
	}
public JPanel getInputPanel()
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
public Vector getObjects()
	{
	return objects;
	}
private FlowLayout fll=new FlowLayout(FlowLayout.LEFT,0,0);
private GridBagLayout bgb=new GridBagLayout();
private GridBagConstraints bgbc=new GridBagConstraints();
	private void createInputPanel()
		{
		ip=new JPanel(new BorderLayout(0,0));
		ip.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
		//Create title, always on, and put in panel.
		titlelabel=new JLabel(getTitle());
		ip.add("North",titlelabel);
		if(canedit==true)
			{
			//Create buttonpanel for listpanel; ip.add("south",buttonpanel)
			bgbc.weighty=1.0;
			bgbc.weightx=1.0;
			bgbc.insets=new Insets(0,0,0,0);
			bgbc.fill=GridBagConstraints.BOTH;
	
			buttonpanel=new JPanel(bgb);
			insertbutton=new JButton("copy");
			deletebutton=new JButton("del");
			clearbutton=new JButton("clr");
			//create seed buttons
			InputListListener listener= new InputListListener(this);
			insertbutton.addActionListener(listener);
			deletebutton.addActionListener(listener);
			clearbutton.addActionListener(listener);
			// Only even seed indices are names; each one gives a "+" button, kept in seed order.
			for(int i=0;i<seeds.size();i+=2)
				{
				JButton jb=new JButton("+"+seeds.get(i));
				jb.addActionListener(listener);
				addbuttons.add(jb);
				}
			fillButtonPanel();
			//add buttonpanel
			ip.add("South",buttonpanel);
			}

		// gbc and grid must be ready before fillListPanel, which places each row with them.
		gbc=new GridBagConstraints();
		gbc.weightx=10;
		gbc.weighty=10;
		gbc.gridwidth=1;
		gbc.gridheight=1;
		gbc.insets=new Insets(1,1,1,1);
		gbc.fill=GridBagConstraints.BOTH;
		///create listpanel and it's scroll, and add.
		grid=new GridBagLayout();
		listpanel=new JPanel(grid);
		fillListPanel();
		JScrollPane listscrollpane=new JScrollPane(listpanel);
		ip.add("Center",listscrollpane);
		}
	private void fillButtonPanel()
		{
		buttonpanel.removeAll();
		for(int i=0;i<addbuttons.size();i++)
			{
			JButton bt=(JButton)addbuttons.get(i);
			bgb.setConstraints(bt,bgbc);
			buttonpanel.add(bt);
			}
		bgb.setConstraints(insertbutton,bgbc);
		buttonpanel.add(insertbutton);
		bgb.setConstraints(deletebutton,bgbc);
		buttonpanel.add(deletebutton);
		bgb.setConstraints(clearbutton,bgbc);
		buttonpanel.add(clearbutton);
		buttonpanel.revalidate();
		}
	private GridBagConstraints gbc;
	private GridBagLayout grid;
	public void fillListPanel()
		{
		listpanel.removeAll();
		marks.clear();
		for(int i=0;i<objects.size();i++)
			{
			JPanel ppl=new JPanel(fll);
			ppl.add(new JLabel(""+i));
			if(canedit==true)
				{
				JCheckBox checkbox=new JCheckBox();
				ppl.add(checkbox);
				marks.add(checkbox);
				}
			// An item that cannot supply a panel is reported on standard output and left off the
			// panel.
			try
				{
				ppl.add(((InputListItemType)objects.elementAt(i)).getInputPanel());
				gbc.gridx=0;
				grid.setConstraints(ppl,gbc);
				listpanel.add(ppl);
				}
			catch(Exception e)
				{System.out.println("error adding item "+i+" to listpanel");}
			}
		listpanel.revalidate();
		}
	public void add(int listIndex)
		{
		Object o=null;
		try
			{
			// Seed templates sit at odd indices: listIndex 2 takes seeds[5], the third template.
			// If the copy fails the seed itself is passed on; if the lookup fails, null is.
			o=seeds.get(listIndex*2+1);
			o=((InputListItemType)o).getCopy();
			}
		catch(Exception e){System.out.println("error getting copy of seed list item "+(listIndex*2+1));}
		insertAdd(o);
		fillButtonPanel();
		fillListPanel();		
		}
	public void add(Object o)
		{
		objects.add(o);
		if(canedit==true)
			{fillButtonPanel();}
		fillListPanel();
		}
	public void insert()
		{
		// k follows each item as copies shift later ones right: with A, B, C and rows 0 and 2
		// marked, A is copied to 0, B moves k to 3, then C at 3 is copied, giving A', A, B, C', C.
		int k=0;
		for(int i=0;i<marks.size();i++)
			{
			if(((JCheckBox)marks.get(i)).isSelected())
				{
				Object nk=((InputListItemType)objects.get(k)).getCopy();
				objects.add(k,nk);
				k++;
				}
			k++;
			}
		}
	public void insertAdd(Object o)
		{
		boolean insert=false;
		int k=0;
		for(int i=0;i<marks.size();i++)
			{
			if(((JCheckBox)marks.get(i)).isSelected())
				{
				// Each marked row gets its own copy of o just before it; o itself is appended only
				// when no row is marked.
				Object newo=((InputListItemType)o).getCopy();
				objects.add(k,newo);
				insert=true;
				k++;
				}
			k++;
			}
		if(insert==false)
			{objects.add(o);}
		}
	public void delete()
		{
		int k=0;
		for(int i=0;i<marks.size();i++)
			{
			if(((JCheckBox)marks.get(i)).isSelected() && objects.size()>0)
				{
				objects.remove(k);
				// Stepping k back keeps it on the item that slid into the removed slot: marking
				// rows 0 and 1 of A, B, C removes index 0 twice and leaves C.
				k--;
				}
			k++;
			}
		}
	public void clearList()
		{
		// Clears the shared vector, so the caller's list is emptied too; marks keep their old
		// checkboxes until the next fillListPanel.
		objects.clear();
		listpanel.removeAll();
		}
public InputList(Vector objects,Component host)
	{
	this.objects=objects;
	setHost(host);
	createInputPanel();
	}
public InputList(String title,Vector objects,Component host)
	{
	this.objects=objects;
	setTitle(title);
	setHost(host);
	createInputPanel();
	}
public InputList(String title,Vector objects,Component host,Vector seeds)
	{
	this.objects=objects;
	this.seeds=seeds;
	setTitle(title);
	setHost(host);
	createInputPanel();
	}
public InputList(String title,Vector objects,Component host,boolean canedit)
	{
	this.canedit=canedit;
	this.objects=objects;
	setTitle(title);
	setHost(host);
	createInputPanel();
	}
	}
