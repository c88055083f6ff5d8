package club.miletor.android

import club.miletor.android.blocks.blocktypes.InterfaceBlockType

/**
 * Null when interfaceBlocks is null; blocks whose copyBlock returns null are left out.
 */
suspend fun BaseViewModel.pasteBlock(): List<InterfaceBlockType>? =
    this.interfaceBlocks?.mapNotNull {
        it.copyBlock()
    }
