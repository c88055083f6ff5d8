/*
 * Relays the platform's animator duration scale changes into the dynamic-animation handler. Each
 * new scale is stored in field g of the AnimationHandler that owns the wrapped listener.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.dynamicanimation.animation.AnimationHandler;

public final class DurationScaleAdapter implements ValueAnimator.DurationScaleChangeListener {
   public final AnimationHandler.DurationScaleChangeListener33 owner;

   public DurationScaleAdapter(AnimationHandler.DurationScaleChangeListener33 owner) {
      this.owner = owner;
   }

   @Override
   public final void onChanged(float scale) {
      AnimationHandler handler = this.owner.this$0;
      handler.g = scale;
   }
}
