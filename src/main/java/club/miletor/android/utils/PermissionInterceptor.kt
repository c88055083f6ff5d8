/*
 * Permission-request interceptor that shows requestTip in a bottom popup while a request runs,
 * shows a PopTip with deniedTip on denial, and passes grants straight to the callback. The
 * requesting flag links launch and finish. Launch sets it and, after a 300 ms delay, shows the
 * popup only if the flag is still set. Finish clears the flag, dismisses any popup that is
 * showing, and restores the window's alpha and dimming.
 */
package club.miletor.android.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionDescription
import com.hjq.permissions.OnPermissionInterceptor
import com.hjq.permissions.fragment.factory.PermissionFragmentFactory
import com.kongzue.dialogx.dialogs.PopTip

class PermissionInterceptor(
    private val requestTip: String,
    private val settingsTip: String,
    private val deniedTip: String,
) : OnPermissionInterceptor {
    private var popupWindow: PopupWindow? = null
    private var requesting = false
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun launchPermissionRequest(
        activity: Activity,
        allPermissions: MutableList<String>,
        fragment: PermissionFragmentFactory<*, *>,
        resultCallback: OnPermissionDescription,
        callback: OnPermissionCallback?
    ) {
        requesting = true
        val decorView = activity.window.decorView as ViewGroup

        dispatchPermissionRequest(
            activity,
            allPermissions,
            fragment,
            resultCallback,
            callback
        )
        // 延迟显示权限说明弹窗
        mainHandler.postDelayed({
            popupWindow = PopupWindow(activity)
            val tipView = TextView(activity)
            tipView.text = requestTip
            popupWindow!!.contentView = tipView
            popupWindow!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            popupWindow!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
            popupWindow!!.isOutsideTouchable = true
            popupWindow!!.isFocusable = false
            // Placed at the bottom of the decor view, centered, offset 120 px up from the bottom
            // edge.
            if (requesting) popupWindow!!.showAtLocation(decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 120)
        }, 300)
    }

    override fun grantedPermissionRequest(
        activity: Activity,
        allPermissions: MutableList<String>,
        grantedPermissions: MutableList<String>,
        allGranted: Boolean,
        callback: OnPermissionCallback?
    ) {
        callback?.onGranted(grantedPermissions, allGranted)
    }

    override fun deniedPermissionRequest(
        activity: Activity,
        allPermissions: MutableList<String>,
        deniedPermissions: MutableList<String>,
        doNotAskAgain: Boolean,
        callback: OnPermissionCallback?
    ) {
        // The tip appears before the default denial handling runs.
        PopTip.show(deniedTip)
        super.deniedPermissionRequest(
            activity,
            allPermissions,
            deniedPermissions,
            doNotAskAgain,
            callback
        )
    }

    override fun finishPermissionRequest(
        activity: Activity,
        allPermissions: MutableList<String>,
        skipRequest: Boolean,
        callback: OnPermissionCallback?
    ) {
        requesting = false
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }
        // Resets the activity window to full opacity with FLAG_DIM_BEHIND cleared. The attributes
        // are written back so the alpha change takes effect.
        val attributes = activity.window.attributes
        attributes.alpha = 1f
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        activity.window.attributes = attributes
    }
}
