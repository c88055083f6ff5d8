/*
 * Turns touch gestures on a card into actions. A confirmed single tap dispatches singleTapData. A
 * long press dispatches longPressData, anchored to the holder's star button. Double taps are
 * consumed without an action.
 */
package club.miletor.android.blocks.template

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import club.miletor.android.utils.CardBuildData

import unnamed.DispatchingLambda

internal class DoubleOrSingleOrLongClickListener(
    private val view: View,
    private val onLongPress: DispatchingLambda,
    private val longPressData: CardBuildData,
    private val holder: TemplateViewHolder,
    private val onSingleTap: TemplateActionDispatcher,
    private val singleTapData: CardBuildData
) : GestureDetector.SimpleOnGestureListener() {

    /**
     * This runs on the first tap's up event, before a double tap is ruled out, so only
     * performClick runs here and the action waits for confirmation.
     */
    override fun onSingleTapUp(event: MotionEvent): Boolean { view.performClick(); return true }

    /**
     * Returning true claims the down event so the detector goes on to report taps and long
     * presses.
     */
    override fun onDown(event: MotionEvent): Boolean { return true }

    /**
     * This fires only after the double-tap timeout passes without a second tap.
     */
    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        onSingleTap.invoke(singleTapData)
        return true
    }

    /**
     * This consumes the double tap with no action, so neither dispatcher runs.
     */
    override fun onDoubleTap(event: MotionEvent): Boolean { return true }

    override fun onLongPress(event: MotionEvent) {
        val anchor = holder.starButton
        onLongPress.invoke(
            longPressData,
            anchor)
    }
}
