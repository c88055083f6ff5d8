package club.miletor.android.blocks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.AudioBlockData
import club.miletor.android.blocks.blocktypes.CardLinkBlockData
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.blocks.blocktypes.LaTexBlockData
import club.miletor.android.blocks.blocktypes.LinkBlockData
import club.miletor.android.blocks.blocktypes.OptionBlockData
import club.miletor.android.blocks.blocktypes.SeparatorBlockData
import club.miletor.android.database.entitys.BackTipsData
import club.miletor.android.repository.CardRepository
import club.miletor.android.repository.FmSystemRepository
import club.miletor.android.repository.TemplateRepository
import club.miletor.android.utils.BundleData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The card open in the card editor and the jobs that change its blocks. */
class BlockViewModel(
    val cardRepository: CardRepository,
    val fmSystemRepository: FmSystemRepository,
    val templateRepository: TemplateRepository,
) : ViewModel() {

    /**
     * The card being edited: its blocks, whether they are being edited, where the card lies, and
     * the editor's selection. multipleBlock holds the BlockId.fixed of the checked blocks; null
     * means multi-select is off. toggleState is the masks' show/hide state, null when there are none.
     */
    data class Contextual(
        val blockItems: List<InterfaceBlockType> = emptyList(),
        val isEditMode: Boolean = false,
        val cardId: Long = 0L,
        val cardBagId: Long = 0L,
        val groupId: Long = 0L,
        val order: Int? = null,
        val starState: Boolean = false,
        val loaded: Boolean = false,
        val multipleBlock: Set<Long>? = null,
        val toggleState: Boolean? = null,
        val cardBackData: BackTipsData = BackTipsData(),
    )

    val contextualState = MutableStateFlow(Contextual())
    val contextualFlow: StateFlow<Contextual> get() = contextualState

    /** The fixed-point screen's mode: fixed height or free, the fixed height (height, scale) and the mark colour. */
    data class ImageFixedPointData(
        val isFixedHeightModel: Boolean = false,
        val fixedHeight: Pair<Int, Float> = 0 to 0f,
        val fixedPointColor: Int = 0,
    )

    @JvmField
    val imageFixedPointData = MutableStateFlow(ImageFixedPointData())

    /** A fixed-point edit waiting to be applied: block position, point id and points JSON; (-1, 0, "") is none. */
    @JvmField
    val pendingFixedPointEdit = MutableStateFlow(Triple(-1, 0, ""))

    /** The next card starts with no blocks. */
    fun clearBlocks() {
        contextualState.value = Contextual()
    }

    /** Reads the card of the bundle (a new card when it is not stored yet) into the editor. */
    fun loadCard(bundle: BundleData) {
        viewModelScope.launch(Dispatchers.IO) {
            val article = cardRepository.getArticleById(bundle.articleId)
            val groupId = article?.groupId ?: bundle.groupId
            contextualState.value = Contextual(
                blockItems = article?.articleJson ?: emptyList(),
                isEditMode = bundle.isEdit,
                cardId = bundle.articleId,
                cardBagId = fmSystemRepository.getManagement(groupId)?.parentId ?: 0L,
                groupId = groupId,
                order = article?.order ?: bundle.order,
                starState = article?.isStar ?: false,
                loaded = true,
                cardBackData = article?.articleBackTips ?: BackTipsData(),
            )
        }
    }

    /** Writes the card being edited. */
    suspend fun saveArticleEntity() {
        SaveArticleEntityBlock(this).invoke()
    }

    private fun saveLater() {
        viewModelScope.launch(Dispatchers.IO) { saveArticleEntity() }
    }

    fun insertBlock(block: InterfaceBlockType, index: Int) = insertBlocks(index, listOf(block))

    /** Inserts the blocks at the index (the end when it is past it), each with a fresh id, and saves. */
    fun insertBlocks(index: Int, blocks: List<InterfaceBlockType>) {
        contextualState.update { state ->
            val items = state.blockItems.toMutableList()
            val fresh = blocks.mapIndexed { i, block -> withAssignedId(items, block, fixedFlag = true, randomFlag = false, index = i) }
            items.addAll(index.coerceIn(0, items.size), fresh)
            state.copy(blockItems = items)
        }
        saveLater()
    }

    fun deleteBlock(index: Int, performSaveEntity: Boolean = true) {
        contextualState.update { state ->
            if (index !in state.blockItems.indices) return@update state
            state.copy(blockItems = state.blockItems.filterIndexed { i, _ -> i != index })
        }
        if (performSaveEntity) saveLater()
    }

    fun replaceBlock(block: InterfaceBlockType, index: Int, autoSave: Boolean = true) {
        contextualState.update { state ->
            if (index !in state.blockItems.indices) return@update state
            state.copy(blockItems = state.blockItems.toMutableList().also { it[index] = block })
        }
        if (autoSave) saveLater()
    }

    /** Checks the block with this id (BlockId.fixed) in multi-select. */
    fun selectBlock(id: Long) = setSelected(id, true)

    fun unselectBlock(id: Long) = setSelected(id, false)

    private fun setSelected(id: Long, selected: Boolean) {
        contextualState.update { state ->
            val ids = state.multipleBlock.orEmpty()
            state.copy(
                multipleBlock = if (selected) ids + id else ids - id,
                blockItems = state.blockItems.map { if (it.blockId.fixed == id) withMultipleState(it, selected) else it },
            )
        }
    }

    /** Leaves editing; multi-select starts with nothing checked when multiple, else it ends. */
    fun refreshSelection(multiple: Boolean) {
        contextualState.update { state ->
            state.copy(
                isEditMode = false,
                multipleBlock = if (multiple) emptySet() else null,
                blockItems = state.blockItems.map { withMultipleState(it, if (multiple) false else null) },
            )
        }
    }

    /** Saves the blocks with these ids as a new card of the group, and takes them out of this card. */
    suspend fun saveBlocksToCard(blockIds: List<Long>, groupId: Long) {
        SaveBlocksToCardBlock(this, blockIds, groupId).invoke()
    }

    companion object {
        /** Adds the blocks after those of the card being edited. */
        @JvmStatic
        fun appendBlocks(viewModel: BlockViewModel, blocks: List<InterfaceBlockType>) {
            viewModel.contextualState.update { it.copy(blockItems = it.blockItems + blocks) }
        }

        private fun withMultipleState(block: InterfaceBlockType, state: Boolean?): InterfaceBlockType = when (block) {
            is ArticleBlockData -> block.copy(multipleState = state)
            is AudioBlockData -> block.copy(multipleState = state)
            is CardLinkBlockData -> block.copy(multipleState = state)
            is ImageBlockData -> block.copy(multipleState = state)
            is LinkBlockData -> block.copy(multipleState = state)
            is OptionBlockData -> block.copy(multipleState = state)
            is SeparatorBlockData -> block.copy(multipleState = state)
            is LaTexBlockData -> block.copy(multipleState = state)
            else -> block
        }
    }
}
