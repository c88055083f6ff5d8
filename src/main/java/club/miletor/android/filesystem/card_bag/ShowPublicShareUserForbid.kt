/*
 * Looks up the public_share_user_forbid string and shows it as a toast through PopupDialogManage.
 */
package club.miletor.android.filesystem.card_bag

import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage

fun ShareMarketFragment.showPublicShareUserForbid() {
    val errorText = getString(R.string.public_share_user_forbid)
    PopupDialogManage.showToast(errorText)
}
