package club.miletor.android.utils

import android.view.View
import com.blankj.utilcode.util.SizeUtils
import kotlinx.coroutines.flow.MutableStateFlow

// 更新字体大小
internal class CycleFontSizeAction(
    private val configFlow: MutableStateFlow<ExportData.ExportPdfConfig>
) : (View) -> Unit {
    override fun invoke(view: View) {
        val currentSize = configFlow.value.fontSize
        // Cycles a(20f) → a(25f) → a(30f) → a(15f) → a(8f) → a(20f). Any other stored size jumps
        // to a(20f).
        val newFontSize = when (currentSize) {
            SizeUtils.a(20f) -> SizeUtils.a(25f)
            SizeUtils.a(25f) -> SizeUtils.a(30f)
            SizeUtils.a(30f) -> SizeUtils.a(15f)
            SizeUtils.a(15f) -> SizeUtils.a(8f)
            SizeUtils.a(8f) -> SizeUtils.a(20f)
            else -> SizeUtils.a(20f) // 默认
        }
        configFlow.value = configFlow.value.copy(
            fontSize = newFontSize
        )
    }
}
