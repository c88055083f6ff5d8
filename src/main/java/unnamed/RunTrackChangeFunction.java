/*
 * Wraps one CTRunTrackChangeImpl and a kind byte as a Function from an Integer index to a child
 * element of that tracked change. Each kind either reads the existing element at the index through
 * a get...Array accessor, or creates a new empty element there through insertNew... and returns it
 * for the caller to fill. Most element types have their insert kind right after their read kind.
 * Runs are read by kind 5 but inserted by kind 14, and oMath and phant have only a read kind.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRunTrackChangeImpl;

public final class RunTrackChangeFunction implements Function {
	public final byte kind;
	public final CTRunTrackChangeImpl target;

	public RunTrackChangeFunction(CTRunTrackChangeImpl target, byte kind) {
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
		CTRunTrackChangeImpl change = (CTRunTrackChangeImpl)owner;
		// Example with two runs present: kind 5 and index 1 returns the second run. Kind 5 and
		// index 2 throws IndexOutOfBoundsException from the generated getter. Kind 14 and index 0
		// puts a new empty run first, shifting the two existing runs to positions 1 and 2.
		switch (selector) {
			case 0: {
				CTRunTrackChangeImpl current = change;
				return current.getOMathArray(index);
			}
			case 1: {
				CTRunTrackChangeImpl current = change;
				return current.getCustomXmlDelRangeStartArray(index);
			}
			case 2: {
				CTRunTrackChangeImpl current = change;
				return current.insertNewCustomXmlDelRangeStart(index);
			}
			case 3: {
				CTRunTrackChangeImpl current = change;
				return current.getPermEndArray(index);
			}
			case 4: {
				CTRunTrackChangeImpl current = change;
				return current.insertNewPermEnd(index);
			}
			case 5: {
				CTRunTrackChangeImpl current = change;
				return current.getRArray(index);
			}
			case 6: {
				CTRunTrackChangeImpl current = change;
				return current.getEqArrArray(index);
			}
			case 7: {
				CTRunTrackChangeImpl current = change;
				return current.insertNewEqArr(index);
			}
			case 8:
				return change.getMoveToRangeStartArray(index);
			case 9: {
				CTRunTrackChangeImpl current = change;
				return current.insertNewMoveToRangeStart(index);
			}
			case 10: {
				CTRunTrackChangeImpl current = change;
				return current.getMoveToRangeEndArray(index);
			}
			case 11: {
				CTRunTrackChangeImpl current = change;
				return current.insertNewMoveToRangeEnd(index);
			}
			case 12: {
				CTRunTrackChangeImpl current = change;
				return current.getBookmarkStartArray(index);
			}
			case 13: {
				CTRunTrackChangeImpl current = change;
				return current.insertNewBookmarkStart(index);
			}
			case 14: {
				CTRunTrackChangeImpl current = change;
				// Runs are inserted here, well away from kind 5 which reads them, so a caller
				// cannot take the next number as the insert kind for runs.
				return current.insertNewR(index);
			}
			case 15: {
				CTRunTrackChangeImpl current = change;
				return current.getOMathParaArray(index);
			}
			case 16: {
				CTRunTrackChangeImpl current = change;
				return current.insertNewOMathPara(index);
			}
			case 17: {
				CTRunTrackChangeImpl current = change;
				return current.getSmartTagArray(index);
			}
			case 18: {
				CTRunTrackChangeImpl current = change;
				return current.insertNewSmartTag(index);
			}
			case 19: {
				CTRunTrackChangeImpl current = change;
				return current.getCustomXmlArray(index);
			}
			case 20: {
				CTRunTrackChangeImpl current = change;
				return current.insertNewCustomXml(index);
			}
			case 21: {
				CTRunTrackChangeImpl current = change;
				return current.getCustomXmlMoveFromRangeStartArray(index);
			}
			case 22: {
				CTRunTrackChangeImpl current = change;
				return current.insertNewCustomXmlMoveFromRangeStart(index);
			}
			case 23: {
				CTRunTrackChangeImpl current = change;
				return current.getProofErrArray(index);
			}
			case 24: {
				CTRunTrackChangeImpl current = change;
				return current.insertNewProofErr(index);
			}
			case 25: {
				CTRunTrackChangeImpl current = change;
				return current.getSdtArray(index);
			}
			case 26: {
				CTRunTrackChangeImpl current = change;
				return current.insertNewSdt(index);
			}
			case 27: {
				CTRunTrackChangeImpl current = change;
				return current.getPhantArray(index);
			}
			case 28: {
				CTRunTrackChangeImpl current = change;
				return current.getCustomXmlMoveToRangeEndArray(index);
			}
			// Kind 29 and any unlisted byte, negatives included, insert a custom XML move-to range
			// end, which kind 28 reads.
			default: {
				CTRunTrackChangeImpl current = change;
				return current.insertNewCustomXmlMoveToRangeEnd(index);
			}
		}
	}
}
