/*
 * Pages through the cards of one label and reacts to the audio player's state. Each new LabelParam
 * rebuilds the Pager through flatMapLatest, and each ArticleEntity becomes card data flagged when
 * its audio path matches the player's current URL. Audio state callbacks and user actions update
 * the label timestamps and insert an empty card through multipleCardRepository on the IO
 * dispatcher.
 */
package club.miletor.android.filesystem.tag

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.map
import club.miletor.android.audioPlay.AudioState
import club.miletor.android.audioPlay.AudioStateListen
import club.miletor.android.audioPlay.KeAudioPlay
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.repository.CardRepository
import club.miletor.android.repository.FmSystemRepository
import club.miletor.android.repository.MultipleCardRepository
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.TimeUtil
import club.miletor.android.utils.buildCardData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import unnamed.QueryFactory

class TagViewModel(
    val cardRepository: CardRepository,
    val fmSystemRepository: FmSystemRepository,
    val multipleCardRepository: MultipleCardRepository
) : ViewModel(), AudioStateListen {

    /**
     * Last playing state seen from KeAudioPlay, compared in createAudioStateListen to detect a
     * change.
     */
    private var playing = false

    /**
     * Emitting a new LabelParam cancels the previous Pager's flow and starts a fresh one.
     */
    val labelParams = MutableStateFlow(LabelParam(0L, 0))
    var labelTimestamp = 0L
    val labelFlow by lazy {
        MutableStateFlow(0L)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    val labelCards = labelParams.flatMapLatest { labelParams ->
        Pager(
            config = PagingConfig(
                pageSize = labelParams.pageSize,
                prefetchDistance = labelParams.pageSize,
                maxSize = labelParams.pageSize * 4
            ),
            pagingSourceFactory = {
                QueryFactory(this@TagViewModel, labelParams.labelId, 3).invoke() as PagingSource<Int, ArticleEntity>
            }
        ).flow.map { pager ->
            pager.map {
                // marks the card whose audio is the one currently selected in the player
                val audioPlaying = KeAudioPlay.getPlayingAudioUrl() ==
                    AudioSelectionUtil.resolveMusicPath(it.articleBackTips.audioName)
                buildCardData(it, isAudioPlaying = audioPlaying)
            }
        }
    }.cachedIn(viewModelScope)


    data class LabelParam(val labelId: Long, val pageSize: Int)

    override suspend fun onStateChanged(audioState: AudioState) {
        withContext(Dispatchers.Main) {
            playing = KeAudioPlay.isPlaying()
        }

        withContext(Dispatchers.IO) {
            when (audioState) {
                // Buffering is ignored; every other state clears labelTimestamp, refreshes
                // labelFlow and inserts an empty card.
                AudioState.BUFFERING -> {}
                else -> {
                    updateLabelTime(false)
                    multipleCardRepository.insertEmptyCard()
                }
            }
        }
    }

    override fun createAudioStateListen(callbackScope: CoroutineScope, callbackDispatcher: CoroutineDispatcher) {
        super.createAudioStateListen(callbackScope, callbackDispatcher)
        val audioStateNext = KeAudioPlay.isPlaying()
        // The insert runs only when the playing state differs from the stored value.
        if (playing != audioStateNext) {
            playing = audioStateNext
            viewModelScope.launch(Dispatchers.IO) {
                multipleCardRepository.insertEmptyCard()
            }
        }
    }

    fun updateLabelTime(isUSerPlay: Boolean) {
        // A user play gives labelTimestamp and labelFlow the same time; otherwise labelTimestamp
        // is 0 while labelFlow still gets a new value, so collectors are notified.
        if (isUSerPlay) {
            labelTimestamp = TimeUtil.currentTimeMillis()
            labelFlow.value = labelTimestamp
        } else {
            labelTimestamp = 0L
            labelFlow.value = TimeUtil.currentTimeMillis()
        }
    }

    fun updateLabelOverturnRandom() {
        updateLabelTime(true)
        viewModelScope.launch(Dispatchers.IO) {
            multipleCardRepository.insertEmptyCard()
        }
    }
}
