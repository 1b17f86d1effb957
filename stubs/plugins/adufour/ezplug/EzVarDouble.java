// Stand-in for EzPlug.
package plugins.adufour.ezplug;

public class EzVarDouble extends EzVar<Double> {
	public EzVarDouble(String name, double value, double min, double max, double step)
	{
		// Drops min, max and step, which EzPlug uses to bound the value.
		super(name, value);
	}
}
