package club.miletor.android.utils

import android.view.View
import kotlinx.coroutines.flow.MutableStateFlow

//按 null → true → false → null 循环切换
class ExportPdfGroupCoverSingleSideToggleAlt(val flow: MutableStateFlow<ExportData.ExportPdfConfig>): (View) -> Unit {
    override fun invoke(view: View) {
        // This drives the same groupCoverSingleSide field as ExportPdfGroupCoverSingleSideToggle.
        flow.value = flow.value.copy(groupCoverSingleSide = if (flow.value.groupCoverSingleSide==null) true else (if (flow.value.groupCoverSingleSide == true) false else null))
    }
}
