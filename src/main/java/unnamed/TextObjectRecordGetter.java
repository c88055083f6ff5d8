/*
 * Supplier that reads one property of the wrapped TextObjectRecord on each call. Kinds 0 to 4 use
 * the record's getters for alignment, lock, orientation and string. Kinds 5 to 7 and any other
 * kind use the static helpers a, b, d and c.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.TextObjectRecord;

final public class TextObjectRecordGetter implements Supplier {
	public final byte kind;
	public final TextObjectRecord target;

	public TextObjectRecordGetter(TextObjectRecord ref, byte kind){
		this.kind = kind;
		this.target = ref;
	}

	@Override
	public final Object get() {
		// Because get returns Object, any primitive result is boxed. The record is read anew on
		// every call, so later changes to it show up.
		switch (kind){
			case 0:
				return target.getHorizontalTextAlignment();
			case 1:
				return target.getVerticalTextAlignment();
			case 2:
				return target.isTextLocked();
			case 3:
				return target.getTextOrientation();
			case 4:
				return target.getStr();
			case 5:
				return TextObjectRecord.a(target);
			case 6:
				return TextObjectRecord.b(target);
			case 7:
				return TextObjectRecord.d(target);
			default:
				return TextObjectRecord.c(target);
		}
	}
}
