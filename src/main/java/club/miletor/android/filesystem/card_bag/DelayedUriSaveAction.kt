/*
 * Stores the chosen PDF destination Uri in preferences after a pause, then exports the card bag as
 * a PDF to that Uri. Afterwards it clears the tips text.
 */
package club.miletor.android.filesystem.card_bag

import android.net.Uri
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.getDataStore2
import kotlinx.coroutines.delay
import unnamed.CommonUtils
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class DelayedUriSaveAction(
    private val fragment: PackageManagePagerFragment,
    private val uri: Uri
) {
    suspend fun run() {
        delay(888.toDuration(DurationUnit.MILLISECONDS))

        // The key is cast to a String key because the stored value is the Uri's string form.
        App.appContext.getDataStore2().edit {
            (CommonUtils.stringPreferenceKey(
                fragment.getString(R.string.pdf_save_uri),
                fragment.getString(R.string.pdf_save_uri)
            ) as Preferences.Key<String>).also { name ->
                it[name] = uri.toString()
            }
        }

        // The Uri is written before the export starts, so it stays saved whatever the export does.
        fragment.exportPdfWithCardBag(uri, fragment.baseViewModel)
        fragment.baseViewModel.tipsState.value = ""
    }
}
