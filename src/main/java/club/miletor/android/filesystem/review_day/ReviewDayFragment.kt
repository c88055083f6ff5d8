/*
 * Shows the cards for one review day in a paged grid, with buttons for going back, filtering,
 * picking the date and switching the show mode. onCreate seeds the activity-scoped view model's
 * filter with a time kept in its saved state handle and a page size. onViewCreated then sets up
 * the recycler and the buttons, and starts four collectors tied to the view lifecycle. They set
 * the show-mode icon, label the date button, feed paged cards to the adapter and swap the loading
 * hint for an empty message. The date picker writes back through updateFilter, and filterState is
 * read both for the label and to seed the picker.
 */
package club.miletor.android.filesystem.review_day

import unnamed.ReviewDayClickHandler
import club.miletor.android.utils.AllViewModelFactory
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import club.miletor.android.BaseFragment
import club.miletor.android.R
import club.miletor.android.databinding.FragmentReviewTodayLayoutBinding
import club.miletor.android.getColumnCount
import club.miletor.android.getRowCount
import club.miletor.android.utils.Util
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.ExperimentalSerializationApi
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@ExperimentalSerializationApi
class ReviewDayFragment : BaseFragment<FragmentReviewTodayLayoutBinding>() {
    /**
     * activityViewModels gives every fragment of the hosting activity the same instance, built by
     * AllViewModelFactory, so the filter and saved time survive this fragment being recreated.
     */
    val viewModel by activityViewModels<ReviewDayViewModel> { AllViewModelFactory }

    /**
     * The DAO write runs on the view model's scope on the IO dispatcher, so it is not cancelled
     * when this view is destroyed; it passes a one-element list holding the timestamp and null.
     */
    fun starState(view: View, timestamp: Long) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.cardRepository.dao.updateStar(listOf(timestamp), null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val currentTimeMillis = System.currentTimeMillis()
        // The page size is three screens of rows, so a layout with 4 rows gives a page size of 12.
        val count = getRowCount(requireContext()) * 3
        val handle = viewModel.savedStateHandle
        // 首次进入时记录当前时间，之后沿用保存的时间
        if (!handle.contains("time")) {
            handle["time"] = currentTimeMillis
        }
        viewModel.filterFlow.value = ReviewDayViewModel.ReviewDayFilterData(
            handle.get<Long>("time") ?: System.currentTimeMillis(),
            pageSize = count
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading state stays until the hint collector below sees the first finished refresh.
        binding.hintLayout.startLoading("")
        viewModel.createAudioStateListen(viewLifecycleOwner.lifecycleScope, Dispatchers.Main)
        binding.cardRecycler.apply {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = HoverGridLayoutManager(getColumnCount(requireContext()))
            adapter = ReviewDayAdapter(binding.cardRecycler, this@ReviewDayFragment).apply {
                // PREVENT_WHEN_EMPTY holds back the saved scroll position until the adapter has
                // items, which matters because paged data arrives later.
                stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            }
        }

        // app bar 返回键
        binding.backButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // 过滤按钮
        Util.setThrottledClickWithInterval(
            binding.filterButton,
            viewLifecycleOwner.lifecycleScope,
            500L
        ) { ReviewDayClickHandler(this@ReviewDayFragment, 0).invoke(it) }

        // 日期选择器按钮
        Util.setThrottledClickWithInterval(
            binding.timeButton,
            viewLifecycleOwner.lifecycleScope,
            500L
        ) {
            // 唤出日期选择器
            val currentLocalDate = Instant.fromEpochMilliseconds(viewModel.filterState.value.time)
                .toLocalDateTime(TimeZone.currentSystemDefault())
            // The picker opens on the filter's current local date. Kotlin months count from 1 and
            // the picker's from 0, so March is passed as 2 and returned as 2, and month + 1 maps
            // it back to 3. The chosen day becomes local midnight, and the page size is recomputed
            // from the current row count.
            DatePickerDialog(
                requireContext(), { _, year, month, dayOfMonth ->
                    // DatePickerDialog 的月份从 0 开始
                    viewModel.updateFilter {
                        it.copy(
                            time = LocalDate(year, month + 1, dayOfMonth).atTime(0, 0)
                                .toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds(),
                            pageSize = getRowCount(requireContext()) * 3
                        )
                    }
                }, currentLocalDate.year,
                currentLocalDate.monthNumber - 1,
                currentLocalDate.dayOfMonth
            ).show()
        }

        // 显示模式切换按钮
        binding.updateButton.setOnClickListener(ReviewDayToggleClickListener(this))

        val showOwner = viewLifecycleOwner
        val showFlow = viewModel.showStateFlow.asStateFlow()
        // repeatOnLifecycle stops collecting when the view drops below STARTED and restarts when
        // it returns, so the icon always matches the latest showStateFlow value.
        showOwner.lifecycleScope.launch(Dispatchers.Main) {
            showOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0L.toDuration(DurationUnit.MILLISECONDS))
                showFlow.collect { show ->
                    (binding.updateButton as MaterialButton).setIconResource(
                        if (show) R.drawable.card_show_mode_show else R.drawable.card_show_mode_hide
                    )
                }
            }
        }

        // 日期显示
        val filterOwner = viewLifecycleOwner
        // Collection runs on IO, and the text change hops to Main. Month and day are not
        // zero-padded, so a single-digit month shows as one digit.
        filterOwner.lifecycleScope.launch(Dispatchers.IO) {
            filterOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0L.toDuration(DurationUnit.MILLISECONDS))
                viewModel.filterState.collect {
                    withContext(Dispatchers.Main) {
                        val instant = Instant.fromEpochMilliseconds(it.time)
                        val localDateTime = instant.toLocalDateTime(TimeZone.currentSystemDefault())
                        binding.timeButton.text =
                            "${localDateTime.year}-${localDateTime.monthNumber}-${localDateTime.dayOfMonth}"
                    }
                }
            }
        }

        // 显示卡片
        val pagingOwner = viewLifecycleOwner
        // Each PagingData emitted by reviewDayCards goes to the adapter on Main. The safe cast
        // skips the submit if the adapter is no longer a ReviewDayAdapter.
        pagingOwner.lifecycleScope.launch(Dispatchers.IO) {
            pagingOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0L.toDuration(DurationUnit.MILLISECONDS))
                viewModel.reviewDayCards.collect {
                    withContext(Dispatchers.Main) {
                        (binding.cardRecycler.adapter as? ReviewDayAdapter)?.submitData(it)
                    }
                }
            }
        }

        // 更新空提示
        val loadStates = (binding.cardRecycler.adapter as ReviewDayAdapter).loadStateFlow
            .distinctUntilChangedBy { it.refresh }
            .filter { it.refresh is LoadState.NotLoading }
        // loadStates emits once per refresh that has settled in NotLoading. The hint then shows
        // the empty-card message when the adapter holds no items, and nothing otherwise.
        val hintOwner = viewLifecycleOwner
        hintOwner.lifecycleScope.launch(Dispatchers.Main) {
            hintOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0L.toDuration(DurationUnit.MILLISECONDS))
                loadStates.collect {
                    binding.hintLayout.stopLoading(
                        if (binding.cardRecycler.adapter?.itemCount == 0) getString(
                            R.string.review_day_empty_card
                        )
                        else null
                    )
                }
            }
        }
    }
}
