/*
 * Reads the block at a given position as audio block data; a position past either end of the list
 * gives null before the cast.
 */
package club.miletor.android.blocks

import club.miletor.android.blocks.blocktypes.AudioBlockData
import club.miletor.android.blocks.blocktypes.InterfaceBlockType

private class DeleteAudioBlockAction(
    private val `blocks`: List<InterfaceBlockType>,
    private val `position`: Int
) {
    fun run() {
        val dataSnapshot: AudioBlockData
        dataSnapshot = `blocks`.elementAtOrNull(`position`) as AudioBlockData
    }
}
