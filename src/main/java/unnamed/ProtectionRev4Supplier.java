/*
 * Supplies one value from a ProtectionRev4Record. Kind 0 returns the result of the static
 * ProtectionRev4Record.a helper for the record, and any other kind returns getProtect().
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.ProtectionRev4Record;

public final class ProtectionRev4Supplier implements Supplier {

	public final byte kind;
	public final ProtectionRev4Record record;
	
	public ProtectionRev4Supplier(ProtectionRev4Record r, byte b) {
		this.kind = b;
		this.record = r;
	}

	@Override
	public final Object get() {
		switch(kind) {
		case 0:
			return ProtectionRev4Record.a(record);
		default:
			return record.getProtect();
		}
	}

}
