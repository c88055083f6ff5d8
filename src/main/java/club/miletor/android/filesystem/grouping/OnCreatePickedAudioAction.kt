/*
 * Handles a picked audio file using only the first URI. It prepares the fragment on the main
 * thread and saves the audio, storing the resulting path in the view model. The completion action
 * then runs on the main thread.
 */
package club.miletor.android.filesystem.grouping

import android.net.Uri
import club.miletor.android.utils.AudioSelectionUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 选取音频结果回调的挂起动作。
 * Suspend action for picked audio events.
 */
internal class OnCreatePickedAudioAction(
    private val uriPair: Pair<List<Uri>, *>,
    private val fragment: GroupingFragment,
) {
    suspend operator fun invoke() {
        // An empty pick ends here, and the fragment is left untouched.
        val uri = uriPair.first.firstOrNull() ?: return
        withContext(Dispatchers.Main) {
            fragment.prepareOnCreate()
        }
        val audioPath = AudioSelectionUtil.saveAudio(uri, fragment.requireContext())
        // A failed save keeps any earlier audioPath, but completion still runs.
        if (audioPath != null) {
            fragment.groupViewModel.audioPath = audioPath
        }
        withContext(Dispatchers.Main) {
            OnCreateCompletionAction(fragment)()
        }
    }
}
