/*
 * Listener for mask touches and long presses; onMaskLongPress returns false unless overridden.
 */
package club.miletor.android.blocks.imageblockutils.view

interface InterMaskView {

    fun onMaskTouch(
        type: Int,
        view: ImageMaskView
    ): Boolean

    fun onMaskLongPress(view: ImageMaskView): Boolean {
        return false
    }
}
