/*
 * Translates media3 player callbacks into PlaybackStage values and hands each one to
 * KeAudioPlay.dispatchStage. That call stores the stage and forwards its state to the app's
 * listeners. Each stage reads the name and URL through KeAudioPlay's getters at callback time, so
 * both are null whenever the player is not actually playing. The repeat mode is read back from the
 * shared player. Only onPlayerError fills errorMsg; every other callback passes null.
 */
package club.miletor.android.audioPlay

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import club.miletor.android.audioPlay.KeAudioPlay.dispatchStage
import club.miletor.android.audioPlay.KeAudioPlay.getPlayingAudioName
import club.miletor.android.audioPlay.KeAudioPlay.getPlayingAudioUrl
import club.miletor.android.audioPlay.KeAudioPlay.player
import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
class KeAudioPlayListener : Player.Listener {

    /**
     * Fires when the queue moves to another item. If playback is paused at that moment, the stage
     * carries a null name and URL.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        dispatchStage(
            PlaybackStage(
                getPlayingAudioName(),
                getPlayingAudioUrl(),
                null,
                AudioState.TRANSITION,
                player?.repeatMode
            )
        )
    }

    /**
     * Lets listeners refresh the title shown once the new item's metadata arrives. The name still
     * comes from the getter, not from mediaMetadata.
     */
    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        dispatchStage(
            PlaybackStage(
                getPlayingAudioName(),
                getPlayingAudioUrl(),
                null,
                AudioState.METADATA_CHANGED,
                player?.repeatMode
            )
        )
    }

    /**
     * Emits a stage only in the two consistent cases. If playWhenReady turns true while still
     * buffering, isPlaying is false and nothing is sent here. The READY branch of
     * onPlaybackStateChanged later reports PLAYING.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // The user or system paused and the player has really stopped.
        if (player?.isPlaying == false && !playWhenReady) {
            dispatchStage(
                PlaybackStage(
                    getPlayingAudioName(),
                    getPlayingAudioUrl(),
                    null,
                    AudioState.PAUSE,
                    player?.repeatMode
                )
            )
        }

        // Playback was requested and audio is really running.
        if (player?.isPlaying == true && playWhenReady) {
            dispatchStage(
                PlaybackStage(
                    getPlayingAudioName(),
                    getPlayingAudioUrl(),
                    null,
                    AudioState.RESUME,
                    player?.repeatMode
                )
            )
        }
    }

    /**
     * The stage carries no speed value; the SPEED state alone tells listeners the parameters
     * changed.
     */
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        dispatchStage(
            PlaybackStage(
                getPlayingAudioName(),
                getPlayingAudioUrl(),
                null,
                AudioState.SPEED,
                player?.repeatMode
            )
        )
    }

    /**
     * Maps the four media3 states to AudioState values. Any other value yields null and nothing is
     * dispatched.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        val stage = when (playbackState) {
            Player.STATE_IDLE -> {
                PlaybackStage(
                    getPlayingAudioName(),
                    getPlayingAudioUrl(),
                    null,
                    AudioState.IDLE,
                    player?.repeatMode
                )
            }

            Player.STATE_BUFFERING -> {
                PlaybackStage(
                    getPlayingAudioName(),
                    getPlayingAudioUrl(),
                    null,
                    AudioState.BUFFERING,
                    player?.repeatMode
                )
            }

            // READY alone does not mean sound. For example, when buffering finishes while the user
            // has paused, playWhenReady is false and PAUSE is reported.
            Player.STATE_READY -> {
                PlaybackStage(
                    getPlayingAudioName(),
                    getPlayingAudioUrl(),
                    null,
                    if (player?.playWhenReady == true) AudioState.PLAYING else AudioState.PAUSE,
                    player?.repeatMode
                )
            }

            Player.STATE_ENDED -> {
                PlaybackStage(
                    getPlayingAudioName(),
                    getPlayingAudioUrl(),
                    null,
                    AudioState.ENDED,
                    player?.repeatMode
                )
            }

            else -> null
        }
        stage?.let { dispatchStage(it) }
    }

    /**
     * errorMsg becomes the name of the matching PlaybackException constant.
     */
    override fun onPlayerError(error: PlaybackException) {
        dispatchStage(
            PlaybackStage(
                getPlayingAudioName(),
                getPlayingAudioUrl(),
                when (error.errorCode) {
                    PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> "ERROR_CODE_BEHIND_LIVE_WINDOW"
                    PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED -> "ERROR_CODE_DECODER_QUERY_FAILED"
                    PlaybackException.ERROR_CODE_DECODING_FAILED -> "ERROR_CODE_DECODING_FAILED"
                    PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES -> "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES"
                    PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED -> "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED"
                    PlaybackException.ERROR_CODE_DECODER_INIT_FAILED -> "ERROR_CODE_DECODER_INIT_FAILED"
                    PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR -> "ERROR_CODE_DRM_CONTENT_ERROR"
                    PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED -> "ERROR_CODE_DRM_DEVICE_REVOKED"
                    PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION -> "ERROR_CODE_DRM_DISALLOWED_OPERATION"
                    PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED -> "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED"
                    PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED -> "ERROR_CODE_DRM_LICENSE_EXPIRED"
                    PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED -> "ERROR_CODE_DRM_PROVISIONING_FAILED"
                    PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED -> "ERROR_CODE_DRM_SCHEME_UNSUPPORTED"
                    PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR -> "ERROR_CODE_DRM_SYSTEM_ERROR"
                    PlaybackException.ERROR_CODE_DRM_UNSPECIFIED -> "ERROR_CODE_DRM_UNSPECIFIED"
                    PlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK -> "ERROR_CODE_FAILED_RUNTIME_CHECK"
                    PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> "ERROR_CODE_IO_BAD_HTTP_STATUS"
                    PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED -> "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED"
                    PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> "ERROR_CODE_IO_FILE_NOT_FOUND"
                    PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE -> "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE"
                    PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED"
                    PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT"
                    PlaybackException.ERROR_CODE_IO_NO_PERMISSION -> "ERROR_CODE_IO_NO_PERMISSION"
                    PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE -> "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE"
                    PlaybackException.ERROR_CODE_IO_UNSPECIFIED -> "ERROR_CODE_IO_UNSPECIFIED"
                    PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED -> "ERROR_CODE_PARSING_CONTAINER_MALFORMED"
                    PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED -> "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED"
                    PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED -> "ERROR_CODE_PARSING_MANIFEST_MALFORMED"
                    PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED -> "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED"
                    PlaybackException.ERROR_CODE_REMOTE_ERROR -> "ERROR_CODE_REMOTE_ERROR"
                    PlaybackException.ERROR_CODE_TIMEOUT -> "ERROR_CODE_TIMEOUT"
                    PlaybackException.ERROR_CODE_UNSPECIFIED -> "ERROR_CODE_UNSPECIFIED"
                    PlaybackException.ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED -> "ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED"
                    PlaybackException.ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED -> "ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED"
                    PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED -> "ERROR_CODE_AUDIO_TRACK_INIT_FAILED"
                    PlaybackException.ERROR_CODE_AUDIO_TRACK_OFFLOAD_INIT_FAILED -> "ERROR_CODE_AUDIO_TRACK_OFFLOAD_INIT_FAILED"
                    PlaybackException.ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED -> "ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED"
                    PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED -> "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED"
                    else -> {
                        // Unlisted codes are split by size. A code of 1000001 is labelled "custom
                        // error code", while an unlisted code such as 9999 is labelled "invalid
                        // error code".
                        if (error.errorCode >= 1000000) {
                            "custom error code"
                        } else {
                            "invalid error code"
                        }
                    }
                },
                AudioState.ERROR,
                player?.repeatMode
            )
        )
    }

    /**
     * The stage takes its repeat mode from the player rather than from the callback argument.
     */
    override fun onRepeatModeChanged(repeatMode: Int) {
        dispatchStage(
            PlaybackStage(
                getPlayingAudioName(),
                getPlayingAudioUrl(),
                null,
                AudioState.REPEAT,
                player?.repeatMode
            )
        )
    }
}
