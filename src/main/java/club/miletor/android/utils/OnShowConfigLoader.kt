/*
 * Loads the saved PDF export settings from the preferences data store into a shared state flow,
 * then keeps the export dialog bound to that flow for as long as the calling coroutine runs.
 * Reading or decoding falls back to the flow's current value. The dialog keeps its own file name,
 * and users who are not members get an empty footer.
 */
package club.miletor.android.utils

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import club.miletor.android.BaseViewModel
import club.miletor.android.R
import club.miletor.android.getDataStore2
import com.blankj.utilcode.util.StringUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class OnShowConfigLoader(
    private val configFlow: MutableStateFlow<ExportData.ExportPdfConfig>,
    private val viewModel: BaseViewModel,
    private val context: Context,
    private val dialog: CustomDialog,
    private val parent: LifecycleOwner,
    private val navController: NavController,
) {
    /**
     * Never returns on its own, because collecting a StateFlow never completes; cancelling the
     * caller's coroutine is what ends the dialog updates.
     */
    suspend operator fun invoke() {
        // A missing or blank entry, or any exception while reading or decoding, keeps the flow's
        // current value before the fixes below. The footer is blanked unless isMemberUser is
        // exactly true, so a null membership counts as non-member.
        configFlow.value = runCatching {
            val prefs = context.getDataStore2().data.first()
            val raw = prefs[stringPreferencesKey(StringUtils.getString(R.string.export_pdf_config_key, null))]?.takeUnless { it.isBlank() }
            if (raw != null) {
                val config = Json.decodeFromString<ExportData.ExportPdfConfig>(raw)
                // A hidden header or footer is stored as the string "null"
                config.copy(
                    pageHeader = config.pageHeader.takeUnless { it == null || it == "null" },
                    pageFooting = config.pageFooting.takeUnless { it == null || it == "null" },
                )
            } else configFlow.value
        }.getOrDefault(configFlow.value).let { loaded ->
            loaded.copy(
                // The stored settings carry no file name: the dialog keeps the one it was opened with.
                pdfName = configFlow.value.pdfName,
                pageFooting = if (viewModel.userState.asStateFlow().value.isMemberUser == true) loaded.pageFooting else ""
            )
        }
        // The value is assigned before collection starts, so the first emit already draws the
        // loaded settings.
        configFlow.collect(
            PdfConfigCollector(dialog, parent, context, configFlow, viewModel, navController)
        )
    }
}
