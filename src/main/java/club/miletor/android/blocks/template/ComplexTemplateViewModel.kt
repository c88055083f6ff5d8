package club.miletor.android.blocks.template

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.ViewModel
import club.miletor.android.App
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.AudioBlockData
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.blocks.blocktypes.LinkBlockData
import club.miletor.android.blocks.blocktypes.OptionBlockData
import club.miletor.android.database.entitys.CardTemplateTagItem
import club.miletor.android.database.entitys.ExampleTemplate
import club.miletor.android.repository.TemplateRepository.TemplateType
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.Util
import com.chinalwb.are.AREditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The fill-in state of a complex template: one value per [[tag]] of the template. Generating puts
 * the template's blocks into the card being edited with each [[tag]] replaced by its value; an
 * image or audio tag takes the name of the file picked for it.
 */
class ComplexTemplateViewModel : ViewModel() {
    private var template: ExampleTemplate? = null
    private var position = -1

    private val title = MutableStateFlow("")
    val titleFlow: StateFlow<String> get() = title

    private val tagItems = MutableStateFlow<List<CardTemplateTagDisplayItem>>(emptyList())
    val tagItemsFlow: StateFlow<List<CardTemplateTagDisplayItem>> get() = tagItems

    /** Loads the template (ExampleTemplate JSON) that blocks will go in at position (-1: the end). */
    fun setTemplate(templateJson: String, isPrefabricated: Boolean, position: Int) {
        val loaded = try {
            App.json.decodeFromString(ExampleTemplate.serializer(), templateJson)
        } catch (e: Exception) {
            null
        }
        template = loaded
        this.position = position
        title.value = loaded?.name ?: ""
        tagItems.value = loaded?.tagIdentifier.orEmpty().mapIndexed { index, tag ->
            CardTemplateTagDisplayItem(tag, Pair(index, null), "")
        }
    }

    fun updateTagValue(position: Int, value: String) {
        tagItems.update { items ->
            items.mapIndexed { index, item -> if (index == position) item.copy(value = value) else item }
        }
    }

    /** Saves a picked image; gives the saved file's name, or null when it cannot be read. */
    suspend fun importImage(uri: Uri): String? = withContext(Dispatchers.IO) {
        App.appContext.contentResolver.openInputStream(uri)
            ?.use { BitmapFactory.decodeStream(it) }
            ?.let { ImageSelectionUtil.saveBitmap(it) }
    }

    /** Saves a picked audio file; gives its display name and the saved file's name. */
    suspend fun importAudio(uri: Uri): Pair<String, String>? = withContext(Dispatchers.IO) {
        val context = App.appContext
        AudioSelectionUtil.saveAudio(uri, context)?.let { Pair(Util.getDisplayName(context, uri) ?: it, it) }
    }

    /** Puts the template's blocks, filled in, into the card being edited. */
    suspend fun generateTemplate(blockViewModel: BlockViewModel) {
        val template = template ?: return
        val values = HashMap<CardTemplateTagItem, String>()
        tagItems.value.forEach { values[it.originItem] = it.value }
        fun fill(text: String, type: TemplateType = TemplateType.TEP_TEXT) =
            replaceTags(text, type, values).first
        val blocks = template.content.mapNotNull { it.copyBlock() }.map { block ->
            when (block) {
                is ArticleBlockData -> block.copy(
                    frontContent = fillArticle(block.frontContent, values),
                    reverseContent = fill(block.reverseContent),
                )
                is OptionBlockData -> block.copy(content = fill(block.content))
                is LinkBlockData -> block.copy(title = fill(block.title), url = fill(block.url))
                is ImageBlockData -> {
                    val image = replaceTags(block.remark, TemplateType.TEP_IMAGE, values).second
                    block.copy(
                        reverseContent = fill(block.reverseContent),
                        imageName = image?.takeIf { it.isNotEmpty() } ?: block.imageName,
                    )
                }
                is AudioBlockData -> {
                    val audio = replaceTags(block.remark, TemplateType.TEP_AUDIO, values).second
                    block.copy(
                        audioName = fill(block.audioName),
                        audioPathName = audio?.takeIf { it.isNotEmpty() } ?: block.audioPathName,
                    )
                }
                else -> block
            }
        }
        insertBlocks(blockViewModel, blocks)
    }

    private fun insertBlocks(blockViewModel: BlockViewModel, blocks: List<InterfaceBlockType>) {
        blockViewModel.contextualState.update { contextual ->
            val items = contextual.blockItems.toMutableList()
            val at = if (position < 0 || position > items.size) items.size else position
            items.addAll(at, blocks)
            contextual.copy(blockItems = items)
        }
    }

    /** The text part of a text block filled in; its style spans move with the text. */
    private fun fillArticle(frontContent: String, values: Map<CardTemplateTagItem, String>): String {
        val marker = "<--style-->"
        if (!frontContent.contains(marker)) return replaceTags(frontContent, TemplateType.TEP_TEXT, values).first
        val text = frontContent.substringBefore(marker)
        val styleJson = frontContent.substringAfter(marker).substringBefore("<-->")
        val rest = frontContent.substringAfter(marker).substringAfter("<-->", "")
        val spans = try {
            Json.decodeFromString<List<AREditText.SpanJson>>(styleJson)
        } catch (e: Exception) {
            return replaceTags(frontContent, TemplateType.TEP_TEXT, values).first
        }
        // Each filled tag as (start, end, value) in the old text.
        val filled = ArrayList<Triple<Int, Int, String>>()
        var index = 0
        while (true) {
            val start = text.indexOf("[[", index)
            if (start == -1) break
            val end = text.indexOf("]]", start + 2)
            if (end == -1) break
            index = end + 2
            values[CardTemplateTagItem(TemplateType.TEP_TEXT, text.substring(start + 2, end))]
                ?.let { filled.add(Triple(start, index, it)) }
        }
        val builder = StringBuilder()
        var from = 0
        filled.forEach { (start, end, value) ->
            builder.append(text, from, start).append(value)
            from = end
        }
        builder.append(text, from, text.length)
        // A span offset moves by the length change of every tag before it; one inside a tag keeps
        // its place in the value, at most the value's end.
        fun moved(offset: Int): Int {
            var result = offset
            for ((start, end, value) in filled) {
                if (offset >= end) result += value.length - (end - start)
                else if (offset > start) result += minOf(value.length, offset - start) - (offset - start)
            }
            return result
        }
        spans.forEach { span ->
            span.start = moved(span.start)
            span.end = moved(span.end)
        }
        return builder.toString() + marker + Json.encodeToString(spans) + "<-->" + rest
    }

    /**
     * Replaces each [[tag]] of this type that has a value; the second result is the last value
     * used, the file name for an image or audio tag.
     */
    private fun replaceTags(text: String, type: TemplateType, values: Map<CardTemplateTagItem, String>): Pair<String, String?> {
        val builder = StringBuilder()
        var index = 0
        var last: String? = null
        while (true) {
            val start = text.indexOf("[[", index)
            if (start == -1) break
            val end = text.indexOf("]]", start + 2)
            if (end == -1) break
            val value = values[CardTemplateTagItem(type, text.substring(start + 2, end))]
            builder.append(text, index, start)
            builder.append(value ?: text.substring(start, end + 2))
            if (value != null) last = value
            index = end + 2
        }
        builder.append(text, index, text.length)
        return Pair(builder.toString(), last)
    }
}
