// Stand-in for the Thresholder plugin.
package plugins.adufour.thresholder;

import icy.image.IcyBufferedImage;
import icy.roi.BooleanMask2D;
import icy.roi.ROI;
import icy.roi.ROI2D;
import icy.sequence.Sequence;

import java.awt.Rectangle;

public class Thresholder {
	public static ROI[] threshold(Sequence seq, int channel, double[] thresholds)
	{
		IcyBufferedImage image = seq.getImage(0, 0);
		double[] data = image.getDataXYAsDouble(channel);
		ROI[] rois = new ROI[thresholds.length];
		for (int k = 0; k < rois.length; k++)
		{
			boolean[] mask = new boolean[data.length];
			for (int i = 0; i < data.length; i++)
				mask[i] = data[i] > thresholds[k];
			rois[k] = new ROI2D(new BooleanMask2D(new Rectangle(image.getWidth(), image.getHeight()),
					mask));
		}
		return rois;
	}
}
