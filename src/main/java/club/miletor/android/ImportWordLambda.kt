/*
 * Imports one or more Word files into lists of converted blocks, each paired with a thumbnail
 * image path. ImportWordLambda is built with a view model, the file URIs and callbacks, and
 * invokeSuspend does all the work. It reads default text and underline settings from the app's
 * DataStore, then walks the URIs from last to first. For each file it collects paragraph text with
 * bold, underline and highlight spans plus embedded pictures saved to storage, then converts them
 * with BaseViewModel.convertToBlocks. tipsState on the model shows progress throughout, and
 * onFinish gets the results on the main dispatcher.
 */
package club.miletor.android

import android.graphics.Color
import android.net.Uri
import androidx.datastore.preferences.core.intPreferencesKey
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.Util
import club.miletor.android.utils.WordBackgroundColorUtil
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import java.io.ByteArrayInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import org.apache.poi.openxml4j.util.ZipSecureFile
import org.apache.poi.util.IOUtils
import org.apache.poi.xwpf.usermodel.UnderlinePatterns
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.apache.poi.xwpf.usermodel.XWPFParagraph
import unnamed.UiUtils

/**
 * onProgress and onDone are optional and only receive thumbnail paths; a thumbnail is saved only
 * when at least one of them is non-null. onFinish is always called once on success, with one pair
 * per imported file.
 */
