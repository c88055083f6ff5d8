/*
 * Click handler that moves textBlockAllMaskSHow one step through its three-state cycle, writing a
 * modified copy back to the shared flow.
 */
package club.miletor.android.utils

import android.view.View
import kotlinx.coroutines.flow.MutableStateFlow

//按 null → true → false → null 循环切换
class ExportPdfCardCoverSingleSideToggle(val flow: MutableStateFlow<ExportData.ExportPdfConfig>): (View) -> Unit {
    override fun invoke(view: View) {
        flow.value = flow.value.copy(textBlockAllMaskSHow = if (flow.value.textBlockAllMaskSHow==null) true else (if (flow.value.textBlockAllMaskSHow == true) false else null))
    }
}
