/*
 * Forwards each double it accepts, unchanged, to the static FailableDoubleConsumer.a.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableDoubleConsumer;

public final class NopDoubleConsumer implements FailableDoubleConsumer {
    @Override
    public final void accept(final double value) {
        FailableDoubleConsumer.a(value);
    }
}
