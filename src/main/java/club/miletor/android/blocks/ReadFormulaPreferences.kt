/*
 * Reads one snapshot of the current activity's getDataStore2 preferences by waiting for its first
 * emission.
 */
package club.miletor.android.blocks

import androidx.datastore.preferences.core.Preferences
import club.miletor.android.App
import club.miletor.android.getDataStore2
import kotlinx.coroutines.flow.first

internal suspend fun readFormulaPreferences(): Preferences {
    return App.currentActivity.getDataStore2().data.first()
}
