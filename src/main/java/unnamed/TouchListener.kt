package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Lets a text field inside a draggable sheet scroll its own text: while a finger is down, the
 * parents may not take the gesture. kind tells the fields apart; all behave the same.
 */
class TouchListener(private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val up = event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL
        view.parent?.requestDisallowInterceptTouchEvent(!up)
        // Not consumed, so the field still places the cursor and scrolls.
        return false
    }
}
