/*
 * A buffered channel shared across the process, exposed as a flow in which each element reaches
 * only one collector.
 */
package club.miletor.android.blocks

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

object ScreenCaptureBridge {
    val channel = Channel<Any>(Channel.BUFFERED)
    val flow = channel.receiveAsFlow()
}
