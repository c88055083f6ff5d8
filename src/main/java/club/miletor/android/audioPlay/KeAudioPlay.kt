package club.miletor.android.audioPlay

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import club.miletor.android.R
import com.blankj.utilcode.util.ImageUtils
import com.google.common.util.concurrent.MoreExecutors
import kotlinx.serialization.ExperimentalSerializationApi
import unnamed.TaskRunnable2

@ExperimentalSerializationApi
object KeAudioPlay {
    /**
     * Every method below does nothing, or returns null or false, until this is set.
     */
    var player: Player? = null
    /**
     * dispatchStage copies this list before walking it, so a listener may add or remove entries
     * while a stage is being sent.
     */
    val listeners = arrayListOf<AudioListen>()
    var currentStage: PlaybackStage? = null
        private set
    /**
     * Loaded once, on the first item without artwork, then shared by every such item.
     */
    private val defaultArtwork: ByteArray by lazy { getDrawableBytes(R.drawable.k513) }

    /** Connects to [PlaybackService]: once connected, its session's player becomes [player] (TaskRunnable2 15). */
    fun initKeAudio(context: Context) {
        val future = MediaController.Builder(context, SessionToken(context, ComponentName(context, PlaybackService::class.java))).buildAsync()
        future.addListener(TaskRunnable2(future, 15), MoreExecutors.directExecutor())
    }

    /** The drawable resource as PNG bytes. */
    private fun getDrawableBytes(resId: Int): ByteArray = ImageUtils.bitmap2Bytes(ImageUtils.getBitmap(resId))

    fun playAudio(audioName: String, audioUrl: String, audioArtwork: Uri?) {
        val safePlayer = player ?: return
        val displayName = audioName.ifEmpty { 
            "Card back audio"
        }

        val metadataBuilder = MediaMetadata.Builder()
            .setTitle(displayName)
            .setArtist("Memory is the mother of all wisdom…")
        if (audioArtwork == null) {
            metadataBuilder.setArtworkData(defaultArtwork, MediaMetadata.PICTURE_TYPE_FRONT_COVER)
        } else {
            metadataBuilder.setArtworkUri(audioArtwork)
        }

        // The URL travels as the media id and no URI is set here; PlaybackSessionCallback turns
        // the id into the playback URI.
        val mediaItem = MediaItem.Builder()
            .setMediaId(audioUrl)
            .setMediaMetadata(metadataBuilder.build())
            .build()

        safePlayer.setMediaItem(mediaItem)
        safePlayer.play()
    }

    fun playPlaylist(list: List<AudioItem>, idx: Int?) {
        val safePlayer = player ?: return
        val mediaItemList = arrayListOf<MediaItem>()
        
        list.forEach {
            val displayName = it.audioName.ifEmpty { 
                "Card back audio"
            }

            val metadataBuilder = MediaMetadata.Builder()
                .setTitle(displayName)
                .setArtist("Memory is the mother of all wisdom…")
            if (it.audioArtwork == null) {
                metadataBuilder.setArtworkData(
                    defaultArtwork,
                    MediaMetadata.PICTURE_TYPE_FRONT_COVER
                )
            } else {
                metadataBuilder.setArtworkUri(it.audioArtwork)
            }

            val mediaItem = MediaItem.Builder()
                .setMediaId(it.audioUrl)
                .setMediaMetadata(metadataBuilder.build())
                .build()

            mediaItemList.add(mediaItem)
        }
        
        // A null or out-of-range index starts the list at its default position instead of failing.
        // For example, index 5 with 3 items does this.
        if (idx == null || idx >= list.size || idx < 0) {
            safePlayer.setMediaItems(mediaItemList)
        } else {
            safePlayer.setMediaItems(
                mediaItemList,
                idx,
                0
            )
        }
        safePlayer.play()
    }

    fun setRepeatMode(repeatMode: Int) {
        player?.run { this.repeatMode = repeatMode }
    }

    fun setPlaybackSpeed(speed: Float) {
        player?.run { this.playbackParameters = PlaybackParameters(speed) }
    }

    fun isPlaying() = player?.isPlaying ?: false

    fun stopPlayback() = player?.stop()

    fun getPlayingAudioUrl(): String? {
        // Null while paused or buffering, unlike getCurrentMediaUrl, which ignores play state.
        return player?.run { if (this.isPlaying) this.currentMediaItem?.mediaId else null }
    }

    fun getPlayingAudioName(): String? {
        return player?.run {
            if (this.isPlaying) {
                this.currentMediaItem?.mediaMetadata?.title.toString()
            } else null
        }
    }
    
    fun getCurrentMediaUrl(): String? {
        return player?.run { this.currentMediaItem?.mediaId }
    }

    fun getPlaybackSpeed(): Float? {
        return player?.run { this.playbackParameters?.speed }
    }

    fun getRepeatMode(): Int? {
        return player?.run { this.repeatMode }
    }

    fun dispatchStage(stage: PlaybackStage) {
        currentStage = stage
        
        listeners.toList().forEach {
            // A listener that is not a PlayStateListener, or whose send throws, is only logged, so
            // the remaining listeners still receive the stage.
            try {
                (it.listen as PlayStateListener).producer.trySend(stage.state)
            } catch (e: Exception) {
                Log.d("audioPlay", e.message.toString())
            }
        }
    }
}
