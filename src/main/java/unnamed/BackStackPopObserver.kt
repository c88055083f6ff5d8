/*
 * Handles one back stack entry per call: it sets the invoked flag, takes the entries from the
 * shared cursor through that entry, moves the cursor past it, and passes them to navController.a.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavControllerImpl
import kotlin.jvm.internal.Ref

class BackStackPopObserver(
    val invoked: Ref.BooleanRef,
    val backStack: ArrayList<NavBackStackEntry>,
    val indexRef: Ref.IntRef,
    val navController: NavControllerImpl,
    val args: Bundle?
) : Function1<NavBackStackEntry, Unit> {
    override fun invoke(it: NavBackStackEntry) {
        invoked.element = true
        val index = backStack.indexOf(it)
        val popOperations = if (index != -1) {
            // For example, with the cursor at 2 and the entry at index 4, entries 2 to 4 are
            // passed and the cursor becomes 5.
            val popCount = backStack.subList(indexRef.element, index + 1)
            indexRef.element = index + 1
            popCount
        } else {
            emptyList()
        }
        navController.a(it.destination, args, it, popOperations)
    }
}
