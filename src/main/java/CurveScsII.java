// SCS Type II 24-hour rainfall distribution: x time (hrs), y cumulative fraction of the rainfall

public class CurveScsII {
	public static double[] x = {0.0, 2.0, 4.0, 6.0, 7.0, 8.0, 8.5, 9.0, 9.5, 9.75, 10.0, 10.5,
		11.0, 11.5, 11.75, 12.0, 12.5, 13.0, 13.5, 14.0, 16.0, 20.0, 24.0};
	public static double[] y = {0.000, 0.022, 0.048, 0.080, 0.098, 0.120, 0.133, 0.147, 0.163,
		0.172, 0.181, 0.204, 0.235, 0.283, 0.357, 0.663, 0.735, 0.772, 0.799, 0.820, 0.880,
		0.952, 1.000};
}
