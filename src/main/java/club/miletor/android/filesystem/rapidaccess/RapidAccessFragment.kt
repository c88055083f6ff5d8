/*
 * Builds the rapid-access screen: a staggered grid of cards and card bags fed by a paged
 * view-model flow, with a header whose buttons and counters follow view-model state. The page size
 * is set in onCreate, before any view exists. onViewCreated then wires the click handlers,
 * installs the layout manager and adapter, and starts five collectors tied to the view lifecycle's
 * STARTED state. Three update header views, one passes paging data to the adapter, and one ends
 * the loading hint once the adapter's refresh finishes.
 */
package club.miletor.android.filesystem.rapidaccess

import club.miletor.android.utils.AllViewModelFactory
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.BaseFragment
import club.miletor.android.R
import club.miletor.android.database.entitys.TemporaryRapidType
import club.miletor.android.databinding.FragmentRapidAccessBinding
import club.miletor.android.getColumnCount
import club.miletor.android.getRowCount
import club.miletor.android.utils.Util
import club.miletor.android.vibrate2
import com.drake.brv.layoutmanager.HoverStaggeredGridLayoutManager
import com.google.android.material.button.MaterialButton
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RapidAccessFragment : BaseFragment<FragmentRapidAccessBinding>() {
    /**
     * Fragment-scoped view model created through the shared factory.
     */
    private val viewModel: RapidAccessViewMode by viewModels { AllViewModelFactory }

    /**
     * Gives code that holds this fragment access to the same view model instance.
     */
    fun getViewMode() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Three rows' worth of items per page; with 6 rows this gives 18. It is set here so it is
        // in place before the paging data is collected in onViewCreated.
        viewModel.pageSizeFlow.value = getRowCount(requireContext()) * 3
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The hint keeps loading until the refresh-complete collector below stops it.
        binding.hintLayout.startLoading("")
        // Bound to the view lifecycle scope, so the listener ends when the view is destroyed.
        viewModel.createAudioStateListen(viewLifecycleOwner.lifecycleScope, Dispatchers.Main)
        binding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }
        // Throttled to 500 ms so a burst of taps acts once; leaves multi-select mode.
        Util.setThrottledClickWithInterval(binding.multiSelectFinishButton, viewLifecycleOwner.lifecycleScope, 500L) {
            viewModel.changeRecycleMultiSelectState(false)
        }
        // Throttled the same way; the clear action receives this fragment.
        Util.setThrottledClickWithInterval(binding.removeButton, viewLifecycleOwner.lifecycleScope, 500L, RapidClearAction(this@RapidAccessFragment)::invoke)
        binding.rapidAccessRV.layoutManager = HoverStaggeredGridLayoutManager(getColumnCount(requireContext()))
        binding.rapidAccessRV.adapter = RapidAccessAdapter(binding.rapidAccessRV, this).apply {
            // PREVENT_WHEN_EMPTY holds back a restored scroll position until the paged list has
            // items, so the position is not applied to an empty list.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
        // 更新按钮
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // repeatOnLifecycle cancels collection when the view stops and starts it again on the
            // next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0.milliseconds)
                viewModel.uiState.collect { uiState ->
                    currentCoroutineContext().ensureActive()
                    (binding.updateButton as MaterialButton).apply {
                        // The icon reflects whether cards are currently open.
                        setIconResource(if (uiState.cardIsOpen) R.drawable.card_show_mode_show else R.drawable.card_show_mode_hide)
                        setOnClickListener {
                            requireContext().vibrate2(40L)
                            viewModel.changeCardOpenState()
                        }
                    }
                    // INVISIBLE rather than GONE keeps the button's space, so the header layout
                    // does not shift.
                    binding.multiSelectFinishButton.visibility =
                        if (uiState.isMultiSelectState) View.VISIBLE else View.INVISIBLE
                }
            }
        }
        // 清空按钮
        val removeButtonFlow = viewModel.multipleCardRepository.getChosenCardCountFlow()
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0.milliseconds)
                removeButtonFlow.collect { count ->
                    currentCoroutineContext().ensureActive()
                    // isRecycleMultiSelect is read only when the chosen-count flow emits. The
                    // button shows only in multi-select with at least one chosen card.
                    binding.removeButton.isVisible =
                        viewModel.isRecycleMultiSelect() && count > 0
                }
            }
        }
        // 计数文本
        val countFlow = combine(
            viewModel.temporaryRapidRepository.getCountByTypeFlow(TemporaryRapidType.CARD),
            viewModel.temporaryRapidRepository.getCountByTypeFlow(TemporaryRapidType.CARD_BAG)
        ) { cardCount, cardBagCount ->
            Pair(cardCount, cardBagCount)
        }
        // combine emits once both type counts have a value, then on every change to either; for
        // example (5, 2) shows "2" and "5", each followed by its suffix.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0.milliseconds)
                countFlow.collect { (cardCount, cardBagCount) ->
                    currentCoroutineContext().ensureActive()
                    // The number is followed by a localized suffix string.
                    binding.cardBagCount.text =
                        cardBagCount.toString() + getString(R.string.rapid_access_card_bag_count_suffix)
                    binding.cardCount.text =
                        cardCount.toString() + getString(R.string.rapid_access_card_count_suffix)
                }
            }
        }
        // 加载数据
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0.milliseconds)
                // Each PagingData emitted by the view model is handed to the adapter.
                viewModel.rapidAccessData.collect { data ->
                    currentCoroutineContext().ensureActive()
                    withContext(Dispatchers.IO) {
                        (binding.rapidAccessRV.adapter as RapidAccessAdapter).submitData(data)
                    }
                }
            }
        }
        // 监听Rv加载数据结束
        val loadCompleteFlow = (binding.rapidAccessRV.adapter as RapidAccessAdapter).loadStateFlow
            .distinctUntilChangedBy { it.refresh }
            .filter { it.refresh is LoadState.NotLoading }
        // Only changes in refresh state pass, and only NotLoading is kept, so this fires each time
        // a refresh completes.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0.milliseconds)
                loadCompleteFlow.collect { currentCoroutineContext().ensureActive() ;
                    // With zero items the empty-data hint is shown; otherwise null is passed.
                    binding.hintLayout.stopLoading(if(binding.rapidAccessRV.adapter?.itemCount == 0) getString(R.string.rapid_access_empty_data_hint) else null)
                }
            }
        }
    }
}
