/*
 * Holds an editable list of dialog options as a state flow and imports picked images as JPEG
 * files. Each edit reads the current pair of list and flag, builds a new list, and publishes it
 * with the flag unchanged, so observers of state see a new list value instead of an in-place
 * change. Removing a type 2 entry queues its image name in pendingDeletions. importImage writes
 * new files, reports progress through importProgress, and then hands the new entries to a
 * callback.
 */
package club.miletor.android.blocks.options_utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.ViewModel
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.PopupDialogManage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import java.io.File
import java.io.FileOutputStream
import unnamed.CommonUtils
import unnamed.OptionsDialogClickAction

@ExperimentalSerializationApi
class OptionsViewModel : ViewModel() {
    /**
     * The flow is created on first access, and every edit below copies the Boolean half of the
     * pair unchanged.
     */
    private val lazyState = lazy {
        MutableStateFlow<Pair<List<OptionsData>, Boolean>>(Pair<List<OptionsData>, Boolean>(listOf(),false))
    }
    /**
     * Holds import progress as "written / total" and is empty while no import runs.
     */
    private val mutableState: MutableStateFlow<String> = MutableStateFlow("")
    val importProgress: StateFlow<String> = mutableState

    fun saveOption(data: OptionsData, index: Int?) {
        val options = lazyState.value
        val (current, dirty) = options.value
        val newList = ArrayList(current)
        // A null index appends the entry. Otherwise the entry at index takes the new text and
        // every entry is unchecked, so an index outside the list changes no text but still clears
        // every check.
        if (index == null) {
            newList.add(data)
        } else {
            for (i in newList.indices) {
                newList[i] =
                    if (index == i) newList.getOrNull(i)?.copy(text = data.text, isChecked = false) ?: return
                    else newList[i].copy(isChecked = false)
            }
        }
        options.value = Pair(newList, dirty)
    }

    fun toggleOption(i: Int) {
        val options = lazyState.value
        val (current, dirty) = options.value
        val newList = ArrayList(current)
        // The list is indexed directly, so an out-of-range i throws.
        val index = newList[i].isTrue
        newList[i] = newList[i].copy(isTrue = !index)
        options.value = Pair(newList, dirty)
    }

    fun removeOption(i: Int) {
        val options = lazyState.value
        val (current, dirty) = options.value
        val selected = options.value.first.getOrNull(i)
        // The name is read before removal so a type 2 entry's image is kept for later deletion. An
        // out-of-range i skips this and then throws in removeAt.
        if (selected?.type == 2) pendingDeletions.add(selected.imageName)
        val newList = ArrayList(current)
        newList.removeAt(i)
        options.value = Pair(newList, dirty)
    }

    /** Option i becomes the selected one, the others lose the selection. */
    fun selectOption(i: Int) {
        val options = lazyState.value
        val (current, dirty) = options.value
        // An i outside the list leaves no entry checked.
        options.value = Pair(current.mapIndexed { index, item -> item.copy(isChecked = index == i) }, dirty)
    }

    fun findSelectedIndex(): Int? {
        // Returns the first checked index, or null when nothing is checked or the list is empty.
        for ((index, item) in lazyState.value.value.first.withIndex()) {
            if (item.isChecked) {
                return index
            }
        }
        return null
    }

    /** The options take the order they were dragged into; the dirty flag stays. */
    fun reorderOptions(options: List<OptionsData>) {
        // The given list is stored as is, so entries added to or dropped from it are taken over as
        // well.
        lazyState.value.value = Pair(options, lazyState.value.value.second)
    }

    /**
     * Each read wraps the same flow in a new read-only view.
     */
    val state: StateFlow<Pair<List<OptionsData>, Boolean>>
        get() = lazyState.value.asStateFlow()

    /**
     * Only removeOption fills this, and nothing here clears it.
     */
    val pendingDeletions = ArrayList<String>()

    var dirty: Boolean = false

    fun importImage(scope: CoroutineScope, onDone: OptionsDialogClickAction, imageUri: List<Uri>) {
        scope.launch(Dispatchers.IO) {
            val imageList = ArrayList<OptionsData>()
            // One placeholder per URI keeps each result at its URI's index, so the workers can
            // fill slots in any order.
            for (i in imageUri.indices) imageList.add(OptionsData())
            try {
                val jobList = mutableListOf<Deferred<Unit>>()
                // Two workers, each decoding one half of the selected images
                repeat(2) { part ->
                    jobList += async {
                        // With 5 URIs, part 0 takes indices 0 and 1 and part 1 takes 2 to 4, so
                        // integer division covers every index once.
                        for (i in (part * imageUri.size / 2) until ((part + 1) * imageUri.size / 2)) {
                            val bitmap = App.appContext.contentResolver.openInputStream(imageUri[i])?.use { BitmapFactory.decodeStream(it) }
                            // A URI that can't be opened or decoded keeps its empty placeholder in
                            // the result.
                            if (bitmap != null) {
                                // The write runs as a child of the worker, so awaiting the worker
                                // also waits for its writes.
                                launch {
                                    val cacheFileName = CommonUtils.concatThreeStrings("IMAGE_", App.nextId().toString(), ".jpg")
                                    val file = File(CommonUtils.concatThreeStrings(ImageSelectionUtil.getDcimPath() , "/" , cacheFileName))
                                    file.createNewFile()
                                    FileOutputStream(file).use { outputStream ->
                                        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)) throw IllegalArgumentException(App.appContext.getString(R.string.import_error))
                                        imageList[i] = imageList[i].copy(type = 0, imageName = cacheFileName)
                                        // Counts the slots that have a file name, giving "3 / 5"
                                        // after three of five images are written.
                                        mutableState.value = "${imageList.filter { it.imageName.isNotEmpty() }.size} / ${imageList.size}"
                                    }
                                }
                            }
                        }
                    }
                }
                jobList.forEach { it.await() }
                // onDone receives every slot, placeholders included, on the IO dispatcher, and
                // progress is cleared afterwards.
                onDone(imageList)
                mutableState.value = ""
            } catch (e: Exception) {
                // The toast is shown on the main thread.
                withContext(Dispatchers.Main){
                    PopupDialogManage.showToast(App.appContext.getString(R.string.import_error) + e.message)
                }
                // Deletes the files already written for this import.
                imageList
                    .filter { it.imageName.isNotEmpty() }
                    .forEach { File(CommonUtils.concatThreeStrings(ImageSelectionUtil.getDcimPath(), "/", it.imageName)).delete() }
                mutableState.value = ""
            }
        }
    }
}
