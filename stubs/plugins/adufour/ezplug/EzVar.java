// Stand-in for EzPlug.
package plugins.adufour.ezplug;

import plugins.adufour.vars.lang.Var;

public class EzVar<T> extends Var<T> implements EzComponent {
	private final String name;
	
	EzVar(String name, T value)
	{
		super(value);
		this.name = name;
	}
	
	public T getValue(boolean forbidNull)
	{
		if (forbidNull && getValue() == null) throw new IllegalStateException(name + ": no value");
		return getValue();
	}
	
	/**
	 * Gives this same object in this stub, where EzVar extends Var, unlike EzPlug, where an EzVar
	 * holds a separate Var.
	 */
	public Var<T> getVariable()
	{
		return this;
	}
}
