/*
 * Replaces one element of a RealGroupImpl at a given position, with the kind byte picking the
 * list: 0 for sequence groups, 1 for all groups, and any other value for choice groups. The key is
 * the Integer position, and the element is cast to ExplicitGroup or All to match.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.xb.xsdschema.All;
import org.apache.xmlbeans.impl.xb.xsdschema.ExplicitGroup;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.RealGroupImpl;

public final class RealGroupSetter implements BiConsumer {
	public final byte kind;
	public final RealGroupImpl target;

	public RealGroupSetter(RealGroupImpl target, byte kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void accept(Object key, Object element) {
		byte selector = this.kind;
		Object owner = this.target;
		// A null key throws NullPointerException on unboxing. The XmlBeans set...Array call
		// replaces the entry already at that position rather than inserting one.
		int index = (Integer)key;
		RealGroupImpl group = (RealGroupImpl)owner;
		int position = index;
		switch (selector) {
			case 0: {
				RealGroupImpl current = group;
				ExplicitGroup sequence = (ExplicitGroup)element;
				current.setSequenceArray(position, sequence);
				break;
			}
			case 1: {
				RealGroupImpl current = group;
				All all = (All)element;
				current.setAllArray(position, all);
				break;
			}
			default: {
				RealGroupImpl current = group;
				ExplicitGroup choice = (ExplicitGroup)element;
				current.setChoiceArray(position, choice);
			}
		}

	}
}
