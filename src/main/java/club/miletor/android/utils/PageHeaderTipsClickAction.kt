package club.miletor.android.utils

import android.view.View
import com.blankj.utilcode.util.StringUtils
import club.miletor.android.R
import kotlinx.coroutines.flow.MutableStateFlow

// 页眉修改动作回调
internal class PageHeaderTipsClickAction(
    private val config: ExportData.ExportPdfConfig,
    private val configFlow: MutableStateFlow<ExportData.ExportPdfConfig>
) : (View) -> Unit {
    /**
     * The prefill reads the config captured at construction, not configFlow, so later pageHeader
     * changes will not appear here.
     */
    override fun invoke(view: View) {
        // 弹窗输入
        PopupDialogManage.showInputDialog(
            title = StringUtils.getString(R.string.export_pdf_change_page_header_tips),
            initialText = config.pageHeader ?: "",
            onPositiveListener = ChangePageHeaderAction(configFlow)
        )
    }
}
