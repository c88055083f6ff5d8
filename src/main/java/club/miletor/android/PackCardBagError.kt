/*
 * Shows a toast with the exception message formatted into the card-bag error string.
 */
package club.miletor.android

import unnamed.UiUtils

fun showPackCardBagError(error: Exception) {
    UiUtils.showFormattedToast(
        R.string.pack_card_bag_data_error_tips,
        error.message
    )
}
