/*
 * Shows a bottom-sheet dialog for one card's review schedule, where the user can change its memory
 * state, level or next review time, or edit its review records. The card id and the
 * isChangeMemoryRecord flag come from navigation arguments and are passed on to each child dialog
 * it opens. While the view is started, each value from the view model's card flow refreshes the
 * three labels, rebinds the three buttons and rebuilds the preset delay list. Tapping an enabled
 * preset runs updateMemoryRecord on IO, which writes the new next time through the card
 * repository's dao and then shows a toast.
 */
package club.miletor.android.filesystem.card_memory_adjust

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.fragment.app.viewModels
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.database.entitys.MemoryLogState
import club.miletor.android.database.entitys.MemoryRecordData
import club.miletor.android.database.entitys.TemporaryCardState
import club.miletor.android.databinding.ItemMemoryStateAdjustBinding
import club.miletor.android.databinding.PopupCardMemoryStateDialogBinding
import club.miletor.android.utils.BaseBottomDialogFragment
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.TimeUtil
import club.miletor.android.utils.Util.setThrottledClickWithInterval
import com.blankj.utilcode.util.StringUtils
import com.google.android.flexbox.FlexboxLayoutManager
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import io.ktor.util.date.getTimeMillis
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.ExperimentalTime

/**
 * A bottom dialog whose view model gets lastCardId in onCreate, before onViewCreated first calls
 * getCardAdjust.
 */
@ExperimentalSerializationApi
class CardMemoryAdjustFragment : BaseBottomDialogFragment<PopupCardMemoryStateDialogBinding>() {

