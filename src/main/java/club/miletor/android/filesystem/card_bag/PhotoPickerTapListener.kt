/*
 * Gesture listener for a share market view: a confirmed single tap launches the fragment's photo
 * picker for the current card bag, a long press clears the search text, and each tap's finger-up
 * performs the view's click.
 */
package club.miletor.android.filesystem.card_bag

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class PhotoPickerTapListener(private val view: View, private val fragment: ShareMarketFragment): GestureDetector.SimpleOnGestureListener() {
    override fun onDown(event: MotionEvent): Boolean = true
    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        // Nothing is launched while photoPickerLauncher is null.
        fragment.photoPickerLauncher?.launch(
            Pair(false, fragment.navArgsLazy.value.cardBagId)
        )
        return true
    }
    override fun onDoubleTap(event: MotionEvent): Boolean = true
    override fun onLongPress(event: MotionEvent) { fragment.shareMarkViewModel.updateSearchText(null) }
    override fun onSingleTapUp(event: MotionEvent): Boolean {
        view.performClick()
        return true
    }

}
