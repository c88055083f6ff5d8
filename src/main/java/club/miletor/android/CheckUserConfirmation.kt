/*
 * Builds an over-limit import warning with 10000 as its format argument and suspends until the
 * confirmation dialog returns its result.
 */
package club.miletor.android

import club.miletor.android.utils.PopupDialogManage
import com.blankj.utilcode.util.StringUtils

/**
 * 弹窗提示导入的内容超出上限，返回用户的选择结果
 */
internal suspend fun BaseViewModel.checkUserConfirmation(): Boolean {

    val title = StringUtils.getString(R.string.important_text)
    val msg = StringUtils.getString(R.string.import_word_exceed_max_tips, 10000)

    return PopupDialogManage.showConfirmationDialog(title, msg)
}
