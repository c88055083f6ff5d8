/*
 * A permission interceptor that starts the system request at once. It then posts a task on the
 * main thread 300 ms later, built from this object, the activity and an anchor view. dialogShowing
 * and popupWindow are public state shared with that task and other code: launch sets the flag.
 * Finish clears the flag, dismisses popupWindow if it is showing, and sets the window alpha back
 * to 1. Denials show a toast before the default handling.
 */
package club.miletor.android.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionDescription
import com.hjq.permissions.OnPermissionInterceptor
import com.hjq.permissions.fragment.factory.PermissionFragmentFactory
import com.kongzue.dialogx.dialogs.PopTip
import unnamed.TaskRunnable

class CustomPermissionInterceptor(
    val title: String,
    private val deniedMessage: String,
    private val anchorView: ConstraintLayout? = null,
) : OnPermissionInterceptor {
    /**
     * Never assigned in this class; something else sets it, and finishPermissionRequest dismisses
     * it.
     */
    var popupWindow: PopupWindow? = null
    /**
     * True from launch until finishPermissionRequest runs.
     */
    var dialogShowing: Boolean = false
    /**
     * Bound to the main looper, so the delayed task runs on the UI thread whatever thread launch
     * was called from.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun launchPermissionRequest(
        context: Activity,
        allPermissions: MutableList<String>,
        factory: PermissionFragmentFactory<*, *>,
        description: OnPermissionDescription,
        callback: OnPermissionCallback?
    ) {
        dialogShowing = true
        // With no anchor given, the activity window's decor view is used.
        val targetView: View = anchorView ?: context.window.decorView as ViewGroup
        // 进行权限请求
        dispatchPermissionRequest(context, allPermissions, factory, description, callback)
        // 发送Handler延时任务
        mainHandler.postDelayed(TaskRunnable(this, context, targetView, 7), 300)
    }

    override fun grantedPermissionRequest(
        activity: Activity,
        allPermissions: MutableList<String>,
        grantedPermissions: MutableList<String>,
        all: Boolean,
        callback: OnPermissionCallback?
    ) {
        if (callback == null) {
            return
        }
        callback.onGranted(grantedPermissions, all)
    }

    override fun finishPermissionRequest(
        activity: Activity,
        allPermissions: MutableList<String>,
        skipRequest: Boolean,
        callback: OnPermissionCallback?
    ) {
        dialogShowing = false
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }
        // Attributes are changed on a copy and assigned back, because the window only applies them
        // when reassigned.
        val param = activity.window.attributes
        param.alpha = 1f
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        activity.window.attributes = param
    }

    override fun deniedPermissionRequest(
        activity: Activity,
        allPermissions: MutableList<String>,
        deniedPermissions: MutableList<String>,
        never: Boolean,
        callback: OnPermissionCallback?
    ) {
        // The denial toast is shown before the default handling.
        PopTip.show(deniedMessage)
        super.deniedPermissionRequest(activity, allPermissions, deniedPermissions, never, callback)
    }
}
