package club.miletor.android.blocks.recordutils

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import club.miletor.android.App
import club.miletor.android.filesystem.user.UserData
import club.miletor.android.utils.AudioPlayer
import club.miletor.android.utils.PlayerListener
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ExperimentalSerializationApi
import me.valmetor.recorder.core.FileUtils
import me.valmetor.recorder.core.SimRecordListener

@ExperimentalSerializationApi
class RecordingViewModel : ViewModel() {
    enum class RecordState {
        IDLE, ERROR, PAUSE, REMIND, RESET, RESUME, START, SUCCESS
    }

    val audioPlayer = AudioPlayer()

    /**
     * The listener below writes recordState and recordDuration, which are initialised after this
     * property. The callbacks are only safe once construction has finished.
     */
    val recordUtils = runBlocking {
        var recordDuration: Long = 60 * 1000L
        // Both checks compare with == true, so a null result counts as false. Members get 30 min
        // (1 800 000 ms); everyone else gets 60 000 ms.
        if (UserData.checkLocalUser(App.appContext) == true) {
            if (UserData.isUserMember(App.appContext) == true) recordDuration = 30 * 60 * 1000L
        }

        MixRecordUtils(
            App.appContext,
            recordDuration,
            3000L,
            object : SimRecordListener() {
                override fun c() {
                    audioPlayer.pause()
                    recordState.value = RecordState.START
                }

                override fun b() {
                    recordState.value = RecordState.PAUSE
                }

                override fun a() {
                    audioPlayer.pause()
                    recordState.value = RecordState.RESUME
                }

                override fun h() {
                    audioPlayer.pause()
                    recordState.value = RecordState.RESET
                }

                override fun e(duration: Long, filePath: String, isTimeout: Boolean) {
                    audioPlayer.pause()
                    recordState.value = RecordState.SUCCESS
                }

                override fun g(volume: Int, duration: Long) {
                    this@RecordingViewModel.recordDuration.value = duration
                }

                override fun d(duration: Long) {
                    recordState.value = RecordState.REMIND
                }
            }
        )
    }

    val recordState = MutableStateFlow(RecordState.IDLE)
    val recordDuration = MutableStateFlow(0L)

    companion object {
        @JvmStatic
        fun toggleRecord(recordingViewModel: RecordingViewModel, flags: Int) {
            // Bit 2 of the flags selects the press-down behaviour
            val isPressDown = if ((flags and 2) != 0) 1 else 0
            // Once a recording has succeeded, toggles are ignored until the state changes again.
            if (recordingViewModel.recordState.value == RecordState.SUCCESS) return
            recordingViewModel.recordUtils.also { recordUtils ->

                if (isPressDown != 0) {

                    recordUtils.apply {
                        // Recreates the recorder if it was dropped, so the when below always has
                        // an instance to look at.
                        if (recorder == null) initRecorder()
                        when (recorder?.z) {
                            me.valmetor.recorder.core.RecordState.STOPPED -> {
                                // The empty literal always takes the first branch. Each start
                                // therefore writes a new record_<id>.mp3 to the external cache,
                                // and d() receives false.
                                val path = if (TextUtils.isEmpty("")) {
                                    File(context.externalCacheDir, "record_${App.nextId()}.mp3").path.also { filePath = it }
                                } else {
                                    "".also { filePath = it }
                                }
                                recorder?.d(path, TextUtils.isEmpty("").not())
                                recorder?.j()
                            }
                            me.valmetor.recorder.core.RecordState.PAUSED -> {
                                // Resume a paused recording
                                recorder?.let { mixRecorder ->
                                    if (mixRecorder.z == me.valmetor.recorder.core.RecordState.PAUSED) {
                                        mixRecorder.w = false
                                        mixRecorder.e(me.valmetor.recorder.core.RecordState.RECORDING)
                                        mixRecorder.D.sendEmptyMessage(259)
                                        if (mixRecorder.s) {
                                            mixRecorder.g()
                                        }
                                    }
                                }
                            }
                            me.valmetor.recorder.core.RecordState.RECORDING -> {
                                // Pause a running recording
                                recorder?.let { mixRecorder ->
                                    if (mixRecorder.z == me.valmetor.recorder.core.RecordState.RECORDING) {
                                        mixRecorder.w = true
                                        mixRecorder.e(me.valmetor.recorder.core.RecordState.PAUSED)
                                        mixRecorder.D.sendEmptyMessage(263)
                                        mixRecorder.g()
                                        mixRecorder.s = true
                                        mixRecorder.g()
                                    }
                                }
                            }
                            else -> return@also
                        }
                    }
                } else {
                    // Without the press-down bit, a running recording is stopped with f() instead
                    // of paused. PAUSED and other states do nothing.
                    recordUtils.apply {
                        if (recorder == null) initRecorder()
                        when (recorder?.z) {
                            me.valmetor.recorder.core.RecordState.STOPPED -> {
                                val path = if (TextUtils.isEmpty("")) {
                                    File(context.externalCacheDir, "record_${App.nextId()}.mp3").path.also { filePath = it }
                                } else {
                                    "".also { filePath = it }
                                }
                                recorder?.d(path, TextUtils.isEmpty("").not())
                                recorder?.j()
                            }
                            me.valmetor.recorder.core.RecordState.RECORDING -> {
                                recorder?.f()
                            }
                            else -> return@also
                        }
                    }
                }
            }
        }
    }

