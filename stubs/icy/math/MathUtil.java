// Stand-in for Icy.
package icy.math;

public class MathUtil {
	public static double round(double value, int decimals)
	{
		double scale = Math.pow(10, decimals);
		return Math.round(value * scale) / scale;
	}
}
