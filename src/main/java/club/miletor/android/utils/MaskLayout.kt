/*
 * A FrameLayout that consumes every touch event reaching it without passing any to its children.
 */
package club.miletor.android.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class MaskLayout: FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    override fun dispatchTouchEvent(ev: MotionEvent) = true

}
