/*
 * Turns a search key, a result type and a page size into a paged list of search results, as either
 * single cards or card bags. Four state flows feed one combined config, and each distinct config
 * starts a new Pager whose rows are mapped into view items. Card rows are marked when their audio
 * is the one playing. Card bag rows get their counts and next memory time from repository queries.
 * Audio state changes bump a timestamp flag, which forces the search to run again so that rows are
 * rebuilt.
 */
package club.miletor.android.filesystem.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.audioPlay.AudioState
import club.miletor.android.audioPlay.AudioStateListen
import club.miletor.android.audioPlay.KeAudioPlay
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.filesystem.rapidaccess.InterfaceRapid
import club.miletor.android.filesystem.rapidaccess.RapidAccessCardBag
import club.miletor.android.filesystem.rapidaccess.RapidCard
import club.miletor.android.filesystem.rapidaccess.RapidCardBag
import club.miletor.android.filesystem.rapidaccess.RapidType
import club.miletor.android.repository.CardRepository
import club.miletor.android.repository.FmSystemRepository
import club.miletor.android.repository.TemporaryRapidRepository
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.TimeUtil
import club.miletor.android.utils.buildCardData

import unnamed.SearchQueryFactory
import unnamed.StringFormatter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
class SearchViewModel(
    val cardRepository: CardRepository,
    val fmSystemRepository: FmSystemRepository,
    private val temporaryRapidRepository: TemporaryRapidRepository
) : ViewModel(), AudioStateListen {
    val cardTypeFlow = MutableStateFlow(RapidType.CARD)
    /**
     * Starts at the creation time, and any later timestamp makes a config unequal to the last one,
     * so setting it re-runs the search even when nothing else changed.
     */
    val updateFlagFlow = MutableStateFlow(System.currentTimeMillis())
    /**
     * Holds the search key; 300 ms of debounce below means fast typing starts only one query.
     */
    val allCardsFlow by lazy {
        MutableStateFlow("")
    }

    init {
        // Registers this view model for audio state changes, which arrive through onStateChanged.
        createAudioStateListen(viewModelScope, Dispatchers.IO)
    }

    val pageSizeFlow = MutableStateFlow(20)

    /**
     * SearchConfig is a data class, so the distinctUntilChanged after combine drops a config equal
     * to the last one. flatMapLatest cancels the old pager when a new config arrives, and cachedIn
     * keeps the loaded pages in viewModelScope for later collectors.
     */
    val pagingDataFlow: Flow<PagingData<InterfaceRapid>> = combine(
        updateFlagFlow,
        cardTypeFlow,
        pageSizeFlow,
        allCardsFlow
            .debounce { 300L }
            .distinctUntilChanged()
    ) { updateFlag, type, pageSize, key ->
        SearchConfig(key, type, pageSize, updateFlag)
    }.distinctUntilChanged()
        .flatMapLatest { config -> createPagingFlow(config) }
        .cachedIn(viewModelScope)

    private fun createPagingFlow(
        config: SearchConfig
    ): Flow<PagingData<InterfaceRapid>> {
        // An empty key is passed to the query factory as null, while the raw key still goes to the
        // card mapping.
        val processedKey = config.key.takeIf { it.isNotEmpty() }

        return when (config.type) {
            RapidType.CARD -> {
                // With the default page size of 20, maxSize is 80 rows. Paging needs at least
                // pageSize plus twice the prefetch distance, which also defaults to the page size,
                // so 4 times the page size is enough.
                Pager(
                    config = PagingConfig(
                        pageSize = config.pageSize,
                        maxSize = config.pageSize * 4
                    ),
                    pagingSourceFactory = {
                        SearchQueryFactory(this, processedKey, 1).invoke() as PagingSource<Int, ArticleEntity>
                    }
                ).flow.map { pagingData ->
                    pagingData.map { data ->
                        processArticleData(
                            article = data,
                            searchKey = config.key
                        )
                    }
                }
            }
            RapidType.CARD_BAG -> {
                Pager(
                    config = PagingConfig(
                        pageSize = config.pageSize,
                        maxSize = config.pageSize * 4
                    ),
                    pagingSourceFactory = {
                        SearchQueryFactory(this, processedKey, 0).invoke() as PagingSource<Int, DocManagementEntity>
                    }
                ).flow.map { pagingData ->
                    pagingData.map { data ->
                        processDocumentData(data)
                    }
                }
            }
        }
    }

    /**
     * Runs on IO because each bag row makes two repository queries, one for the count needing
     * review with the next memory time and one for the total card count.
     */
    private suspend fun processDocumentData(data: DocManagementEntity): RapidCardBag = withContext(
        Dispatchers.IO) {
        val (neededDocCount, nextMemoryTime) = temporaryRapidRepository.getDocAllCountAndNextMemoryTime(
            data.id
        )
        val allCardCount = temporaryRapidRepository.allDocCardCount(data.id)

        // Every bag starts unselected, and the next memory time is shown as a localized relative
        // time.
        val docRapidBag = RapidAccessCardBag(
            cardBagId = data.id,
            cardBagName = data.name,
            waitingReviewCardCount = neededDocCount,
            cardBagCardCount = allCardCount.toString(),
            nextMemoryTime = StringFormatter.format(
                App.appContext.getString(R.string.next_memory_time_pref),
                TimeUtil.formatRelativeTime(nextMemoryTime, 4)
            ),
            isSelect = false,
            learnNewCardOrder = data.learnNewCardOrder
        )

        RapidCardBag(docRapidBag)
    }

    private fun processArticleData(
        article: ArticleEntity,
        searchKey: String
    ): RapidCard {
        // The card is flagged as playing only when the player's current URL equals the resolved
        // path of this card's audio name; keyWord takes the unprocessed search key.
        val cardData = buildCardData(
            article,
            isAudioPlaying = KeAudioPlay.getPlayingAudioUrl() == AudioSelectionUtil.resolveMusicPath(
                article.articleBackTips.audioName
            )
        ).copy(keyWord = searchKey)

        return RapidCard(cardData)
    }

    override suspend fun onStateChanged(audioState: AudioState) {
        // Buffering and metadata changes are ignored, so they do not restart paging.
        when (audioState) {
            AudioState.BUFFERING, AudioState.METADATA_CHANGED -> {

            }
            else -> {
                // A new flag re-runs the search so the cards' audio state is rebuilt
                updateFlagFlow.value = System.currentTimeMillis()
            }
        }
    }

    /**
     * Equality across all four fields decides whether a new pager is built.
     */
    data class SearchConfig(
        val key: String,
        val type: RapidType,
        val pageSize: Int,
        val updateFlag: Long,
    )

}
