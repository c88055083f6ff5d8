/*
 * Wraps a MixRecorder set up for mono 48 kHz MP3 output and relays its RecordListener callbacks to
 * the SimRecordListener passed in. Construction runs initRecorder(), which configures the
 * recorder, attaches the process-wide VolumeConfig and PlugConfigs, installs a PCM transform and
 * sets the time limits from duration and offset. Callers assign filePath before starting a
 * recording. onError is the only callback with its own logic: it stops the recorder, deletes that
 * file and clears filePath before notifying the listener.
 */
package club.miletor.android.blocks.recordutils

import android.content.Context
import android.media.AudioManager
import android.util.Log
import java.lang.ref.WeakReference
import kotlinx.serialization.ExperimentalSerializationApi
import me.valmetor.recorder.core.FileUtils
import me.valmetor.recorder.core.Mp3Option
import me.valmetor.recorder.core.PCMListener
import me.valmetor.recorder.core.PlugConfigs
import me.valmetor.recorder.core.RecordListener
import me.valmetor.recorder.core.RecordState
import me.valmetor.recorder.core.SimRecordListener
import me.valmetor.recorder.core.VolumeConfig
import me.valmetor.recorder.mixRecorder.MixRecorder

/**
 * The offset argument must be non-null, because initRecorder() unwraps it with !! to compute the
 * second setMaxTime() argument.
 */
