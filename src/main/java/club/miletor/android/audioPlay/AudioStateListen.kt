/*
 * Turns player state changes into onStateChanged calls. createAudioStateListen launches a
 * channelFlow whose PlayStateListener is added to the shared KeAudioPlay.listeners on the main
 * thread, then sends the current state at once. Collected states reach onStateChanged on the given
 * dispatcher. Cancelling the scope closes the flow, and awaitClose then unregisters the listener.
 */
package club.miletor.android.audioPlay

import io.ktor.util.date.getTimeMillis
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import java.util.UUID

@ExperimentalSerializationApi
interface AudioStateListen {

    fun createAudioStateListen(scope: CoroutineScope, dispatcher: CoroutineDispatcher) {
        scope.launch(dispatcher) {
            channelFlow<AudioState> {
                // Millisecond timestamp plus a random id keys this registration; cleanup removes
                // every listener with it.
                val tag = "${getTimeMillis()}-${UUID.randomUUID()}"
                val playListener = PlayStateListener(this)
                // The add here and the removal in awaitClose take the same listeners lock.
                withContext(Dispatchers.Main) {
                    val audioListen =
                        AudioListen(listen = playListener, tag = tag)
                    // 同一 tag 只注册一次，注册后立即推送当前状态
                    if (KeAudioPlay.listeners.find { it.tag == audioListen.tag } == null) {
                        synchronized(KeAudioPlay.listeners) {
                            KeAudioPlay.listeners.add(audioListen)
                        }
                        // trySend does not suspend; if there is no current state yet, nothing is
                        // sent.
                        KeAudioPlay.currentStage?.state?.let { trySend(it) }
                    }
                }
                awaitClose {
                    synchronized(KeAudioPlay.listeners) {
                        KeAudioPlay.listeners.removeAll { it.tag == tag }
                    }
                }
            }.collect { state ->
                onStateChanged(state)
            }
        }
    }

    /**
     * Called once for each collected state, in the order sent, on the dispatcher passed to
     * createAudioStateListen.
     */
    suspend fun onStateChanged(state: AudioState)
}
