package club.miletor.android.utils

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import club.miletor.android.R
import com.blankj.utilcode.util.StringUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Stores the PDF export settings as JSON under the key that OnShowConfigLoader reads, so the settings
 * dialog opens with them next time. The file name (uriName) is not kept, like the config's pdfName.
 */
class ExportPdfConfigEdit(private val stateFlow: MutableStateFlow<Any>, private val uriName: String) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        val config = stateFlow.value as ExportData.ExportPdfConfig
        preferences[stringPreferencesKey(StringUtils.getString(R.string.export_pdf_config_key, null))] =
            Json.encodeToString(config)
    }
}
