/*
 * Forwards each boolean it receives, unchanged, to the static BooleanConsumer.a call and keeps no
 * state of its own.
 */
package unnamed;

import org.apache.commons.lang3.function.BooleanConsumer;

public final class BooleanConsumerAdapter implements BooleanConsumer {
   @Override
   public final void accept(boolean value) {
      BooleanConsumer.a(value);
   }
}
