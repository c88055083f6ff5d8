/*
 * Acts only while the flow's current blockTextSizeSp is below 40, and then writes the constructor
 * config's size plus one.
 */
package club.miletor.android.utils

import android.view.View
import kotlinx.coroutines.flow.MutableStateFlow

//放大字体监听器
class ExportPdfScaleUpListener(val config: ExportData.ExportPdfConfig, val flow: MutableStateFlow<ExportData.ExportPdfConfig>): View.OnClickListener {

    override fun onClick(view: View?) {
        if (flow.value.blockTextSizeSp<40) flow.value = flow.value.copy(blockTextSizeSp = config.blockTextSizeSp + 1)
    }

}
