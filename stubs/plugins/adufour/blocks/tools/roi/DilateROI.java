// Stand-in for the Blocks plugin.
package plugins.adufour.blocks.tools.roi;

import icy.roi.BooleanMask2D;
import icy.roi.ROI;
import icy.roi.ROI2D;

public class DilateROI {
	/**
	 * The rz argument is ignored here, unlike Blocks, which also dilates along z.
	 */
	public static ROI dilateROI(ROI roi, int rx, int ry, int rz)
	{
		BooleanMask2D m = ((ROI2D) roi).getBooleanMask(true);
		int w = m.bounds.width, h = m.bounds.height;
		boolean[] out = new boolean[m.mask.length];
		for (int p = 0; p < out.length; p++)
			for (int dy = -ry; dy <= ry && m.mask[p]; dy++)
				for (int dx = -rx, x = p % w - rx, y = p / w + dy; dx <= rx; dx++, x++)
					if (x >= 0 && y >= 0 && x < w && y < h
							&& dx * dx * ry * ry + dy * dy * rx * rx <= rx * rx * ry * ry)
						out[y * w + x] = true;
		return new ROI2D(new BooleanMask2D(m.bounds, out));
	}
}
