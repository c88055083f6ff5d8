/*
 * Pairs a player event listener with the tag used to remove it.
 */
package club.miletor.android.audioPlay

data class AudioListen(val listen: OnPlayerEventListener, val tag: String)
