/*
 * Handles a tap on the footer tip of the PDF export settings. Members get an input dialog, and
 * confirming it stores the text through ChangePageFootAction. The dialog is prefilled from the
 * config captured at construction, so later footer changes in the flow don't show there.
 */
package club.miletor.android.utils

import android.view.View
import androidx.navigation.NavController
import club.miletor.android.BaseViewModel
import club.miletor.android.R
import club.miletor.android.UserState
import com.blankj.utilcode.util.StringUtils
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.UiUtils

// 导出文档配置页脚提示点击动作
internal class PageFootTipsClickAction(
    private val viewModel: BaseViewModel,
    controller: NavController,
    private val config: ExportData.ExportPdfConfig,
    private val configFlow: MutableStateFlow<ExportData.ExportPdfConfig>
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Only members get the input dialog. A null or false membership state shows the same toast
        // and leaves the pageFooting alone.
        when((viewModel.userState.value as UserState).isMemberUser) {
            null -> UiUtils.showFormattedToast(R.string.user_open_member_tips)
            true -> {
                // 弹窗输入
                PopupDialogManage.showInputDialog(
                    title = StringUtils.getString(R.string.export_pdf_change_page_foot_tips),
                    initialText = config.pageFooting ?: "",
                    onPositiveListener = ChangePageFootAction(configFlow)
                )
                // The user state is refreshed only on the member path.
                viewModel.checkUserState()
            }
            false -> UiUtils.showFormattedToast(R.string.user_open_member_tips)
        }
    }
}
