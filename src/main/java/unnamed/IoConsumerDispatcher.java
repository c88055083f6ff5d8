/*
 * Wraps a Commons IO IOConsumer as a plain java.util.function.Consumer. Each accepted value is
 * passed, together with the captured consumer, to one of four static helpers on IOConsumer or
 * IOStream, chosen by the byte given to the constructor.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOStream;

public final class IoConsumerDispatcher implements Consumer {
    public final byte kind;
    public final IOConsumer consumer;

    public IoConsumerDispatcher(IOConsumer iOConsumer, byte b) {
        this.kind = b;
        this.consumer = iOConsumer;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                IOConsumer.c(this.consumer, obj);
                return;
            case 1:
                IOStream.A(this.consumer, obj);
                return;
            case 2:
                IOStream.R(this.consumer, obj);
                return;
            // Kind 3, and any value outside 0 to 2, goes to this last IOStream helper.
            default:
                IOStream.K(this.consumer, obj);
                return;
        }
    }
}
