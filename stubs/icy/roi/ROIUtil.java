// Stand-in for Icy.
package icy.roi;

import icy.util.ShapeUtil.BooleanOperator;

import java.util.List;
import java.util.function.BinaryOperator;

public class ROIUtil {
	public static ROI2D merge(List<? extends ROI> rois, BooleanOperator operator)
	{
		// Ignores the operator and always ORs, unlike Icy, which applies the given
		// BooleanOperator.
		return combine(rois, Boolean::logicalOr);
	}
	
	public static ROI2D getIntersection(List<? extends ROI> rois)
	{
		return combine(rois, Boolean::logicalAnd);
	}
	
	public static ROI2D subtract(ROI roi, ROI other)
	{
		return combine(List.of(roi, other), (a, b) -> a && !b);
	}
	
	private static ROI2D combine(List<? extends ROI> rois, BinaryOperator<Boolean> operator)
	{
		BooleanMask2D first = ((ROI2D) rois.get(0)).getBooleanMask(true);
		boolean[] result = first.mask.clone();
		for (ROI roi : rois.subList(1, rois.size()))
			for (int i = 0; i < result.length; i++)
				result[i] = operator.apply(result[i], ((ROI2D) roi).getBooleanMask(true).mask[i]);
		return new ROI2D(new BooleanMask2D(first.bounds, result));
	}
}
