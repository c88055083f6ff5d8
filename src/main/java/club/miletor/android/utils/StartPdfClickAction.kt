package club.miletor.android.utils

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.lifecycle.viewModelScope
import club.miletor.android.BaseViewModel
import com.kongzue.dialogx.dialogs.CustomDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The export button of the PDF settings dialog: closes the dialog, then saves the settings and
 * writes the PDF of the selected items into the chosen folder. Without a folder nothing is written.
 */
class StartPdfClickAction(
    private val dialog: CustomDialog,
    private val viewModel: BaseViewModel,
    private val context: Context,
    private val stateFlow: MutableStateFlow<ExportData.ExportPdfConfig>,
    private val selectedItems: List<Any>,
    private val fileUri: Uri?,
) : (View) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: View) {
        dialog.dismiss()
        val uri = fileUri ?: return
        // The export outlives the dialog, so it runs in the view model's scope.
        val name = stateFlow.value.pdfName
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            ExportPdfSaveCoroutine(context, stateFlow as MutableStateFlow<Any>, selectedItems, viewModel, uri, name)(this)
        }
    }
}
