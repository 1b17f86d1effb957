// Stand-in for EzPlug.
package plugins.adufour.ezplug;

public class EzVarInteger extends EzVar<Integer> {
	public EzVarInteger(String name, int value, int min, int max, int step)
	{
		// Drops min, max and step, which EzPlug uses to bound the value.
		super(name, value);
	}
}
