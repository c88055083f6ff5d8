package club.miletor.android.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView
import com.kongzue.dialogx.interfaces.ScrollController

/**
 * A ScrollView that reports scrollY to DialogX through ScrollController and ignores its own
 * touches while locked. It starts locked, so it only scrolls by touch after lockScroll(false).
 * isCanScroll always returns true, and a locked onTouchEvent returns false, leaving the touch
 * unconsumed.
 */
class DialogXScrollView(context: Context?, attrs: AttributeSet?) : ScrollView(context, attrs), ScrollController {
    private var isLockScroll = true
    override fun getScrollDistance(): Int {
        return scrollY
    }


    override fun isCanScroll(): Boolean {
        return true
    }

    override fun isLockScroll(): Boolean {
        return isLockScroll
    }

    override fun lockScroll(isLockScroll: Boolean) {
        this.isLockScroll = isLockScroll
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (isLockScroll) {
            false
        } else super.onTouchEvent(ev)
    }
}
