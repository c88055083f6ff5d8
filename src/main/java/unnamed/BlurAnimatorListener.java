/*
 * Feeds each frame of a ValueAnimator into AreTextView.setBlur, turning the animator's current
 * value into the view's blur amount.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.chinalwb.are.render.AreTextView;

public final class BlurAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte opCode;
    public final AreTextView view;

    public BlurAnimatorListener(AreTextView view, byte opCode) {
        this.opCode = opCode;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        byte opCode = this.opCode;
        AreTextView view = this.view;
        // Every opCode takes the same path. The animated value must be a Float, or the cast throws
        // ClassCastException, and a null value throws NullPointerException on unboxing.
        switch (opCode) {
            case 0:
                Object animatedValue = animator.getAnimatedValue();
                view.setBlur(((Float)animatedValue).floatValue());
                break;
            default:
                animatedValue = animator.getAnimatedValue();
                view.setBlur(((Float)animatedValue).floatValue());
        }
    }
}
