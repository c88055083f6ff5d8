package club.miletor.android.utils

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import club.miletor.android.App
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AudioFocusListener

/**
 * Plays one audio file at a time and tells [listener] what happens. Playback holds the audio focus;
 * losing it pauses, and a short loss lowers the volume (see [AudioFocusListener]).
 */
class AudioPlayer {
    @JvmField
    var mediaPlayer: MediaPlayer? = null

    /** The file playing or paused, null once stopped. */
    var path: String? = null

    /** Whether the player was playing when it was last restarted. */
    val wasPlaying = AtomicBoolean(false)

    /** True between [pause] and [resume] or [stop]. */
    var isPaused = false

    var listener: PlayerListener? = null

    private val focusListener = AudioFocusListener(this)

    private val audioManager: AudioManager
        get() = App.appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /** Plays path from its start, ending any playback before it. */
    fun play(path: String?, listener: PlayerListener) {
        stop()
        this.listener = listener
        if (path.isNullOrEmpty()) {
            listener.onPlayError()
            return
        }
        val player = MediaPlayer()
        try {
            player.setDataSource(path)
            player.prepare()
        } catch (e: Exception) {
            player.release()
            listener.onPlayError()
            return
        }
        player.setOnCompletionListener {
            isPaused = false
            @Suppress("DEPRECATION")
            audioManager.abandonAudioFocus(focusListener)
            this.listener?.onPlayComplete()
        }
        player.setOnErrorListener { _, _, _ ->
            release()
            this.listener?.onPlayError()
            true
        }
        mediaPlayer = player
        this.path = path
        isPaused = false
        @Suppress("DEPRECATION")
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        player.start()
        listener.onPlayStart()
    }

    fun pause() {
        val player = mediaPlayer ?: return
        if (!player.isPlaying) return
        player.pause()
        isPaused = true
        listener?.onPlayPause()
    }

    fun resume() {
        val player = mediaPlayer ?: return
        if (!isPaused) return
        @Suppress("DEPRECATION")
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        player.start()
        isPaused = false
        listener?.onPlayResume()
    }

    /** Ends playback and frees the player; does nothing when nothing is loaded. */
    fun stop() {
        if (mediaPlayer == null) return
        release()
        listener?.onPlayStop()
    }

    private fun release() {
        val player = mediaPlayer ?: return
        mediaPlayer = null
        path = null
        isPaused = false
        try {
            player.stop()
        } catch (e: IllegalStateException) {
            // A player that never started cannot stop; it is released all the same.
        }
        player.release()
        @Suppress("DEPRECATION")
        audioManager.abandonAudioFocus(focusListener)
    }
}
