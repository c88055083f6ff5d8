/*
 * Callback for a popped back stack entry: it sets both shared flags to true, then passes the
 * entry, saveState and entries to navController.n.
 */
package unnamed

import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavControllerImpl
import kotlin.collections.ArrayDeque
import kotlin.jvm.internal.Ref

class NavPopCallback(
    private val poppedRef: Ref.BooleanRef,
    private val savedRef: Ref.BooleanRef,
    private val navController: NavControllerImpl,
    private val saveState: Boolean,
    private val entries: ArrayDeque<NavBackStackEntry>
) : Function1<NavBackStackEntry, kotlin.Unit> {
    override fun invoke(entry: NavBackStackEntry) {
        // Ref.BooleanRef lets the caller read these flags after the callback has run.
        poppedRef.element = true
        savedRef.element = true
        navController.n(entry, saveState, entries)
    }
}
