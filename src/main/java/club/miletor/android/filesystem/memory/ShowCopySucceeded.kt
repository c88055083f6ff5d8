/*
 * Shows the copy-succeeded toast; copyMemoryModel calls it on the main dispatcher.
 */
package club.miletor.android.filesystem.memory

import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage

internal suspend inline fun MemoryDetailsFragment.showCopySucceeded(){
    PopupDialogManage.showToast(getString(R.string.copy_memory_model_succeed))
}
