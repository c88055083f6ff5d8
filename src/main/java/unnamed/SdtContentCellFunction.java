/*
 * Wraps one CTSdtContentCellImpl and a kind byte as a Function from an Integer index to a child of
 * that cell content, such as a table cell, insertion, permission marker or range marker. Each kind
 * either returns the existing child at the index through a get...Array accessor, or inserts a new
 * empty child there through insertNew... and returns it to be filled. Most child types use their
 * read kind plus one for insert.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentCellImpl;

public final class SdtContentCellFunction implements Function {
	public final byte kind;
	public final CTSdtContentCellImpl target;

	public SdtContentCellFunction(CTSdtContentCellImpl target, byte kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object apply(Object value) {
		byte selector = this.kind;
		Object owner = this.target;
		// The index is unboxed before dispatch, so a null throws NullPointerException whatever the
		// kind.
		int index = (Integer)value;
		CTSdtContentCellImpl content = (CTSdtContentCellImpl)owner;
		// Example with two tc children: kind 9 and index 1 returns the second cell, and kind 9 and
		// index 2 throws IndexOutOfBoundsException. Kind 10 and index 1 inserts a new cell between
		// them, pushing the old second cell to index 2.
		switch (selector) {
			case 0: {
				CTSdtContentCellImpl current = content;
				return current.getCustomXmlInsRangeEndArray(index);
			}
			case 1: {
				CTSdtContentCellImpl current = content;
				return current.insertNewCustomXmlInsRangeEnd(index);
			}
			case 2: {
				CTSdtContentCellImpl current = content;
				return current.getCustomXmlDelRangeStartArray(index);
			}
			case 3: {
				CTSdtContentCellImpl current = content;
				return current.insertNewCustomXmlDelRangeStart(index);
			}
			case 4: {
				CTSdtContentCellImpl current = content;
				return current.getMoveToRangeStartArray(index);
			}
			case 5: {
				CTSdtContentCellImpl current = content;
				return current.insertNewMoveToRangeStart(index);
			}
			case 6: {
				CTSdtContentCellImpl current = content;
				return current.getPermEndArray(index);
			}
			case 7: {
				CTSdtContentCellImpl current = content;
				return current.insertNewPermEnd(index);
			}
			case 8:
				// Move-from range starts are read here but inserted by kind 17, not by kind 9,
				// which reads table cells.
				return content.getMoveFromRangeStartArray(index);
			case 9: {
				CTSdtContentCellImpl current = content;
				return current.getTcArray(index);
			}
			case 10: {
				CTSdtContentCellImpl current = content;
				return current.insertNewTc(index);
			}
			case 11: {
				CTSdtContentCellImpl current = content;
				return current.getBookmarkStartArray(index);
			}
			case 12: {
				CTSdtContentCellImpl current = content;
				return current.insertNewBookmarkStart(index);
			}
			case 13: {
				CTSdtContentCellImpl current = content;
				return current.getCustomXmlInsRangeStartArray(index);
			}
			case 14: {
				CTSdtContentCellImpl current = content;
				return current.insertNewCustomXmlInsRangeStart(index);
			}
			case 15: {
				CTSdtContentCellImpl current = content;
				return current.getMoveFromRangeEndArray(index);
			}
			case 16: {
				CTSdtContentCellImpl current = content;
				return current.insertNewMoveFromRangeEnd(index);
			}
			case 17: {
				CTSdtContentCellImpl current = content;
				return current.insertNewMoveFromRangeStart(index);
			}
			case 18: {
				CTSdtContentCellImpl current = content;
				return current.getCustomXmlMoveFromRangeStartArray(index);
			}
			case 19: {
				CTSdtContentCellImpl current = content;
				return current.insertNewCustomXmlMoveFromRangeStart(index);
			}
			case 20: {
				CTSdtContentCellImpl current = content;
				return current.getInsArray(index);
			}
			case 21: {
				CTSdtContentCellImpl current = content;
				return current.insertNewIns(index);
			}
			case 22: {
				CTSdtContentCellImpl current = content;
				return current.getOMathParaArray(index);
			}
			case 23: {
				CTSdtContentCellImpl current = content;
				return current.insertNewOMathPara(index);
			}
			case 24: {
				CTSdtContentCellImpl current = content;
				return current.getPermStartArray(index);
			}
			// Kind 25 and any unlisted byte, negatives included, insert a permStart element, which
			// kind 24 reads.
			default: {
				CTSdtContentCellImpl current = content;
				return current.insertNewPermStart(index);
			}
		}
	}
}
