/*
 * Looks up the merge card count maximum tip string on the fragment and shows it as a toast.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage

internal suspend fun showMergeCardCountMaxTips(fragment: GroupingFragment) {
    val tips = fragment.getString(R.string.marge_card_count_max_tips)
    PopupDialogManage.showToast(tips)
}
