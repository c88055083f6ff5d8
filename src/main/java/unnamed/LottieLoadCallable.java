/*
 * Callable that returns LottieCompositionFactory.f applied to the held view's context and resource
 * id.
 */
package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;

import java.util.concurrent.Callable;

public final class LottieLoadCallable implements Callable {

    public final LottieAnimationView animationView;
    public final int resId;

    public LottieLoadCallable(LottieAnimationView lottieAnimationView, int resId) {
        this.animationView = lottieAnimationView;
        this.resId = resId;
    }

    @Override
    public final Object call() {
        LottieStaticLogger lottieStaticLogger = LottieAnimationView.o;
        LottieAnimationView lottieAnimationView = this.animationView;
        // The third argument depends on the view's k field: when k is set it is
        // LottieCompositionFactory.k of the same context and id, otherwise null.
        if (lottieAnimationView.k) {
            // The context is read each time call runs, not when the Callable is built.
            Context context = lottieAnimationView.getContext();
            return LottieCompositionFactory.f(context, this.resId, LottieCompositionFactory.k(context, this.resId));
        }
        return LottieCompositionFactory.f(lottieAnimationView.getContext(), this.resId, null);
    }
}
