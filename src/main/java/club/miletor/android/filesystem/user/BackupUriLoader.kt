/*
 * Takes one snapshot of the preference flow and returns the backup directory Uri stored under the
 * backup_uri string resource, or null when that lookup yields null.
 */
package club.miletor.android.filesystem.user

import club.miletor.android.R
import kotlinx.coroutines.flow.first
import unnamed.TextUtils2

class BackupUriLoader(
    private val fragment: UserMgmtFragment
) {

    suspend fun load(): String? {

        // 从 DataStore 读取备份目录的 Uri
        val preferences = TextUtils2.getDataFlow().first()
        val name = fragment.getString(R.string.backup_uri)
        val backupUri = TextUtils2.getPreference(name, name, preferences) as String?

        return backupUri

    }

}
