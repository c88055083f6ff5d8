/*
 * Hands every touch event on a view to the given GestureDetector and always reports it consumed,
 * so the view's own touch handling never runs.
 */
package club.miletor.android.utils

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class DoubleOrSingleOrLongTouchListener(
    private val gestureDetector: GestureDetector
): View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event) // 让 gestureDetector 处理触摸事件
        return true // 消耗事件
    }
}
