/*
 * Reads one property of a fixed NameRecord, chosen by the kind byte at construction. The read
 * happens each time get is called, so later changes to the record show in later results. Primitive
 * results come back boxed, because get returns Object.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.NameRecord;

public final class NameRecordSupplier implements Supplier {
	public final byte kind;
	public final NameRecord target;

	public NameRecordSupplier(NameRecord target, byte kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object get() {
		byte selector = this.kind;
		Object owner = this.target;
		NameRecord record = (NameRecord)owner;
		// Kinds 2, 11 and the default hand the record to static NameRecord helpers; the others
		// call its getters directly. For example, kind 3 returns the name text and kind 12 the
		// sheet number.
		switch (selector) {
			case 0: {
				NameRecord current = record;
				return current.getDataSize();
			}
			case 1: {
				NameRecord current = record;
				return current.getBuiltInName();
			}
			case 2: {
				NameRecord current = record;
				return NameRecord.b(current);
			}
			case 3: {
				NameRecord current = record;
				return current.getNameText();
			}
			case 4: {
				NameRecord current = record;
				return current.getNameDefinition();
			}
			case 5: {
				NameRecord current = record;
				return current.getCustomMenuText();
			}
			case 6: {
				NameRecord current = record;
				return current.getDescriptionText();
			}
			case 7: {
				NameRecord current = record;
				return current.getHelpTopicText();
			}
			case 8: {
				NameRecord current = record;
				return current.getStatusBarText();
			}
			case 9: {
				NameRecord current = record;
				return current.getOptionFlag();
			}
			case 10: {
				NameRecord current = record;
				return current.getKeyboardShortcut();
			}
			case 11: {
				NameRecord current = record;
				return NameRecord.a(current);
			}
			case 12: {
				NameRecord current = record;
				return current.getSheetNumber();
			}
			// Kind 13 and any unlisted byte, negatives included, reach this branch.
			default: {
				NameRecord current = record;
				return NameRecord.c(current);
			}
		}
	}
}
