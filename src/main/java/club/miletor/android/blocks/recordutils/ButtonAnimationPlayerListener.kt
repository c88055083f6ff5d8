/*
 * Turns playback events into the state of an animated icon on a MaterialButton. Start and resume
 * run the icon's AnimationDrawable; stop, pause, complete and error halt it on its first frame.
 * Progress is ignored.
 */
package club.miletor.android.blocks.recordutils

import android.graphics.drawable.AnimationDrawable
import android.view.View
import club.miletor.android.utils.PlayerListener
import com.google.android.material.button.MaterialButton

/**
 * The view must be a MaterialButton whose icon is an AnimationDrawable, or each cast throws
 * ClassCastException.
 */
class ButtonAnimationPlayerListener(private val view: View) : PlayerListener {

    override fun onPlayStart() {
        ((view as MaterialButton).icon as AnimationDrawable)
            .start()
    }

    /**
     * selectDrawable(0) before stop() leaves the icon at its first frame instead of wherever the
     * animation stopped.
     */
    override fun onPlayStop() {
        ((view as MaterialButton).icon as AnimationDrawable)
            .also { it.selectDrawable(0) }.stop()
    }

    override fun onPlayResume() {
        ((view as MaterialButton).icon as AnimationDrawable)
            .start()

    }

    override fun onPlayPause() {
        ((view as MaterialButton).icon as AnimationDrawable)
            .also { it.selectDrawable(0) }.stop()
    }

    override fun onPlayComplete() {
        ((view as MaterialButton).icon as AnimationDrawable)
            .also { it.selectDrawable(0) }.stop()
    }

    override fun onPlayProgress(currentProgress: Int) {

    }

    override fun onPlayError() {
        ((view as MaterialButton).icon as AnimationDrawable)
            .also { it.selectDrawable(0) }.stop()
    }
}
