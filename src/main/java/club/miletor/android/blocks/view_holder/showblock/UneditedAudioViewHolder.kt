/*
 * Shows one audio card outside edit mode: the name, the duration, the play or pause icon, the loop
 * tint and the speed icon, all read from the shared KeAudioPlay player, and it wires the play,
 * speed, loop and seek controls. bind resolves audioUrl first. The seek listener and the polling
 * job both compare audioUrl with the player's current URL, so only the card whose audio is playing
 * moves its bar or sends seekTo. The polling job runs until a later bind or recycledHolder cancels
 * it. While the user drags, the seeking flag keeps the poll from overwriting the thumb.
 */
package club.miletor.android.blocks.view_holder.showblock

import android.content.res.ColorStateList
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import androidx.media3.common.Player.REPEAT_MODE_ALL
import androidx.media3.common.Player.REPEAT_MODE_ONE

import club.miletor.android.R
import club.miletor.android.audioPlay.AudioState
import club.miletor.android.audioPlay.KeAudioPlay
import club.miletor.android.blocks.view_holder.BlockViewHolder
import club.miletor.android.getThemeColor
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.TimeUtil
import club.miletor.android.utils.Util

import com.google.android.material.card.MaterialCardView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi

import kotlin.time.Duration.Companion.milliseconds

import unnamed.ControlClickListener

/**
 * 非编辑模式下的音频显示卡视图持有者类
 */
@ExperimentalSerializationApi
class UneditedAudioViewHolder(view: View) : BlockViewHolder(view) {
    private val nameText: TextView = itemView.findViewById(R.id.audioName)
    private val playerIcon: ImageView = itemView.findViewById(R.id.playerButtonIcon)
    private val playerButton: MaterialCardView = itemView.findViewById(R.id.playerButton)
    @JvmField
    val playbackSeekBar: SeekBar = itemView.findViewById(R.id.audioPlayback)
    private val currentPosText: TextView = itemView.findViewById(R.id.audioCurrPos)
    private val durationText: TextView = itemView.findViewById(R.id.audioDuration)
    private val derailleurIcon: ImageView = itemView.findViewById(R.id.derailleur)
    private val derailleurButton: MaterialCardView = itemView.findViewById(R.id.derailleurButton)
    private val loopModeButton: MaterialCardView = itemView.findViewById(R.id.loopMode)
    private val loopModeIcon: ImageView = itemView.findViewById(R.id.loopMdeIcon)


    /**
     * Set to true by the first user-driven progress change and back to false when the touch ends.
     * While it is true, updateProgress leaves the bar and the time text alone.
     */
    private var seeking = false
    /**
     * Holds the resolved path, or an empty string when resolveMusicPath gives null. It is compared
     * with KeAudioPlay.getPlayingAudioUrl() to decide whether this card owns the playing audio.
     */
    var audioUrl = ""

    /**
     * Holds the polling coroutine from the latest bind. It is cancelled before a new one starts,
     * so each holder keeps at most one loop running.
     */
    private var bindJob: Job? = null

    /**
     * 建构函式
     */
    init {
        val seekbarParent: FrameLayout = itemView.findViewById(R.id.seekbarParent)
        // Every touch on the surrounding frame is forwarded to the seek bar, so dragging anywhere
        // in the frame moves the thumb. The listener returns the seek bar's own onTouchEvent
        // result.
        seekbarParent.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // On press, stops ancestor views from intercepting the gesture, so a
                    // horizontal drag stays with the seek bar.
                    playbackSeekBar.parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_UP -> {
                    playbackSeekBar.parent.requestDisallowInterceptTouchEvent(false)
                    // Reports the release as a click, as touch listeners are expected to do for
                    // accessibility.
                    v.performClick()
                }
                MotionEvent.ACTION_CANCEL -> {
                    // 处理取消事件
                    playbackSeekBar.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            playbackSeekBar.onTouchEvent(event)
        }
    }

    /**
     * 视图被回收时取消并等待进度更新任务结束
     */
    override fun recycledHolder(scope: CoroutineScope) {
        // The reference is cleared at once, and cancelAndJoin suspends until that polling loop
        // has stopped.
        val job = bindJob
        bindJob = null
        // The join runs in the caller's scope on IO, so recycling never blocks the calling thread
        // while the loop winds down.
        scope.launch(Dispatchers.IO) {
            job?.cancelAndJoin()
        }
    }

