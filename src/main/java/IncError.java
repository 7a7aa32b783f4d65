/**
 * Checked exception that only carries an optional message.
 */
public class IncError extends Exception
	{
public IncError()
	{
	}
public IncError(String s)
	{
	super(s);
	}
	}
