/*
 * Puts the given text into the config flow's pageHeader by publishing a copy of the current
 * config.
 */
package club.miletor.android.utils

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 页眉修改动作
 */
internal class ChangePageHeaderAction(
    private val configFlow: MutableStateFlow<ExportData.ExportPdfConfig>
) : (String) -> Boolean {
    override fun invoke(text: String): Boolean {
        // 更新配置
        configFlow.value = configFlow.value.copy(
            pageHeader = text
        )
        // Always reports success, whatever the text is.
        return true
    }
}
