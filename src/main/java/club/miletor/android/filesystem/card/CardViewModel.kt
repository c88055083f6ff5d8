/*
 * Holds audio playback and anchor state for the card screen as state flows. It also listens for
 * audio state changes itself. On each change it records the new state with a timestamp that is
 * reset only by transition, speed or repeat events. It clears isPlaying when playback goes idle or
 * ends.
 */
package club.miletor.android.filesystem.card

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import club.miletor.android.audioPlay.AudioState
import club.miletor.android.audioPlay.AudioStateListen
import club.miletor.android.repository.CardRepository
import club.miletor.android.repository.FmSystemRepository
import club.miletor.android.repository.MultipleCardRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
class CardViewModel(

    val cardRepository: CardRepository,

    val fmSystemRepository: FmSystemRepository,

    repository: MultipleCardRepository

) : ViewModel(), AudioStateListen {
    data class AnchorData(val blockId: Long, val index: Int, val text: String, val isMark: Boolean)

    init {
        /**
         * Hands the listener registration viewModelScope and Dispatchers.IO.
         */
        createAudioStateListen(viewModelScope, Dispatchers.IO)
    }


    val anchorData = MutableStateFlow<AnchorData?>(null)
    val isPlaying = MutableStateFlow(false)
    /**
     * Pairs the latest audio state with the time of its last timestamp reset; it starts as IDLE
     * stamped with the creation time.
     */
    val playbackState = MutableStateFlow(Pair(AudioState.IDLE, System.currentTimeMillis()))
    val anchors = MutableStateFlow<List<AnchorData>>(emptyList())
    // The keyword that the card info screen's search starts from (BrowseCardClickHandler reads it).
    @JvmField val textState = MutableStateFlow<String?>(null)

    override suspend fun onStateChanged(state: AudioState) {
        when (state) {
            // These two states change neither playbackState nor isPlaying.
            AudioState.BUFFERING, AudioState.METADATA_CHANGED -> {}
            else -> {
                // Only these states restart the timestamp; others keep the previous one
                val time = when (state) {

                    AudioState.TRANSITION, AudioState.SPEED, AudioState.REPEAT -> {
                        System.currentTimeMillis()
                    }

                    else -> {
                        playbackState.value.second
                    }
                }
                // For example, if the pair is (TRANSITION, 1000) and ENDED arrives, it becomes
                // (ENDED, 1000) and isPlaying is set false.
                playbackState.value = Pair(state, time)
                when (state) {

                    // Only IDLE and ENDED touch isPlaying; nothing in this handler sets it true.
                    AudioState.IDLE, AudioState.ENDED -> {
                        isPlaying.value = false
                    }

                    else -> {}
                }
            }
        }
    }

}
