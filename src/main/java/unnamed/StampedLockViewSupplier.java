/*
 * Returns a Lock view of the captured StampedLock: kind 0 gives asReadLock() and any other kind
 * gives asWriteLock(). Both views act on the same lock, so its read and write modes exclude each
 * other as usual.
 */
package unnamed;

import java.util.concurrent.locks.StampedLock;
import java.util.function.Supplier;

public final class StampedLockViewSupplier implements Supplier {

    public final byte kind;

    public final StampedLock target;

    public StampedLockViewSupplier(StampedLock target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return this.target.asReadLock();
            default:
                return this.target.asWriteLock();
        }
    }
}
