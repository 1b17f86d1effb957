// Stand-in for Icy.
package icy.image;

public class IcyBufferedImage {
	private final int width;
	private final double[][] data;
	
	public IcyBufferedImage(int width, int height, int sizeC)
	{
		this.width = width;
		data = new double[sizeC][width * height];
	}
	
	public int getWidth()
	{
		return width;
	}
	
	public int getHeight()
	{
		return data[0].length / width;
	}
	
	public int getSizeC()
	{
		return data.length;
	}
	
	public double[] getDataXYAsDouble(int c)
	{
		return data[c];
	}
}
