/*
 * Shows a card's memory levels as a tappable list and moves the card to the level the user picks.
 * When the view is created, a coroutine loads the card's custom memory model. It builds one row
 * for new cards, one per configured level and one for completion, marks the row matching the
 * card's current stage, and hands the list to the RecyclerView adapter. Tapping a row calls
 * setMemoryLevel, which updates the state, optionally records the change in the memory log, and
 * pops the dialog off the navigation back stack. Navigation arguments supply the card id and
 * whether a log record is wanted.
 */
package club.miletor.android.filesystem.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import club.miletor.android.BaseViewModel
import club.miletor.android.R
import club.miletor.android.database.entitys.CardMemoryStage
import club.miletor.android.database.entitys.CustomMemoryEntity
import club.miletor.android.database.entitys.MemoryLogState
import club.miletor.android.database.entitys.TemporaryCardState
import club.miletor.android.databinding.PopupMemoryLevelManageDialogBinding
import club.miletor.android.databinding.PopupMemoryManageItemBinding
import club.miletor.android.repository.CardRepository
import club.miletor.android.utils.AllViewModelFactory
import club.miletor.android.utils.MaterialDialogFragment
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import io.ktor.util.date.getTimeMillis
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi

/**
 * 用来修改卡片的记忆等级的对话框。
 */
