/*
 * Reads the current preferences once, suspending until the data flow emits its first value.
 */
package club.miletor.android.filesystem.card_bag

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first
import unnamed.TextUtils2

class PreferencesSnapshotLoader {
    suspend fun run(): Preferences {
        return TextUtils2.getDataFlow().first()
    }
}
