/*
 * Performs a timed blocking wait on a captured object, taking milliseconds as a Long and extra
 * nanoseconds as an Integer. Kind 0 calls wait on the object, and any other kind treats the object
 * as a Thread and joins it.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableBiConsumer;

public final class TimedWaitConsumer implements FailableBiConsumer {
    public final byte kind;
    public final Object target;

    public TimedWaitConsumer(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws InterruptedException {
        byte b = this.kind;
        Object target = this.target;
        switch (b) {
            case 0:
                // wait needs the calling thread to hold the target's monitor, or it throws
                // IllegalMonitorStateException. Both calls reject nanoseconds outside 0 to 999999
                // and throw InterruptedException if the thread is interrupted while waiting, which
                // accept passes on.
                target.wait(((Long) obj).longValue(), ((Integer) obj2).intValue());
                return;
            default:
                ((Thread) target).join(((Long) obj).longValue(), ((Integer) obj2).intValue());
                return;
        }
    }
}
