/*
 * A FailableLongConsumer whose accept forwards each long to the interface's static method b and
 * keeps no state.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableLongConsumer;

public final class LongConsumerDelegate implements FailableLongConsumer {
    @Override // org.apache.commons.lang3.function.FailableLongConsumer
    public final void accept(long j) {
        FailableLongConsumer.b(j);
    }
}
