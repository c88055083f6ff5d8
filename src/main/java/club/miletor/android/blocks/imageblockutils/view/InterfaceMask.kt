/*
 * Callback that receives forwarded touch events and reports the dragged view; the start and end
 * hooks default to doing nothing.
 */
package club.miletor.android.blocks.imageblockutils.view

import android.view.MotionEvent

interface InterfaceMask {

    /**
     * 将事件传递使用
     */
    fun onMaskTouchEvent(event: MotionEvent)

    fun onTouchStart() {

    }

    fun onTouchEnd() {

    }

    /**
     * 获取正在拖动的控件
     */
    fun getDragScaleView(): MaskDragScaleView?
}
