/*
 * Suspends for the first snapshot emitted by getDataStore2's data flow and returns it.
 */
package club.miletor.android

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.first

class ImportTextNestedPreferencesLoader(private val activity: MainActivity) {
    suspend fun load(): Preferences = activity.getDataStore2().data.first()
}
