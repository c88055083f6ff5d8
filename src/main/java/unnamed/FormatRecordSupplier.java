/*
 * Supplies a field of the held FormatRecord by kind: 0 gives the index code boxed as an Integer, 1
 * gives the result of FormatRecord.a on the record, and any other kind gives the format string.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.FormatRecord;

public final class FormatRecordSupplier implements Supplier {
	
	public final byte kind;
	public final FormatRecord record;
	
	public FormatRecordSupplier(final FormatRecord record, final byte kind) {
		this.kind = kind;
		this.record = record;
	}
	
	@Override
	public final Object get() {
		return switch (kind) {
			case 0 -> record.getIndexCode();
			case 1 -> FormatRecord.a(record);
			default -> record.getFormatString();
		};
	}
	
}
