// Stand-in for the Hierarchical K-Means plugin; it applies no pre-filter.
package plugins.adufour.hierarchicalkmeans;

import icy.roi.BooleanMask2D;
import icy.roi.ROI;
import icy.roi.ROI2D;
import icy.sequence.Sequence;

import java.util.ArrayList;
import java.util.List;

import plugins.adufour.ezplug.EzStatus;
import plugins.adufour.thresholder.KMeans;
import plugins.adufour.thresholder.Thresholder;

public class HKMeans {
	public static List<ROI> hKMeans(Sequence seq, int t, int channel, double preFilter,
			byte nbClasses, int minSize, int maxSize, Double minIntensity, EzStatus status)
			throws InterruptedException
	{
		// Reads only slice z = 0 of frame t and never reports progress to status, unlike the
		// plugin, which segments every slice of the frame.
		Sequence frame = new Sequence(seq.getImage(t, 0));
		double[] data = seq.getImage(t, 0).getDataXYAsDouble(channel);
		// From the lowest threshold up; a component too large or too dim is searched again
		List<ROI> objects = new ArrayList<>();
		BooleanMask2D search = null;
		for (ROI level : Thresholder.threshold(frame, channel, KMeans.computeKMeansThresholds(frame,
				channel, nbClasses, 256)))
		{
			if (Thread.interrupted()) throw new InterruptedException();
			BooleanMask2D above = ((ROI2D) level).getBooleanMask(true);
			for (int i = 0; i < data.length && search != null; i++)
				above.mask[i] &= search.mask[i];
			for (BooleanMask2D component : (search = above).getComponents())
			{
				int size = 0;
				double sum = 0;
				for (int i = 0; i < data.length; i++)
					if (component.mask[i])
					{
						size++;
						sum += data[i];
					}
				boolean object = size >= minSize && size <= maxSize && sum / size >= minIntensity;
				if (object) objects.add(new ROI2D(component));
				for (int i = 0; i < data.length && (object || size < minSize); i++)
					search.mask[i] &= !component.mask[i];
			}
		}
		return objects;
	}
}
