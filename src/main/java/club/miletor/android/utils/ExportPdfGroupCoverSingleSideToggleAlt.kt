package club.miletor.android.utils

import android.view.View
import kotlinx.coroutines.flow.MutableStateFlow

//按 null → true → false → null 循环切换
class ExportPdfGroupCoverSingleSideToggleAlt(val flow: MutableStateFlow<ExportData.ExportPdfConfig>): (View) -> Unit {
    override fun invoke(view: View) {
        // This drives the same imageBlockAllMaskSHow field as ExportPdfGroupCoverSingleSideToggle.
        flow.value = flow.value.copy(imageBlockAllMaskSHow = if (flow.value.imageBlockAllMaskSHow==null) true else (if (flow.value.imageBlockAllMaskSHow == true) false else null))
    }
}
