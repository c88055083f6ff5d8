/*
 * Animation listener that asks the stored drawable to redraw on each frame, but only while the
 * spec's b(true) check passes and its m field is nonzero.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.dynamicanimation.animation.FloatPropertyCompat;

import com.google.android.material.progressindicator.BaseProgressIndicatorSpec;
import com.google.android.material.progressindicator.DeterminateDrawable;

public final class ProgressAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final DeterminateDrawable drawable;
    public final BaseProgressIndicatorSpec spec;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        DeterminateDrawable determinateDrawable = this.drawable;
        FloatPropertyCompat floatPropertyCompat = DeterminateDrawable.y;
        BaseProgressIndicatorSpec baseProgressIndicatorSpec = this.spec;
        if (!baseProgressIndicatorSpec.b(true) || baseProgressIndicatorSpec.m == 0) {
            return;
        }
        // A drawable that is not visible is left alone, so a hidden indicator requests no redraws
        // while the animator keeps running.
        if (determinateDrawable.isVisible()) {
            determinateDrawable.invalidateSelf();
        }
    }

    /**
     * The spec is read again on every frame, so changes to it take effect on the next update.
     */
    public ProgressAnimationUpdater(DeterminateDrawable determinateDrawable, BaseProgressIndicatorSpec baseProgressIndicatorSpec) {
        this.drawable = determinateDrawable;
        this.spec = baseProgressIndicatorSpec;
    }
}
