/*
 * Holds an ordered list of fixed-point entries and a progress value as state flows, and copies
 * audio or image files picked by URI into local storage. Every mutator copies items.value, edits
 * the copy and assigns it back, so collectors always receive a new list. Both imports run on the
 * IO dispatcher and write a "done / total" counter to the tipsState of the given BaseViewModel.
 * They hand the built entries to the callback instead of adding them, and clear the counter when
 * they finish or fail. loadItems restores the list and progress from a JSON string.
 */
package club.miletor.android.blocks.fixed_Point

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import club.miletor.android.App
import club.miletor.android.BaseViewModel
import club.miletor.android.R
import club.miletor.android.repository.CardRepository
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.Util
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class FixedPointViewModel(val cardRepository: CardRepository) : ViewModel() {
    @JvmField
    val items = MutableStateFlow<List<FixedPointData>>(emptyList())
    @JvmField
    val progress = MutableStateFlow(0)

    /**
     * With a null index the entry is appended. Otherwise the entry at that index keeps its own
     * type and check state is dropped, but takes the new firstParam and secondParam, and every
     * other entry is unchecked as well.
     */
    fun addItem(addPoint: FixedPointData, index: Int?): Boolean {
        val addID = addPoint.secondParam
        val currentFixedPointList = items.value
        // Only card entries are checked for duplicates: a card whose secondParam already appears
        // anywhere in the list is rejected with false.
        if (addPoint.type == FixedType.FIXED_TYPE_CARD) {
            val isExistence = currentFixedPointList.any { it.secondParam == addID }
            if (isExistence) return false
        }
        val fixList = currentFixedPointList.toMutableList()
        if (index == null) fixList.add(addPoint) else {
            fixList.forEachIndexed { i, fixedPointData ->
                if (index == i) fixList[i] =
                    fixedPointData.copy(isChecked = false, firstParam = addPoint.firstParam, secondParam = addID)
                else fixList[i] = fixedPointData.copy(isChecked = false)
            }
        }
        items.value = fixList
        return true
    }

    fun selectItem(index: Int) {
        val fixList = items.value.toMutableList()
        fixList.forEachIndexed { i, item ->
            fixList[i] = item.copy(isChecked = i == index && !item.isChecked)
        }
        items.value = fixList
    }

    fun clearSelection() {
        val fixList = items.value.toMutableList()
        fixList.forEachIndexed { i, item -> fixList[i] = item.copy(isChecked = false) }
        items.value = fixList
    }

    fun removeItem(index: Int?) {
        val fixList = items.value.toMutableList()
        // A null or out-of-range index leaves the entries unchanged, though a fresh list is still
        // assigned.
        if (index != null && fixList.getOrNull(index) != null) fixList.removeAt(index)
        items.value = fixList
    }

    fun clearAllLinks() {
        items.value = emptyList()
    }

    /**
     * indexOfFirst gives -1 when nothing is checked, which is mapped to null.
     */
    fun findSelectedIndex(): Int? = items.value.indexOfFirst { it.isChecked }.takeIf { it != -1 }

    fun importPixedPointAudio(baseViewModel: BaseViewModel, uriList: List<Uri>, completedBlock: (List<FixedPointData>) -> Unit) {
        if (uriList.isEmpty()) return
        viewModelScope.launch(Dispatchers.IO) {
            // One placeholder per URI keeps results in URI order. An entry whose audio could not
            // be saved keeps an empty secondParam.
            val selected = MutableList(uriList.size) {
                FixedPointData(type = FixedType.FIXED_TYPE_AUDIO)
            }
            try {
                for (i in uriList.indices) {
                    val fileTitle = Util.getDisplayName(App.appContext, uriList.getOrNull(i) ?: return@launch) ?: ""
                    // A null from saveAudio skips this URI with continue, leaving its placeholder
                    // unsaved.
                    val audioName = AudioSelectionUtil.saveAudio(uriList.getOrNull(i) ?: return@launch, App.appContext) ?: continue
                    selected[i] = selected[i].copy(firstParam = fileTitle, secondParam = audioName)
                    // Counts only entries that already have a saved name, e.g. "2 / 5" after two
                    // of five files.
                    baseViewModel.tipsState.value = "${selected.filter { it.secondParam.isNotEmpty() }.size} / ${selected.size}"
                }
                // Runs on the IO thread and receives every placeholder, including unsaved ones.
                completedBlock(selected) // 完成回调
            } catch (error: RuntimeException) {
                withContext(Dispatchers.Main) {
                    PopupDialogManage.showToast(App.appContext.getString(R.string.import_error) + error.message)
                }
                // Removes the files already saved in this run. ifEmpty maps unsaved entries to
                // null.
                selected.forEach { AudioSelectionUtil.deleteMusicFile(it.secondParam.ifEmpty { null }, true) }
            } finally {
                baseViewModel.tipsState.value = ""
            }
        }
    }

    /**
     * 并行加载本地的图片，列表分成两段同时处理
     */
    fun importPixedPointImage(
        baseViewModel: BaseViewModel,
        uriList: List<Uri>,
        completedBlock: (List<FixedPointData>) -> Unit
    ) {
        if (uriList.isEmpty()) return
        viewModelScope.launch(Dispatchers.IO) {

            val selected = MutableList(uriList.size) {
                FixedPointData(type = FixedType.FIXED_TYPE_IMAGE)
            }
            try {
                // Splits the URIs into two halves that run concurrently. With 5 URIs, half 0
                // covers indices 0..<2 and half 1 covers 2..<5, so each coroutine writes distinct
                // slots of selected.
                val deferredList = (0..<2).map { pri ->
                    async {
                        for (i in uriList.count() * pri / 2..<uriList.count() * (pri + 1) / 2) {
                            // Compares the first six bytes against the GIF signatures to choose
                            // between a raw copy and a JPEG re-encode.
                            val isGif = try { // 读取图片类型
                                App.appContext.contentResolver.openInputStream(uriList[i])
                                    ?.use { stream ->
                                        val buffer = ByteArray(6)
                                        val readCount = stream.read(buffer)
                                        readCount == 6 && (buffer.contentEquals("GIF87a".toByteArray()) || buffer.contentEquals(
                                            "GIF89a".toByteArray()
                                        ))
                                    } ?: break
                            } catch (_: Exception) {
                                // A stream that cannot be opened or read ends this half's loop, so
                                // the rest of its placeholders stay empty.
                                break
                            }
                            // 打开流
                            App.appContext.contentResolver.openInputStream(uriList[i])
                                ?.use { inputStream ->
                                    // 生成图片名称
                                    val filename = "IMAGE_" + App.nextId().toString() + (if (isGif) ".gif" else ".jpg")
                                    // 目标文件
                                    val file = File(ImageSelectionUtil.getDcimPath() + "/" + filename)
                                    // 创建文件
                                    file.createNewFile()
                                    FileOutputStream(file).use { fos ->
                                        if (isGif) {
                                            val buffer = ByteArray(4096)
                                            var readCount: Int
                                            // GIFs are copied in 4096-byte chunks until read
                                            // returns 0 or -1, keeping every frame.
                                            while (inputStream.read(buffer)
                                                    .also { byteCount -> readCount = byteCount } > 0
                                            ) fos.write(buffer, 0, readCount) // 原样保存 GIF
                                        } else {
                                            var bitmap = BitmapFactory.decodeStream(inputStream)
                                            // Only a longer side above 6000 px is scaled.
                                            // 8000x4000 gives 6000/8000 = 0.75, producing
                                            // 6000x3000.
                                            val maxScale =
                                                max(bitmap.width, bitmap.height).let { if (it > 6000) 6000f / it else null }
                                            if (maxScale != null) {
                                                val matrix = Matrix().apply { postScale(maxScale, maxScale) }
                                                bitmap = Bitmap.createBitmap(
                                                    bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
                                                )
                                            }
                                            // Re-encodes at JPEG quality 90. A false result
                                            // throws, which is caught below, so the callback is
                                            // not called.
                                            if (!bitmap.compress(
                                                    Bitmap.CompressFormat.JPEG, 90, fos
                                                )
                                            ) throw IllegalArgumentException(App.appContext.getString(R.string.import_error))
                                        }
                                        // The filename is stored only after the file content has
                                        // been written.
                                        selected[i] = selected[i].copy(secondParam = filename)
                                    }
                                    baseViewModel.tipsState.value =
                                        "${selected.count { it.secondParam.isNotEmpty() }} / ${selected.size}"
                                }
                        }
                    }
                }
                // Waits for both halves. An exception from either is rethrown here and skips the
                // callback.
                deferredList.forEach { it.await() }
                completedBlock(selected) // 完成回调
            } catch (error: Exception) {
                withContext(Dispatchers.Main) {
                    PopupDialogManage.showToast(App.appContext.getString(R.string.import_error) + error.message)
                }
            } finally {
                // Clears the counter after success and after failure alike.
                baseViewModel.tipsState.value = ""
            }
        }
    }

    /**
     * Progress is set even when the JSON is malformed; in that case the list becomes empty.
     */
    fun loadItems(backProgress: Int, itemsString: String) {
        progress.value = backProgress
        items.value = try {
            // Audio and image entries without a saved file name are dropped, so placeholders from
            // an unfinished import are not restored.
            Json.decodeFromString(ListSerializer(FixedPointData.serializer()), itemsString).filterNot {
                (it.type == FixedType.FIXED_TYPE_AUDIO || it.type == FixedType.FIXED_TYPE_IMAGE) && it.secondParam.isEmpty()
            }
        } catch (_: Exception) {
            emptyList()
        }
    }
}
