// Stand-in for Icy.
package icy.util;

public class ShapeUtil {
	public enum BooleanOperator
	{
		OR
	}
}
