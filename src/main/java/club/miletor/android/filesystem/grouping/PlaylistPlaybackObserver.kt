/*
 * Keeps the group's audio play button in step with the group's audio items and a shared playing
 * flag. The two flows are combined into pairs and collected on IO while the view is at least
 * STARTED. Each pair is handled on the main thread: audio from outside the group is stopped,
 * otherwise the button's listener, icon and visibility are reset. The click handler writes the
 * same flag, so each click feeds back through this collection.
 */
package club.miletor.android.filesystem.grouping

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import club.miletor.android.R
import club.miletor.android.audioPlay.KeAudioPlay
import club.miletor.android.utils.Util
import com.google.android.material.button.MaterialButton
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.FragmentScopes

internal class PlaylistPlaybackObserver(
    private val fragment: GroupingFragment,
) {
    /**
     * Returns as soon as collection is launched. The collection lives in the view lifecycle scope,
     * so it is cancelled with the view and restarts each time the view reaches STARTED again.
     */
    suspend fun observe() {
        val audioItems = fragment.groupViewModel.audioItems
        // multiSelectState serves as the playlist-playing flag: clicks set it true on play and
        // false on stop, and that new value re-emits here to swap the icon.
        val isPlaying = fragment.groupViewModel.multiSelectState.asStateFlow()

        combine(audioItems, isPlaying) { items, playing -> items to playing }
            .also {
                val lifecycleOwner = fragment.viewLifecycleOwner
                lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        delay(0L.toDuration(DurationUnit.MILLISECONDS))
                        it.collect { (items, playing) ->
                            withContext(Dispatchers.Main) {
                                // True only when the player's current URL matches one of this
                                // group's items. An empty list always gives false.
                                val isPlaybackActive =
                                    items.any { it.audioUrl == KeAudioPlay.getPlayingAudioUrl() }

                                // Audio from outside this group is playing: stop it instead of updating the button
                                if (!isPlaybackActive && KeAudioPlay.isPlaying()) {
                                    KeAudioPlay.stopPlayback()
                                    // Leaves the button's icon, visibility and listener unchanged
                                    // for this emission.
                                    return@withContext
                                }

                                with(fragment.binding.audioPlayButton) {
                                    if (items.isNotEmpty()) {
                                        // The listener is replaced on every emission, so the
                                        // lambda captures the newest items. Repeated taps within
                                        // 500 ms are throttled.
                                        Util.setThrottledClickWithInterval(
                                            this,
                                            FragmentScopes.lifecycleScopeOf(fragment),
                                            500L
                                        ) {
                                            // Reads the flag at click time rather than the
                                            // captured playing value, so a tap always toggles from
                                            // the current state.
                                            if (fragment.groupViewModel.multiSelectState.value) {
                                                KeAudioPlay.stopPlayback()
                                                fragment.groupViewModel.multiSelectState.value = false
                                            } else {
                                                KeAudioPlay.playPlaylist(items, null)
                                                fragment.groupViewModel.multiSelectState.value = true
                                            }
                                        }
                                        (this as MaterialButton).setIconResource(
                                            if (playing)
                                                R.drawable.ic_group_audio_stop_24dp
                                            else
                                                R.drawable.ic_group_audio_play_24dp
                                        )
                                        visibility = View.VISIBLE
                                    } else {
                                        // With nothing to play, the old listener is dropped.
                                        // INVISIBLE keeps the button's layout space, unlike GONE.
                                        setOnClickListener(null)
                                        visibility = View.INVISIBLE
                                    }
                                }

                            }
                        }
                    }
                }
            }
    }
}
