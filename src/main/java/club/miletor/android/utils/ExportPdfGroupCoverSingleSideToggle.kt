package club.miletor.android.utils

import android.view.View
import kotlinx.coroutines.flow.MutableStateFlow

//按 null → true → false → null 循环切换
class ExportPdfGroupCoverSingleSideToggle(val flow: MutableStateFlow<ExportData.ExportPdfConfig>): (View) -> Unit {
    override fun invoke(view: View) {
        // This cycles imageBlockAllMaskSHow through null, true, false and back to null.
        flow.value = flow.value.copy(imageBlockAllMaskSHow = if (flow.value.imageBlockAllMaskSHow==null) true else (if (flow.value.imageBlockAllMaskSHow == true) false else null))
    }
}
