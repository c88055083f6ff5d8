/*
 * Supplies one value read from an OldLabelRecord. Kind 0 goes through the static OldLabelRecord.a
 * helper, kind 1 returns the string length, and any other kind returns the value.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.OldLabelRecord;

public final class OldLabelValueSupplier implements Supplier {

	public final byte kind;
	public final OldLabelRecord record;
	
	public OldLabelValueSupplier(OldLabelRecord r, byte b) {
		this.kind = b;
		this.record = r;
	}

	@Override
	public final Object get() {
		switch(kind) {
		case 0:
			return OldLabelRecord.a(record);
		case 1:
			return record.getStringLength();
		default:
			return record.getValue();
		}
	}

}
