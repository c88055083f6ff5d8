/*
 * Animation listener whose d() reaction depends on the selector and on the runtime class of the
 * stored target. Selectors 0, 1 and 2 all cast the target to TransformKeyframeAnimation and set
 * its k field to true. Any other selector treats the target as a BaseLayer.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;

public final class KeyframeChangeListener implements BaseKeyframeAnimation.AnimationListener {
  public final byte selector;
  /**
   * Typed as Object because the expected class depends on the selector; a mismatch throws
   * ClassCastException on the first callback.
   */
  public final Object target;

  public KeyframeChangeListener(Object target, byte selector) {
    this.selector = selector;
    this.target = target;
  }

  @Override
  public final void d() {
    boolean bl;
    switch (this.selector) {
      case 2:
        ((TransformKeyframeAnimation)this.target).k = true;
        break;
      case 1:
        ((TransformKeyframeAnimation)this.target).k = true;
        break;
      case 0:
        ((TransformKeyframeAnimation)this.target).k = true;
        break;
      default:
        BaseLayer baseLayer = (BaseLayer)this.target;

        // The flag is true only when r.m() is exactly 1.0f. invalidateSelf on o runs only when the
        // flag differs from the stored x, so repeated callbacks with an unchanged result do
        // nothing.
        bl = (baseLayer.r.m() == 1.0f) ? true : false;
        if (bl != baseLayer.x) {
          baseLayer.x = bl;
          baseLayer.o.invalidateSelf();
        }
        break;
    }
  }
}
