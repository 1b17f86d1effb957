// Stand-in for EzPlug.
package plugins.adufour.ezplug;

import icy.sequence.Sequence;

public class EzVarSequence extends EzVar<Sequence> {
	public EzVarSequence(String name)
	{
		super(name, null);
	}
	
	public void setNoSequenceSelection()
	{
		setValue(null);
	}
}
