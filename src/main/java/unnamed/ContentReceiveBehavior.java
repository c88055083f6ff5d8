/*
 * Returns the received content unchanged, so nothing is consumed here, and the value read from
 * ViewCompat is never used.
 */
package unnamed;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;
import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public final class ContentReceiveBehavior implements OnReceiveContentViewBehavior {
    @Override // androidx.core.view.OnReceiveContentViewBehavior
    public final ContentInfoCompat onReceiveContent(ContentInfoCompat payload) {
        WeakHashMap hashMap = ViewCompat.a;
        return payload;
    }
}
