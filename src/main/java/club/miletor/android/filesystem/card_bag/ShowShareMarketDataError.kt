/*
 * Looks up the share_market_data_error_text string and shows it as a toast through
 * PopupDialogManage.
 */
package club.miletor.android.filesystem.card_bag

import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage

fun ShareMarketFragment.showShareMarketDataError() {
    val errorText = getString(R.string.share_market_data_error_text)
    PopupDialogManage.showToast(errorText)
}
