/*
 * Click handler for the page width: exactly 1080 becomes 2560, and any other width, 2560 included,
 * becomes 1080.
 */
package club.miletor.android.utils

import android.view.View
import kotlinx.coroutines.flow.MutableStateFlow

//在1080与2560之间切换Pdf页面大小
class ExportPdfPageSizeToggle(val flow: MutableStateFlow<ExportData.ExportPdfConfig>): (View) -> Unit {
    override fun invoke(view: View) {
        flow.value = flow.value.copy(pagWidth = if (flow.value.pagWidth==1080) 2560 else 1080)
    }
}
