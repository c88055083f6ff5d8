/*
 * Finishes a card bag export once a destination Uri is chosen. After a pause, it stores the Uri in
 * preferences and exports the pending bag to it through the view model. It then shows a success or
 * error toast and clears the tips text.
 */
package club.miletor.android.filesystem.card_bag

import android.net.Uri
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.getDataStore2
import club.miletor.android.utils.PopupDialogManage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class CardBagUriSaveAction(
    private val fragment: PackageManagePagerFragment,
    private val uri: Uri
) {
    suspend fun run() {
        // The pause comes before any write, so cancelling here leaves preferences and the export
        // untouched.
        delay(888.toDuration(DurationUnit.MILLISECONDS))

        App.appContext.getDataStore2().edit {
            stringPreferencesKey(fragment.getString(R.string.card_bag_save_uri)).also { name ->
                it[name] = uri.toString()
            }
        }

        // A null result from exportCardBag counts as failure, and any non-null value counts as
        // success.
        if (fragment.cardBagViewModel.exportCardBag(
                fragment.cardBagViewModel.pendingShareId,
                uri
            ) != null
        ) {
            // Toasts are shown on the main dispatcher.
            withContext(Dispatchers.Main) {
                PopupDialogManage.showToast(fragment.getString(R.string.export_card_bag_succeed))
            }
        } else {
            withContext(Dispatchers.Main) {
                PopupDialogManage.showToast(fragment.getString(R.string.export_card_bag_error))
            }
        }

        // The tips text is cleared after either outcome.
        fragment.baseViewModel.tipsState.value = ""
    }
}
