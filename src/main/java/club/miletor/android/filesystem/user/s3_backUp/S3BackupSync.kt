package club.miletor.android.filesystem.user.s3_backUp

import club.miletor.android.App
import club.miletor.android.BaseViewModel
import club.miletor.android.database.DataBase
import club.miletor.android.filesystem.s3.UniversalS3Service
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.ImageSelectionUtil
import unnamed.ProgressTextUpdater
import kotlin.coroutines.cancellation.CancellationException

// The S3 backup of this device's data: the database files, the images and the audio, each in its
// own folder under the bucket's backup folder ("dataBase" holds kj_data.db).
private const val DATABASE_FOLDER = "dataBase"
private val databaseFiles = listOf("kj_data.db", "kj_data.db-shm", "kj_data.db-wal")

// ProgressTextUpdater's kinds for the folders' stages 1/3, 2/3 and 3/3, in backupFolders' order.
private val UPLOAD_STAGES = listOf<Byte>(0, 2, 1)
private val DOWNLOAD_STAGES = listOf<Byte>(4, 5, 3)

private fun backupFolders() = listOf(
    "image" to ImageSelectionUtil.getDcimPath(),
    "audio" to AudioSelectionUtil.getMusicDirPath(),
    DATABASE_FOLDER to App.appContext.getDatabasePath(databaseFiles[0]).parent!!,
)

/**
 * Uploads this device's data to the bucket: media the bucket lacks or holds older, the database always; cloud
 * files that are gone here are deleted. Null when all went up, else the reason it failed.
 */
suspend fun BaseViewModel.uploadS3(service: UniversalS3Service, bucketName: String): String? = syncS3 {
    for ((stage, folderPath) in backupFolders().withIndex()) {
        val (folder, path) = folderPath
        val isDatabase = folder == DATABASE_FOLDER
        // The wait dialog shows the folder's percent and stage, e.g. "57% (1/3)".
        val progress = ProgressTextUpdater(this, UPLOAD_STAGES[stage])
        val (details, cloudOnly) = service.syncBidirectional(
            path, if (isDatabase) databaseFiles else null, bucketName, folder,
            UniversalS3Service.SyncDirection.LOCAL_TO_CLOUD, forceOverwrite = isDatabase
        ) { message, percent -> progress.invoke(message, percent) }
        details.values.firstOrNull { it != null }?.let { return@syncS3 it.message ?: it.toString() }
        service.deleteRemoteObjects(bucketName, folder, cloudOnly)
    }
    null
}

/**
 * Replaces this device's data with the bucket's backup: missing media are fetched, then the
 * database files are overwritten (the open database is closed first). Null on success.
 */
suspend fun BaseViewModel.downloadS3(service: UniversalS3Service, bucketName: String): String? = syncS3 {
    for ((stage, folderPath) in backupFolders().withIndex()) {
        val (folder, path) = folderPath
        val isDatabase = folder == DATABASE_FOLDER
        val progress = ProgressTextUpdater(this, DOWNLOAD_STAGES[stage])
        if (isDatabase) {
            DataBase.instance?.close()
            DataBase.instance = null
        }
        val (details, _) = service.syncBidirectional(
            path, if (isDatabase) databaseFiles else null, bucketName, folder,
            UniversalS3Service.SyncDirection.CLOUD_TO_LOCAL, forceOverwrite = isDatabase
        ) { message, percent -> progress.invoke(message, percent) }
        details.values.firstOrNull { it != null }?.let { return@syncS3 it.message ?: it.toString() }
    }
    null
}

// Runs a sync with its progress in the wait dialog; any failure becomes its message.
private suspend fun BaseViewModel.syncS3(sync: suspend () -> String?): String? = try {
    sync()
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    e.message ?: e.toString()
} finally {
    tipsState.value = ""
}
