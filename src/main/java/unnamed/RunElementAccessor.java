/*
 * Reads or creates one indexed child of a math run, with the kind byte fixed at construction
 * choosing both the child list and the operation. The get…Array kinds return the existing element
 * at the index. The insertNew… kinds add a new element at that position and return it, so they
 * change the run. The index comes from unboxing the argument, which fails on null or non-Integer
 * input before the run is touched.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTRImpl;

public final class RunElementAccessor implements Function {

    public final byte          kind;
    public final CTRImpl run;

	public RunElementAccessor(CTRImpl impl, byte b) {
		this.kind = b;
		this.run = impl;
	}

	@Override
	public final Object apply(Object t) {
		byte kind = this.kind;
		CTRImpl impl = this.run;
		int value = (int) t;
		// The kinds do not follow a strict read/insert pairing. Kinds 2 and 7 only insert, kinds
		// 20 and 21 both read, and the default inserts a DelInstrText, so any byte outside 0 to 28
		// modifies the run instead of reading it.
		switch(kind) {
		case 0:
			return impl.getT2Array(value);
		case 1:
			return impl.insertNewT2(value);
		case 2:
			return impl.insertNewAnnotationRef(value);
		case 3:
			return impl.getYearShortArray(value);
		case 4:
			return impl.insertNewYearShort(value);
		case 5:
			return impl.getInstrTextArray(value);
		case 6:
			return impl.insertNewInstrText(value);
		case 7:
			return impl.insertNewSeparator(value);
		case 8:
			return impl.getDelTextArray(value);
		case 9:
			return impl.insertNewDelText(value);
		case 10:
			return impl.getPictArray(value);
		case 11:
			return impl.insertNewPict(value);
		case 12:
			return impl.getSoftHyphenArray(value);
		case 13:
			return impl.insertNewSoftHyphen(value);
		case 14:
			return impl.getYearLongArray(value);
		case 15:
			return impl.insertNewYearLong(value);
		case 16:
			return impl.getCrArray(value);
		case 17:
			return impl.insertNewCr(value);
		case 18:
			return impl.getTArray(value);
		case 19:
			return impl.insertNewT(value);
		case 20:
			return impl.getDelInstrTextArray(value);
		case 21:
			return impl.getMonthShortArray(value);
		case 22:
			return impl.insertNewMonthShort(value);
		case 23:
			return impl.getFldCharArray(value);
		case 24:
			return impl.insertNewFldChar(value);
		case 25:
			return impl.getRubyArray(value);
		case 26:
			return impl.insertNewRuby(value);
		case 27:
			return impl.getNoBreakHyphenArray(value);
		case 28:
			return impl.insertNewNoBreakHyphen(value);
		default:
			return impl.insertNewDelInstrText(value);
		}
	}

}
