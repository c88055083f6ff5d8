/*
 * Forwards the context-available callback to the held activity's b method and ignores which
 * ComponentActivity reported it.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;

public final class ContextAvailableForwarder implements OnContextAvailableListener {
    public final FragmentActivity activity;

    public ContextAvailableForwarder(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void a(ComponentActivity componentActivity) {
        this.activity.b();
    }
}
