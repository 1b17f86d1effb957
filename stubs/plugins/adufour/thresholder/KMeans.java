// Stand-in for the Thresholder plugin.
package plugins.adufour.thresholder;

import icy.sequence.Sequence;

import java.util.Arrays;

public class KMeans {
	public static double[] computeKMeansThresholds(Sequence seq, int channel, int nbClasses,
			int nbBins)
	{
		double[] data = seq.getImage(0, 0).getDataXYAsDouble(channel), counts = new double[nbBins];
		double min = Arrays.stream(data).min().getAsDouble();
		double width = (Arrays.stream(data).max().getAsDouble() - min) / nbBins;
		for (double v : data)
			counts[Math.min(nbBins - 1, (int) ((v - min) / width))]++;
		
		double[] centres = new double[nbClasses], thresholds = new double[nbClasses - 1];
		for (int k = 0; k < nbClasses; k++)
			centres[k] = min + (k + 0.5) * width * nbBins / nbClasses;
		// Lloyd: the bins nearest a centre lie between its thresholds
		for (int iteration = 0; iteration < 100; iteration++)
		{
			Arrays.sort(centres);
			for (int k = 0; k < thresholds.length; k++)
				thresholds[k] = (centres[k] + centres[k + 1]) / 2;
			double[] sums = new double[nbClasses], weights = new double[nbClasses];
			for (int b = 0, k = 0; b < nbBins; b++)
			{
				double value = min + (b + 0.5) * width;
				while (k < thresholds.length && value > thresholds[k])
					k++;
				sums[k] += counts[b] * value;
				weights[k] += counts[b];
			}
			for (int k = 0; k < nbClasses; k++)
				if (weights[k] > 0) centres[k] = sums[k] / weights[k];
		}
		return thresholds;
	}
}
