/*
 * Adapts a Runnable to a Kotlin no-argument function: selector 0 hands the runnable to
 * Balloon.Builder.a and returns that call's result, and any other selector runs it and returns
 * Unit.
 */
package unnamed;

import com.skydoves.balloon.Balloon;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BalloonActionFunction implements Function0 {
   public final byte selector;
   public final Runnable action;

   public BalloonActionFunction(Runnable action, byte selector) {
      this.selector = selector;
      this.action = action;
   }

   @Override
   public final Object invoke() {
      byte selector = this.selector;
      Runnable action = this.action;
      switch (selector) {
         case 0:
            return Balloon.Builder.a(action);
         default:
            action.run();
            return Unit.INSTANCE;
      }
   }
}
