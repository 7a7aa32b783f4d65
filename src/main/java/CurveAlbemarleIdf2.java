// IDF curve, 2-year storm, Albemarle County, Virginia: x duration (min), y intensity (in/hr)

public class CurveAlbemarleIdf2 {
	public static double[] x = {5, 10, 15, 30, 60, 120, 180, 360, 720, 1440};
	public static double[] y = {4.86, 3.89, 3.26, 2.24, 1.40, 0.83, 0.60, 0.36, 0.22, 0.13};
}
