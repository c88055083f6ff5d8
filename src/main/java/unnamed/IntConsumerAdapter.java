/*
 * Implements IOIntConsumer by passing each int to the interface's static d method.
 */
package unnamed;

import org.apache.commons.io.function.IOIntConsumer;

public final class IntConsumerAdapter implements IOIntConsumer {
    @Override // org.apache.commons.io.function.IOIntConsumer
    public final void accept(int i) {
        IOIntConsumer.d(i);
    }
}
