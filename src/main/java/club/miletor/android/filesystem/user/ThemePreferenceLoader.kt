/*
 * Opens the preferences DataStore and applies ThemePreferenceUpdate inside one edit transaction,
 * so the read and the write happen together.
 */
package club.miletor.android.filesystem.user

import androidx.datastore.preferences.core.edit
import club.miletor.android.getDataStore2

class ThemePreferenceLoader(
    private val fragment: UserMgmtFragment,
) {

    suspend operator fun invoke() {
        // If the fragment is detached, context is null and nothing is edited.
        fragment.context?.getDataStore2()?.edit {
            ThemePreferenceUpdate(fragment)(it)
        }
    }

}
