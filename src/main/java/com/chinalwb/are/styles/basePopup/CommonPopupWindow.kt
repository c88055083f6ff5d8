/*
 * Wraps PopupWindow so its content comes from a layout resource or a ready view, and so it closes
 * when a lifecycle owner is destroyed. Builder collects settings into PopupParams. build() then
 * creates the window, has its PopupController set the content, and applies size, outside touch and
 * a transparent background. It also dims the activity if asked and measures the content. getWidth
 * and getHeight report that measured size, and dismiss lifts the dim by passing 1.0f to the
 * controller.
 */
package com.chinalwb.are.styles.basePopup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import unnamed.CoroutineGuard

class CommonPopupWindow(context: Context, owner: LifecycleOwner?) : PopupWindow(), LifecycleEventObserver {


    /**
     * The controller is built during construction with this window's context and a reference back
     * to the window.
     */
    val controller: PopupController = PopupController().apply {
        this.context = context
        this.popupWindow = this@CommonPopupWindow
    }

    init {
        owner?.lifecycle?.addObserver(this)
    }

    override fun dismiss() {
        super.dismiss()
        // Passing 1.0f clears the overlay without adding a new one, which undoes any dim set in
        // build().
        controller.applyDimBackground(1.0f)
    }


    /**
     * Reports the content's measured size, not the size set on the window, and 0 when there is no
     * content view.
     */
    override fun getHeight(): Int {
        return controller.contentView?.measuredHeight ?: 0
    }

    override fun getWidth(): Int {
        return controller.contentView?.measuredWidth ?: 0
    }

    //生命周期回调
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                // On ON_DESTROY an open popup is closed, which also clears the dim, and the
                // observer is removed. Other events are ignored.
                if (isShowing) {
                    dismiss()
                }
                source.lifecycle.removeObserver(this)
            }
            else -> {
                //什么都不用做
            }
        }
    }

    class Builder(context: Context) {
        val params: PopupController.PopupParams
        var lifecycleOwner: LifecycleOwner? = null

        var viewInterface: ViewInterface? = null

        init {
            params = PopupController.PopupParams()
            params.context = context
            // Popups from this builder accept outside touches by default.
            params.outsideTouchable = true
        }



        /**
         * Setting a value also turns dimming on. For example, 0.6 keeps 60% brightness, which is
         * an overlay alpha of 102.
         */
        var dimAmount: Float
            get() = params.dimAmount
            set(dimAmount) {
                params.showBackground = true
                params.dimAmount = dimAmount
            }

        /**
         * Returns the builder for chaining, unlike setCustomView and setSize.
         */
        fun setLayoutRes(layoutId: Int) = apply {
            params.customView = null
            params.layoutRes = layoutId
        }

        fun setCustomView(view: View) {
            params.customView = view
            params.layoutRes = 0
        }

        fun setSize(width: Int, height: Int) {
            params.width = width
            params.height = height
        }


        /**
         * Throws when neither a custom view nor a layout resource is set. setLayoutRes and
         * setCustomView clear each other, so the last call wins.
         */
        fun build(): CommonPopupWindow {
            val popupWindow = CommonPopupWindow(params.context, lifecycleOwner)
            val controller = popupWindow.controller
            val popup = controller.popupWindow

            if (params.customView != null) {
                controller.customView = params.customView
                controller.layoutId = 0
                controller.inflateContentView()
            } else {

                if (params.layoutRes == 0) {
                    CoroutineGuard.fail("PopupView's contentView is null")
                }

                controller.customView = null
                controller.layoutId = params.layoutRes
                controller.inflateContentView()
            }

            val width = params.width
            val height = params.height
            // Both sizes must be non-zero to be used. setSize(300, 0) gives wrap content in both
            // directions.
            if (width != 0 && height != 0) {
                popup.width = width
                popup.height = height
            } else {
                popup.width = WindowManager.LayoutParams.WRAP_CONTENT
                popup.height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            popup.isOutsideTouchable = params.outsideTouchable
            popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


            if (params.showBackground) {
                controller.applyDimBackground(params.dimAmount)
            }

            // The callback runs only on the layout resource path, never for a custom view.
            if (viewInterface != null && params.layoutRes != 0) {
                controller.contentView?.let { viewInterface!!.onPopupViewCreated(popupWindow, it) }
            }

            // Measuring with UNSPECIFIED specs gives the content its natural size, which getWidth
            // and getHeight then return.
            controller.contentView?.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            return popupWindow
        }
    }

    interface ViewInterface {
        fun onPopupViewCreated(popupWindow: CommonPopupWindow, view: View)
    }
}