    val args: CardMemoryAdjustFragmentArgs by navArgs()
    val viewModel: CardAdjustViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here rather than in onViewCreated, so the id is in place before the card flow is
        // first requested.
        viewModel.lastCardId = args.cardId
        isDirty = true
        isDraggable = true
    }

    @OptIn(ExperimentalStdlibApi::class, ExperimentalTime::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding!!

        lifecycleScope.launch(Dispatchers.IO) {
            // repeatOnLifecycle cancels the collection when the view drops below STARTED. It
            // restarts it, 350 ms delay included, each time the view is started again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(350.milliseconds)
                // If getCardAdjust returns null, nothing is collected and none of the views below
                // are set.
                viewModel.getCardAdjust()?.collect { data ->
                    coroutineContext.ensureActive()
                    // The outer coroutine runs on IO, so view updates and listener setup are
                    // switched to Main.
                    withContext(Dispatchers.Main) {
                        binding.memoryStateText.text = data.memoryStateStr
                        binding.memoryNextTimeText.text = data.nextMemoryTime
                        binding.memoryLevelText.text = data.memoryLevelStr
                        // Listeners are set again on each emission, so every click handler
                        // captures the latest data rather than the first value.
                        binding.memoryStateButton.setThrottledClickWithInterval(
                            viewLifecycleOwner.lifecycleScope,
                            intervalMs = 500
                        ) {
                            with(findNavController()) {
                                // Navigation happens only while this dialog is still the current
                                // destination. A repeated tap therefore cannot navigate again from
                                // a child dialog that is already on top.
                                if (currentDestination?.id == R.id.cardMemoryAdjustFragment) {
                                    navigate(
                                        HomeNavDirections.actionGlobalCardMemoryStateDialog(
                                            args.cardId,
                                            args.isChangeMemoryRecord
                                        )
                                    )
                                }
                            }
                        }
                        binding.memoryNextTimeButton.setThrottledClickWithInterval(
                            viewLifecycleOwner.lifecycleScope,
                            intervalMs = 500
                        ) {
                            // When data.isChangeTime is false, this button shows a hint instead of
                            // opening the next-time dialog.
                            if (data.isChangeTime) {
                                with(findNavController()) {
                                    if (currentDestination?.id == R.id.cardMemoryAdjustFragment) {
                                        navigate(
                                            HomeNavDirections.actionGlobalCardMemoryNextTimeDialog(
                                                args.cardId,
                                                args.isChangeMemoryRecord
                                            )
                                        )
                                    }
                                }
                            } else {
                                PopupDialogManage.showToast(getString(R.string.card_memory_change_next_time_error_hint))
                            }
                        }
                        binding.memoryLevelButton.setThrottledClickWithInterval(
                            viewLifecycleOwner.lifecycleScope,
                            intervalMs = 500
                        ) {
                            with(findNavController()) {
                                if (currentDestination?.id == R.id.cardMemoryAdjustFragment) {
                                    navigate(
                                        HomeNavDirections.actionGlobalCardMemoryLevelDialog(
                                            args.cardId,
                                            args.isChangeMemoryRecord
                                        )
                                    )
                                }
                            }
                        }
                        // Each row is (label, delay in ms, enabled). Every row shares
                        // data.isChangeTime, so either all presets are active or none is. Delays
                        // run from 0 up to 30 days; for example, the 2-hour row carries 7,200,000
                        // ms.
                        buildList {
                            val isChangeTime = data.isChangeTime
                            add(Triple(getString(R.string.card_memory_next_now), 0L, isChangeTime))
                            add(Triple(getString(R.string.card_memory_next_5_minute), 5L.minutes.inWholeMilliseconds, isChangeTime))
                            add(Triple(getString(R.string.card_memory_next_10_minute), 10L.minutes.inWholeMilliseconds, isChangeTime))
                            add(Triple(getString(R.string.card_memory_next_30_minute), 30L.minutes.inWholeMilliseconds, isChangeTime))
                            add(Triple(getString(R.string.card_memory_next_45_minute), 45L.minutes.inWholeMilliseconds, isChangeTime))
                            add(Triple(getString(R.string.card_memory_next_1_hour), 1L.hours.inWholeMilliseconds, isChangeTime))
                            add(Triple(getString(R.string.card_memory_next_2_hour), 2L.hours.inWholeMilliseconds, isChangeTime))
                            add(Triple(getString(R.string.card_memory_next_4_hour), 4L.hours.inWholeMilliseconds, isChangeTime))
                            add(Triple(getString(R.string.card_memory_next_8_hour), 8L.hours.inWholeMilliseconds, isChangeTime))
                            add(Triple(getString(R.string.card_memory_next_12_hour), 12L.hours.inWholeMilliseconds, isChangeTime))
                            add(Triple(getString(R.string.card_memory_next_1_day), 1L.days.inWholeMilliseconds, isChangeTime))
                            add(Triple(getString(R.string.card_memory_next_2_day), 2L.days.inWholeMilliseconds, isChangeTime))
                            add(Triple(getString(R.string.card_memory_next_3_day), 3L.days.inWholeMilliseconds, isChangeTime))
                            add(Triple(getString(R.string.card_memory_next_4_day), 4L.days.inWholeMilliseconds, isChangeTime))
                            add(Triple(getString(R.string.card_memory_next_5_day), 5L.days.inWholeMilliseconds, isChangeTime))
                            add(Triple(getString(R.string.card_memory_next_6_day), 6L.days.inWholeMilliseconds, isChangeTime))
                            add(Triple(getString(R.string.card_memory_next_7_day), 7L.days.inWholeMilliseconds, isChangeTime))
                            add(Triple(getString(R.string.card_memory_next_15_day), 15L.days.inWholeMilliseconds, isChangeTime))
                            add(Triple(getString(R.string.card_memory_next_20_day), 20L.days.inWholeMilliseconds, isChangeTime))
                            add(Triple(getString(R.string.card_memory_next_30_day), 30L.days.inWholeMilliseconds, isChangeTime))
                        }.let {
                            // Replacing the models redraws the whole list on each emission.
                            binding.memoryTimesRecycler.bindingAdapter.models = it
                        }
                    }
                }
            }
        }
        // The Flexbox layout lets the preset buttons wrap onto several rows.
        binding.memoryTimesRecycler.layoutManager = FlexboxLayoutManager(requireContext())
        binding.memoryTimesRecycler.setup {
            addType<Triple<String, Long, Boolean>>(R.layout.item_memory_state_adjust)
            onBind {
                // The model is read again when the click happens, so a recycled holder acts on the
                // row it currently shows.
                getBinding<ItemMemoryStateAdjustBinding>().root.setThrottledClickWithInterval(viewLifecycleOwner.lifecycleScope, 500) {
                    if (getModel<Triple<String, Long, Boolean>>().third) {
                        // The value named cardId is the target next time in ms: the row's delay
                        // added to the current time. At time T, the 5-minute row gives T +
                        // 300,000.
                        val cardId = getModel<Triple<String, Long, Boolean>>().second + it.getModleCreateTime()
                        // timeStamp comes from a second clock read. updateMemoryRecord turns the
                        // gap between the two values into minutes.
                        val timeStamp = it.getModleCreateTime()
                        getViewModel().viewModelScope.launch(Dispatchers.IO) {
                            updateMemoryRecord(
                                cardId = cardId,
                                timeStamp = timeStamp
                            )
                        }
                        // The dialog closes at once and does not wait for the launched update to
                        // finish.
                        dismiss()
                    } else {
                        // Rows are disabled together through the third value, so any tap on them
                        // just shows this hint.
                        PopupDialogManage.showToast(getString(R.string.card_memory_change_next_time_error_hint))
                    }
                }
                // Only the label is shown; the delay stays in the model for the click handler.
                getBinding<ItemMemoryStateAdjustBinding>().memoryStateContentBtnText.text = getModel<Triple<String, Long, Boolean>>().first
            }
        }
        binding.recordButton.setThrottledClickWithInterval(
            viewLifecycleOwner.lifecycleScope,
            intervalMs = 500
        ) {
            // The card is read on IO, while args is read back on Main.
            lifecycleScope.launch(Dispatchers.IO) {
                viewModel.cardRepository.getArticleById(
                    withContext(Dispatchers.Main) { args.cardId }
                )?.let {
                    // The dialog is built on the main thread, which its handler needs.
                    withContext(Dispatchers.Main) {
                        PopupDialogManage.showRecordInfoDialog(
                            updateRecord = { target, new ->
                                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                                    // target is an index into the record list read when the button
                                    // was tapped. Only that record's time is replaced, and the
                                    // card is saved with the edited copy. An index outside the
                                    // list throws IndexOutOfBoundsException.
                                    val list = it.memoryRecord.toMutableList()
                                    list[target] = list[target].copy(time = new)
                                    viewModel.cardRepository.dao.updateArticle(it.copy(memoryRecord = list))
                                }
                            },
                            deleteRecord = { target ->
                                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                                    val list = it.memoryRecord.toMutableList()
                                    // Removes the record at target, and the later records shift
                                    // down one index before the card is saved.
                                    list.removeAt(target)
                                    viewModel.cardRepository.dao.updateArticle(it.copy(memoryRecord = list))
                                }
                            },
                            recordData = it.memoryRecord
                        )
                    }
                }
            }
        }

    }
}

