package club.miletor.android.blocks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import club.miletor.android.App
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.blocks.blocktypes.LaTexBlockData
import club.miletor.android.database.entitys.BackTipsData
import club.miletor.android.database.entitys.ConvertersEntity
import club.miletor.android.repository.CardRepository
import club.miletor.android.repository.FmSystemRepository
import club.miletor.android.repository.TemplateRepository
import club.miletor.android.utils.BundleData
import com.chinalwb.are.AREditText
import com.chinalwb.are.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage
import com.kongzue.dialogx.dialogs.CustomDialog
import kotlin.jvm.internal.Ref

/** The card open in the card editor and the jobs that change its blocks. */
class BlockViewModel(
    val cardRepository: CardRepository,
    val fmSystemRepository: FmSystemRepository,
    val templateRepository: TemplateRepository,
) : ViewModel() {

    /**
     * The card being edited: its blocks, whether they are being edited, the card and where it
     * stands, and the checked blocks (ids are [club.miletor.android.blocks.blocktypes.BlockId.fixed];
     * null while multi-select is off).
     */
    data class Contextual(
        val blockItems: List<InterfaceBlockType> = emptyList(),
        val isEditMode: Boolean = false,
        val cardId: Long = 0L,
        val cardBagId: Long = 0L,
        val groupId: Long = 0L,
        val order: Int? = null,
        val starState: Boolean = false,
        val cardBackData: BackTipsData = BackTipsData(),
        val loaded: Boolean = false,
        val multipleBlock: Set<Long>? = null,
        val toggleState: Boolean? = null,
    )

    /** Where [incrementAndEditSpecifiedStringOnBind] puts its string in a text block. */
    enum class SearchWordType { Before, End, Replace }

    /** The fixed-point screen's mode: a fixed height or free, that height, and the mark colour. */
    data class ImageFixedPointData(
        val isFixedHeightModel: Boolean = false,
        val fixedHeight: Pair<Int, Float> = 0 to 0f,
        val fixedPointColor: Int = 0,
    )

    val contextualState = MutableStateFlow(Contextual())
    val contextualFlow: StateFlow<Contextual> get() = contextualState

    @JvmField
    val imageFixedPointData = MutableStateFlow(ImageFixedPointData())

    /** A fixed-point edit to apply: block position, point id and points JSON; (-1, 0, "") is none. */
    @JvmField
    val pendingFixedPointEdit = MutableStateFlow(Triple(-1, 0, ""))

    /**
     * How the image-mask screen sizes its next mask: [hasImage] when it copies a touched mask, whose
     * height and the mask layer's height then stand second and third in [imageSize]; [active]
     * while masking is on.
     */
    data class ImageMaskData(
        @JvmField val active: Boolean = false,
        @JvmField val hasImage: Boolean = false,
        @JvmField val imageSize: Triple<Int, Int, Int> = Triple(0, 0, 0),
    )

    @JvmField
    val imageMaskFlow = MutableStateFlow(ImageMaskData())

    /** The next mask copies one [maskHeight] high on a mask layer [layoutHeight] high. */
    fun addMaskLike(layoutHeight: Int, maskHeight: Int) =
        imageMaskFlow.update { it.copy(hasImage = true, imageSize = Triple(0, maskHeight, layoutHeight)) }

    /** The next mask takes the default size. */
    fun addDefaultMask() = imageMaskFlow.update { it.copy(hasImage = false) }

    /** Whether the card shows search hits; drops are refused and autosave waits while it is on. */
    var isSearchState = false

    /** The block to take the editing focus next (-1: none), set by [focusBlock]. */
    @JvmField
    val focusPosition = MutableStateFlow(-1)

    /** Asks for the block at [position] to take the focus, turning editing on when [edit]. */
    fun focusBlock(position: Int, edit: Boolean) {
        if (edit) contextualState.update { it.copy(isEditMode = true) }
        focusPosition.value = position
    }

    /** Fixed-point lists (JSON) of an image waiting to be checked for lost files; cleared by an undo. */
    val pendingBlocks = MutableStateFlow<List<String>>(emptyList())

    fun appendPendingBlocks(list: List<String>) = pendingBlocks.update { it + list }

    /** The ids of the blocks that the format painter restyled last. */
    val checkedIds = MutableStateFlow<Set<Long>>(emptySet())

    /** The three format-painter slots: the stored style and whether the slot is active. */
    val formatPainters = MutableStateFlow<List<Pair<AREditText.FormatPainterData, Boolean>?>>(listOf(null, null, null))

    /** The next card starts with no blocks. */
    fun clearBlocks() {
        contextualState.value = Contextual()
    }

    /**
     * Opens the card of the bundle: its stored blocks, or a new card in the bundle's group holding
     * the blocks of the cards the bundle imports (none: one empty text block, under which the
     * placeholder shows and which the footer's tap focuses).
     */
    fun loadCard(bundle: BundleData) {
        // Room reads off the main thread; the card stands as not loaded until they answer.
        contextualState.value = Contextual()
        viewModelScope.launch(Dispatchers.IO) {
            val article = cardRepository.dao.findArticle(bundle.articleId)
            val groupId = article?.groupId ?: bundle.groupId
            contextualState.value = Contextual(
                blockItems = article?.articleJson ?: bundle.importBlockList.flatMap { ConvertersEntity().decodeBlockTypes(it.blocksJson) }.ifEmpty { listOf(ArticleBlockData()) },
                isEditMode = bundle.isEdit || article == null,
                cardId = bundle.articleId,
                cardBagId = fmSystemRepository.getManagement(groupId)?.parentId ?: 0L,
                groupId = groupId,
                order = article?.order ?: bundle.order,
                starState = article?.isStar ?: false,
                cardBackData = article?.articleBackTips ?: BackTipsData(),
                loaded = true,
            )
        }
    }

    fun insertBlock(block: InterfaceBlockType, index: Int) = insertBlocks(index, listOf(block))

    /** Puts the blocks in at index (the end when out of range), each with a fresh id. */
    fun insertBlocks(index: Int, blocks: List<InterfaceBlockType>) {
        contextualState.update { contextual ->
            val items = contextual.blockItems.toMutableList()
            val at = if (index in 0..items.size) index else items.size
            blocks.forEachIndexed { i, block -> items.add(at + i, withAssignedId(items, block, true, true)) }
            contextual.copy(blockItems = items)
        }
    }

    fun deleteBlock(index: Int, performSaveEntity: Boolean) {
        contextualState.update { contextual ->
            if (index !in contextual.blockItems.indices) return@update contextual
            contextual.copy(blockItems = contextual.blockItems.toMutableList().apply { removeAt(index) })
        }
        if (performSaveEntity) viewModelScope.launch { saveArticleEntity() }
    }

    /** Rebinds the block whose fixed id is [fixed]: a new random part makes the list take it as changed. */
    fun reload(fixed: Long) = contextualState.update { contextual ->
        contextual.copy(blockItems = contextual.blockItems.map {
            if (it.blockId.fixed == fixed) withAssignedId(contextual.blockItems, it, randomFlag = true) else it
        })
    }

    fun replaceBlock(block: InterfaceBlockType, index: Int, performSaveEntity: Boolean) {
        contextualState.update { contextual ->
            if (index !in contextual.blockItems.indices) return@update contextual
            contextual.copy(blockItems = contextual.blockItems.toMutableList().apply { set(index, block) })
        }
        if (performSaveEntity) viewModelScope.launch { saveArticleEntity() }
    }

    /** The text block at index takes the editor's styled text ("<--style-->" JSON included). */
    fun updateArticleContent(index: Int, content: String) {
        contextualState.update { contextual ->
            val block = contextual.blockItems.getOrNull(index) as? ArticleBlockData ?: return@update contextual
            val items = contextual.blockItems.toMutableList()
            items[index] = block.copy(frontContent = content)
            contextual.copy(blockItems = items)
        }
    }

    /** The fixed-point editor's styled text ("<--style-->" JSON included) becomes the text block's content. */
    fun addFix(content: String, position: Int, save: Boolean) {
        val block = contextualState.value.blockItems.getOrNull(position) as? ArticleBlockData ?: return
        replaceBlock(block.copy(frontContent = content), position, save)
    }

    /** The formula editor's result for the formula block at a position: formula, size, colour (palette index), centring. */
    val updateLatexContentCallback: (Int, String, Int, Int, Boolean) -> Unit = { position, content, size, color, centered ->
        (contextualState.value.blockItems.getOrNull(position) as? LaTexBlockData)?.let {
            replaceBlock(it.copy(formula = content, color = Util.getFontColorIndex(App.currentActivity, color), fontSize = size, center = centered), position, false)
        }
    }

    /**
     * Each checked text block takes [str] before its text, after it, or in its place (the spans go
     * then); the spans of a text that moves shift with it.
     */
    fun incrementAndEditSpecifiedStringOnBind(str: String, type: SearchWordType) {
        val selected = contextualState.value.multipleBlock ?: return
        contextualState.update { contextual ->
            contextual.copy(blockItems = contextual.blockItems.map { block ->
                if (block !is ArticleBlockData || block.blockId.fixed !in selected) return@map block
                val parsed = AREditText.parseStyleJson(block.frontContent, "style")
                val text = parsed?.first ?: block.getArticleBlockText(false)
                val spans = parsed?.second.orEmpty()
                val (newText, newSpans) = when (type) {
                    SearchWordType.Before -> (str + text) to spans.map { it.copy(start = it.start + str.length, end = it.end + str.length) }
                    SearchWordType.End -> (text + str) to spans
                    SearchWordType.Replace -> str to emptyList()
                }
                val json = App.json.encodeToString(ListSerializer(AREditText.SpanJson.serializer()), newSpans)
                block.copy(frontContent = "$newText<--style-->$json<-->")
            })
        }
    }

    /** The image or audio block at [position] becomes the card back's picture or sound. */
    fun sendCardBack(position: Int) {
        val block = contextualState.value.blockItems.getOrNull(position) ?: return
        viewModelScope.launch(Dispatchers.IO) {
            when (block) {
                is ImageBlockData -> sendCardBackImage(block)
                is club.miletor.android.blocks.blocktypes.AudioBlockData -> sendCardBackAudio(block)
                else -> {}
            }
        }
    }

    /** The text or image block at [position] gets an anchor, or loses it; false when it carries none. */
    fun toggleArchState(position: Int): Boolean {
        val block = contextualState.value.blockItems.getOrNull(position) ?: return false
        val toggled = when (block) {
            is ArticleBlockData -> block.copy(anchorState = InterfaceBlockType.nextState(block.anchorState))
            is ImageBlockData -> block.copy(anchorState = InterfaceBlockType.nextState(block.anchorState))
            else -> return false
        }
        replaceBlock(toggled, position, false)
        return true
    }

    fun selectBlock(id: Long) = contextualState.update { it.copy(multipleBlock = (it.multipleBlock ?: emptySet()) + id) }

    fun unselectBlock(id: Long) = contextualState.update { it.copy(multipleBlock = it.multipleBlock?.minus(id)) }

    /** Ends an editing step; multi-select is turned on with nothing checked, or off. */
    fun refreshSelection(multiple: Boolean) =
        contextualState.update { it.copy(multipleBlock = if (multiple) emptySet() else null) }

    fun updateToggleState(state: Boolean) = contextualState.update { it.copy(toggleState = state) }

    /** The toggle goes off. */
    fun clearToggleState() = contextualState.update { it.copy(toggleState = false) }

    /**
     * Slide mode (the slide-selection bar) turns on or off: on, every text block carries a list of
     * marks (empty at first), which makes it read-only; off, the marks go.
     */
    fun setSlideMode(on: Boolean) {
        isSearchState = on
        slideHistory.clear()
        contextualState.update { contextual ->
            contextual.copy(blockItems = contextual.blockItems.map {
                if (it is ArticleBlockData) it.copy(searchList = if (on) emptyList() else null) else it
            })
        }
    }

    /**
     * A stroke's ranges (end exclusive), each with the position of its text block, join the marks
     * of those blocks; a stroke that met no text clears every mark.
     */
    fun slideSelect(selection: List<Pair<List<IntRange>, Int>>) = contextualState.update { contextual ->
        contextual.copy(blockItems = contextual.blockItems.mapIndexed { i, block ->
            if (block !is ArticleBlockData) return@mapIndexed block
            val ranges = selection.filter { it.second == i }.flatMap { it.first }.filter { it.first < it.last }
            val marks = if (selection.isEmpty()) emptyList() else block.searchList.orEmpty()
            block.copy(searchList = marks + ranges.map { AREditText.SpanJson("Mask", it.first, it.last, 0L) })
        })
    }

    /** The blocks as they stood before each style that the slide-selection bar gave; its undo takes the last back. */
    val slideHistory = ArrayDeque<List<InterfaceBlockType>>()

    /** Every marked range of the text blocks takes the span [spanName] with [para]; the marks stay for the next tool. */
    fun styleSlideSelection(spanName: String, para: Long?) {
        val blocks = contextualState.value.blockItems
        if (blocks.none { it is ArticleBlockData && !it.searchList.isNullOrEmpty() }) return
        slideHistory.addLast(blocks)
        contextualState.update { contextual ->
            contextual.copy(blockItems = contextual.blockItems.map { block ->
                if (block !is ArticleBlockData || block.searchList.isNullOrEmpty()) return@map block
                val parsed = AREditText.parseStyleJson(block.frontContent, "style")
                val spans = parsed?.second.orEmpty() + block.searchList.map { AREditText.SpanJson(spanName, it.start, it.end, para) }
                val json = App.json.encodeToString(ListSerializer(AREditText.SpanJson.serializer()), spans)
                block.copy(frontContent = "${parsed?.first ?: block.getArticleBlockText(false)}<--style-->$json<-->")
            })
        }
    }

    /** Takes back the last style of the slide-selection bar. */
    fun undoSlideStyle() {
        val blocks = slideHistory.removeLastOrNull() ?: return
        contextualState.update { it.copy(blockItems = blocks) }
    }

    /** The text size that the slide-selection bar's size popup gives the marked text (sp). */
    fun saveSelectionFontSize(size: Int) = styleSlideSelection("FontSize", size * 10000L)

    /** Whether the find of the find-and-replace marks its matches (the editor's replace button turns it off). */
    var findReplaceOpen = false

    fun isFindReplaceOpen() = findReplaceOpen

    /** The find: every match of [old] in the text blocks is marked; the dialog closes to show them. */
    suspend fun replaceOldOnBind(old: String, dialog: Ref.ObjectRef<CustomDialog>) {
        if (old.isEmpty()) return
        findReplaceOpen = true
        isSearchState = true
        contextualState.update { contextual ->
            contextual.copy(blockItems = contextual.blockItems.map { block ->
                if (block !is ArticleBlockData) return@map block
                val text = block.getArticleBlockText(false)
                block.copy(searchList = matchesOf(text, old).map { AREditText.SpanJson("Mask", it, it + old.length, 0L) })
            })
        }
        withContext(Dispatchers.Main) { dialog.element?.dismiss() }
    }

    /** The find ends: the marks go and the text blocks can be edited again. */
    fun closeFindReplace() {
        findReplaceOpen = false
        setSlideMode(false)
    }

    /** Deletes every match of [old] from the text blocks. */
    suspend fun deleteStringFromAllOnBind(old: String, dialog: Ref.ObjectRef<CustomDialog>) = replaceFromAllOnBind(old, "", dialog)

    /** Tells how many times [old] stands in the text blocks. */
    suspend fun statisticStringsOnBind(old: String, dialog: Ref.ObjectRef<CustomDialog>) {
        if (old.isEmpty()) return
        val count = contextualState.value.blockItems.filterIsInstance<ArticleBlockData>().sumOf { matchesOf(it.getArticleBlockText(false), old).size }
        withContext(Dispatchers.Main) { PopupDialogManage.showToast(App.appContext.getString(R.string.find_count_tips, count)) }
    }

    /**
     * Replaces every match of [old] in the text blocks by [new]; the spans move with the text after
     * each match, and a span's end inside a match ends with its replacement. The dialog closes.
     */
    suspend fun replaceFromAllOnBind(old: String, new: String, dialog: Ref.ObjectRef<CustomDialog>) {
        if (old.isEmpty()) return
        var count = 0
        contextualState.update { contextual ->
            count = 0
            contextual.copy(blockItems = contextual.blockItems.map { block ->
                if (block !is ArticleBlockData) return@map block
                val parsed = AREditText.parseStyleJson(block.frontContent, "style")
                val text = parsed?.first ?: block.getArticleBlockText(false)
                val matches = matchesOf(text, old)
                if (matches.isEmpty()) return@map block
                count += matches.size
                fun moved(pos: Int): Int {
                    var shift = 0
                    for (at in matches) {
                        if (pos >= at + old.length) shift += new.length - old.length
                        else if (pos > at) return pos + shift - (pos - at) + minOf(pos - at, new.length)
                    }
                    return pos + shift
                }
                val spans = parsed?.second.orEmpty().map { it.copy(start = moved(it.start), end = moved(it.end)) }.filter { it.start < it.end }
                val json = App.json.encodeToString(ListSerializer(AREditText.SpanJson.serializer()), spans)
                block.copy(frontContent = "${text.replace(old, new)}<--style-->$json<-->", searchList = null)
            })
        }
        withContext(Dispatchers.Main) {
            dialog.element?.dismiss()
            PopupDialogManage.showToast(App.appContext.getString(R.string.replace_count_tips, count))
        }
    }

    /** Where [key] starts in [text], matches not overlapping. */
    private fun matchesOf(text: String, key: String): List<Int> {
        val found = ArrayList<Int>()
        var at = text.indexOf(key)
        while (at >= 0) {
            found += at
            at = text.indexOf(key, at + key.length)
        }
        return found
    }

    /** Deletes the checked blocks and gives how many went. */
    fun deleteSelectedBlocks(): Int {
        var count = 0
        contextualState.update { contextual ->
            val selected = contextual.multipleBlock ?: return@update contextual
            val kept = contextual.blockItems.filter { it.blockId.fixed !in selected }
            count = contextual.blockItems.size - kept.size
            contextual.copy(blockItems = kept, multipleBlock = emptySet())
        }
        return count
    }

    /**
     * Hides the checked text, image and formula blocks behind their tip, which a tap turns over;
     * a null tip keeps each block's own.
     */
    fun updateSelectedContent(tip: String?) {
        contextualState.update { contextual ->
            val selected = contextual.multipleBlock ?: return@update contextual
            contextual.copy(blockItems = contextual.blockItems.map { block ->
                if (block.blockId.fixed !in selected) block
                else when (block) {
                    is ArticleBlockData -> block.copy(reverseFlag = true, reverseContent = tip ?: block.reverseContent)
                    is ImageBlockData -> block.copy(reverseFlag = true, reverseContent = tip ?: block.reverseContent)
                    is LaTexBlockData -> block.copy(reverseFlag = true, reverseContent = tip ?: block.reverseContent)
                    else -> block
                }
            })
        }
    }

    /** Whether a checked text or image block carries an anchor. */
    fun isAnchorSet(): Boolean {
        val contextual = contextualState.value
        val selected = contextual.multipleBlock ?: return false
        return contextual.blockItems.any { block ->
            block.blockId.fixed in selected && when (block) {
                is ArticleBlockData -> block.anchorState != InterfaceBlockType.Companion.BlockArchState.None
                is ImageBlockData -> block.anchorState != InterfaceBlockType.Companion.BlockArchState.None
                else -> false
            }
        }
    }

    fun setFormatPainter(data: AREditText.FormatPainterData?, slot: Int, active: Boolean) {
        formatPainters.update { slots ->
            slots.toMutableList().apply { if (slot in indices) set(slot, data?.let { it to active }) }
        }
    }

    fun getFormatPainter(slot: Int): Pair<AREditText.FormatPainterData, Boolean>? = formatPainters.value.getOrNull(slot)

    fun formatAt(slot: Int) = getFormatPainter(slot)

    fun brushAt(slot: Int) = getFormatPainter(slot)

    /** Moves the checked blocks (or those with [blockIds]) into a new card of the group. */
    suspend fun saveBlocksToCard(blockIds: List<Long>?, groupId: Long) = SaveBlocksToCardBlock(this, blockIds, groupId).invoke()

    /** Writes the card being edited (a new row the first time it has content, else an update). */
    suspend fun saveArticleEntity() = withContext(Dispatchers.IO) { SaveArticleEntityBlock(this@BlockViewModel).invoke() }

    init {
        // Records an edit-history snapshot (article_amdt_table) of the card a second after its blocks change.
        viewModelScope.launch { ContextualStateCollector(this@BlockViewModel).collectContextualState() }
    }

    companion object {
        /** Adds the blocks after those of the card being edited. */
        @JvmStatic
        fun appendBlocks(viewModel: BlockViewModel, blocks: List<InterfaceBlockType>) {
            viewModel.contextualState.update { it.copy(blockItems = it.blockItems + blocks) }
        }
    }
}
