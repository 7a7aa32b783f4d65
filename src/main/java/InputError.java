/**
 * Checked exception raised for rejected hydrograph input, carrying an optional message.
 */
public class InputError extends Exception
	{
public InputError()
	{
	}
public InputError(String s)
	{
	super(s);
	}
	}
