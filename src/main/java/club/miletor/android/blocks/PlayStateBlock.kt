/*
 * Sets the view model's audioStateFlow to this audio state paired with a timestamp, refreshing the
 * time only for REPEAT and SPEED.
 */
package club.miletor.android.blocks

import club.miletor.android.audioPlay.AudioState

import kotlin.Pair

class PlayStateBlock(
    private val viewModel: BlockViewModel,
    private val audioState: AudioState
) {
    fun invoke() {
        viewModel.audioStateFlow.value = Pair(
            first = audioState,
            second = if (
                audioState == AudioState.REPEAT ||
                audioState == AudioState.SPEED
            ) {
                // A fresh time keeps repeated REPEAT or SPEED pairs distinct from the previous
                // value.
                System.currentTimeMillis()
            } else {
                viewModel.audioStateFlow.value.second
            }
        )
    }
}
