/*
 * Contract for structures: read input, report output, give discharge at an elevation.
 */
import java.util.Vector;

public interface StructureType {

	public Vector output();
	public String[] read(TextFile tft) throws InputError;
	public double findDischarge(double wel);
	public boolean getInDam();
	public boolean getInRiser();
	public double getInvert(); 

	
}
