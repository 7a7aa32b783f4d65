/**
 * Checked exception adding no state; both constructors simply defer to Exception.
 */
public class BadNumberError extends Exception{

public BadNumberError()
{
super();
}
public BadNumberError(String s)
{
super(s);
}
}
