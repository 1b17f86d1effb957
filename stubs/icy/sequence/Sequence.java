// Stand-in for Icy: in memory, one z slice per time point.
package icy.sequence;

import icy.image.IcyBufferedImage;
import icy.roi.ROI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Sequence {
	private String name = "";
	private final List<IcyBufferedImage> images = new ArrayList<>();
	private final List<ROI> rois = new ArrayList<>();
	
	public Sequence(IcyBufferedImage image)
	{
		setImage(0, 0, image);
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public void setImage(int t, int z, IcyBufferedImage image)
	{
		// Inserts at t and ignores z, which shifts later frames, whereas Icy replaces the image at
		// (t, z).
		images.add(t, image);
	}
	
	public IcyBufferedImage getImage(int t, int z)
	{
		return images.get(t);
	}
	
	public int getSizeT()
	{
		return images.size();
	}
	
	public void loadAllData()
	{
	}
	
	public void updateChannelsBounds(boolean forceRecompute)
	{
		// computed by getChannelMax
	}
	
	public double getChannelMax(int c)
	{
		return images.stream().flatMapToDouble(image -> Arrays.stream(image.getDataXYAsDouble(c)))
				.max().getAsDouble();
	}
	
	public void addROI(ROI roi)
	{
		rois.add(roi);
	}
	
	public void removeAllROI()
	{
		rois.clear();
	}
	
	public List<ROI> getROIs()
	{
		return rois;
	}
}