class ImportWordLambda(
    private val model: BaseViewModel,
    private val uris: List<Uri>,
    private val onProgress: ((String) -> Unit)?,
    private val onDone: ((String) -> Unit)?,
    private val onFinish: (List<Pair<List<Any>, String>>) -> Unit,
) {
    /**
     * Must run in a coroutine; it suspends on the DataStore read, on user confirmation and format
     * dialogs, and when switching to Dispatchers.Main for callbacks and toasts.
     */
    suspend fun invokeSuspend() {
        val results = ArrayList<Pair<List<Any>, String>>()
        model.tipsState.value = StringUtils.getString(R.string.import_word_tips)
        // These POI limits are process-wide and set before any document is opened, so large or
        // highly compressed .docx archives, up to 50000 entries, and picture data up to 100 MiB
        // are read without POI rejecting them.
        ZipSecureFile.setMinInflateRatio(-1.0)
        ZipSecureFile.setMaxEntrySize(0xFFFFFFFFL)
        ZipSecureFile.setMaxFileCount(50000)
        IOUtils.setByteArrayMaxOverride(100 * 1024 * 1024)

        try {
            try {
                // 读取默认样式
                val prefs = App.appContext.dataStore.data.first()
                val underlineColor =
                    prefs[intPreferencesKey(StringUtils.getString(R.string.underline_default_color))]
                        ?: Color.parseColor("#1C1C14")
                val underlineModel =
                    prefs[intPreferencesKey(StringUtils.getString(R.string.underline_default_model))]
                        ?: 0
                val textColor = prefs[
                    intPreferencesKey(StringUtils.getString(R.string.text_font_default_color))] ?: -14935020
                val backgroundColor = Color.parseColor("#FFFFFF")
                val sizeStr =
                    prefs[intPreferencesKey(StringUtils.getString(R.string.text_font_default_size))]
                // The stored size is treated as pixels and turned into sp; with no stored value
                // the size falls back to 14.
                val textSizeDp = sizeStr?.let { ConvertUtils.px2sp(it.toFloat()) } ?: 14
                // The size is scaled by 10000 before being passed on, so the default 14 becomes
                // 140000.
                val textSize = textSizeDp * 10000

                // Files are processed from last to first, so results end up in reverse URI order.
                for (idx in uris.indices.reversed()) {
                    /**
                     * 解析 Word 文件：逐段提取文字（含加粗、下划线、高亮）和图片
                     * 每个块是 Pair<type, data>：
                     *   - type=0: StyledText（文字 + 样式标记 spans）
                     *   - type=1: String（图片路径）
                     */
                    val blocks = mutableListOf<Pair<Int, Any>>()
                    var fileThumbnail = ""
                    App.appContext.contentResolver.openInputStream(uris[idx])?.use { input ->
                        XWPFDocument(input).use { doc ->
                            for (element in doc.bodyElements) {
                                // Only elements whose type id is 0 are handled, and those are cast
                                // straight to XWPFParagraph below; every other body element is
                                // skipped.
                                if (UiUtils.getElementTypeId(element) != 0) continue
                                // ===== 段落：提取文字 + 样式标记 =====
                                val paragraph = element as XWPFParagraph
                                val sb = StringBuilder()
                                val rawStyleSpans = mutableListOf<BaseViewModel.StyleSpan>()
                                paragraph.runs.forEach { run ->
                                    val text = Util.normalizeWhitespace(run.getText(0) ?: "", " ")
                                    if (text.isNotEmpty()) {
                                        // Span offsets index into the paragraph's joined text;
                                        // runs "Hi" in bold and " there" underlined give Bold(0,2)
                                        // and MulticolorUnderline(2,8).
                                        val start = sb.length
                                        sb.append(text)
                                        val end = sb.length
                                        if (run.isBold) {
                                            rawStyleSpans.add(BaseViewModel.StyleSpan("Bold", start, end))
                                        }
                                        if (run.underline != UnderlinePatterns.NONE) {
                                            rawStyleSpans.add(BaseViewModel.StyleSpan("MulticolorUnderline", start, end))
                                        }
                                        if (WordBackgroundColorUtil.getRunBackgroundColor(run) != null) {
                                            rawStyleSpans.add(BaseViewModel.StyleSpan("Highlight", start, end))
                                        }
                                    }
                                }
                                // Raw spans go through BaseViewModel.mergeSpans before being
                                // stored with the text.
                                val spans = BaseViewModel.mergeSpans(rawStyleSpans)
                                // A paragraph with no text adds no text block, but its pictures
                                // are still scanned below.
                                if (sb.isNotEmpty()) {
                                    val styledText = BaseViewModel.StyledText(sb.toString(), spans)
                                    blocks.add(0 to styledText)
                                }

                                // ===== 段落：提取图片 =====
                                for (run in paragraph.runs) {
                                    for (picture in run.embeddedPictures) {
                                        // A failed extension lookup leaves the extension empty, so
                                        // that picture is still saved; only WMF and EMF pictures
                                        // are skipped.
                                        val pictureData = picture.pictureData ?: continue
                                        var fileExt = ""
                                        try {
                                            fileExt = pictureData.suggestFileExtension()
                                        } catch (e: Exception) {
                                        }
                                        if (fileExt.equals("wmf", ignoreCase = true) ||
                                            fileExt.equals("emf", ignoreCase = true)
                                        ) {
                                            continue
                                        }
                                        try {
                                            val bytes = pictureData.data
                                            if (bytes != null) {
                                                // A second stream over the same bytes is opened for
                                                // the thumbnail because the first one is closed by
                                                // use once saveImage returns.
                                                ByteArrayInputStream(bytes).use { imageStream ->
                                                    val imagePath = BaseViewModel.saveImage(imageStream, false)
                                                    if (imagePath != null) {
                                                        blocks.add(1 to imagePath)
                                                        // 首张图片另存为缩略图
                                                        if (fileThumbnail.isEmpty() && (onProgress != null || onDone != null)) {
                                                            ByteArrayInputStream(bytes).use { thumbnailStream ->
                                                                fileThumbnail =
                                                                    BaseViewModel.saveImage(thumbnailStream, true) ?: ""
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (e: Exception) {
                                            // A picture that fails to save is logged and skipped,
                                            // and the rest of the document still imports.
                                            e.printStackTrace()
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Only text blocks count toward the limit; picture blocks add nothing.
                    val charCount = blocks.filter { it.first == 0 }.sumOf {
                        (it.second as BaseViewModel.StyledText).text.length
                    }
                    // 文字超过 10000 字时需用户确认，否则跳过该文件
                    if (charCount <= 10000 || model.checkUserConfirmation()) {
                        val hasStyles = blocks.any { (_, data) ->
                            val styledText = data as? BaseViewModel.StyledText
                            styledText != null && styledText.spans.isNotEmpty()
                        }
                        // The format dialog is shown only when some paragraph has at least one
                        // span; the tip is cleared while it is open and restored afterwards.
                        // Otherwise all three flags are false.
                        val styles = if (hasStyles) {
                            model.tipsState.value = ""
                            model.selectMarkFormatDialog()
                        } else {
                            Triple(false, false, false)
                        }
                        model.tipsState.value = StringUtils.getString(R.string.import_word_tips)
                        // The Triple is passed in the order first, third, second.
                        val converted = BaseViewModel.convertToBlocks(
                            blocks,
                            textSize,
                            textColor,
                            underlineColor,
                            underlineModel,
                            backgroundColor,
                            styles.first,
                            styles.third,
                            styles.second
                        )
                        // The thumbnail may be empty when the file had no picture or no callback
                        // was given.
                        results.add(converted to fileThumbnail)
                    } else {
                        if (fileThumbnail.isNotEmpty()) {
                            ImageSelectionUtil.deleteImageFile(fileThumbnail, true)
                        }
                        blocks.filter { it.first == 1 }.forEach { (_, data) ->
                            ImageSelectionUtil.deleteImageFile(data as String, true)
                        }
                    }
                    // Shows how many files are done; with three URIs, idx 2 gives "1/3" and idx 0
                    // gives "3/3".
                    model.tipsState.value = "${uris.size - idx}/${uris.size}"
                }

                // onFinish gets every result first; then each non-empty thumbnail is passed to
                // onProgress and onDone in result order.
                withContext(Dispatchers.Main) {
                    onFinish(results)
                    results.forEach { (_, thumbnail) ->
                        if (thumbnail.isNotEmpty()) {
                            onProgress?.invoke(thumbnail)
                            onDone?.invoke(thumbnail)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception from parsing, saving, dialogs or the main-thread callbacks ends
                // the whole import; its message is shown as a short toast.
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    ToastUtils.showShort(e.message)
                }
                // The images written for files that were not imported are deleted.
                for ((converted, thumbnail) in results) {
                    if (thumbnail.isNotEmpty()) {
                        ImageSelectionUtil.deleteImageFile(thumbnail.ifEmpty { null }, true)
                    }
                    converted.filterIsInstance<ImageBlockData>().forEach { block ->
                        ImageSelectionUtil.deleteImageFile(block.imageName.ifEmpty { null }, true)
                    }
                }
            }
        } finally {
            // The tip is cleared whether the import finished or threw.
            model.tipsState.value = ""
        }
    }
}
