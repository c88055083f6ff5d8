package club.miletor.android.filesystem.user

import android.net.Uri

/**
 * Only hands the URI to viewMode. Nothing is persisted here.
 */
internal fun UserMgmtFragment.setBackupUri(backupUri: Uri) = viewMode.applyBackupUri(backupUri)
