/*
 * Shows a toast with the alter_profile_success string resource through PopupDialogManage.
 */
package club.miletor.android.blocks

import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage

import com.blankj.utilcode.util.StringUtils

class SendCardBackSuccessBlock {
    fun invoke() {
        PopupDialogManage.showToast(StringUtils.getString(R.string.alter_profile_success))
    }
}
