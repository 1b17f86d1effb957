// Stand-in for EzPlug.
package plugins.adufour.ezplug;

import icy.sequence.Sequence;
import plugins.adufour.vars.lang.Var;

public class EzVarChannel extends EzVar<Integer> {
	public EzVarChannel(String name, Var<Sequence> sequence, boolean allowAllChannels)
	{
		// Ignores the sequence and the flag, whereas EzPlug offers only that sequence's channels.
		super(name, 0);
	}
}
