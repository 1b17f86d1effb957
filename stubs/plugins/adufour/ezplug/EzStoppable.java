// Stand-in for EzPlug: Icy interrupts such a run.
package plugins.adufour.ezplug;

public interface EzStoppable {
}
