package club.miletor.android.filesystem.user

import android.net.Uri
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.getDataStore2
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

/**
 * Stores the URI as a string under the backup_uri key. The backup into it starts inside the same edit
 * block.
 */
internal suspend fun UserMgmtFragment.saveBackupUri(uri: Uri) {
    delay(888.milliseconds)
    App.appContext.getDataStore2().edit {
        it[stringPreferencesKey(getString(R.string.backup_uri))] = uri.toString()
        viewMode.backup(uri)
    }
}
