/*
 * Shows the merge-done toast on the caller's dispatcher, since no context switch happens here.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage

internal class MergeDoneToast(private val fragment: GroupFilterAndGroupFragment) {
    suspend fun show() {
        PopupDialogManage.showToast(fragment.getString(R.string.merge_card_done))
    }
}
