/*
 * Click handler that flips isGroupName in the shared export PDF config flow.
 */
package club.miletor.android.utils

import android.view.View
import kotlinx.coroutines.flow.MutableStateFlow

class ExportPdfBookmarksToggle(val flow: MutableStateFlow<ExportData.ExportPdfConfig>): (View) -> Unit {
    override fun invoke(view: View) {
        flow.value = flow.value.copy(isGroupName = !flow.value.isGroupName)
    }
}
