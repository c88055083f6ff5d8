/*
 * Rebuilds items on the session side: KeAudioPlay sends items carrying only a mediaId that holds
 * the URL, so each one is given that id, parsed, as its URI.
 */
package club.miletor.android.audioPlay

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.session.MediaSession
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

class PlaybackSessionCallback : MediaSession.Callback {
    override fun onAddMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>
    ): ListenableFuture<MutableList<MediaItem>> {
        // 将mediaId解析为播放uri
        val updatedMediaItems = mediaItems.map { mediaItem ->
            mediaItem.buildUpon().setUri(Uri.parse(mediaItem.mediaId)).build()
        }.toMutableList()

        // The rebuilt list is returned as an already completed future, because no asynchronous
        // lookup is needed.
        return Futures.immediateFuture(updatedMediaItems)
    }
}
