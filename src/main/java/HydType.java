/*
 * Contract for every hydrograph kind: printable output, title, flow at a time, timing and peak
 * values, and a routing flag.
 */
import java.util.Vector;

public interface HydType
	{
	public Vector output();
	public String getTitle();
	public double findFlow(double t);
	public double getTimeInc();
	public double getEndTime();
	public double getTimeLimit();
	public double getPeakTime();
	public double getPeakFlow();
	public double getTimeScale();
	public boolean getRoute();
	}
