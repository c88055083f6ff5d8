/*
 * Removes an indexed child from one CTRImpl run, with the kind byte picking the list: 0 for
 * embedded objects, 1 for comment references, and any other value for last rendered page breaks.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRImpl;

public final class CtrRemoveConsumer implements Consumer {
	public final byte kind;
	public final CTRImpl target;

	public CtrRemoveConsumer(CTRImpl target, byte kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void accept(Object value) {
		byte selector = this.kind;
		Object owner = this.target;
		// Unboxing comes before the switch, so a null index throws NullPointerException before any
		// removal.
		int index = (Integer)value;
		CTRImpl run = (CTRImpl)owner;
		switch (selector) {
			case 0: {
				CTRImpl current = run;
				current.removeObject(index);
				break;
			}
			case 1: {
				CTRImpl current = run;
				current.removeCommentReference(index);
				break;
			}
			default: {
				CTRImpl current = run;
				current.removeLastRenderedPageBreak(index);
			}
		}

	}
}
