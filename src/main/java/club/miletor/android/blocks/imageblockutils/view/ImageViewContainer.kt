/*
 * A FrameLayout that finds its PinchImageView child after inflation. On every intercept check, it
 * tells its own parent whether to stop intercepting, based on whether that image can scroll
 * horizontally in its current pinch mode.
 */
package club.miletor.android.blocks.imageblockutils.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import unnamed.CoroutineGuard

class ImageViewContainer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    private var pinchImageView: PinchImageView? = null;

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is PinchImageView) {
                pinchImageView = child;
                break;
            }
        }
        // Only the first matching direct child is used. If none is found, CoroutineGuard.fail is
        // called.
        if (pinchImageView != null) return
        CoroutineGuard.fail("The root child of ImageViewContainer must contains a pinchImageView")

    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        //禁用掉父控件对后代View的拦截
        parent.requestDisallowInterceptTouchEvent(
            pinchImageView!!.canScrollHorizontally(pinchImageView!!.pinchMode)
        )
        // This container's own interception still follows FrameLayout's default.
        return super.onInterceptTouchEvent(ev)
    }
}
