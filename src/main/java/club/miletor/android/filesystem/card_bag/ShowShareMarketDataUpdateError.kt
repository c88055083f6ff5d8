/*
 * Formats the share_market_data_update_error_text string with an exception's message and shows the
 * result as a toast.
 */
package club.miletor.android.filesystem.card_bag

import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage

fun ShareMarketFragment.showShareMarketDataUpdateError(error: Exception) {
    // The exception's message, which can be null, is the single format argument.
    val errorText = getString(
        R.string.share_market_data_update_error_text,
        error.message
    )
    PopupDialogManage.showToast(errorText)
}
