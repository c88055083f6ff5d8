/*
 * A dialog that lets the user move one card, named by its navigation argument, into a new memory
 * stage. Five choice cards are wired in onViewCreated to throttled click listeners, each tagged
 * with its index 0–4. The matching card/text pairs are stored in cardPairs so they can be restyled
 * by highlightCard or disableCard. The suspend apply methods read the arguments on the main thread
 * and write the new stage through the repository. Some also log the change through the
 * activity-wide view model, and each finishes by popping the dialog off the navigation back stack.
 */
package club.miletor.android.filesystem.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import club.miletor.android.utils.AllViewModelFactory
import club.miletor.android.BaseViewModel
import club.miletor.android.R
import club.miletor.android.database.entitys.CardMemoryStage
import club.miletor.android.database.entitys.MemoryLogState
import club.miletor.android.database.entitys.TemporaryCardState
import club.miletor.android.databinding.PopupMemoryStateManageDialogBinding
import club.miletor.android.getThemeColor
import club.miletor.android.repository.CardRepository
import club.miletor.android.utils.MaterialDialogFragment
import club.miletor.android.utils.Util
import com.google.android.material.card.MaterialCardView
import io.ktor.util.date.getTimeMillis
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
class CardMemoryStateDialog : MaterialDialogFragment() {

    private var _binding: PopupMemoryStateManageDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * through the !! because _binding is null then.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to this dialog; the shared factory builds it with the card repository that the apply
     * methods write through.
     */
    val viewModel: CardMemoryStateViewModel by viewModels { AllViewModelFactory }
    /**
     * Shared with the host activity; supplies the card repository, memory-log timing and temporary
     * card state used when a change is recorded.
     */
    private val activityViewModel: BaseViewModel by activityViewModels { AllViewModelFactory }
    /**
     * Carries cardId and isChangeMemoryRecord from the navigation call that opened this dialog.
     */
    val args: CardMemoryStateDialogArgs by navArgs()

    /**
     * Filled in onViewCreated in the order new, memorizing, paused, complete, archive, so a pair's
     * position equals the index given to its click listener.
     */
    val cardPairs = ArrayList<Pair<MaterialCardView, TextView>>()

    /**
     * Marks the chosen stage using the theme's secondary-container colours for both the card
     * background and its label.
     */
    fun highlightCard(pair: Pair<MaterialCardView, TextView>) {
        pair.first.setCardBackgroundColor(
            requireContext().getThemeColor(R.attr.colorSecondaryContainer)
        )
        pair.second.setTextColor(
            requireContext().getThemeColor(R.attr.colorOnSecondaryContainer)
        )
    }

    /**
     * Greys out a stage that cannot be chosen and sets the card view disabled.
     */
    fun disableCard(pair: Pair<MaterialCardView, TextView>) {
        pair.first.setCardBackgroundColor(
            requireContext().getThemeColor(R.attr.colorSurfaceContainerHighest)
        )
        pair.first.isEnabled = false
        pair.second.setTextColor(requireContext().getThemeColor(R.attr.colorOnSurface_0_38))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the dialog fragment attaches the returned root itself.
        _binding = PopupMemoryStateManageDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each choice card follows the same pattern: clicks are throttled to one per 500 ms, and
        // the throttle runs in the view's lifecycle scope so it ends with the view. The listener
        // receives this dialog plus the choice index, for example 0 here for the new-card stage.
        binding.newCardState.let {
            Util.setThrottledClickWithInterval(
                it,
                viewLifecycleOwner.lifecycleScope,
                500,
                CardMemoryStateClickListener(
                    this,
                    0
                )::invoke
            )
            cardPairs.add(it to binding.newCardStateText)
        }
        binding.memoryIngState.let {
            Util.setThrottledClickWithInterval(
                it,
                viewLifecycleOwner.lifecycleScope,
                500,
                CardMemoryStateClickListener(
                    this,
                    1
                )::invoke
            )
            cardPairs.add(it to binding.memoryIngStateText)
        }
        binding.pauseLearningState.let {
            Util.setThrottledClickWithInterval(
                it,
                viewLifecycleOwner.lifecycleScope,
                500,
                CardMemoryStateClickListener(this, 2)::invoke
            )
            cardPairs.add(it to binding.pauseLearningStateText)
        }
        binding.completeState.let {
            Util.setThrottledClickWithInterval(
                it,
                viewLifecycleOwner.lifecycleScope,
                500,
                CardMemoryStateClickListener(this, 3)::invoke
            )
            cardPairs.add(it to binding.completeStateText)
        }
        binding.archiveState.let {
            Util.setThrottledClickWithInterval(
                it,
                viewLifecycleOwner.lifecycleScope,
                500,
                CardMemoryStateClickListener(this, 4)::invoke
            )
            cardPairs.add(it to binding.archiveStateText)
        }

        lifecycleScope.launch(Dispatchers.IO) {
            val cardId = args.cardId
            val card =
                activityViewModel.cardRepository.getArticleById(
                    cardId
                )
            val state = card?.memoryStage

        }
        // The card's present stage shows among the choices, again each time the dialog starts.
        lifecycleScope.launch(Dispatchers.IO) { repeatMemoryState() }


    }


