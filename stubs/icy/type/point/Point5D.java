// Stand-in for Icy: a point of which only x and y are used.
package icy.type.point;

import java.awt.geom.Point2D;

public class Point5D extends Point2D.Double {
	public Point5D(double x, double y)
	{
		super(x, y);
	}
}