// The base of a preset row's target time: the moment of the tap.
private fun View.getModleCreateTime(): Long = TimeUtil.currentTimeMillis()

// Moves the card's next review to [cardId]; with isChangeMemoryRecord it also appends an adjustment record.
internal suspend fun CardMemoryAdjustFragment.updateMemoryRecord(cardId: Long, timeStamp: Long) {
    // If no card matches args.cardId, nothing is written and no toast is shown.
    viewModel.cardRepository.getArticleById(withContext(Dispatchers.Main) { args.cardId })
        ?.let {
            // Picking the time the card already has skips every write, but the success toast below
            // still appears.
            if (it.memoryNextTime != cardId) {
                // With isChangeMemoryRecord, the whole article is rewritten and the change is
                // logged. Without it, only the next time is set through the dao.
                if (withContext(Dispatchers.Main) { args.isChangeMemoryRecord }) {
                    val list = it.memoryRecord.toMutableList()
                    // The appended record keeps the card's resolved stage and the delay in whole
                    // minutes. Integer division drops the remainder, so a gap of 86,400,000 ms is
                    // stored as 1440, and 30 days gives 43,200, far inside Int range.
                    list
                        .add(
                            MemoryRecordData(
                                null,
                                startMemoryState = MemoryRecordData.resolveStage(
                                    it.memoryIsAssist,
                                    it.memoryStage
                                ), startMemoryEnd = -4,
                                memoryNextTimeDistance = ((cardId - timeStamp) / 60000L).toInt()
                            )
                        )
                    // The new list, the new next time and an updateTime of now are saved together
                    // in one copy.
                    val newArticle =
                        it.copy(memoryRecord = list, memoryNextTime = cardId, updateTime = TimeUtil.currentTimeMillis())
                    viewModel.cardRepository.dao.updateArticle(newArticle)
                    // Logs the change as MemoryLogState.OTHER, then stores
                    // TemporaryCardState.OTHER as the card's temporary state.
                    getViewModel().setMemoryLogTime(
                        args.cardId,
                        getTimeMillis(),
                        MemoryLogState.OTHER
                    )
                    getViewModel().tempMemoryCardRepository.saveState(
                        args.cardId,
                        TemporaryCardState.OTHER
                    )
                    // Only when the card is still flagged new, updateCardPinnedByNewCard is also
                    // called with its id.
                    if (it.isNewCard) {
                        getViewModel().cardRepository.dao.updateCardPinnedByNewCard(newArticle.id)
                    }
                } else {
                    // In this branch only the next time changes: no record is appended and nothing
                    // is logged.
                    viewModel.cardRepository.dao.setNextTimeOfMemory(
                        cardId,
                        withContext(Dispatchers.Main) { args.cardId }
                    )
                }
            }
            // The toast runs on Main for any card that was found, whether or not its time changed.
            withContext(Dispatchers.Main) {
                PopupDialogManage.showToast(StringUtils.getString(R.string.alter_profile_success))
            }
        }
}
