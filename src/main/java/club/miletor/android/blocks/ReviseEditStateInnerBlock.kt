/*
 * Stops playback through KeAudioPlay from a suspending call.
 */
package club.miletor.android.blocks

import club.miletor.android.audioPlay.KeAudioPlay

class ReviseEditStateInnerBlock {
    suspend fun invoke() {
        KeAudioPlay.stopPlayback()
    }
}
