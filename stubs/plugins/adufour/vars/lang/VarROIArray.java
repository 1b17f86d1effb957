// Stand-in for the Vars library.
package plugins.adufour.vars.lang;

import icy.roi.ROI;

import java.util.stream.Stream;

public class VarROIArray extends Var<ROI[]> {
	public VarROIArray()
	{
		super(new ROI[0]);
	}
	
	public void add(ROI... rois)
	{
		setValue(Stream.concat(Stream.of(getValue()), Stream.of(rois)).toArray(ROI[]::new));
	}
}
