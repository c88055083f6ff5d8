/*
 * Holds a list of block items and the latest audio state for a show screen. At construction it
 * calls createAudioStateListen with viewModelScope and Dispatchers.IO, and onStateChanged then
 * writes each relevant state into audioState as a (state, timestamp) pair.
 */
package club.miletor.android.blocks.fixed_Point

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import club.miletor.android.audioPlay.AudioState
import club.miletor.android.audioPlay.AudioStateListen
import club.miletor.android.blocks.blocktypes.InterfaceBlockType

import io.ktor.util.date.getTimeMillis

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow

// 定点显示视图模型，保存定点列表和音频播放状态
class FixedPointShowViewModel: ViewModel(), AudioStateListen{
    init {
        // 启用音频状态监听
        createAudioStateListen(viewModelScope, Dispatchers.IO)
    }

    val fixedPoints = MutableStateFlow<List<InterfaceBlockType>>(emptyList())

    // 音频播放状态流，包含当前播放状态和最后更新时间戳
    val audioState = MutableStateFlow<Pair<AudioState,Long>>(Pair(
        AudioState.IDLE,
        getTimeMillis()))

    /**
     * Only REPEAT, SPEED and TRANSITION refresh the timestamp, and every other stored state keeps
     * the previous one. For example, SPEED at time t and then a state S gives (SPEED, t) followed
     * by (S, t).
     */
    override suspend fun onStateChanged(state: AudioState) {
        when (state) {
            AudioState.BUFFERING, AudioState.METADATA_CHANGED -> {
                /* 缓冲或元数据变化，不更新UI状态 */
            }
            else -> {
                // 对于重复模式、播放速度变化和过渡状态，更新时间戳
                audioState.value = Pair(
                    state,
                    if (state == AudioState.REPEAT || state == AudioState.SPEED || state == AudioState.TRANSITION)
                        getTimeMillis()
                    else audioState.value.second
                )
            }
        }
    }
}
