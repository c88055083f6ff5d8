/*
 * Supplies a paged, filterable list of one day's reviewed cards and keeps it in step with audio
 * playback. Each new value of the filter state flow drops the previous Pager and builds a new one
 * over a fresh ReviewDayPagingSource. Each row is then mapped into CardBuildData, which carries
 * the title, the memory duration text, the show flag and whether the card's back audio is the
 * track now playing. Audio state changes, the listener's first state check and show-state toggles
 * each call insertEmptyCard on the IO dispatcher. The isAudioPlaying flag is shared between the
 * audio listener and the listener setup.
 */
package club.miletor.android.filesystem.review_day

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.audioPlay.AudioState
import club.miletor.android.audioPlay.AudioStateListen
import club.miletor.android.audioPlay.KeAudioPlay
import club.miletor.android.database.entitys.CardTextSize
import club.miletor.android.database.entitys.MemoryLogState
import club.miletor.android.database.fmsdaos.CardDao
import club.miletor.android.repository.CardRepository
import club.miletor.android.repository.FmSystemRepository
import club.miletor.android.repository.MultipleCardRepository
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.CardBuildData
import club.miletor.android.utils.TimeUtil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

@OptIn(ExperimentalCoroutinesApi::class)
class ReviewDayViewModel(
    val cardRepository: CardRepository,
    fmSystemRepository: FmSystemRepository,
    val multipleCardRepository: MultipleCardRepository,
    val savedStateHandle: SavedStateHandle,
) : ViewModel(), AudioStateListen {

    /**
     * The playing flag is refreshed on Main first, and only then does insertEmptyCard run on IO
     * for any state except BUFFERING. Because the two withContext blocks run in sequence, the flag
     * is set before the insert starts.
     */
    override suspend fun onStateChanged(audioState: AudioState) {
        withContext(Dispatchers.Main) {
            this@ReviewDayViewModel.isAudioPlaying = KeAudioPlay.isPlaying()
        }
        withContext(Dispatchers.IO) {
            when (audioState) {
                AudioState.BUFFERING -> {}
                else -> multipleCardRepository.insertEmptyCard()
            }
        }
    }

    /**
     * After the base registration, the stored flag is compared with the player's current state.
     * Only when they differ is the flag updated and insertEmptyCard launched, so a listener
     * created while playback matches the stored state triggers no insert.
     */
    override fun createAudioStateListen(scope: CoroutineScope, dispatcher: CoroutineDispatcher) {
        super.createAudioStateListen(scope, dispatcher)
        val isAudioPlaying = KeAudioPlay.isPlaying()
        if (this.isAudioPlaying != isAudioPlaying) {
            this.isAudioPlaying = isAudioPlaying
            viewModelScope.launch(Dispatchers.IO) {
                multipleCardRepository.insertEmptyCard()
            }
        }
    }

    /**
     * Launches insertEmptyCard on IO without waiting for it, so the caller returns at once.
     */
    fun changeReviewDayCardShowState() {
        viewModelScope.launch(Dispatchers.IO) {
            multipleCardRepository.insertEmptyCard()
        }
    }

    /**
     * Starts false, so creating the listener while audio is already playing counts as a change.
     */
    private var isAudioPlaying: Boolean = false

    /**
     * Read once for each row as pages are mapped, so a new value only appears in rows mapped after
     * the change.
     */
    val showStateFlow by lazy {
        MutableStateFlow(false)
    }

    /**
     * Starts with the current time as the reviewed day and defaults for every other field.
     * filterState and reviewDayCards read it during construction, so it is created then.
     */
    val filterFlow: MutableStateFlow<ReviewDayFilterData> by lazy {
        MutableStateFlow(ReviewDayFilterData(TimeUtil.currentTimeMillis()))
    }

    val filterState: StateFlow<ReviewDayFilterData> = filterFlow.asStateFlow()

    /**
     * StateFlow ignores a result equal to the current value, so returning an unchanged filter does
     * not restart paging.
     */
    fun updateFilter(update: (ReviewDayFilterData) -> ReviewDayFilterData) {
        filterFlow.value = update(filterFlow.value)
    }

    /**
     * With the default pageSize of 8, the prefetch distance is 8 and at most 32 items stay loaded.
     * cachedIn keeps the paged data in viewModelScope so that re-collection reuses it.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val reviewDayCards: Flow<PagingData<CardBuildData>> = filterFlow.flatMapLatest { filter ->
        Pager(
            config = PagingConfig(
                pageSize = filter.pageSize,
                prefetchDistance = filter.pageSize,
                maxSize = filter.pageSize * 4,
            ),
            initialKey = null,
            pagingSourceFactory = {
                ReviewDayPagingSource(
                    cardLineMemoryTime = filter.time,
                    cardBagIds = filter.cardBagIds,
                    filterMemoryState = filter.filterMemoryState,
                    isDistinct = filter.isDistinct,
                    cardRepository = cardRepository,
                    scope = viewModelScope
                )
            },
        ).flow.map { pagingData: PagingData<CardDao.CardWithLog> ->
            pagingData.map {
                // The title falls back to the formatted creation time when articleName is null or
                // empty.
                CardBuildData(
                    cardId = it.id,
                    title = it.articleName.takeIf { it?.isNotEmpty() == true } ?: TimeUtil.formatDateTime(it.createTime),
                    coverImagePath = it.articleCover,
                    content = it.articleText,
                    contentSize = CardTextSize.NORMAL.size.toFloat(),
                    tipsData = it.articleBackTips,
                    tipSize = CardTextSize.NORMAL.size.toFloat(),
                    leftIcon = R.drawable.review_time_card_item_icon,
                    // Memory duration split into minutes and seconds
                    leftText = (it.memoryEndTime - it.memoryStartTime).let { time ->
                        time / 1000 / 60 to time / 1000 % 60
                    }.let { second ->
                        if (second.first == 0L && second.second == 0L) {
                            // A duration under 1000 ms gives 0 minutes and 0 seconds, which
                            // selects this hint.
                            App.appContext.getString(R.string.review_day_time_less_second_hint)
                        } else {
                            // For example, 125,000 ms gives 2 minutes and 5 seconds: the prefix
                            // receives the padded minutes, and the padded seconds are appended.
                            App.appContext.getString(R.string.review_day_memory_time_prefix, TimeUtil.padTwoDigits(second.first.toInt())) + TimeUtil.padTwoDigits(second.second.toInt())
                        }
                    },
                    isStar = it.isStar,
                    isSelect = false,
                    isShow = showStateFlow.value,
                    isTop = false,
                    isBackAudioPlay = AudioSelectionUtil.resolveMusicPath(it.articleBackTips.audioName).let {
                        // Checked once when the row is mapped, by comparing the resolved back-tip
                        // audio path with the URL now playing.
                        KeAudioPlay.getPlayingAudioUrl() == it
                    },
                    reservedValue = it.memoryState
                )
            }
        }
    }.cachedIn(viewModelScope)

    /**
     * Describes one query. time becomes cardLineMemoryTime, while an empty cardBagIds set and a
     * null filterMemoryState are passed to the paging source as they are.
     */
    data class ReviewDayFilterData(
        val time: Long,
        val cardBagIds: Set<Long> = mutableSetOf(),
        val isDistinct: Boolean = true,
        val filterMemoryState: MemoryLogState? = null,
        val pageSize: Int = 8
    )
}
