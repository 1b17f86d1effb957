// Stand-in for EzPlug.
package plugins.adufour.ezplug;

public class EzGroup implements EzComponent {
	/**
	 * Keeps neither the name nor the components, which EzPlug shows together as a named group.
	 */
	public EzGroup(String name, EzComponent... components)
	{
	}
}
