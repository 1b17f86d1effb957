// Stand-in for Icy: an image-sized mask; z, t and c are for display.
package icy.roi;

public class ROI2D extends ROI {
	private final BooleanMask2D mask;
	
	public ROI2D(BooleanMask2D mask)
	{
		this.mask = mask;
	}
	
	public void setZ(int z)
	{
	}
	
	public void setT(int t)
	{
	}
	
	public void setC(int c)
	{
	}
	
	public boolean isEmpty()
	{
		return !intersects(this);
	}
	
	public boolean intersects(ROI roi)
	{
		for (int i = 0; i < mask.mask.length; i++)
			if (mask.mask[i] && ((ROI2D) roi).mask.mask[i]) return true;
		return false;
	}
	
	public BooleanMask2D getBooleanMask(boolean inclusive)
	{
		return mask;
	}
}
