/*
 * Reads the block at a given position as image block data; a position past either end of the list
 * gives null before the cast.
 */
package club.miletor.android.blocks

import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.blocktypes.InterfaceBlockType

private class DeleteImageBlockAction(
    private val `blocks`: List<InterfaceBlockType>,
    private val `position`: Int
) {
    fun run() {
        val dataSnapshot: ImageBlockData
        dataSnapshot = `blocks`.elementAtOrNull(`position`) as ImageBlockData
    }
}