@ExperimentalSerializationApi
class CardMemoryLevelDialog : MaterialDialogFragment() {
    /**
     * Fragment-scoped view model, used here only for its CardRepository.
     */
    private val cardViewModel: CardMemoryLevelViewModel by viewModels { AllViewModelFactory }
    /**
     * Activity-scoped, so the memory log and temporary card state repositories are shared with the
     * activity.
     */
    private val baseViewModel: BaseViewModel by activityViewModels { AllViewModelFactory }
    private val args: CardMemoryStateDialogArgs by navArgs()
    private var binding: PopupMemoryLevelManageDialogBinding? = null
    /**
     * Guards against double taps: once true, further row clicks return early, so only one update
     * coroutine is started before the dialog closes.
     */
    private var settingLevel = false
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        maxHeight = 720
        binding = PopupMemoryLevelManageDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * The binding is dropped with the view; the loading block runs under repeatOnLifecycle on the
     * view lifecycle owner, so it is cancelled before the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading indicator stays up until the load block below reaches stopLoading.
        binding!!.hintLayout.startLoading("")
        binding!!.recycleView.linear().setup {
            addType<MemoryLevelData>(R.layout.popup_memory_manage_item)
            onBind {
                val itemData = getModel<MemoryLevelData>()
                getBinding<PopupMemoryManageItemBinding>().apply {
                    itemName.text = itemData.name
                    itemExplain.text = itemData.explain
                    itemState.isVisible = itemData.cardLevel
                }
                itemView.setOnClickListener {
                    // Checked and set on the main thread inside the click handler, before the IO
                    // coroutine starts.
                    if (settingLevel) return@setOnClickListener
                    settingLevel = true
                    // Runs on IO; the holder and adapter are passed so setMemoryLevel can turn the
                    // tapped row's position into a level.
                    this@CardMemoryLevelDialog.lifecycleScope.launch(Dispatchers.IO) { setMemoryLevel(this@onBind, this@setup) }
                }
            }
        }
        this.lifecycleScope.launch(Dispatchers.IO) {
            // The block reruns each time the view reaches STARTED, so the list is rebuilt whenever
            // the dialog comes back to the foreground.
            this@CardMemoryLevelDialog.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Arguments are read on the main thread via withContext; if the entity or its
                // customMemoryModel is null, no rows are set but loading still stops.
                cardViewModel.repository.getCustomMemoryLevel(
                    withContext(
                        Dispatchers.Main
                    ) { args.cardId })
                    ?.let { memoryEntity ->
                        memoryEntity.customMemoryModel?.let { memoryMap ->
                            val memoryLevelDataList = mutableListOf<MemoryLevelData>()
                            // Row 0 stands for a new card.
                            memoryLevelDataList.add(
                                MemoryLevelData(
                                    Objects.requireNonNull(getString(R.string.memory_state_new_card)),
                                    Objects.requireNonNull(getString(R.string.memory_level_dialog_new_card_level_explain)),
                                    false
                                )
                            )
                            // Level rows take positions 1 to n, each labelled index + 1 and
                            // explained by its review interval; with three levels the rows are
                            // new, Level 1, Level 2, Level 3, complete.
                            memoryMap.forEachIndexed { index, item ->
                                memoryLevelDataList.add(
                                    MemoryLevelData(
                                        Objects.requireNonNull(
                                            getString(
                                                R.string.memory_Level, (index + 1).toString()
                                            )
                                        ),
                                        "+ ${CustomMemoryEntity.formatDuration(item.reviewTime)}",
                                        false
                                    )
                                )
                            }
                            // The last row stands for completion; setMemoryLevel maps it to -1
                            // rather than to its position.
                            memoryLevelDataList.add(
                                MemoryLevelData(
                                    Objects.requireNonNull(getString(R.string.memory_level_dialog_complete_level_name)),
                                    Objects.requireNonNull(getString(R.string.memory_level_dialog_complete_level_explain)),
                                    false
                                )
                            )
                            cardViewModel.repository.getArticleById(
                                withContext(
                                    Dispatchers.Main
                                ) { args.cardId })?.run {
                                // At most one row is marked; archived cards leave every row
                                // unmarked.
                                when (val stage = memoryStage) {
                                    CardMemoryStage.CardMemoryArchive -> {}
                                    CardMemoryStage.CardMemoryComplete -> {
                                        memoryLevelDataList[memoryLevelDataList.size - 1] =
                                            memoryLevelDataList[memoryLevelDataList.size - 1].copy(cardLevel = true)
                                    }
                                    is CardMemoryStage.CardRemembering -> {
                                        // A CardRemembering stage is used directly as a row index
                                        // and is skipped when it points past the list, e.g. stage
                                        // 5 with five rows.
                                        if (memoryLevelDataList.size > stage.stage)
                                            memoryLevelDataList[stage.stage] =
                                                memoryLevelDataList[stage.stage].copy(cardLevel = true)
                                    }
                                    is CardMemoryStage.NewCardMemory -> {
                                        // No bounds check is made here, so a NewCardMemory stage
                                        // must be a valid row index.
                                        memoryLevelDataList[stage.stage] =
                                            memoryLevelDataList[stage.stage].copy(cardLevel = true)
                                    }
                                }
                            }
                            withContext(Dispatchers.Main) {
                                // Adapter models are replaced on the main thread once the whole
                                // list is built.
                                binding!!.recycleView.bindingAdapter.models = memoryLevelDataList
                            }
                        }
                    }
                // Runs after the whole lookup, including when nothing was found, so the indicator
                // never stays up.
                withContext(Dispatchers.Main) {
                    binding!!.hintLayout.stopLoading("")
                }
            }
        }
    }

    /**
     * Sets the card's memory level to the tapped row's ([holder] of the level list [adapter]), then
     * closes the dialog.
     */
    suspend fun setMemoryLevel(holder: BindingAdapter.BindingViewHolder, adapter: BindingAdapter) {
        // 如果是新卡片的状态，则要建立 leechResolve 记录，然后才能设置状态
        if (args.isChangeMemoryRecord) {// 如果需要更新记忆记录日志则需要进行此操作
            // A new card is counted into its card bag's cards learned today before
            // the state update below (as CardStageUpdate does).
            cardViewModel.repository.getArticleById(
                withContext(
                    Dispatchers.Main
                ) { args.cardId }
            )?.let {
                if (it.isNewCard) {
                    baseViewModel.cardRepository.dao.updateCardPinnedByNewCard(it.id)
                }
            }
        }
        // The tapped position becomes the level: the last row gives -1, any other row gives its
        // own position. With five rows, tapping row 4 sends -1 and tapping row 2 sends 2.
        cardViewModel.repository.updateMemoryState(
            withContext(
                Dispatchers.Main
            ) { args.cardId },
            if (holder.layoutPosition == adapter.itemCount - 1) {
                -1
            } else holder.layoutPosition,
            withContext(Dispatchers.Main) { args.isChangeMemoryRecord }
        )
        // The log time and the temporary card state are written only after the state update, both
        // tagged OTHER.
        if (args.isChangeMemoryRecord) {// 如果需要更新记忆记录日志则需要进行此操作
            baseViewModel.setMemoryLogTime(
                cardId = args.cardId,
                memoryTime = getTimeMillis(),
                logState = MemoryLogState.OTHER
            )
            baseViewModel.tempMemoryCardRepository.saveState(
                cardId = args.cardId,
                TemporaryCardState.OTHER
            )
        }
        // Navigation has to run on the main thread; popping the back stack closes the dialog.
        withContext(Dispatchers.Main) {
            findNavController().popBackStack()
        }
    }

    /**
     * Holds only the repository and is created through AllViewModelFactory.
     */
    class CardMemoryLevelViewModel(
        val repository: CardRepository
    ) : ViewModel()

    /**
     * One list row; cardLevel marks the card's current stage and drives the visibility of
     * itemState.
     */
    data class MemoryLevelData(
        val name: String,
        val explain: String,
        val cardLevel: Boolean
    )
}
