/*
 * Serializes the flow's current export config to JSON and stores it in the given mutable
 * preferences under the key passed in at construction.
 */
package club.miletor.android.utils

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class PreferencesConfigWriter(
    private val configFlow: MutableStateFlow<ExportData.ExportPdfConfig>,
    private val configKey: String,
) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        // A hidden header or footer is stored as the string "null"
        val config = configFlow.value.let {
            // The value is read once, at call time. Header and footer values that are not null
            // pass through unchanged.
            it.copy(
                header = it.header ?: "null",
                footer = it.footer ?: "null",
            )
        }
        // The JSON string is written to the preferences under configKey.
        val configJson = Json.encodeToString(config)
        prefs[stringPreferencesKey(configKey)] = configJson
    }
}
