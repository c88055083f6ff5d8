/*
 * Looks up the public_share_sever_save_error string and shows it as a toast through
 * PopupDialogManage.
 */
package club.miletor.android.filesystem.card_bag

import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage

fun ShareMarketFragment.showPublicShareSeverSaveError() {
    val errorText = getString(R.string.public_share_sever_save_error)
    PopupDialogManage.showToast(errorText)
}
