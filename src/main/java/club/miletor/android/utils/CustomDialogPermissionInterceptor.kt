/*
 * A permission interceptor that shows an alert dialog with the given title and message before
 * anything reaches the system. The dialog's two callbacks are bound to one
 * PermissionRequestAction, which keeps every argument needed to carry on the request. Granted
 * results are passed straight to the caller's callback. On denial a toast with deniedMessage is
 * shown, then the library's default handling runs. Finishing a request does nothing here.
 */
package club.miletor.android.utils

import android.app.Activity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionDescription
import com.hjq.permissions.OnPermissionInterceptor
import com.hjq.permissions.fragment.factory.PermissionFragmentFactory
import com.kongzue.dialogx.dialogs.PopTip
import unnamed.BooleanInvokeAction
import unnamed.PermissionRequestAction

class CustomDialogPermissionInterceptor(private val title:String,private val message:String,private val deniedMessage:String) : OnPermissionInterceptor {
    override fun launchPermissionRequest(
        context: Activity,
        allPermissions: MutableList<String>,
        factory: PermissionFragmentFactory<*, *>,
        description: OnPermissionDescription,
        callback: OnPermissionCallback?
    ) {
        // The activity, permissions, factory, description and callback are captured here so either
        // dialog button can act on the same request later.
        val requestAction = PermissionRequestAction(this, context, allPermissions, factory, description, callback)
        PopupDialogManage.showAlertDialog(
            title,
            message,
            BooleanInvokeAction(requestAction, 0)::invoke,
            BooleanInvokeAction(requestAction, 1)::invoke
        )

    }

    override fun grantedPermissionRequest(
        activity: Activity,
        allPermissions: MutableList<String>,
        grantedPermissions: MutableList<String>,
        all: Boolean,
        callback: OnPermissionCallback?
    ) {
        // With no callback the granted list is simply dropped.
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

    }


    override fun deniedPermissionRequest(
        activity: Activity,
        allPermissions: MutableList<String>,
        deniedPermissions: MutableList<String>,
        never: Boolean,
        callback: OnPermissionCallback?
    ) {
        PopTip.show(deniedMessage)
        // The toast comes first, and the interface's default denial handling still runs
        // afterwards.
        super.deniedPermissionRequest(activity, allPermissions, deniedPermissions, never, callback)
    }
}
