/*
 * Replaces one indexed markup entry inside a tracked run change, given an index and the new
 * element. Kinds 0 to 2 write the comment-range-end, comment-range-start and bookmark-end arrays
 * with a CTMarkupRange. Kind 3 and every other byte write a custom XML range-start array with a
 * CTTrackChange. The index is unboxed first, so null or non-Integer input fails before the write.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkupRange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRunTrackChangeImpl;

public final class RunTrackChangeSetter implements BiConsumer {

    public final byte                   kind;
    public final CTRunTrackChangeImpl runtc;

	public RunTrackChangeSetter(CTRunTrackChangeImpl impl, byte b) {
		this.kind = b;
		this.runtc = impl;
	}

	@Override
	public final void accept(Object t, Object u) {
		byte kind = this.kind;
		CTRunTrackChangeImpl impl = this.runtc;
		int value = (int) t;
		switch(kind) {
		case 0:
			impl.setCommentRangeEndArray(value, (CTMarkupRange) u);
			return;
		case 1:
			impl.setCommentRangeStartArray(value, (CTMarkupRange) u);
			return;
		case 2:
			impl.setBookmarkEndArray(value, (CTMarkupRange) u);
			return;
		case 3:
			impl.setCustomXmlInsRangeStartArray(value, (CTTrackChange) u);
			return;
		default:
			impl.setCustomXmlMoveToRangeStartArray(value, (CTTrackChange) u);
			return;
		}
	}

}
