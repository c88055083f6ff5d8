/*
 * Turns the detected gestures into actions: a single tap clicks the view, a double tap scrolls the
 * catalogue list to the top, and a long press does nothing.
 */
package club.miletor.android.filesystem.grouping

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class DoubleOrSingleOrLongClickListener(
    private val view: View,
    private val fragment: GroupingFragment
) : GestureDetector.SimpleOnGestureListener() {
    /**
     * Returning true here lets the detector go on to report taps.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        view.performClick()
        return true
    }

    /**
     * Scrolls the catalogue list back to its first item; does nothing when no layout manager is attached.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {
        val linearLayoutManager =
            fragment.binding.catalogueRV.layoutManager
        linearLayoutManager?.scrollToPosition(0)
        return true
    }

    override fun onLongPress(e: MotionEvent) {
    }

    /**
     * onSingleTapUp has already clicked, so a double tap clicks first.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return true
    }
}
