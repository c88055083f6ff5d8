/*
 * A ViewModel that owns one MixRecordUtils and one AudioPlayer and publishes recorder events as
 * recordState and recordDuration flows. toggleRecord() reads the recorder's own state to start,
 * pause, resume or stop it. resetRecording() and onCleared() stop the recorder, delete the file at
 * filePath and reset the recorder's fields, and only onCleared() also releases the shared volume
 * and plug configs. togglePlayback() plays the recorded file through audioPlayer.
 */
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
     * The limit is 60,000 ms unless checkLocalUser and isUserMember both return true, in which
     * case it is 1,800,000 ms; a null result counts as false. With the 3,000 ms offset, the
     * recorder gets limits of 60,000 and 57,000 or of 1,800,000 and 1,797,000.
     */
    val recordUtils = runBlocking {
        var recordDuration: Long = 60 * 1000L
        if (UserData.checkLocalUser(App.appContext) == true) {
            if (UserData.isUserMember(App.appContext) == true) recordDuration = 30 * 60 * 1000L
        }

        MixRecordUtils(
            App.appContext,
            recordDuration,
            3000L,
            object : SimRecordListener() {
                // onStart, onResume, onReset and onSuccess pause playback before updating the
                // state, while onPause, onRemind and onError only update it.
                override fun onStart() {
                    audioPlayer.pause()
                    recordState.value = RecordState.START
                }

                override fun onPause() {
                    recordState.value = RecordState.PAUSE
                }

                override fun onResume() {
                    audioPlayer.pause()
                    recordState.value = RecordState.RESUME
                }

                override fun onReset() {
                    audioPlayer.pause()
                    recordState.value = RecordState.RESET
                }

                override fun onSuccess(duration: Long, filePath: String, isTimeout: Boolean) {
                    audioPlayer.pause()
                    recordState.value = RecordState.SUCCESS
                }

                // Progress updates only the elapsed duration flow and leaves recordState as it is.
                override fun onProgress(volume: Int, duration: Long) {
                    this@RecordingViewModel.recordDuration.value = duration
                }

                override fun onRemind(duration: Long) {
                    recordState.value = RecordState.REMIND
                }

                override fun onError(throwable: Exception) {
                    recordState.value = RecordState.ERROR
                }
            }
        )
    }

    /**
     * This starts at IDLE. While it is SUCCESS, toggleRecord() returns without doing anything.
     */
    val recordState = MutableStateFlow(RecordState.IDLE)
    val recordDuration = MutableStateFlow(0L)

    companion object {
        // The mask 2 decides the path: flags 2 or 3 give isPressDown 1, while flags 0 or 1 give 0.
        @JvmStatic
        fun toggleRecord(recordingViewModel: RecordingViewModel, flags: Int) {
            // Bit 2 of the flags selects the press-down behaviour
            val isPressDown = if ((flags and 2) != 0) 1 else 0
            if (recordingViewModel.recordState.value == RecordState.SUCCESS) return
            recordingViewModel.recordUtils.also { recordUtils ->

                if (isPressDown != 0) {

                    recordUtils.apply {
                        // The recorder is rebuilt whenever it is null, so the when below always
                        // checks a configured recorder.
                        if (recorder == null) initRecorder()
                        when (recorder?.state) {
                            me.valmetor.recorder.core.RecordState.STOPPED -> {
                                // The empty literal always takes the first branch. Each start
                                // therefore writes a new record_<id>.mp3 to the external cache,
                                // and setOutputFile() receives false.
                                val path = if (TextUtils.isEmpty("")) {
                                    File(context.externalCacheDir, "record_${App.nextId()}.mp3").path.also { filePath = it }
                                } else {
                                    "".also { filePath = it }
                                }
                                recorder?.setOutputFile(path, TextUtils.isEmpty("").not())
                                recorder?.startRecording()
                            }
                            me.valmetor.recorder.core.RecordState.PAUSED -> {
                                // Resume a paused recording
                                recorder?.let { mixRecorder ->
                                    if (mixRecorder.state == me.valmetor.recorder.core.RecordState.PAUSED) {
                                        // Resuming clears isPaused and sets RECORDING before
                                        // message 259 goes to the recorder's handler. Progress is
                                        // notified only when the pause was made by the user.
                                        mixRecorder.isPaused = false
                                        mixRecorder.setState(me.valmetor.recorder.core.RecordState.RECORDING)
                                        mixRecorder.handler.sendEmptyMessage(259)
                                        if (mixRecorder.pausedByUser) {
                                            mixRecorder.notifyProgress()
                                        }
                                    }
                                }
                            }
                            me.valmetor.recorder.core.RecordState.RECORDING -> {
                                // Pause a running recording
                                recorder?.let { mixRecorder ->
                                    if (mixRecorder.state == me.valmetor.recorder.core.RecordState.RECORDING) {
                                        // Pausing sets isPaused and PAUSED, then posts message
                                        // 263, then marks the pause as user-made between two
                                        // progress notifications. The resume branch above depends
                                        // on that pausedByUser flag.
                                        mixRecorder.isPaused = true
                                        mixRecorder.setState(me.valmetor.recorder.core.RecordState.PAUSED)
                                        mixRecorder.handler.sendEmptyMessage(263)
                                        mixRecorder.notifyProgress()
                                        mixRecorder.pausedByUser = true
                                        mixRecorder.notifyProgress()
                                    }
                                }
                            }
                            else -> return@also
                        }
                    }
                } else {
                    // Without the press-down bit, a running recording is stopped with stop() instead
                    // of paused. PAUSED and other states do nothing.
                    recordUtils.apply {
                        if (recorder == null) initRecorder()
                        when (recorder?.state) {
                            me.valmetor.recorder.core.RecordState.STOPPED -> {
                                val path = if (TextUtils.isEmpty("")) {
                                    File(context.externalCacheDir, "record_${App.nextId()}.mp3").path.also { filePath = it }
                                } else {
                                    "".also { filePath = it }
                                }
                                recorder?.setOutputFile(path, TextUtils.isEmpty("").not())
                                recorder?.startRecording()
                            }
                            // Only STOPPED and RECORDING are handled here; any other state leaves
                            // through the else branch.
                            me.valmetor.recorder.core.RecordState.RECORDING -> {
                                recorder?.stop()
                            }
                            else -> return@also
                        }
                    }
                }
            }
        }
    }

    /**
     * The recorder is stopped before its file is deleted. After that, playback is stopped and its
     * listener is dropped before the recorder's fields are reset.
     */
    override fun onCleared() {
        recordUtils.recorder?.stop()
        recordUtils.filePath?.also { FileUtils.deleteFile(it); recordUtils.filePath = null }
        audioPlayer.stop()
        audioPlayer.listener = null
        // Release the recorder and its shared configs
        recordUtils.recorder?.let { mixRecorder ->
            mixRecorder.isRecording = false
            mixRecorder.isPaused = false
            mixRecorder.outputFile = null
            mixRecorder.t = true
            mixRecorder.state = me.valmetor.recorder.core.RecordState.STOPPED
            mixRecorder.recordDuration = 0L
            mixRecorder.currentVolume = 0
            mixRecorder.outputFile = null
            mixRecorder.release()
            // Passing null removes every pending callback and message on the recorder's handler.
            mixRecorder.handler.removeCallbacksAndMessages(null)
            val volumeConfig = mixRecorder.volumeConfig
            // The receiver is unregistered only if it was registered in initRecorder(). A second
            // pass finds registered already false and skips this.
            if (volumeConfig != null && volumeConfig.registered.compareAndSet(true, false)) {
                volumeConfig.context.get()?.unregisterReceiver(volumeConfig.receiver)
                volumeConfig.audioManager = null
            }
            mixRecorder.plugConfigs?.release()
        }
    }

    /**
     * With isOnce false, a file that is already playing is started and sought to 0 so it plays
     * from the start; a player that is not playing is stopped first. Both cases then call play()
     * on filePath. With isOnce true, the call toggles: playing pauses, paused resumes, and
     * otherwise filePath is played.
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
            if (audioPlayer.mediaPlayer?.isPlaying != true) audioPlayer.stop()
            audioPlayer.play(recordUtils.filePath, playerListener)
            return
        }
        if (audioPlayer.mediaPlayer?.isPlaying == true) {
            audioPlayer.pause()
            return
        }
        if (audioPlayer.mediaPlayer?.isPlaying != true) {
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
        // resetRecording() leaves the recorder STOPPED, so flags 2 take the STOPPED branch and
        // start a new file. If recordState is SUCCESS, toggleRecord() returns before starting
        // anything.
        toggleRecord(this, 2)
    }

    /**
     * Unlike onCleared(), this keeps the recorder, its pending handler messages and the receiver
     * registration. It sends message 264 instead of releasing, so the same recorder can start
     * again.
     */
    fun resetRecording() {
        recordUtils.recorder?.stop()
        recordUtils.filePath?.also { FileUtils.deleteFile(it); recordUtils.filePath = null }
        // Reset the recorder to its stopped state
        recordUtils.recorder?.let { mixRecorder ->
            mixRecorder.isRecording = false
            mixRecorder.isPaused = false
            mixRecorder.t = true
            mixRecorder.state = me.valmetor.recorder.core.RecordState.STOPPED
            mixRecorder.recordDuration = 0L
            mixRecorder.currentVolume = 0
            mixRecorder.outputFile = null
            mixRecorder.handler.sendEmptyMessage(264)
            mixRecorder.notifyProgress()
            mixRecorder.pausedByUser = true
            mixRecorder.notifyProgress().reset()
        }
        audioPlayer.pause()
        audioPlayer.stop()
        audioPlayer.listener = null
    }
}
