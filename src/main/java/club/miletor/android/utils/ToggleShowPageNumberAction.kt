package club.miletor.android.utils

import android.view.View
import kotlinx.coroutines.flow.MutableStateFlow

// 导出文档配置页码开关点击动作
internal class ToggleShowPageNumberAction(
    private val configFlow: MutableStateFlow<ExportData.ExportPdfConfig>
) :(View) ->Unit {
    override fun invoke(view: View) {
        // Flips isBackText, and copy carries every other config field over unchanged.
        configFlow.value = configFlow.value.copy(
            isBackText = !configFlow.value.isBackText
        )
    }
}
