/*
 * Looks up the get_public_share_voucher_error string and shows it as a toast through
 * PopupDialogManage.
 */
package club.miletor.android.filesystem.card_bag

import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage

fun ShareMarketFragment.showGetPublicShareVoucherError() {
    val errorText = getString(R.string.get_public_share_voucher_error)
    PopupDialogManage.showToast(errorText)
}
