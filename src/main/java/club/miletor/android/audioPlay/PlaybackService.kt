/*
 * Hosts the MediaSession that KeAudioPlay's controller connects to. onCreate builds an ExoPlayer
 * and wraps it in a session with PlaybackSessionCallback. onGetSession hands that one session to
 * every controller. The session and its player are released when the app's task is removed or the
 * service is destroyed.
 */
package club.miletor.android.audioPlay

import android.content.Intent
import androidx.media3.common.AudioAttributes
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService

/**
 * 播放服务，为[MediaController]提供服务
 */
class PlaybackService : MediaSessionService() {
    private var mediaSession: MediaSession? = null

    override fun onCreate() {
        super.onCreate()
        
        val audioAttributes = AudioAttributes.DEFAULT
        // Passing true makes the player manage audio focus itself with the default attributes.
        val exoPlayer = ExoPlayer.Builder(this.applicationContext)
            .setAudioAttributes(audioAttributes, true)
            .build()
        
        mediaSession = MediaSession.Builder(this, exoPlayer)
            .setCallback(PlaybackSessionCallback())
            .build()
    }

    override fun onDestroy() {
        mediaSession?.run {
            player.stop()
            player.release()
            release()
            mediaSession = null
        }
        
        super.onDestroy()
    }

    /**
     * After release this returns null, which refuses further controller connections.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? {
        return mediaSession
    }

    /**
     * Stops and releases everything when the app's task is swiped away. Setting mediaSession to
     * null makes onDestroy skip the release a second time.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        stopSelf()
        mediaSession?.run {
            player.stop()
            player.release()
            release()
            mediaSession = null
        }
    }
}