@ExperimentalSerializationApi
class MixRecordUtils(
    val context: Context,
    val duration: Long,
    offset: Long?,
    val listener: SimRecordListener
) : RecordListener {
    /**
     * This is assigned in init before initRecorder() is called, and initRecorder() reads it, so
     * the two init steps must stay in this order.
     */
    val offset: Long?

    var filePath: String? = null
    /**
     * This stays null until initRecorder() finishes. Callers in the view model run initRecorder()
     * again whenever it is null.
     */
    var recorder: MixRecorder? = null

    init {
        this.offset = offset
        initRecorder()
    }

    fun initRecorder() {
        // maxDuration is 30 × 60 × 1000 = 1,800,000 ms, the same limit passed to setMaxTime()
        // below before duration replaces it.
        val option = Mp3Option().apply {
            b = true
            maxDuration = 30 * 60 * 1000
            samplingRate = 48000
            bitRate = 64
            quality = 3
            isMono = true
            recordListener = this@MixRecordUtils
            h = this@MixRecordUtils
            c = true
        }

        // Build and configure the mix recorder from the options
        val mixRecorder = MixRecorder()
        // Mono gives 1 channel; any other option value gives 0.
        mixRecorder.channels = (if (option.isMono) 1 else 0).toByte()
        mixRecorder.d = false
        mixRecorder.bitsPerSample = 16
        mixRecorder.release()
        mixRecorder.notifyProgress()
        mixRecorder.setMaxTime(1800000L, 0L)
        // All three checks read isRecording. When it is true, the quality, sampling rate and bit rate assignments
        // are withheld and each branch just logs.
        if (mixRecorder.isRecording) {
            Log.e(
                "Recorder",
                "setMp3Quality error ,need state isn't isActive|\u5fc5\u987b\u5728\u5f00\u59cb\u5f55\u97f3\u524d\u8fdb\u884c\u914d\u7f6e\u624d\u6709\u6548\u679c"
            )
        } else {
            mixRecorder.mp3Quality = option.quality
        }
        if (mixRecorder.isRecording) {
            Log.e(
                "Recorder",
                "setSamplingRate error ,need state isn't isActive|\u5fc5\u987b\u5728\u5f00\u59cb\u5f55\u97f3\u524d\u8fdb\u884c\u914d\u7f6e\u624d\u6709\u6548\u679c"
            )
        } else {
            mixRecorder.samplingRate = option.samplingRate
        }
        if (mixRecorder.isRecording) {
            Log.e(
                "Recorder",
                "setMp3BitRate error ,need state isn't isActive|\u5fc5\u987b\u5728\u5f00\u59cb\u5f55\u97f3\u524d\u8fdb\u884c\u914d\u7f6e\u624d\u6709\u6548\u679c"
            )
        } else {
            // The literal 64 equals option.bitRate as set above.
            mixRecorder.mp3BitRate = 64
        }
        mixRecorder.recordListener = option.recordListener
        // Both PCM listeners are cleared here and set to the shifting transform once recorder has
        // been assigned at the end.
        mixRecorder.pcmListener = null
        mixRecorder.writer?.pcmListener = null
        mixRecorder.x = option.c
        mixRecorder.n = false

        // Shared volume config, created once and bound to the application context
        val applicationContext = context.applicationContext
        // The config is process-wide and reused through VolumeConfig.instance. The first recorder to run
        // binds it to the application context.
        val volumeConfig = VolumeConfig.instance ?: synchronized(VolumeConfig::class.java) {
            // The application context is held only through a WeakReference, so the config holds no
            // strong reference to it.
            VolumeConfig(WeakReference(applicationContext.applicationContext)).also { config ->
                val audioManager = config.audioManager
                // This is the ratio of the STREAM_MUSIC volume to config.maxVolume. It falls
                // back to 1 when there is no AudioManager.
                config.musicVolume = (audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 1).toFloat() / config.maxVolume
                VolumeConfig.instance = config
            }
        }
        mixRecorder.volumeConfig = volumeConfig
        val contextReference = volumeConfig.context
        // compareAndSet lets only one caller register the receiver. The flag stays true until
        // onCleared() in the view model resets it, so later recorders reuse the registration. The
        // AudioManager is fetched here if the config has none.
        if (volumeConfig.registered.compareAndSet(false, true)) {
            if (volumeConfig.audioManager == null) {
                val systemService = contextReference.get()?.getSystemService(Context.AUDIO_SERVICE)
                volumeConfig.audioManager = systemService as? AudioManager
            }
            contextReference.get()?.registerReceiver(volumeConfig.receiver, volumeConfig.filter)
        }

        // Shared headset plug config, created once and bound to the application context
        val plugContext = context.applicationContext
        val plugConfigs = PlugConfigs.instance ?: synchronized(PlugConfigs::class.java) {
            PlugConfigs(WeakReference(plugContext.applicationContext)).also { configs ->
                configs.audioManager?.isWiredHeadsetOn
                PlugConfigs.instance = configs
            }
        }
        mixRecorder.plugConfigs = plugConfigs
        mixRecorder.notifyProgress()
        recorder = mixRecorder

        // Shifts every PCM sample up by 5, clamped to the 16-bit range
        val pcmListener = object : PCMListener {
            // The input is copied into a boxed list, each value is raised by 5 and clamped, and a
            // new array is returned, so the input is never changed. For example, 32765 becomes
            // 32770 and is clamped to 32767, while -32768 becomes -32763 and is left unclamped.
            override fun process(shorts: ShortArray): ShortArray {
                val newShorts: MutableList<Short?> = ArrayList(shorts.size)
                for (item in shorts) {
                    newShorts.add(item)
                }
                for (by in newShorts.indices) {
                    var currentByte = newShorts[by]!!.toInt()
                    currentByte += 5
                    if (currentByte >= Short.MAX_VALUE || currentByte <= Short.MIN_VALUE) {
                        currentByte = if (currentByte >= Short.MAX_VALUE) {
                            Short.MAX_VALUE.toInt()
                        } else {
                            Short.MIN_VALUE.toInt()
                        }
                    }
                    newShorts[by] = currentByte.toShort()
                }
                val byteArray = ShortArray(newShorts.size)
                var index = 0
                val it = newShorts.listIterator()
                while (it.hasNext()) {
                    byteArray[index++] = it.next()!!
                }
                return byteArray
            }
        }
        // The transform goes on both the recorder and its writer; the writer is skipped if it is
        // null.
        recorder!!.pcmListener = (pcmListener)

        recorder!!.writer?.apply {
            this.pcmListener = pcmListener
        }
        // With the view model's arguments of 60,000 ms and offset 3,000 ms, this passes 60,000 and
        // 57,000.
        recorder!!.setMaxTime(duration, duration - offset!!)
    }


    /**
     * Every callback except onError passes its arguments on to listener unchanged.
     */
    override fun onResume() {
        listener.onResume()
    }

    override fun onPause() {
        listener.onPause()
    }

    override fun onStart() {
        listener.onStart()
    }

    override fun onRemind(duration: Long) {
        listener.onRemind(duration)
    }

    override fun onSuccess(duration: Long, filePath: String, isTimeout: Boolean) {
        listener.onSuccess(duration, filePath, isTimeout)
    }

    override fun onProgress(volume: Int, duration: Long) {
        listener.onProgress(volume, duration)
    }

    override fun onReset() {
        listener.onReset()
    }

    /**
     * The recorder is stopped before the file is deleted, so the file is not removed while it is
     * still being written. Clearing filePath keeps later playback or reset calls from using the
     * deleted path.
     */
    override fun onError(throwable: Exception) {
        recorder?.let { baseRecorder ->
            if (baseRecorder.state == RecordState.RECORDING) {
                baseRecorder.stop()
            }
        }

        filePath?.let {
            FileUtils.deleteFile(it)
            filePath = null
        }
        throwable.printStackTrace()
        listener.onError(throwable)
    }

}
