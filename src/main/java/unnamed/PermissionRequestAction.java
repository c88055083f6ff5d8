/*
 * Continues a permission request once a Boolean decision arrives through invoke. On true it passes
 * the stored activity, permission list, fragment factory, description and callback to the
 * interceptor's dispatchPermissionRequest. On false it reports the whole list as denied to the
 * callback, if there is one. The result is always Unit.
 */
package unnamed;

import android.app.Activity;

import club.miletor.android.utils.CustomDialogPermissionInterceptor;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionDescription;
import com.hjq.permissions.fragment.factory.PermissionFragmentFactory;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PermissionRequestAction implements Function1 {
    public final CustomDialogPermissionInterceptor interceptor;
    public final Activity activity;
    public final List permissions;
    public final PermissionFragmentFactory factory;
    public final OnPermissionDescription description;
    public final OnPermissionCallback callback;

    public PermissionRequestAction(CustomDialogPermissionInterceptor customDialogPermissionInterceptor, Activity activity, List list, PermissionFragmentFactory permissionFragmentFactory, OnPermissionDescription onPermissionDescription, OnPermissionCallback onPermissionCallback) {
        this.interceptor = customDialogPermissionInterceptor;
        this.activity = activity;
        this.permissions = list;
        this.factory = permissionFragmentFactory;
        this.description = onPermissionDescription;
        this.callback = onPermissionCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument fails on unboxing, so neither path runs.
        boolean granted = ((Boolean) obj).booleanValue();
        if (granted) {
            this.interceptor.dispatchPermissionRequest(this.activity, this.permissions, this.factory, this.description, this.callback);
        } else if (this.callback != null) {
            // The second argument is false on this path; with a null callback, nothing happens on
            // refusal.
            this.callback.onDenied(this.permissions, false);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
