/*
 * Acts only while the flow's current blockTextSizeSp exceeds 8, and then writes the constructor
 * config's size minus one.
 */
package club.miletor.android.utils

import android.view.View
import kotlinx.coroutines.flow.MutableStateFlow

//缩小字体监听器
class ExportPdfScaleDownListener(val config: ExportData.ExportPdfConfig, val flow: MutableStateFlow<ExportData.ExportPdfConfig>): View.OnClickListener {

    override fun onClick(view: View?) {
        if (flow.value.blockTextSizeSp>8) flow.value = flow.value.copy(blockTextSizeSp = config.blockTextSizeSp - 1)
    }

}
