/*
 * Captures an int and, on accept, passes it with the argument to one of two static helpers. Id 0
 * calls FilterCollectionWriter.h with the argument cast to Writer. Any other id calls
 * ObservableInputStream.b with the argument cast to an observer. An IOException from either helper
 * propagates to the caller.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.input.ObservableInputStream;
import org.apache.commons.io.output.FilterCollectionWriter;

public final class IoConsumerSelector implements IOConsumer {
    public final byte id;
    public final int value;

    public IoConsumerSelector(int i, byte b) {
        this.id = b;
        this.value = i;
    }

    @Override
    public final void accept(Object obj) throws IOException {
        byte b = this.id;
        int i = this.value;
        switch (b) {
            case 0:
                FilterCollectionWriter.h(i, (Writer) obj);
                return;
            default:
                ObservableInputStream.b(i, (ObservableInputStream.Observer) obj);
                return;
        }
    }
}
