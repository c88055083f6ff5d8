/*
 * Runs the blocking ShareClearCoroutine work on Dispatchers.IO, then, back on the caller's
 * dispatcher, opens the share record screen.
 */
package club.miletor.android.filesystem.user

import androidx.navigation.fragment.findNavController
import club.miletor.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShareNavCoroutine(private val fragment: UserMgmtFragment) {
    suspend fun execute() {
        withContext(Dispatchers.IO) {
            ShareClearCoroutine(fragment).execute()
        }
        // The destination is checked after the IO work because the user may have left the screen
        // meanwhile. From another destination, this action id would not resolve and navigate would
        // throw.
        val navController = fragment.findNavController()
        // Only navigate if the user is still on the user management screen
        if (navController.currentDestination?.id == R.id.userMgmtFragment) {
            navController.navigate(R.id.action_userMgmtFragment_to_shareRecordFragment, null)
        }
    }
}
