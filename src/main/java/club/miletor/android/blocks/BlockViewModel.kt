package club.miletor.android.blocks

import androidx.lifecycle.ViewModel
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.repository.CardRepository
import club.miletor.android.repository.FmSystemRepository
import club.miletor.android.repository.TemplateRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/** The card open in the card editor and the jobs that change its blocks. */
class BlockViewModel(
    val cardRepository: CardRepository,
    val fmSystemRepository: FmSystemRepository,
    val templateRepository: TemplateRepository,
) : ViewModel() {

    /** The card being edited: its blocks, and whether they are being edited. */
    data class Contextual(
        val blockItems: List<InterfaceBlockType> = emptyList(),
        val isEditMode: Boolean = false,
    )

    val contextualState = MutableStateFlow(Contextual())
    val contextualFlow: StateFlow<Contextual> get() = contextualState

    /** The next card starts with no blocks. */
    fun clearBlocks() {
        contextualState.value = Contextual()
    }

    companion object {
        /** Adds the blocks after those of the card being edited. */
        @JvmStatic
        fun appendBlocks(viewModel: BlockViewModel, blocks: List<InterfaceBlockType>) {
            viewModel.contextualState.update { it.copy(blockItems = it.blockItems + blocks) }
        }
    }
}
