package club.miletor.android

import club.miletor.android.blocks.blocktypes.InterfaceBlockType

/**
 * Copies of the duplicated blocks; blocks whose copyBlock returns null are left out.
 */
suspend fun BaseViewModel.pasteBlock(): List<InterfaceBlockType>? =
    this.duplicationInterfaceBlocks.mapNotNull {
        it.copyBlock()
    }
