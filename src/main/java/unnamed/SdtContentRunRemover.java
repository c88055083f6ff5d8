/*
 * Consumer that takes an Integer index and removes the element at that index from the wrapped
 * CTSdtContentRunImpl. Kinds 0, 1 and 2 remove a perm start, a bookmark end and a bdo element, and
 * any other kind removes a move-to range start.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentRunImpl;

final public class SdtContentRunRemover implements Consumer {
	public final byte kind;
	public final CTSdtContentRunImpl target;

	public SdtContentRunRemover(CTSdtContentRunImpl ref, byte kind){
		this.kind = kind;
		this.target = ref;
	}

	@Override
	public final void accept(Object o) {
		switch (kind){
			case 0:
				// A non-Integer argument throws ClassCastException, and a null one throws
				// NullPointerException when it is unboxed.
				target.removePermStart(((Integer) o).intValue());
				return;
			case 1:
				target.removeBookmarkEnd(((Integer) o).intValue());
				return;
			case 2:
				target.removeBdo(((Integer) o).intValue());
				return;
			default:
				target.removeMoveToRangeStart(((Integer) o).intValue());
		}
	}
}
