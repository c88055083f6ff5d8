/*
 * Lets the user edit the review filter held in a view model shared with the activity. Taps cycle
 * the memory state, toggle distinct mode, or add and remove card bag ids, all through
 * updateFilter. One coroutine loads the day's card bags once, then redraws both labels and the bag
 * chips on every filterState emission. The binding is non-null only between onCreateView and
 * onDestroyView, and every !! use depends on that window.
 */
package club.miletor.android.filesystem.review_day

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import club.miletor.android.R
import club.miletor.android.database.entitys.MemoryLogState
import club.miletor.android.database.fmsdaos.CardDao
import club.miletor.android.databinding.DialogReviewFilterBinding
import club.miletor.android.getDataStore2
import club.miletor.android.utils.AllViewModelFactory
import club.miletor.android.utils.MaterialDialogFragment
import club.miletor.android.utils.TimeUtil
import club.miletor.android.utils.Util.setThrottledClick
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.google.android.flexbox.FlexboxLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class ReviewCardFilterDialog : MaterialDialogFragment() {
    /**
     * Because the view model is scoped to the activity, filter changes made here outlive the
     * dialog and are visible to other fragments that obtain the same view model.
     */
    val viewModel: ReviewDayViewModel by activityViewModels { AllViewModelFactory }
    private var binding: DialogReviewFilterBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        maxHeight = 560
        binding = DialogReviewFilterBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.run {
            // Each tap advances the memory filter one step, all (null), FORGET, REMEMBER, OTHER,
            // then back to all. The 500 ms throttle drops rapid repeat taps.
            memoryStateButton.setThrottledClick(lifecycleScope, 500L) {
                when (viewModel.filterState.value.filterMemoryState) {
                    null -> {
                        viewModel.updateFilter {
                            it.copy(filterMemoryState = MemoryLogState.FORGET)
                        }
                    }
                    MemoryLogState.REMEMBER -> {
                        viewModel.updateFilter {
                            it.copy(filterMemoryState = MemoryLogState.OTHER)
                        }
                    }
                    MemoryLogState.FORGET -> {
                        viewModel.updateFilter {
                            it.copy(filterMemoryState = MemoryLogState.REMEMBER)
                        }
                    }
                    MemoryLogState.OTHER -> {
                        viewModel.updateFilter {
                            it.copy(filterMemoryState = null)
                        }
                    }
                }
            }
            // Flips isDistinct, and the label is rewritten by the filterState collector below, not
            // here.
            duplicationButton.setThrottledClick(viewLifecycleOwner.lifecycleScope, 500L) {
                viewModel.updateFilter {
                    it.copy(isDistinct = !it.isDistinct)
                }
            }
            // Blocks the calling thread until the first DataStore snapshot arrives. A missing key
            // counts as 0, so the default style is used unless a non-zero value is stored. For
            // example, a stored 1 selects item_tag_style_b.
            val isDefaultFont = runBlocking {
                (requireContext().getDataStore2().data.first()[intPreferencesKey(
                    requireContext().getString(
                        R.string.font_style_key
                    )
                )] ?: 0) == 0
            }
            cardBagRv.layoutManager = FlexboxLayoutManager(requireContext())
            cardBagRv.setup {
                // The item layout is fixed once at setup and does not follow later font changes
                // while the dialog is open.
                addType<CardDao.CardBagIdAndName>(
                    if (isDefaultFont) {
                        R.layout.item_tag_style_a
                    } else {
                        R.layout.item_tag_style_b
                    }
                )
                onBind {
                    val model = getModel<CardDao.CardBagIdAndName>()
                    findView<TextView>(R.id.tag_tb).text = model.name
                    // flag is true when the bag is not in cardBagIds, so unselected bags get
                    // gray_700 and selected ones gray_200.
                    if (model.flag) {
                        itemView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.gray_700))
                    } else {
                        itemView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.gray_200))
                    }
                }

                // Toggles membership using the value at tap time. With cardBagIds {3}, tapping bag
                // 3 gives {}, and tapping bag 5 gives {3, 5}.
                R.id.tag_tb.onClick {
                    val model = getModel<CardDao.CardBagIdAndName>()
                    if (viewModel.filterState.value.cardBagIds.contains(model.cardBagId)) {
                        viewModel.updateFilter {
                            it.copy(cardBagIds = it.cardBagIds - model.cardBagId)
                        }
                    } else {
                        viewModel.updateFilter {
                            it.copy(cardBagIds = it.cardBagIds + model.cardBagId)
                        }
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                // The day range comes from the filter time read once at launch, so a later change
                // to time does not reload the bag list.
                val range = TimeUtil.getDayRangeOf(viewModel.filterState.value.time)
                val cardBagList =
                    viewModel.cardRepository.getDistinctCardBags(
                        range.first,
                        range.second
                    )
                // Collection runs until the view lifecycle scope is cancelled. Each emission
                // switches to Main because it writes to views.
                viewModel.filterState.collect {
                    withContext(Dispatchers.Main) {
                        binding!!.duplicationText.text = if (it.isDistinct) {
                            getString(R.string.review_card_duplication_open)
                        } else {
                            getString(R.string.review_card_duplication_close)
                        }
                        binding!!.memoryStateText.text = when (it.filterMemoryState) {
                            null -> {
                                getString(R.string.review_card_memory_state_all)
                            }

                            MemoryLogState.OTHER -> {
                                getString(R.string.review_card_memory_state_other)
                            }

                            MemoryLogState.REMEMBER -> {
                                getString(R.string.review_card_memory_state_remember)
                            }

                            MemoryLogState.FORGET -> {
                                getString(R.string.review_card_memory_state_forget)
                            }
                        }
                        // The same list objects are mutated in place, so flags always reflect the
                        // latest cardBagIds before the list is handed back to the adapter.
                        cardBagList.forEach { cardBagIdAndName ->
                            cardBagIdAndName.flag =
                                cardBagIdAndName.cardBagId !in it.cardBagIds
                        }
                        binding!!.cardBagRv.models = cardBagList
                    }
                }
            }
        }
    }
}
