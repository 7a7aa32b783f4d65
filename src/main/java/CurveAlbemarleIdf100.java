// IDF curve, 100-year storm, Albemarle County, Virginia: x duration (min), y intensity (in/hr)

public class CurveAlbemarleIdf100 {
	public static double[] x = {5, 10, 15, 30, 60, 120, 180, 360, 720, 1440};
	public static double[] y = {8.81, 6.96, 5.88, 4.50, 3.06, 1.92, 1.42, 0.90, 0.57, 0.34};
}