    /**
     * Holds only the repository, which the apply methods reach as viewModel.repository.
     */
    class CardMemoryStateViewModel(val repository: CardRepository) : ViewModel()


    // Puts the card back into the new-card stage, optionally records the change, then closes the dialog.
    suspend fun applyNewCardMemory() {
        val repository = viewModel.repository
        /**
         * Fragment arguments are read on the main thread, since these methods run in a coroutine
         * off it.
         */
        val cardIds = withContext(Dispatchers.Main) { listOf(args.cardId) }
        val stage = CardMemoryStage.NewCardMemory(false)
        val logStateChange = withContext(Dispatchers.Main) { args.isChangeMemoryRecord }
        /**
         * The third argument passes isChangeMemoryRecord on, so the repository is told whether
         * this change counts as a recorded one.
         */
        repository.updateMemoryStage(cardIds, stage, logStateChange)
        /**
         * Extra bookkeeping happens only for a recorded change: the card may be reset, its log
         * time is set with state OTHER, and its temporary state is saved as OTHER.
         */
        if (args.isChangeMemoryRecord) {
            val cardRepository = viewModel.repository
            val cardId = withContext(Dispatchers.Main) { args.cardId }
            val article = cardRepository.dao.findArticle(cardId)
            // If no article is found for the id, the reset is skipped but the log time and
            // temporary state are still written.
            if (article != null && article.needsReset()) {
                activityViewModel.cardRepository.dao.resetArticle(article.id)
            }
            activityViewModel.setMemoryLogTime(args.cardId, getTimeMillis(), MemoryLogState.OTHER)
            activityViewModel.tempMemoryCardRepository.saveState(args.cardId, TemporaryCardState.OTHER)
        }
        /**
         * Navigation must happen on the main thread, so the dialog is closed there once the writes
         * are done.
         */
        withContext(Dispatchers.Main) { findNavController().popBackStack() }
    }

    // Marks the card complete (choice 3) or archived (choice 4), then closes the dialog.
    suspend fun applyCompleteMemory() = applyFinalStage(CardMemoryStage.CardMemoryComplete)

    suspend fun applyArchiveMemory() = applyFinalStage(CardMemoryStage.CardMemoryArchive)

    /**
     * Shared by the complete and archive paths. It performs the same stage update as the new-card
     * path, but without the reset or log bookkeeping, then closes the dialog.
     */
    private suspend fun applyFinalStage(stage: CardMemoryStage) {
        val cardIds = withContext(Dispatchers.Main) { listOf(args.cardId) }
        val changeRecord = withContext(Dispatchers.Main) { args.isChangeMemoryRecord }
        viewModel.repository.updateMemoryStage(cardIds, stage, changeRecord)
        withContext(Dispatchers.Main) { findNavController().popBackStack() }
    }

}
