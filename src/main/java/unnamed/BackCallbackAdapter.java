/*
 * Adapts three kinds of back handler to the platform back-invoked callback, choosing the call from
 * a kind byte that is fixed at construction.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

import com.google.android.material.motion.MaterialBackHandler;

import kotlin.jvm.functions.Function0;

public final class BackCallbackAdapter implements OnBackInvokedCallback {
    public final byte kind;
    public final Object target;

    public BackCallbackAdapter(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onBackInvoked() {
        byte kind = this.kind;
        Object target = this.target;
        // Kind 0 casts the target to MaterialBackHandler and calls c. Kind 1 invokes it as a
        // Kotlin Function0. Every other value runs it as a Runnable. A target of the wrong type
        // fails with ClassCastException.
        switch (kind) {
            case 0:
                ((MaterialBackHandler) target).c();
                return;
            case 1:
                ((Function0) target).invoke();
                return;
            default:
                ((Runnable) target).run();
                return;
        }
    }
}
