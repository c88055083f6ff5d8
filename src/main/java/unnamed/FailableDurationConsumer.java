/*
 * Failable consumer that passes the accepted value to the captured target, which it reads as a
 * different type per selector. It hands an Instant to DurationUtils.a along with a failable
 * runnable, or an Instant to another failable consumer. It passes any value to a plain Function
 * and drops the result, or a Throwable to a Functions failable consumer.
 */
package unnamed;

import java.time.Instant;
import java.util.function.Function;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.FailableConsumer;
import org.apache.commons.lang3.function.FailableRunnable;
import org.apache.commons.lang3.time.DurationUtils;

public final class FailableDurationConsumer implements FailableConsumer {
   public final byte selector;
   public final Object target;

   public FailableDurationConsumer(Object target, byte selector) {
      this.selector = selector;
      this.target = target;
   }

   @Override
   public final void accept(Object value) throws Throwable {
      byte selector = this.selector;
      Object target = this.target;
      switch (selector) {
         case 0:
            DurationUtils.a((FailableRunnable)target, (Instant)value);
            break;
         case 1:
            ((FailableConsumer)target).accept((Instant)value);
            break;
         case 2:
            Function function = (Function)target;
            function.apply(value);
            break;
         default:
            ((Functions.FailableConsumer)target).accept((Throwable)value);
      }

   }
}
