/*
 * This suspends until the shared preferences flow emits once, and returns that single snapshot.
 */
package club.miletor.android.filesystem.grouping

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first
import unnamed.TextUtils2

suspend fun loadDragDropPreferences(): Preferences {
    return TextUtils2.getDataFlow().first()
}
