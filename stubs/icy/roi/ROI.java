// Stand-in for Icy.
package icy.roi;

import java.awt.Color;

public abstract class ROI {
	/**
	 * A new ROI has a null color in this stub, unlike Icy, which gives each new ROI a default
	 * color.
	 */
	private Color color;
	
	public Color getColor()
	{
		return color;
	}
	
	public void setColor(Color color)
	{
		this.color = color;
	}
}
