package club.miletor.android.utils

import android.view.View
import kotlinx.coroutines.flow.MutableStateFlow

// 页眉开关回调
internal class ResetExportPdfConfigAction(
    private val configFlow: MutableStateFlow<ExportData.ExportPdfConfig>
) : (View) -> Unit {
    /**
     * Toggles the pageHeader: null becomes an empty string, and any non-null value, even an empty one,
     * becomes null.
     */
    override fun invoke(view: View) {
        // 有页眉则清除，无页眉则设为空文本
        configFlow.value = configFlow.value.copy(
            pageHeader = if (configFlow.value.pageHeader == null) "" else null
        )
    }
}
