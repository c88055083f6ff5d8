/*
 * Backs up, restores and prunes the app's data: the database file with its -shm and -wal
 * companions, plus the files under the image and audio folders. backup tags each file by kind,
 * checks free space and streams the files through writeZip into an AES-encrypted zip created in
 * the document tree given by uri. restore unpacks such a zip into a timestamped folder under the
 * external cache, checks its layout and free space, then replaces the media folders and database
 * files and relaunches the app. cleanResources deletes media files that no card or template refers
 * to. All three report progress only through the shared state flow.
 */
package club.miletor.android.filesystem.user

import android.net.Uri
import android.os.Environment
import android.os.storage.StorageManager

import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.ViewModel

import club.miletor.android.App
import club.miletor.android.database.DataBase
import club.miletor.android.repository.CardRepository
import club.miletor.android.repository.FmSystemRepository
import club.miletor.android.repository.TemplateRepository
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.Util

import com.blankj.utilcode.util.AppUtils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream
import java.nio.channels.FileChannel
import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.ExperimentalSerializationApi

import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.AesKeyStrength
import net.lingala.zip4j.model.enums.CompressionMethod
import net.lingala.zip4j.model.enums.EncryptionMethod

import kotlin.time.Duration.Companion.milliseconds

/**
 * Takes the three repositories only for the reference lookups in cleanResources; backup and
 * restore work on files through the application context and the DataBase singleton.
 */
