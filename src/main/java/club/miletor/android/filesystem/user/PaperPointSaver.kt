/*
 * Persists the current pointFlow value by opening a DataStore edit on the application context and
 * letting PaperPointWriter fill in the mutable preferences. DataStore applies the edit atomically
 * when the block returns.
 */
package club.miletor.android.filesystem.user

import androidx.datastore.preferences.core.edit
import club.miletor.android.App
import club.miletor.android.PaperPoint
import club.miletor.android.getDataStore2
import kotlinx.coroutines.flow.MutableStateFlow

class PaperPointSaver(
    private val fragment: UserMgmtFragment,
    private val pointFlow: MutableStateFlow<PaperPoint>
) {

    private val writer = PaperPointWriter(fragment, pointFlow)

    suspend fun save() = App.appContext.getDataStore2().edit {

        writer.write(it)

    }

}
