/*
 * Reports a count from a CTRstImpl. Kind 0 gives sizeOfRPhArray and any other kind gives
 * sizeOfRArray, boxed to Integer because get returns Object.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRstImpl;

public final class RstSizeSupplier implements Supplier {

	public final byte kind;
	public final CTRstImpl rst;
	
	public RstSizeSupplier(CTRstImpl r, byte b) {
		this.kind = b;
		this.rst = r;
	}

	@Override
	public final Object get() {
		switch(kind) {
		case 0:
			return rst.sizeOfRPhArray();
		default:
			return rst.sizeOfRArray();
		}
		
	}

}
