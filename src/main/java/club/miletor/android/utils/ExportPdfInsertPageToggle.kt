/*
 * Click handler that flips isContinuous in the shared export PDF config flow.
 */
package club.miletor.android.utils

import android.view.View
import kotlinx.coroutines.flow.MutableStateFlow

class ExportPdfInsertPageToggle(val flow: MutableStateFlow<ExportData.ExportPdfConfig>): (View) -> Unit {
    override fun invoke(view: View) {
        flow.value = flow.value.copy(isContinuous = !flow.value.isContinuous)
    }
}
