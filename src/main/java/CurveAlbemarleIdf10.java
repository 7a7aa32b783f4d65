// IDF curve, 10-year storm, Albemarle County, Virginia: x duration (min), y intensity (in/hr)

public class CurveAlbemarleIdf10 {
	public static double[] x = {5, 10, 15, 30, 60, 120, 180, 360, 720, 1440};
	public static double[] y = {6.50, 5.19, 4.36, 3.12, 2.02, 1.22, 0.88, 0.54, 0.33, 0.20};
}
