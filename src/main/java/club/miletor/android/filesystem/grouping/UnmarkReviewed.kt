/*
 * Clears the current document's reviewed mark like markReviewed, passing false instead of true,
 * then shows the success toast.
 */
package club.miletor.android.filesystem.grouping

import androidx.room.util.performBlocking
import club.miletor.android.R
import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.utils.PopupDialogManage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ReviewOrderCallable

suspend fun CardBagMemoryFragment.unmarkReviewed() {
    val repository = viewModel.repository
    val id = docManagement?.id ?: return
    // Blocks the calling thread inside a write transaction; the toast shows only after it
    // finishes.
    performBlocking((repository.dao as FmSystemDao_Impl).__db, false, true, ReviewOrderCallable(false, id, 1))

    withContext(Dispatchers.Main) {
        PopupDialogManage.showToast(getString(R.string.alter_profile_success))
    }
}