    /**
     * The recorder is stopped and its file deleted before the recorder is reset, so no write hits
     * a deleted path.
     */
    override fun onCleared() {
        recordUtils.recorder?.f()
        recordUtils.filePath?.also { FileUtils.a(it); recordUtils.filePath = null }
        audioPlayer.stop()
        audioPlayer.listener = null
        // Release the recorder and its shared configs
        recordUtils.recorder?.let { mixRecorder ->
            mixRecorder.y = false
            mixRecorder.w = false
            mixRecorder.f = null
            mixRecorder.t = true
            mixRecorder.z = me.valmetor.recorder.core.RecordState.STOPPED
            mixRecorder.C = 0L
            mixRecorder.B = 0
            mixRecorder.f = null
            mixRecorder.b()
            mixRecorder.D.removeCallbacksAndMessages(null)
            val volumeConfig = mixRecorder.e
            // The receiver is unregistered only if it was registered in initRecorder(). A second
            // pass finds c already false and skips this.
            if (volumeConfig != null && volumeConfig.c.compareAndSet(true, false)) {
                volumeConfig.a.get()?.unregisterReceiver(volumeConfig.g)
                volumeConfig.d = null
            }
            mixRecorder.I?.a()
        }
    }

    /**
     * If isOnce is false, playback always restarts from filePath. If it is true, the same call
     * pauses, resumes or starts, depending on the player state.
     */
    fun togglePlayback(playerListener: PlayerListener, isOnce: Boolean) {
        val recordUtils = recordUtils
        if (!isOnce) {
            val mediaPlayer = audioPlayer.mediaPlayer
            if (mediaPlayer != null && mediaPlayer.isPlaying && audioPlayer.mediaPlayer != null && !TextUtils.isEmpty(audioPlayer.path)) {
                audioPlayer.wasPlaying.set(audioPlayer.mediaPlayer?.isPlaying == true)
                audioPlayer.mediaPlayer!!.start()
                audioPlayer.mediaPlayer!!.seekTo(0)
            }
            // A player that is not playing is stopped before play(), so the new file starts from a
            // released player.
            if (audioPlayer.mediaPlayer?.isPlaying != true) audioPlayer.stop()
            audioPlayer.play(recordUtils.filePath, playerListener)
            return
        }
        if (audioPlayer.mediaPlayer?.isPlaying == true) {
            audioPlayer.pause()
            return
        }
        if (audioPlayer.mediaPlayer?.isPlaying != true) {
            // A paused player resumes at its position instead of reloading filePath.
            if (audioPlayer.isPaused) {
                audioPlayer.resume()
                return
            }
            audioPlayer.play(recordUtils.filePath, playerListener)
        }
    }

    /** The take so far is dropped and a new recording starts. */
    fun discardRecordingAndRecord() {
        resetRecording()
        toggleRecord(this, 2)
    }

    /**
     * filePath is cleared so the next start creates a new file. Unlike onCleared(), the shared
     * volume receiver stays registered and the recorder is kept for reuse.
     */
    fun resetRecording() {
        recordUtils.recorder?.f()
        recordUtils.filePath?.also { FileUtils.a(it); recordUtils.filePath = null }
        // Reset the recorder to its stopped state
        recordUtils.recorder?.let { mixRecorder ->
            mixRecorder.y = false
            mixRecorder.w = false
            mixRecorder.t = true
            mixRecorder.z = me.valmetor.recorder.core.RecordState.STOPPED
            mixRecorder.C = 0L
            mixRecorder.B = 0
            mixRecorder.f = null
            mixRecorder.D.sendEmptyMessage(264)
            mixRecorder.g()
            mixRecorder.s = true
            mixRecorder.g().a()
        }
        audioPlayer.pause()
        audioPlayer.stop()
        audioPlayer.listener = null
    }
}
