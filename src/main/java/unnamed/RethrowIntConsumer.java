/*
 * Passes each accepted int straight to the static FailableIntConsumer.b method.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableIntConsumer;

public final class RethrowIntConsumer implements FailableIntConsumer {
    public RethrowIntConsumer() {
    }

    @Override
    public final void accept(int i) {
        FailableIntConsumer.b(i);
    }
}
