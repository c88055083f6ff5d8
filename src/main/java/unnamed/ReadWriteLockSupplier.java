/*
 * Supplies one lock from the held ReadWriteLock: kind 0 gives the read lock, and any other kind
 * gives the write lock.
 */
package unnamed;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.function.Supplier;

public final class ReadWriteLockSupplier implements Supplier {
	
	public final byte kind;
	public final ReadWriteLock lock;
	
	public ReadWriteLockSupplier(final ReadWriteLock lock, final byte kind) {
		this.kind = kind;
		this.lock = lock;
	}
	
	@Override
	public final Object get() {
		// The lock is only returned, never acquired here, so the caller must lock and unlock it.
		switch (kind) {
			case 0: return lock.readLock();
			default: return lock.writeLock();
		}
	}
	
}
