// Stand-in for EzPlug, with no window.
package plugins.adufour.ezplug;

public abstract class EzPlug {
	protected abstract void initialize();
	
	protected abstract void execute();
	
	public abstract void clean();
	
	/**
	 * Does nothing in this stub, unlike EzPlug, which adds the component to the plugin's
	 * interface.
	 */
	public void addEzComponent(EzComponent component)
	{
	}
	
	public EzStatus getStatus()
	{
		return new EzStatus();
	}
}
