// Stand-in for EzPlug, with no window.
package plugins.adufour.ezplug;

public class EzStatus {
	public void setCompletion(double completion)
	{
	}
}
