/*
 * Looks up the public_share_others_error string and shows it as a toast through PopupDialogManage.
 */
package club.miletor.android.filesystem.card_bag

import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage

fun ShareMarketFragment.showPublicShareOthersError() {
    val errorText = getString(R.string.public_share_others_error)
    PopupDialogManage.showToast(errorText)
}
