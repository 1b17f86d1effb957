// Stand-in for EzPlug.
package plugins.adufour.ezplug;

public interface EzComponent {
}
