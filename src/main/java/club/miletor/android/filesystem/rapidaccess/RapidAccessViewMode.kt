/*
 * Exposes a paged list of rapid-access entries, where each row becomes either a card or a card
 * bag, together with a small UI state that holds whether cards are open and whether multi-select
 * is on. Multi-select picks are rows kept in multipleCardRepository, and they are cleared when the
 * model starts and on every mode change. Each page item is built by reading uiStateFlow.value and
 * the current audio URL at the moment it is mapped, so a state change only shows in items mapped
 * after it. Audio callbacks, mode changes and the open toggle each call insertEmptyCard after
 * updating state.
 */
package club.miletor.android.filesystem.rapidaccess

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.map
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.audioPlay.AudioState
import club.miletor.android.audioPlay.AudioStateListen
import club.miletor.android.audioPlay.KeAudioPlay
import club.miletor.android.database.entitys.TemporaryRapidType
import club.miletor.android.repository.MultipleCardRepository
import club.miletor.android.repository.TemporaryRapidRepository
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.TimeUtil
import club.miletor.android.utils.buildCardData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import unnamed.StringFormatter

@OptIn(ExperimentalCoroutinesApi::class)
class RapidAccessViewMode(
    val temporaryRapidRepository: TemporaryRapidRepository,
    val multipleCardRepository: MultipleCardRepository,
): ViewModel(), AudioStateListen {

    /**
     * Last known playing flag, compared in createAudioStateListen so that insertEmptyCard runs
     * only when playback actually changed; the locals at 75 and 139 shadow it.
     */
    private var isPlaying = false

    init {
        // Runs on IO at construction, so picks left from an earlier screen are cleared before any
        // selection can be made.
        viewModelScope.launch(Dispatchers.IO) {
            multipleCardRepository.clearCards()
            temporaryRapidRepository.initTemporaryRapid()
        }
    }

    val pageSizeFlow = MutableStateFlow(10)
    private val uiStateFlow = MutableStateFlow(RapidUiState(
        cardIsOpen = true,
        isMultiSelectState = false
    ))
    val uiState = uiStateFlow.asStateFlow()
    /**
     * flatMapLatest drops the old Pager whenever pageSizeFlow emits; with the default of 10, both
     * pageSize and prefetchDistance are 10 and maxSize is 40; cachedIn keeps the loaded pages
     * across collectors for the life of viewModelScope.
     */
    val rapidAccessData = pageSizeFlow.flatMapLatest { pageSize ->
        Pager(
            config = PagingConfig(
                pageSize = pageSize,
                prefetchDistance = pageSize,
                maxSize = pageSize * 4
            ),
            pagingSourceFactory = {
                temporaryRapidRepository.systemDao.queryTemporaryRapidPagingSource()
            }
        ).flow.map { pagingData ->
            pagingData.map { data ->
                withContext(Dispatchers.IO) {
                    val targetId = data.targetId
                    // The type, the article and the doc row are all force-unwrapped, so every
                    // rapid entry must have a type and point to a target that still exists, or
                    // mapping throws.
                    when(data.type!!) {
                        TemporaryRapidType.CARD -> {
                            val cardData = temporaryRapidRepository.systemDao.findArticle(targetId)!!
                            // A card shows as picked only while multi-select is on and its id is
                            // present in the pick table.
                            val isInMultiSelect = (uiStateFlow.value.isMultiSelectState
                                    && multipleCardRepository.getCardById(targetId) != null)
                            val cardIsOpen = uiStateFlow.value.cardIsOpen
                            // The player is queried on Main; the card counts as playing when the
                            // player's current URL equals the path resolved from the card's audio
                            // name.
                            val isPlaying = withContext(Dispatchers.Main) {
                                KeAudioPlay.getPlayingAudioUrl() == AudioSelectionUtil.resolveMusicPath(cardData.articleBackTips.audioName)
                            }
                            RapidCard(
                                buildCardData(
                                    cardData,
                                    isInMultiSelect,
                                    cardIsOpen,
                                    isAudioPlaying = isPlaying
                                )
                            )
                        }

                        TemporaryRapidType.CARD_BAG -> {
                            val cardDocData = temporaryRapidRepository.systemDao.getDocManagementById(targetId)!!
                            // Per the lines below, first becomes the waiting-review count and
                            // second the time that gets formatted as the next memory time.
                            val pair = temporaryRapidRepository.systemDao.getPairByFlags(targetId, star = true, rapidCard = true)
                            val id = cardDocData.id
                            val name = cardDocData.name
                            val waitingReviewCardCount = pair.first
                            val cardBagCardCount = temporaryRapidRepository.allDocCardCount(
                                cardDocData.id).toString()
                            val nextMemoryTime = StringFormatter.format(
                                App.appContext.getString(R.string.next_memory_time_pref),
                                TimeUtil.formatRelativeTime(pair.second, 2)
                            )
                            val isSelect =
                                uiStateFlow.value.isMultiSelectState && multipleCardRepository.getCardById(targetId) != null
                            val cardBag = RapidAccessCardBag(
                                id,
                                name,
                                waitingReviewCardCount,
                                cardBagCardCount,
                                nextMemoryTime,
                                isSelect,
                                cardDocData.learnNewCardOrder
                            )
                            RapidCardBag(cardBag)
                        }
                    }
                }
            }
        }
    }.cachedIn(viewModelScope)

    /**
     * Refreshes the cached playing flag on Main, then on IO calls insertEmptyCard for every state
     * except BUFFERING.
     */
    override suspend fun onStateChanged(state: AudioState) {
        withContext(Dispatchers.Main) {
            isPlaying = KeAudioPlay.isPlaying()
        }
        withContext(Dispatchers.IO) {
            when(state) {
                AudioState.BUFFERING -> {}

                else -> {
                    multipleCardRepository.insertEmptyCard()
                }
            }
        }
    }

    override fun createAudioStateListen(
        scope: CoroutineScope,
        context: CoroutineDispatcher
    ) {
        super.createAudioStateListen(scope, context)
        // After the super call, compares live playback with the cached flag, so insertEmptyCard
        // runs only on a real change.
        val isPlaying = KeAudioPlay.isPlaying()
        if (this.isPlaying != isPlaying) {
            this.isPlaying = isPlaying
            viewModelScope.launch(Dispatchers.IO) {
                multipleCardRepository.insertEmptyCard()
            }
        }
    }

    /**
     * Handle of the latest pick-clearing job, which incOrDecMultiSelectId waits on.
     */
    private var clearPicks: Job? = null

    /**
     * Keeps cardIsOpen, sets the mode and clears all picks, whether multi-select is being turned
     * on or off.
     */
    fun changeRecycleMultiSelectState(isMultiSelectState: Boolean) {
        val cardIsOpen = uiStateFlow.value.cardIsOpen
        uiStateFlow.value = RapidUiState(
            cardIsOpen = cardIsOpen,
            isMultiSelectState = isMultiSelectState
        )
        clearPicks = viewModelScope.launch(Dispatchers.IO) {
            multipleCardRepository.clearCards()
        }
    }

    /**
     * Ignored outside multi-select; an id already in the pick table is not added a second time, so
     * repeated taps leave one row.
     */
    fun incOrDecMultiSelectId(id: Long) {
        if (isRecycleMultiSelect()) {
            viewModelScope.launch(Dispatchers.IO) {
                // A pick made right after the mode is set (the menu's Select) waits for that clear.
                clearPicks?.join()
                if (multipleCardRepository.countById(id) == 0) {
                    multipleCardRepository.insertCard(id)
                }
            }
        }
    }

    fun isRecycleMultiSelect(): Boolean {
        return uiStateFlow.value.isMultiSelectState
    }

    /**
     * Flips cardIsOpen while keeping the multi-select flag.
     */
    fun changeCardOpenState() {
        uiStateFlow.value = RapidUiState(
            cardIsOpen = !uiStateFlow.value.cardIsOpen,
            isMultiSelectState = uiStateFlow.value.isMultiSelectState
        )
        viewModelScope.launch(Dispatchers.IO) {
            multipleCardRepository.insertEmptyCard()
        }
    }

    fun changeCardStar(id: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // Passes a one-element id list with null as the second argument.
            temporaryRapidRepository.systemDao.updateStar(listOf(id), null)
        }
    }

    fun removeRapidState(id: Long?) {
        viewModelScope.launch(Dispatchers.IO) {
            // With a null id and multi-select on, every picked id is deleted and the mode is
            // switched off; with a non-null id, only that entry is deleted; a null id outside
            // multi-select does nothing.
            if (id == null && isRecycleMultiSelect()) {
                // 回收站区域多选删除
                // The picks are read before changeRecycleMultiSelectState clears them.
                val list = multipleCardRepository.getAllCards()
                changeRecycleMultiSelectState(false)
                // 多选删除后的方法
                temporaryRapidRepository.deleteTemporaryRapids(list.map { it.cardId })
            } else if (id != null) {
                // 单个删除
                temporaryRapidRepository.deleteTemporaryRapids(listOf(id))
            }
        }
    }

}
