/*
 * Drives three paged card lists from one shared search state, rebuilding each list's pages
 * whenever that state changes, and reacts to audio playback events. updateSearchData writes into
 * the mutable state flow. flatMapLatest then builds a fresh Pager per list, and each page's items
 * become card data flagged with whether their audio is the one playing. Pages are cached in
 * viewModelScope. Playback events reach onStateChanged once init has registered the listener.
 */
package club.miletor.android.filesystem

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import club.miletor.android.database.entitys.ArticleEntity
import androidx.paging.PagingSource
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.map
import club.miletor.android.audioPlay.AudioState
import club.miletor.android.audioPlay.AudioStateListen
import club.miletor.android.audioPlay.KeAudioPlay
import club.miletor.android.repository.CardRepository
import club.miletor.android.repository.FmSystemRepository
import club.miletor.android.repository.MultipleCardRepository
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.buildCardData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import unnamed.DefaultValueSupplier
import unnamed.SearchCardQuerySupplier

class SelectViewMode(
    val cardRepository: CardRepository,
    val fmSystemRepository: FmSystemRepository,
    val multipleCardRepository: MultipleCardRepository
) : ViewModel(), AudioStateListen {

    init {
        // Receive playback state changes in this view model's scope on the IO dispatcher
        createAudioStateListen(viewModelScope, Dispatchers.IO)
    }

    /**
     * Evaluated on first use. getMutableSearchState casts the value to a MutableStateFlow of
     * SearchCardData, so the supplier must produce one.
     */
    val searchStateLazy = lazy(DefaultValueSupplier(7))

    /**
     * flatMapLatest cancels the previous Pager when a new search arrives, so only the latest
     * query's pages are collected. The third supplier argument is 0 here, against 2 and 1 in the
     * other lists.
     */
    val searchCardFlow = getMutableSearchState().flatMapLatest { searchData ->
        Pager(
            PagingConfig(
                pageSize = 30, prefetchDistance = 20
            ), null, { SearchCardQuerySupplier(this, searchData, 0).invoke() as PagingSource<Int, ArticleEntity> }
        ).flow
    }.map {
        // isAudioPlaying is fixed when an item is mapped, so cached cards keep their flag until
        // the list reloads.
        it.map { it ->
            val currentStage = KeAudioPlay.currentStage
            buildCardData(
                it,
                false,
                showNextTime = true,
                null,
                null,
                null,
                isAudioPlaying = KeAudioPlay.getPlayingAudioUrl() == AudioSelectionUtil.resolveMusicPath(it.articleBackTips.audioName)
            )
        }
    }.cachedIn(viewModelScope)

    /**
     * Same pipeline as searchCardFlow with supplier argument 2, so both lists reload together on
     * each search change.
     */
    val searchDoubleCardFlow = getMutableSearchState().flatMapLatest { searchData ->
        Pager(
            PagingConfig(
                pageSize = 30, prefetchDistance = 20
            ), null, { SearchCardQuerySupplier(this, searchData, 2).invoke() as PagingSource<Int, ArticleEntity> }
        ).flow
    }.map {
        it.map { it ->
            val currentStage = KeAudioPlay.currentStage
            buildCardData(
                it,
                false,
                showNextTime = true,
                null,
                null,
                null,
                isAudioPlaying = KeAudioPlay.getPlayingAudioUrl() == AudioSelectionUtil.resolveMusicPath(it.articleBackTips.audioName)
            )
        }
    }.cachedIn(viewModelScope)

    /**
     * With 20-item pages and maxSize 120, the pager drops pages once it holds more than six pages'
     * worth of items.
     */
    val searchTestCardFlow = getMutableSearchState().flatMapLatest { searchData ->
        Pager(
            PagingConfig(
                pageSize = 20, maxSize = 120
            ), null, { SearchCardQuerySupplier(this, searchData, 1).invoke() as PagingSource<Int, ArticleEntity> }
        ).flow
    }.map {
        it.map { it ->
            val currentStage = KeAudioPlay.currentStage
            buildCardData(
                it,
                false,
                showNextTime = true,
                null,
                null,
                null,
                isAudioPlaying = KeAudioPlay.getPlayingAudioUrl() == AudioSelectionUtil.resolveMusicPath(it.articleBackTips.audioName)
            )
        }
    }.cachedIn(viewModelScope)

    /**
     * Only states other than BUFFERING and METADATA_CHANGED reach the repository.
     */
    override suspend fun onStateChanged(state: AudioState) {
        when (state) {
            AudioState.BUFFERING -> {}
            AudioState.METADATA_CHANGED -> {
            }

            else -> {
                multipleCardRepository.insertEmptyCard()
            }
        }
    }

    fun updateSearchData(data: SearchCardData) {
        // Data class equality compares all four fields, so an identical search is skipped and no
        // Pager is rebuilt.
        if (data != this.getMutableSearchState().value) {
            this.getMutableSearchState().value = data
        }
    }

    /**
     * Read-only view of the same flow that updateSearchData writes.
     */
    fun getSearchState(): StateFlow<SearchCardData> {
        return getMutableSearchState().asStateFlow()
    }

    @Suppress("UNCHECKED_CAST")
    fun getMutableSearchState(): MutableStateFlow<SearchCardData> {
        return searchStateLazy.value as MutableStateFlow<SearchCardData>
    }

    data class SearchCardData(
        val shieldCardId: Long = 0,
        val rangeDomainId: Long = 0,
        val rangeCardBagId: Long = 0,
        val keyword: String? = null
    )
}
