// Stand-in for the Vars library.
package plugins.adufour.vars.lang;

public class Var<T> {
	private T value;
	
	public Var(T value)
	{
		this.value = value;
	}
	
	public T getValue()
	{
		return value;
	}
	
	public void setValue(T value)
	{
		this.value = value;
	}
}
