package club.miletor.android.filesystem.user

import android.net.Uri

/**
 * Only starts viewMode's backup into the URI. Nothing is persisted here.
 */
internal fun UserMgmtFragment.setBackupUri(backupUri: Uri) = viewMode.backup(backupUri)