    /**
     * 将UI绑定到文本块数据的过程
     *
     * @param path 音频文件路径
     * @param name 音频文件名称
     * @param fontScale 字体放大系数
     */
    fun bind(
        path: String,
        name: String,
        fontScale: Float,
        audioState: AudioState,
        lifecycleOwner: LifecycleOwner,
        clickFunction: ((UneditedAudioViewHolder, String) -> Any?)?,
        longClickFunction: ((UneditedAudioViewHolder, View) -> Boolean)?
    ) {
        audioUrl = AudioSelectionUtil.resolveMusicPath(path) ?: ""
        // 音频名称
        nameText.text = name
        nameText.textSize = 14f * fontScale

        // 音频时长
        val uri: Uri = Uri.parse(audioUrl)
        // The duration is in milliseconds and becomes the bar's max, matching the millisecond
        // positions from the player. For example, 754000 ms gives max 754000 and a text built from
        // 754 seconds.
        val duration = AudioSelectionUtil.getAudioDuration(itemView.context, uri).toInt()
        playbackSeekBar.max = duration
        durationText.text = TimeUtil.formatCountdown(duration / 1000)
        // The REPEAT and SPEED states only refresh their own icon and leave the play icon as it
        // is. Every other state picks the play icon, and IDLE and ENDED also reset the progress to
        // zero.
        when (audioState) {
            AudioState.REPEAT -> {
                updateLoopTint(KeAudioPlay.getRepeatMode())
            }

            AudioState.SPEED -> {
                updateSpeedIcon(KeAudioPlay.getPlaybackSpeed() ?: 0f)
            }

            else -> {
                if (AudioState.IDLE == audioState || AudioState.ENDED == audioState) {
                    updateProgress(0)
                }
                // Change icon
                playerIcon.setImageDrawable(
                    AppCompatResources.getDrawable(
                        itemView.context,
                        when (audioState) {
                            // These four states show the pause icon, and every other state shows
                            // the play icon.
                            AudioState.PLAYING, AudioState.RESUME, AudioState.BUFFERING, AudioState.TRANSITION -> {
                                R.drawable.ic_audio_block_pause_30dp
                            }

                            else -> R.drawable.ic_audio_block_play_30dp
                        }
                    )
                )
            }
        }
        // Both icons are refreshed again here whatever the state, so they stay correct even in the
        // PLAYING or IDLE branches.
        updateLoopTint(KeAudioPlay.getRepeatMode())
        updateSpeedIcon(KeAudioPlay.getPlaybackSpeed() ?: 0f)
        // 倍速按钮监听
        derailleurButton.setOnClickListener {
            ControlClickListener(4).onClick(it)
        }
        // 设置播放滑块监听
        playbackSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags mark seeking and update the time text. Updates made by
                // updateProgress arrive with fromUser set to false.
                if (fromUser) {
                    seeking = true
                    currentPosText.text = TimeUtil.formatCountdown(seekBar.progress / 1000)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seeking = false
                // The seek is sent only when this card's audio is the one playing. Otherwise the
                // thumb just stays where the user left it.
                if (KeAudioPlay.getPlayingAudioUrl() == audioUrl) {
                    KeAudioPlay.player?.seekTo(seekBar.progress.toLong())
                }
            }
        })
        // The old job is cancelled without waiting for it, so the new loop can start at once.
        bindJob?.cancel()
        bindJob = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Player state is read on the main thread, while the loop itself waits on IO.
            var playingAudioUrl = withContext(Dispatchers.Main) { KeAudioPlay.getPlayingAudioUrl() }
            while (true) {
                if (playingAudioUrl == audioUrl) {// 归属当前的音频卡
                    withContext(Dispatchers.Main) {
                        updateProgress(KeAudioPlay.player?.currentPosition)
                    }
                    // The owning card refreshes every 500 ms. Cards that do not own the audio
                    // check again every 1000 ms.
                    delay(500.milliseconds)
                } else {
                    delay(1000.milliseconds)
                }
                playingAudioUrl = withContext(Dispatchers.Main) { KeAudioPlay.getPlayingAudioUrl() }
            }
        }

        // 启动/停止按钮监听
        Util.setThrottledClickWithInterval(
            playerButton,
            lifecycleOwner.lifecycleScope,
            500L
        ) {
            // 点击播放按钮, 开启本页面播放服务
            clickFunction?.invoke(this, name)
        }
        // The long-click listener is only attached when a handler is supplied.
        longClickFunction?.let {
            playerButton.setOnLongClickListener { longClickFunction(this, playerButton) }
        }

        // 循环模式按钮监听
        Util.setThrottledClickWithInterval(
            loopModeButton,
            lifecycleOwner.lifecycleScope,
            500L
        ) {
            // Toggles the repeat mode: ONE switches to ALL, and any other mode, including off,
            // switches to ONE.
            val repeatMode = KeAudioPlay.getRepeatMode()
            // 当前模式为单曲播放, 则切换为全部播放
            if (repeatMode == REPEAT_MODE_ONE) {
                KeAudioPlay.setRepeatMode(REPEAT_MODE_ALL)
            } else {
                KeAudioPlay.setRepeatMode(REPEAT_MODE_ONE)
            }
        }
    }

    /**
     * 更新进度
     */
    private fun updateProgress(progressMillis: Long?) {
        if (!seeking) {
            // A null position shows as 0. The Long is narrowed to Int, so 65400 ms gives progress
            // 65400 and the time text for 65 seconds.
            playbackSeekBar.progress = progressMillis?.toInt() ?: 0
            currentPosText.text =
                TimeUtil.formatCountdown(((progressMillis?.toInt() ?: 0) / 1000))
        }
    }

    private fun updateSpeedIcon(speed: Float) {
        derailleurIcon.setImageResource(
            when (speed) {
                // The speed is matched with exact float equality. Any unmatched value, including
                // the 0f used when the speed is null, falls back to the 1.0x icon.
                0.5f -> R.drawable.ic_audio_speed_0_5x
                0.75f -> R.drawable.ic_audio_speed_0_75x
                1.0f -> R.drawable.ic_audio_speed_1_0x
                1.25f -> R.drawable.ic_audio_speed_1_25x
                1.5f -> R.drawable.ic_audio_speed_1_5x
                1.75f -> R.drawable.ic_audio_speed_1_75x
                2.0f -> R.drawable.ic_audio_speed_2_0x
                else -> R.drawable.ic_audio_speed_1_0x
            }
        )
    }

    private fun updateLoopTint(repeatMode: Int?) {
        val context = itemView.context
        loopModeIcon.setImageTintList(
            ColorStateList.valueOf(
                getThemeColor(
                    context,
                    when (repeatMode) {
                        // REPEAT_MODE_ONE tints the icon with colorOnSurface. Every other mode,
                        // including null, uses colorOnSurface_0_38.
                        REPEAT_MODE_ONE -> R.attr.colorOnSurface
                        else -> R.attr.colorOnSurface_0_38
                    }
                )
            )
        )
    }

}
