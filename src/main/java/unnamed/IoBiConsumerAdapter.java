/*
 * Adapts an IOBiConsumer to a plain BiConsumer by forwarding the wrapped consumer and both
 * arguments to one of three static helpers.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.commons.io.function.IOBiConsumer;
import org.apache.commons.io.function.IOStream;

public final class IoBiConsumerAdapter implements BiConsumer {

    public final byte kind;

    public final IOBiConsumer consumer;

    public IoBiConsumerAdapter(IOBiConsumer consumer, byte kind) {
        this.kind = kind;
        this.consumer = consumer;
    }

    @Override
    public void accept(Object obj1, Object obj2) {
        // Kind 0 uses the IOBiConsumer helper, while kind 1 and every other kind use two different
        // IOStream helpers.
        switch(kind) {
            case 0:
                IOBiConsumer.a(consumer, obj1, obj2);
                break;
            case 1:
                IOStream.d0(consumer, obj1, obj2);
                break;
            default:
                IOStream.m0(consumer, obj1, obj2);
                break;
        };
    }
}
