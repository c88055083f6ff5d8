/*
 * Shows the templates from the template view model's paging data in a two-column grid, with the
 * search box writing that view model's query. The adapter's row actions go to
 * TemplateActionDispatcher and DispatchingLambda objects that hold this fragment. applyTemplate
 * looks the template up through the BlockViewModel's repository. It then either inserts the blocks
 * into the activity-scoped block list or navigates to the complex template screen, and returns
 * which case it took. A SIMPLE state arriving on navigateUpEvents closes this list through the
 * same handler the back button uses.
 */
package club.miletor.android.blocks.template

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.blocks.template.CardTemplateViewMode.TemplateUseState
import club.miletor.android.database.entitys.ExampleTemplate
import club.miletor.android.databinding.FragmentCardTemplateListBinding
import club.miletor.android.utils.AllViewModelFactory
import club.miletor.android.utils.BaseBottomDialogFragment
import club.miletor.android.utils.Util
import club.miletor.android.utils.CardBuildData
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.CardTemplateListHandler
import unnamed.DispatchingLambda

/**
 * The saved card templates, searchable, to start the card being edited from. A simple template's
 * blocks go straight in at the position the editor gave; a complex one opens its fill-in screen.
 * A long press offers rename and delete, the star marks a favourite.
 */
class CardTemplateListFragment : BaseBottomDialogFragment<FragmentCardTemplateListBinding>() {
    /**
     * The template view model is scoped to this fragment; the block view model is scoped to the
     * activity, so inserted blocks land in the list the card editor shows.
     */
    val templateViewModel: CardTemplateViewMode by viewModels { AllViewModelFactory }
    private val blockViewModel: BlockViewModel by activityViewModels { AllViewModelFactory }
    val navArgs: CardTemplateListFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isDirty = true
        isDraggable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        val scope = viewLifecycleOwner.lifecycleScope
        Util.setThrottledClick(binding.backButton, scope) { CardTemplateListHandler(this, 0).invoke(it) }
        Util.setThrottledClick(binding.showcaseButton, scope) { CardTemplateListHandler(this, 1).invoke(it) }
        // Every edit writes the query at once; a null text becomes empty.
        binding.editText.doAfterTextChanged { templateViewModel.searchQuery.value = it?.toString().orEmpty() }
        binding.cardRv.layoutManager = HoverGridLayoutManager(requireContext(), 2)
        val adapter = CardTemplateAdapter(
            binding.cardRv,
            TemplateActionDispatcher(this, 0),
            TemplateActionDispatcher(this, 1),
            DispatchingLambda(this, binding.cardRv, 4),
        )
        binding.cardRv.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Launched separately so that the paging list and the navigate-up events are
                // collected at the same time; the second collect suspends for as long as the
                // lifecycle block runs.
                launch { templateViewModel.templatePagingData.collect { adapter.submitList(it) } }
                templateViewModel.navigateUpEvents.collect { state ->
                    if (state == TemplateUseState.SIMPLE) CardTemplateListHandler(this@CardTemplateListFragment, 0).invoke(null)
                }
            }
        }
    }

    /**
     * Copies the template's blocks into the card being edited. A template with tags opens the
     * fill-in screen instead and leaves the blocks to it.
     */
    suspend fun applyTemplate(data: CardBuildData): TemplateUseState {
        // Takes the first emission of all templates and finds the one matching the card id; with
        // no match, nothing changes and the result is NONE.
        val template = blockViewModel.templateRepository.getAllTemplates().first()
            .firstOrNull { it.id == data.cardId } ?: return TemplateUseState.NONE
        if (template.tagIdentifier.isNotEmpty()) {
            // Packs the template into ExampleTemplate JSON, the form that
            // ComplexTemplateViewModel.setTemplate decodes.
            val json = App.json.encodeToString(
                ExampleTemplate.serializer(),
                ExampleTemplate(
                    template.name, template.coverImageName, template.articleImage, template.articleAudio,
                    template.content, template.displayText, template.tagIdentifier,
                )
            )
            // The navigation is posted to the fragment's lifecycle scope. The destination check
            // skips it when the list is no longer current, for example after a second quick pick.
            lifecycleScope.launch {
                if (findNavController().currentDestination?.id == R.id.cardTemplateListFragment) {
                    findNavController().navigate(
                        R.id.action_cardTemplateListFragment_to_complexTemplateFragment,
                        bundleOf("isPrefabricated" to false, "template_json" to json, "position" to navArgs.position)
                    )
                }
            }
            // Returned before the posted navigation has run.
            return TemplateUseState.COMPLEX
        }
        // Each block is copied, and blocks whose copy gives null are dropped.
        val blocks = template.content.mapNotNull { it.copyBlock() }
        // update may run this lambda more than once under contention; each run rebuilds from the
        // latest list. For example, with 3 blocks, position 1 and 2 template blocks, the new
        // blocks take indices 1 and 2, and the old ones at 1 and 2 move to 3 and 4.
        blockViewModel.contextualState.update { contextual ->
            val items = contextual.blockItems.toMutableList()
            // -1, or a position past the end, puts the blocks after the last one.
            val at = if (navArgs.position < 0 || navArgs.position > items.size) items.size else navArgs.position
            items.addAll(at, blocks)
            contextual.copy(blockItems = items)
        }
        return TemplateUseState.SIMPLE
    }

    /** The apply work for Util.runActionWithCallbacks. */
    fun applyTemplateAction(data: CardBuildData): suspend () -> Any? = { applyTemplate(data) }

    /** Gives the template a new name. */
    fun renameTemplate(data: CardBuildData, name: String) {
        // Runs in the template view model's scope on the IO dispatcher, so destroying the view
        // doesn't cancel the write.
        templateViewModel.viewModelScope.launch(Dispatchers.IO) {
            blockViewModel.templateRepository.renameTemplate(data.cardId, name)
        }
    }

    /** Deletes the template with its cover, images and sounds. */
    fun deleteTemplate(data: CardBuildData) {
        // Same scope and dispatcher as renameTemplate.
        templateViewModel.viewModelScope.launch(Dispatchers.IO) {
            blockViewModel.templateRepository.deleteTemplate(data.cardId)
        }
    }
}
