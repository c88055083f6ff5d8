package club.miletor.android.filesystem.user.lan_data_delive

import io.ktor.network.selector.SelectorManager

private class SendCleanup (private val viewModel: LanDataDeliveryViewModel,
                           private val selectorManager: SelectorManager
){
    // Releases the connected socket, if any, and the selector manager.
    fun close()
    {
        // When no socket is set, only the selector manager below is closed.
        viewModel.connectedSocket?.close()
        selectorManager.close()
    }
}
