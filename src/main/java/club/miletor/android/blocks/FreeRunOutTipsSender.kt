/*
 * Shows the localized free_run_out_tips string as a toast through PopupDialogManage.
 */
package club.miletor.android.blocks

import com.blankj.utilcode.util.StringUtils
import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage

internal class FreeRunOutTipsSender {
    suspend fun send() {
        val string = StringUtils.getString(R.string.free_run_out_tips)
        PopupDialogManage.showToast(string)
    }
}
