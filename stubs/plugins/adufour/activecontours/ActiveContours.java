// Plain stand-in for the Active Contours plugin: it hands the ROIs on, unrefined.
package plugins.adufour.activecontours;

import icy.sequence.Sequence;
import plugins.adufour.ezplug.EzVarSequence;
import plugins.adufour.vars.lang.Var;
import plugins.adufour.vars.lang.VarROIArray;

public class ActiveContours {
	public enum ROIType
	{
		POLYGON
	}
	
	public final Var<Sequence> input = new Var<>(null);
	public final VarROIArray roiInput = new VarROIArray(), roiOutput = new VarROIArray();
	public final Var<Number> edge_c = new Var<>(0), edge_weight = new Var<>(0),
			region_c = new Var<>(0), region_weight = new Var<>(0), regul_weight = new Var<>(0),
			division_sensitivity = new Var<>(0), contour_resolution = new Var<>(0),
			contour_timeStep = new Var<>(0), convergence_criterion = new Var<>(0),
			convergence_nbIter = new Var<>(0);
	public final EzVarSequence evolution_bounds = new EzVarSequence("Bounds");
	public final Var<ROIType> output_roiType = new Var<>(ROIType.POLYGON);
	
	public void execute()
	{
		// Ignores every parameter and shares the input array as output, whereas the plugin evolves
		// the contours.
		roiOutput.setValue(roiInput.getValue());
	}
}
