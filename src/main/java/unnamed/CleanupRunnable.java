/*
 * Runs one fixed action on a captured object, with kind choosing it. The actions are: quit a
 * HandlerThread, call requestLayout on a TextInputLayout's field f, end a TimedSemaphore period,
 * or call n() on a Toolbar.
 */
package unnamed;

import android.os.HandlerThread;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;

import org.apache.commons.lang3.concurrent.TimedSemaphore;

public final class CleanupRunnable implements Runnable {

    public final byte kind;

    public final Object target;

    /**
     * kind must match the runtime type of target. A mismatch shows only when run() casts target
     * and throws ClassCastException, not here.
     */
    public CleanupRunnable(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((HandlerThread) this.target).quit();
                return;
            case 1:
                TextInputLayout textInputLayout = (TextInputLayout) this.target;
                int[][] states = TextInputLayout.z1;
                textInputLayout.f.requestLayout();
                return;
            case 2:
                ((TimedSemaphore) this.target).endOfPeriod();
                return;
            default:
                ((Toolbar) this.target).n();
                return;
        }
    }
}
