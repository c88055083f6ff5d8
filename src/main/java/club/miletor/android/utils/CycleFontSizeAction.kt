/*
 * Steps the config's blockPadding through a fixed cycle of sizes on each click, and publishes the
 * new value as a copy in the config flow.
 */
package club.miletor.android.utils

import android.view.View
import com.blankj.utilcode.util.SizeUtils
import kotlinx.coroutines.flow.MutableStateFlow

// 更新字体大小
internal class CycleFontSizeAction(
    private val configFlow: MutableStateFlow<ExportData.ExportPdfConfig>
) : (View) -> Unit {
    override fun invoke(view: View) {
        val currentSize = configFlow.value.blockPadding
        // The cycle runs 20, 25, 30, 15, 8 and back to 20 dp. Values are matched after dp2px
        // conversion, so any padding off the cycle resets to 20 dp.
        val newFontSize = when (currentSize) {
            SizeUtils.dp2px(20f) -> SizeUtils.dp2px(25f)
            SizeUtils.dp2px(25f) -> SizeUtils.dp2px(30f)
            SizeUtils.dp2px(30f) -> SizeUtils.dp2px(15f)
            SizeUtils.dp2px(15f) -> SizeUtils.dp2px(8f)
            SizeUtils.dp2px(8f) -> SizeUtils.dp2px(20f)
            else -> SizeUtils.dp2px(20f) // 默认
        }
        configFlow.value = configFlow.value.copy(
            blockPadding = newFontSize
        )
    }
}
