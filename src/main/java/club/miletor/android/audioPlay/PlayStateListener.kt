package club.miletor.android.audioPlay

import kotlinx.coroutines.channels.ProducerScope

/**
 * A registered player listener: KeAudioPlay.dispatchStage sends each stage's state into the
 * producer of the flow that registered it.
 */
class PlayStateListener(val producer: ProducerScope<AudioState>) : OnPlayerEventListener
