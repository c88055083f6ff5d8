/*
 * Unzips a card bag from a content uri into a fresh folder under the app's external cache, using a
 * fixed password. It then hands that folder to the view model on the IO dispatcher, or null if
 * extraction threw. Once the view model returns, it deletes the folder and passes the returned id
 * to onFinished. The second function records a new last edit time before launching navigation on
 * the main dispatcher.
 */
package club.miletor.android

import android.net.Uri
import android.os.Environment
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.lifecycleScope
import club.miletor.android.filesystem.user.UserData
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lingala.zip4j.io.inputstream.ZipInputStream

internal suspend fun importCardBagCoroutine(
    viewModel: BaseViewModel,
    uri: Uri,
    onFinished: (Long?) -> Unit,
) {
    viewModel.tipsState.value =
        App.appContext.getString(R.string.in_import_card_bag)
    // The folder is named after the document with ".zip" removed, so "cards.zip" becomes "cards";
    // it falls back to "importCardBag" when no name is available.
    var cardDir: File? =
        File(
            App.appContext.externalCacheDir,
            DocumentFile
                .fromSingleUri(App.appContext, uri)?.name
                ?.replace(".zip", "") ?: "importCardBag"
        )
    // Clears whatever an earlier import of the same name left behind, so extraction starts from an
    // empty folder.
    if (cardDir!!.exists()) cardDir.deleteRecursively()
    cardDir.mkdir()
    // createNewFile below makes no parent folders, so entries inside these two subfolders need
    // them to exist already.
    File(cardDir, Environment.DIRECTORY_DCIM).mkdir()
    File(cardDir, Environment.DIRECTORY_MUSIC).mkdir()
    try {
        App.appContext.contentResolver.openInputStream(uri)?.use {
            ZipInputStream(it, "ZIP_PASSWORD_PLACEHOLDER".toCharArray()).use { zipInputStream ->
                val buffer = ByteArray(1024 * 4)
                while (true) {
                    val zipEntry = zipInputStream.nextEntry ?: break
                    val entry = File(cardDir.path, zipEntry.fileName)
                    // Skip entries that would be written outside the card bag directory
                    if (!entry.canonicalPath.startsWith(File(cardDir.path).canonicalPath + File.separator)) {
                        continue
                    }
                    entry.createNewFile()
                    FileOutputStream(entry).use { fileOutputStream ->
                        while (true) {
                            // Copies the current entry in 4 KB chunks until read returns -1.
                            val dataEntryLength = zipInputStream.read(buffer, 0, buffer.size)
                            if (dataEntryLength == -1) {
                                break
                            }
                            fileOutputStream.write(buffer, 0, dataEntryLength)
                        }
                    }
                }
            }
        }
    } catch (e: Exception) {
        // Any failure sends null to the view model and skips the deletion at the end.
        cardDir = null
    }
    withContext(Dispatchers.IO) { viewModel.importCardBagCardBagId(cardDir) }.let {
        cardDir?.deleteRecursively()
        onFinished(it)
    }
}

internal suspend fun MainActivity.importCardBagCoroutine(specialGroupId: Long) {
    UserData.changeLastEditTime(App.appContext)
    lifecycleScope.launch(Dispatchers.Main) {
        importCardBagNavigate(specialGroupId)
    }
}
