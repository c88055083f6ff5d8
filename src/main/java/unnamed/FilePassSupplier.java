/*
 * Supplies a value from the held FilePassRecord chosen by kind: 0 returns FilePassRecord.a applied
 * to the record, and any other kind returns its encryption info.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.FilePassRecord;

public final class FilePassSupplier implements Supplier {
	
	public final byte kind;
	public final FilePassRecord fps;
	
	public FilePassSupplier(final FilePassRecord fps, final byte kind) {
		this.kind = kind;
		this.fps = fps;
	}
	
	@Override
	public final Object get() {
		switch (kind) {
			case 0: return FilePassRecord.a(fps);
			default: return fps.getEncryptionInfo();
		}
	}
	
}
