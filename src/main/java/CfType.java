// channel cross-section types (Culvert, Pipe, Trap) shared with the channel program

public interface CfType
	{
	public void checkAndRunData(String[] s) throws InputError;
	public String getOutputLine();
	public String getName();
	public String getWarningStr();
	public String getReference1();
	public String getReference2();
	public void setReference1(String s);
	}
