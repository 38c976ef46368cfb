// Stand-in for the STM backend's piecewise-linear function value (see stubs/src/main/idl/SpaceTime.idl).
package SpaceTime.DataModel;

/**
 * A piecewise-linear function given by its points, sorted by x.
 */
public class CertainPlfImpl extends CertainPlf
{
	private static final long serialVersionUID = 1L;

	public CertainPlfImpl()
	{
		xs = new double[0];
		ys = new double[0];
	}

	public CertainPlfImpl(double[] x, double[] y)
	{
		xs = x;
		ys = y;
	}

	public int Size()
	{
		return xs.length;
	}

	public double GetX(int i)
	{
		return xs[i];
	}

	public double GetY(int i)
	{
		return ys[i];
	}

	public double GetMaxY()
	{
		double max = 0;
		for (double y : ys) {
			max = Math.max(max, y);
		}
		return max;
	}

	/**
	 * The function's value at x: linear between points, 0 outside them.
	 */
	public double valueAt(double x)
	{
		for (int i = 0; i + 1 < xs.length; i++) {
			if (x >= xs[i] && x <= xs[i + 1]) {
				double span = xs[i + 1] - xs[i];
				return span == 0 ? Math.max(ys[i], ys[i + 1]) : ys[i] + (ys[i + 1] - ys[i]) * (x - xs[i]) / span;
			}
		}
		return 0;
	}

	/**
	 * The x intervals where the function is at least threshold.
	 */
	public LinearFunctionIntervals GetThresholdedIntervals(double threshold)
	{
		java.util.List<Double> starts = new java.util.ArrayList<Double>();
		java.util.List<Double> ends = new java.util.ArrayList<Double>();
		Double open = null;
		for (int i = 0; i < xs.length; i++) {
			boolean above = ys[i] >= threshold;
			if (i > 0 && (ys[i - 1] >= threshold) != above && ys[i] != ys[i - 1]) {
				double cross = xs[i - 1] + (threshold - ys[i - 1]) * (xs[i] - xs[i - 1]) / (ys[i] - ys[i - 1]);
				if (above) {
					open = cross;
				} else if (open != null) {
					starts.add(open);
					ends.add(cross);
					open = null;
				}
			}
			if (above && open == null) {
				open = xs[i];
			}
		}
		if (open != null) {
			starts.add(open);
			ends.add(xs[xs.length - 1]);
		}
		double[] s = new double[starts.size()];
		double[] e = new double[ends.size()];
		for (int i = 0; i < s.length; i++) {
			s[i] = starts.get(i);
			e[i] = ends.get(i);
		}
		return new LinearFunctionIntervals(s, e);
	}
}
