/*
 * Routes touches on a pinch-zoom image to an InterfaceMask listener, using touchState to decide
 * when the base class may also handle them. A first touch made by a lone stylus turns on
 * stylusMode. After that, only stylus events reach the listener and finger events go straight to
 * PinchImageView. Drawing or dragging moves are consumed early, while a second finger during
 * drawing hands the gesture to pinch zoom.
 */
package club.miletor.android.blocks.imageblockutils.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * 支持遮罩的图片
 */
class MaskImageView constructor(context: Context, attrs: AttributeSet) :
    PinchImageView(context, attrs) {
    /**
     * 触摸状态
     * 0 默认
     * 1 正在画板上滑动
     * 2 正在缩放
     * 3 拖拽中
     */
    private var touchState: Byte = 0

    /**
     * Set by a single-pointer stylus down; once true, events from other tools skip the listener
     * entirely.
     */
    private var stylusMode: Boolean = false

    /**
     * Gets onTouchStart, forwarded events and onTouchEnd; a non-null getDragScaleView keeps moves
     * and extra pointers away from the base class.
     */
    var interfaceMask: InterfaceMask? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Masking drops the pointer index bits, so 0 is down, 1 up, 2 move, 3 cancel and 5 another
        // pointer down.
        val action = event.action and 255
        if (!stylusMode) {
            when (action) {
                0 -> {
                    if (event.pointerCount == 1 && event.getToolType(event.actionIndex) == MotionEvent.TOOL_TYPE_STYLUS)
                        stylusMode = true
                    touchState = 1
                    interfaceMask?.onTouchStart()
                    interfaceMask?.onMaskTouchEvent(event)
                }
                1, 3 -> {
                    interfaceMask?.onMaskTouchEvent(event)
                    touchState = 0
                    interfaceMask?.onTouchEnd()
                }
                // In state 1 or 3, moves go only to the listener and return early, so the image
                // does not pan while drawing; a drag view switches to state 3.
                2 -> {
                    if (touchState == 1.toByte() || touchState == 3.toByte()) {
                        interfaceMask?.onMaskTouchEvent(event)
                        if (interfaceMask?.getDragScaleView() != null)
                            touchState = 3
                        return true
                    }
                }
                // For example, finger down sets state 1, then a second finger makes it 2 and falls
                // through to super, so later moves in state 2 only pinch zoom.
                5 -> {
                    interfaceMask?.onTouchStart()
                    interfaceMask?.onMaskTouchEvent(event)
                    if (touchState == 1.toByte() || touchState == 2.toByte())
                        touchState = 2
                    else if (interfaceMask?.getDragScaleView() != null)
                        return true
                }
                else -> {
                }
            }
        } else if (event.getToolType(event.actionIndex) == MotionEvent.TOOL_TYPE_STYLUS) {
            when (action) {
                0 -> {
                    touchState = 1
                    interfaceMask?.onTouchStart()
                    interfaceMask?.onMaskTouchEvent(event)
                }
                1, 3 -> {
                    interfaceMask?.onMaskTouchEvent(event)
                    touchState = 0
                    interfaceMask?.onTouchEnd()
                }
                2 -> {
                    if (touchState == 1.toByte() || touchState == 3.toByte()) {
                        interfaceMask?.onMaskTouchEvent(event)
                        if (interfaceMask?.getDragScaleView() != null) {
                            touchState = 3
                            return true
                        }
                        return true
                    }
                }
                5 -> {
                    interfaceMask?.onTouchStart()
                    interfaceMask?.onMaskTouchEvent(event)
                    if (touchState == 1.toByte() || touchState == 2.toByte())
                        touchState = 2
                    else if (interfaceMask?.getDragScaleView() != null)
                        return true
                }
            }
        }

        // Down, up, cancel and pointer-up events reach the base class too, and the view always
        // claims the event.
        super.onTouchEvent(event)

        return true
    }


}
