/*
 * Adapts pairs of commons-io consumers and functions into one IOConsumer, with a byte kind
 * choosing which static helper receives the pair and the accepted value.
 */
package unnamed;

import java.io.IOException;
import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;

public final class IoConsumerCombiner implements IOConsumer {

    public final byte kind;
    public final Object consumer;
    public final Object function;

    /**
     * Unlike the three-argument form, this constructor takes the function first; both arguments
     * still land in the same-named fields, and the kind is fixed at 1.
     */
    public IoConsumerCombiner(IOFunction function, IOConsumer consumer) {
        this.kind = (byte) 1;
        this.function = function;
        this.consumer = consumer;
    }

    public IoConsumerCombiner(Object consumer, Object function, byte kind) {
        this.kind = kind;
        this.consumer = consumer;
        this.function = function;
    }

    @Override
    public final void accept(Object value) throws IOException {
        byte kind = this.kind;
        Object function = this.function;
        Object consumer = this.consumer;
        // In kind 2 the consumer field holds the IOFunction and the function field holds a plain
        // Consumer, so the casts follow the kind, not the field names; any IOException from the
        // helpers propagates.
        switch (kind) {
            case 0:
                IOConsumer.a((IOConsumer) consumer, (IOConsumer) function, value);
                return;
            case 1:
                IOFunction.B((IOFunction) function, (IOConsumer) consumer, value);
                return;
            default:
                IOFunction.c((IOFunction) consumer, (Consumer) function, value);
                return;
        }
    }
}
