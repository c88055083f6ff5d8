/*
 * Holds the content and dimming logic for one CommonPopupWindow. It turns a layout id or a custom
 * view into the window's content view, and dims the screen by drawing a black overlay over the
 * activity's root view.
 */
package com.chinalwb.are.styles.basePopup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class PopupController internal constructor() {

    /**
     * Both lateinit fields are set when CommonPopupWindow creates the controller, and the methods
     * below read them.
     */
    lateinit var popupWindow: CommonPopupWindow
    lateinit var context: Context
    var contentView: View? = null
    var layoutId = 0 // 自定义 View Layout 资源id
    var customView: View? = null

    class PopupParams {
        lateinit var context: Context
        var width = 0
        var height = 0

        //是否允许窗口外面的点击事件
        var outsideTouchable = false

        //是否开启背景变暗，dimAmount 为保留的亮度比例
        var showBackground = false
        var dimAmount = 0f

        //布局
        var layoutRes = 0
        var customView: View? = null

    }

    /**
     * A non-zero layoutId takes precedence over customView. With neither, contentView keeps its
     * previous value, which is still handed to the window.
     */
    fun inflateContentView() {
        if (layoutId != 0) {
            contentView = LayoutInflater.from(context).inflate(layoutId, null)
        } else if (customView != null) {
            contentView = customView
        }
        popupWindow.contentView = contentView
    }



    /**
     * Acts only when context is an Activity whose root view is a ViewGroup. Any earlier overlay is
     * cleared first, so a dimAmount of 1.0 or more removes the dim. For example, 0.7 gives alpha
     * 76 (255 × 0.3 = 76.5, truncated), drawn over the view's size at call time.
     */
    fun applyDimBackground(dimAmount: Float) {
        val activity = if (context is Activity) context as Activity else null
        val view: View? = activity?.window?.decorView?.rootView
        view?.let {
            if (view is ViewGroup) {
                view.overlay.clear()
                //通过设置透明度 来达到变暗的效果
                if (java.lang.Float.compare(dimAmount, 1.0f) < 0) {
                    val dim = ColorDrawable(Color.BLACK)
                    dim.setBounds(0, 0, view.width, view.height)
                    // Alpha范围是0~255
                    dim.alpha = (255f * (1.0f - dimAmount)).toInt()
                    view.overlay.add(dim)
                }
            }
        }
    }

}
