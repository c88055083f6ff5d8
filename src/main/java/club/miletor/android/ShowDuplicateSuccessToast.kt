/*
 * Shows a toast with the block duplication success string from the resources.
 */
package club.miletor.android

import club.miletor.android.utils.PopupDialogManage
import com.blankj.utilcode.util.StringUtils

/** 积木复制成功提示 */
internal fun showDuplicateSuccessToast() {
    PopupDialogManage.showToast(
        StringUtils.getString(R.string.block_duplicate_success)
    )
}
