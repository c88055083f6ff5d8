/*
 * Exposes two operations of an IO spliterator as IO function objects. apply passes its argument,
 * which must be an IOConsumer, to tryAdvance and returns the boxed result. get returns whatever
 * trySplit produces. Both act on the same spliterator, so calls to one change what the other sees
 * next.
 */
package unnamed;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSpliterator;
import org.apache.commons.io.function.IOSupplier;

public final class SpliteratorAdapter implements IOFunction, IOSupplier {
    public final IOSpliterator spliterator;

    public SpliteratorAdapter(IOSpliterator spliterator) {
        this.spliterator = spliterator;
    }

    @Override // org.apache.commons.io.function.IOFunction
    public Object apply(Object obj) {
        return spliterator.tryAdvance((IOConsumer) obj);
    }

    @Override // org.apache.commons.io.function.IOSupplier
    public Object get() {
        return spliterator.trySplit();
    }
}
