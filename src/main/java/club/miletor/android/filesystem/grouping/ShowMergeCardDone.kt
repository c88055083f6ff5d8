/*
 * Looks up the merge-done string on the fragment and shows it as a toast through
 * PopupDialogManage.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage

internal suspend fun showMergeCardDone(fragment: GroupingFragment) {
    val tips = fragment.getString(R.string.merge_card_done)
    PopupDialogManage.showToast(tips)
}
