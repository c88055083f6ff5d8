/*
 * Supplier that returns the wrapped WSBoolRecord's getWSBool1 for kind 0 and getWSBool2 for any
 * other kind, boxed as Object.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.WSBoolRecord;

final public class WsBoolSupplier implements Supplier {
	public final byte kind;
	/**
	 * Only the reference is held, so each get reads the record's current state.
	 */
	public final WSBoolRecord record;

	public WsBoolSupplier(WSBoolRecord wsBool, byte kind){
		this.kind = kind;
		this.record = wsBool;
	}

	@Override
	public final Object get() {
		switch (kind){
			case 0:
				return record.getWSBool1();
			default:
				return record.getWSBool2();
		}
	}
}