@ExperimentalSerializationApi
class UserMgmtViewMode(
    val cardRepository: CardRepository,
    private val fmSystemRepository: FmSystemRepository,
    private val templateRepository: TemplateRepository
) : ViewModel() {
    /**
     * Each public method writes its progress and outcome here and returns nothing to callers, so
     * observers of this flow are the only way to learn the result.
     */
    val state = MutableStateFlow(BackupState.NO_STATE)

    fun backup(uri: Uri) {
        state.value = BackupState.IN_BACKUP
        // The timestamp, to the millisecond, becomes the display name of the new zip.
        val curDateTimeStr =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault()).format(System.currentTimeMillis())
        // Each file is paired with a tag that writeZip turns into its folder in the zip: 0 for the
        // root, 1 for DCIM and 2 for MUSIC.
        val files = ArrayList<Pair<File, Int>>()
        val mainDB = App.appContext.getDatabasePath("kj_data.db")
        val mainDBShm = App.appContext.getDatabasePath("kj_data.db-shm")
        val mainDBWal = App.appContext.getDatabasePath("kj_data.db-wal")
        // All three database files are taken because the -wal file can hold committed changes not
        // yet in the main file; restore later demands exactly these three.
        files.add(Pair(mainDB, 0))
        files.add(Pair(mainDBShm, 0))
        files.add(Pair(mainDBWal, 0))
        ImageSelectionUtil.getDcimPath().let { path ->
            Util.listFilesRecursively(File(path)).forEach { file ->
                files.add(Pair(file, 1))
            }
        }
        AudioSelectionUtil.getMusicDirPath().let { path ->
            Util.listFilesRecursively(File(path)).forEach { file ->
                files.add(Pair(file, 2))
            }
        }
        App.appContext.getSystemService(StorageManager::class.java)!!.apply {
            // Free space on the external storage volume is compared with the summed uncompressed
            // size of every listed file. For example, 40 MB of files against 30 MB allocatable
            // ends with BACKUP_OUT_MEMORY before any file is created.
            val size = getAllocatableBytes(
                getUuidForPath(Environment.getExternalStorageDirectory())
            )
            var zipSize = 0L
            files.forEach { file ->
                zipSize += Util.getFileSize(file.first)
            }
            if (size < zipSize) {
                state.value = BackupState.BACKUP_OUT_MEMORY
                return
            }
        }
        var newFile: DocumentFile? = null
        try {
            // createFile can return null, which the !! below turns into an exception; it lands in
            // the catch with newFile still null, so only BACKUP_ERROR is set.
            newFile = DocumentFile.fromTreeUri(App.appContext, uri)!!
                .createFile("application/zip", curDateTimeStr)
            newFile!!.let {
                App.appContext.contentResolver.openOutputStream(it.uri, "w")!!.use { output ->
                    writeZip(
                        output,
                        files,
                        password = "<backup-password>".toCharArray(),
                        compressionMethod = CompressionMethod.DEFLATE,
                        encryptionMethod = EncryptionMethod.AES,
                        aesKeyStrength = AesKeyStrength.KEY_STRENGTH_128
                    )
                }
            }
        } catch (_: Exception) {
            // A partly written zip is removed so that a failed run leaves no broken backup behind.
            newFile?.delete()
            state.value = BackupState.BACKUP_ERROR
            return
        }
        state.value = BackupState.BACKUP_SUCCEED
    }

    suspend fun cleanResources() {
        val templateDao = templateRepository.cardTemplateDao
        val cardDao = cardRepository.dao
        state.value = BackupState.CLEAR_AUDIO
        // Only the top level of the music folder is listed; a missing folder gives null and so an
        // empty list.
        val cacheAudios =
            File(AudioSelectionUtil.getMusicDirPath()).listFiles()?.map { file -> file.name }
                ?: mutableListOf<String>()
        // Since && binds tighter than ||, a name containing ".download" is deleted outright. Any
        // other name is deleted only when neither sticker lookup finds %name%; for example,
        // song.mp3 is kept if either DAO returns a row for %song.mp3%.
        cacheAudios.filter { it.isNotEmpty() }.forEach { audioName ->
            if (
                audioName.contains(".download") ||
                cardDao.getCardStickerByName("%${audioName}%") == null &&
                templateDao.getCardStickerByName("%${audioName}%") == null
            ) {
                try {
                    File("${AudioSelectionUtil.getMusicDirPath()}/${audioName}").delete()
                } catch (_: Exception) {
                }
            }
        }
        // Each stage's state is posted and left in place for at least half a second before the
        // next one.
        delay(500.milliseconds)
        state.value = BackupState.CLEAR_IMAGE
        val cacheImages = File(ImageSelectionUtil.getDcimPath()).listFiles()?.map { file -> file.name }
            ?: mutableListOf<String>()
        // Same rule as for audio, except three lookups must all miss. fmSystemRepository gets the
        // bare name rather than a %name% pattern.
        cacheImages.filter { it.isNotEmpty() }.forEach { imgName ->
            if (
                imgName.contains(".download") ||
                cardDao.getAlbumCard("%${imgName}%") == null &&
                fmSystemRepository.getCardByImg(imgName) == null &&
                templateDao.getAlbumTemplate("%${imgName}%") == null
            ) {
                try {
                    File("${ImageSelectionUtil.getDcimPath()}/${imgName}").delete()
                } catch (_: Exception) {
                }
            }
        }
        delay(500.milliseconds)
        state.value = BackupState.CLEAR_CACHE
        // Removing the whole external cache also clears any extraction folders left behind by
        // restore.
        App.appContext.externalCacheDir?.deleteRecursively()
        delay(500.milliseconds)
        state.value = BackupState.CLEAR_SUCCEED
    }

    fun restore(uri: Uri) {
        state.value = BackupState.IN_RESTORE
        val curDateTimeStr =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault()).format(System.currentTimeMillis())
        // DCIM and MUSIC are made up front because createNewFile below does not create parent
        // folders, and writeZip places media exactly one level under these names.
        val tmpRootFolder = File(App.appContext.externalCacheDir, curDateTimeStr).apply {
            mkdir()
            File(this, Environment.DIRECTORY_DCIM).mkdir()
            File(this, Environment.DIRECTORY_MUSIC).mkdir()
        }
        // This evaluates to tmpRootFolder whenever nothing throws, even if openInputStream
        // returned null; that empty folder then fails the layout check below. Any exception while
        // reading the zip yields null instead.
        val tmpDir: File? = try {
            App.appContext.contentResolver.openInputStream(uri)?.use { input ->
                net.lingala.zip4j.io.inputstream.ZipInputStream(
                    input,
                    "<backup-password>".toCharArray()
                ).use { zipInput ->
                    val buff = ByteArray(4096)
                    while (true) {
                        val header = zipInput.nextEntry ?: break
                        val file = File(tmpRootFolder.path, header.fileName)
                        // Reject entries that would be written outside the temporary folder
                        if (!file.canonicalPath.startsWith(tmpRootFolder.canonicalPath + File.separator)) {
                            throw SecurityException("Invalid zip entry: ${header.fileName}")
                        }
                        file.createNewFile()
                        FileOutputStream(file).use { output ->
                            var len: Int
                            // The current entry is copied in 4096-byte chunks; read returns -1 at
                            // the end of that entry, not at the end of the whole zip.
                            while (zipInput.read(buff, 0, buff.size).also { len = it } != -1) {
                                output.write(buff, 0, len)
                            }
                        }
                    }
                }
            }
            tmpRootFolder
        } catch (exception: Exception) {
            // Partial extraction is discarded so that a failed restore leaves nothing in the
            // cache.
            tmpRootFolder.deleteRecursively()
            null
        }
        if (tmpDir == null) {
            state.value = BackupState.RESTORE_ERROR
            return
        }
        // A valid backup holds exactly the three database files and the DCIM and MUSIC folders
        val tmpFiles = tmpDir.listFiles()
        // For example, a zip with one extra top-level file yields six entries and fails the size
        // test at once.
        if (tmpFiles?.size != 5 || tmpFiles.filter { it.isDirectory }.size != 2 ||
            tmpFiles.find { it.isDirectory && it.name == Environment.DIRECTORY_MUSIC } == null ||
            tmpFiles.find { it.isDirectory && it.name == Environment.DIRECTORY_DCIM } == null ||
            tmpFiles.find { it.isFile && it.name == "kj_data.db" } == null ||
            tmpFiles.find { it.isFile && it.name == "kj_data.db-shm" } == null ||
            tmpFiles.find { it.isFile && it.name == "kj_data.db-wal" } == null
        ) {
            tmpDir.deleteRecursively()
            state.value = BackupState.RESTORE_ERROR
            return
        }
        // Free space is compared with the size of the extracted folder, which approximates what
        // the copies below will write.
        App.appContext.getSystemService(StorageManager::class.java)!!.apply {
            if (getAllocatableBytes(getUuidForPath(Environment.getExternalStorageDirectory()))
                < Util.getFileSize(tmpDir)
            ) {
                tmpDir.deleteRecursively()
                state.value = BackupState.RESTORE_OUT_MEMORY
                return
            }
        }
        try {
            // Each media folder is emptied before copying, so files absent from the backup do not
            // survive the restore.
            App.appContext.getExternalFilesDir(Environment.DIRECTORY_MUSIC)
                ?.deleteRecursively()
            File(tmpDir, Environment.DIRECTORY_MUSIC).copyRecursively(
                App.appContext.getExternalFilesDir(
                    Environment.DIRECTORY_MUSIC
                ) ?: return
            )
            App.appContext.getExternalFilesDir(Environment.DIRECTORY_DCIM)?.deleteRecursively()
            File(tmpDir, Environment.DIRECTORY_DCIM).copyRecursively(
                App.appContext.getExternalFilesDir(
                    Environment.DIRECTORY_DCIM
                ) ?: return
            )
            // The open database is closed and the singleton cleared before its files are
            // overwritten, so no open connection keeps working on the replaced files; the app is
            // relaunched afterwards.
            DataBase.instance?.close()
            DataBase.instance = null
            copyFile(
                FileInputStream(File("${tmpDir.path}/kj_data.db")),
                FileOutputStream(App.appContext.getDatabasePath("kj_data.db"))
            )
            copyFile(
                FileInputStream(File("${tmpDir.path}/kj_data.db-shm")),
                FileOutputStream(App.appContext.getDatabasePath("kj_data.db-shm"))
            )
            copyFile(
                FileInputStream(File("${tmpDir.path}/kj_data.db-wal")),
                FileOutputStream(App.appContext.getDatabasePath("kj_data.db-wal"))
            )
            tmpDir.deleteRecursively()
            state.value = BackupState.RESTORE_SUCCEED
            AppUtils.relaunchApp(true)
            return
        } catch (_: Exception) {
            tmpDir.deleteRecursively()
            state.value = BackupState.RESTORE_ERROR
            return
        }
    }


    companion object {
        /**
         * The whole input file is copied to the output with one transferTo call from position 0.
         * The nested finally closes the output channel even when closing the input channel throws.
         */
        fun copyFile(
            inStream: FileInputStream, outStream: FileOutputStream
        ) {
            var inChannel: FileChannel? = null
            var outChannel: FileChannel? = null
            try {
                inChannel = inStream.channel
                outChannel = outStream.channel
                inChannel.transferTo(0, inChannel.size(), outChannel)
            } finally {
                try {
                    inChannel?.close()
                } finally {
                    outChannel?.close()
                }
            }
        }

        /**
         * Every pair is written as one encrypted entry, reusing a single ZipParameters object; per
         * entry only the name changes, plus the size under STORE.
         */
        fun writeZip(
            outputStream: OutputStream,
            files: List<Pair<File, Int>>,
            password: CharArray,
            compressionMethod: CompressionMethod,
            encryptionMethod: EncryptionMethod,
            aesKeyStrength: AesKeyStrength
        ) {
            val params = ZipParameters()
            params.compressionMethod = compressionMethod
            params.encryptionMethod = encryptionMethod
            params.aesKeyStrength = aesKeyStrength
            params.isEncryptFiles = true
            net.lingala.zip4j.io.outputstream.ZipOutputStream(
                outputStream, password
            ).use { outputStream ->
                val byteArray = ByteArray(4096)
                for (file in files) {
                    if (params.compressionMethod == CompressionMethod.STORE) {
                        // Under STORE the entry size is set before the entry starts, because
                        // uncompressed entries need it up front; with DEFLATE it keeps the
                        // ZipParameters default.
                        params.entrySize = file.first.length()
                    }
                    // 1: image, stored under DCIM; 2: audio, stored under MUSIC; else at the root
                    val filePath = when (file.second) {
                        1 -> {
                            "${Environment.DIRECTORY_DCIM}/"
                        }
                        2 -> {
                            "${Environment.DIRECTORY_MUSIC}/"
                        }
                        else -> {
                            ""
                        }
                    }
                    // The entry name is the tag's folder plus the file's bare name, so any
                    // subfolder is dropped; for example, a tag-1 file x/b.jpg becomes DCIM/b.jpg.
                    // restore relies on this one-level layout.
                    params.fileNameInZip = "${filePath}${file.first.name}"
                    outputStream.putNextEntry(params)
                    FileInputStream(file.first).use { inputStream ->
                        var readLen: Int
                        while (inputStream.read(byteArray).also { readLen = it } != -1) {
                            outputStream.write(byteArray, 0, readLen)
                        }
                    }
                    // closeEntry finishes the entry before the next putNextEntry; closing the
                    // stream at the end of use writes out the zip's central directory.
                    outputStream.closeEntry()
                }
            }
        }
    }
}
