/*
 * Looks up the public_share_count_max string and shows it as a toast through PopupDialogManage.
 */
package club.miletor.android.filesystem.card_bag

import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage

fun ShareMarketFragment.showPublicShareCountMax() {
    val countMax = getString(R.string.public_share_count_max)
    PopupDialogManage.showToast(countMax)
}
