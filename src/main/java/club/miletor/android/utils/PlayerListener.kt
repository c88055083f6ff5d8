package club.miletor.android.utils

/** What a view shows while [AudioPlayer] plays a recording. */
interface PlayerListener {
    fun onPlayStart()

    fun onPlayStop()

    fun onPlayPause()

    fun onPlayResume()

    fun onPlayComplete()

    fun onPlayProgress(currentProgress: Int)

    fun onPlayError()
}
