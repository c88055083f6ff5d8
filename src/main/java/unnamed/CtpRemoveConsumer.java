/*
 * Removes one indexed child element from a fixed CTPImpl paragraph. The kind byte set at
 * construction picks the list: 0 for del elements, 1 for custom XML move-from range ends, 2 for
 * proof errors, and any other value for runs.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTPImpl;

public final class CtpRemoveConsumer implements Consumer {
	public final byte kind;
	public final CTPImpl target;

	public CtpRemoveConsumer(CTPImpl target, byte kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void accept(Object value) {
		byte selector = this.kind;
		Object owner = this.target;
		// The Integer is unboxed before the switch, so a null argument throws NullPointerException
		// and nothing is removed.
		int index = (Integer)value;
		CTPImpl paragraph = (CTPImpl)owner;
		switch (selector) {
			case 0: {
				CTPImpl current = paragraph;
				current.removeDel(index);
				break;
			}
			case 1: {
				CTPImpl current = paragraph;
				current.removeCustomXmlMoveFromRangeEnd(index);
				break;
			}
			case 2: {
				CTPImpl current = paragraph;
				current.removeProofErr(index);
				break;
			}
			default:
				CTPImpl current = paragraph;
				current.removeR(index);
		}

	}
}
