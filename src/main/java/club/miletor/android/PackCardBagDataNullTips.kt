/*
 * Shows a toast with the empty card-bag message from string resources.
 */
package club.miletor.android

import club.miletor.android.utils.PopupDialogManage
import com.blankj.utilcode.util.StringUtils

fun showPackCardBagDataNullTips() {
    PopupDialogManage.showToast(
        StringUtils.getString(R.string.pack_card_bag_data_null_tips)
    )
}
