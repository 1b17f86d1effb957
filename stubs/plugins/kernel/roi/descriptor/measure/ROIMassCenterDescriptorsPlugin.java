// Stand-in for Icy.
package plugins.kernel.roi.descriptor.measure;

import icy.roi.BooleanMask2D;
import icy.roi.ROI;
import icy.roi.ROI2D;
import icy.type.point.Point5D;

public class ROIMassCenterDescriptorsPlugin {
	public static Point5D computeMassCenter(ROI roi)
	{
		BooleanMask2D m = ((ROI2D) roi).getBooleanMask(true);
		double x = 0, y = 0, n = 0;
		for (int i = 0; i < m.mask.length; i++)
			if (m.mask[i])
			{
				x += i % m.bounds.width;
				y += i / m.bounds.width;
				n++;
			}
		return new Point5D(x / n, y / n);
	}
}
