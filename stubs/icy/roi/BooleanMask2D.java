// Stand-in for Icy.
package icy.roi;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class BooleanMask2D {
	public Rectangle bounds;
	public boolean[] mask;
	
	public BooleanMask2D(Rectangle bounds, boolean[] mask)
	{
		this.bounds = bounds;
		this.mask = mask;
	}
	
	/** The 8-connected components, ordered by their first pixel. */
	public BooleanMask2D[] getComponents()
	{
		int w = bounds.width, h = bounds.height;
		boolean[] left = mask.clone();
		int[] stack = new int[mask.length];
		List<BooleanMask2D> components = new ArrayList<>();
		for (int i = 0; i < mask.length; i++)
		{
			if (!left[i]) continue;
			boolean[] component = new boolean[mask.length];
			left[stack[0] = i] = false;
			for (int n = 1; n > 0;)
			{
				int p = stack[--n], x = p % w, y = p / w;
				component[p] = true;
				for (int q = Math.max(0, y - 1); q <= Math.min(h - 1, y + 1); q++)
					for (int o = q * w + Math.max(0, x - 1); o <= q * w + Math.min(w - 1, x + 1); o++)
						if (left[o]) left[stack[n++] = o] = false;
			}
			components.add(new BooleanMask2D(bounds, component));
		}
		return components.toArray(new BooleanMask2D[0]);
	}
}
