// Stand-in for the XXPermissions library (com.hjq.permissions), written from its callers: the steps of a request, each of which a caller may replace.
package com.hjq.permissions;

import android.app.Activity;

import com.hjq.permissions.fragment.factory.PermissionFragmentFactory;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.List;

public interface OnPermissionInterceptor {
    default void launchPermissionRequest(Activity activity, List<String> allPermissions, PermissionFragmentFactory<?, ?> factory,
                                         OnPermissionDescription description, OnPermissionCallback callback) {
        dispatchPermissionRequest(activity, allPermissions, factory, description, callback);
    }

    /** Asks the user, then reports the granted and the denied permissions and finishes. */
    default void dispatchPermissionRequest(Activity activity, List<String> allPermissions, PermissionFragmentFactory<?, ?> factory,
                                           OnPermissionDescription description, OnPermissionCallback callback) {
        factory.createAndCommitFragment(allPermissions, () -> {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean doNotAskAgain = false;
            for (String name : allPermissions) {
                IPermission permission = PermissionLists.of(name);
                if (permission.isGranted(activity)) {
                    granted.add(name);
                } else {
                    denied.add(name);
                    if (permission.getSettingIntent(activity) == null && !activity.shouldShowRequestPermissionRationale(name)) {
                        doNotAskAgain = true;
                    }
                }
            }
            if (!granted.isEmpty()) {
                grantedPermissionRequest(activity, allPermissions, granted, denied.isEmpty(), callback);
            }
            if (!denied.isEmpty()) {
                deniedPermissionRequest(activity, allPermissions, denied, doNotAskAgain, callback);
            }
            finishPermissionRequest(activity, allPermissions, false, callback);
        });
    }

    default void grantedPermissionRequest(Activity activity, List<String> allPermissions, List<String> grantedPermissions,
                                          boolean allGranted, OnPermissionCallback callback) {
        if (callback != null) {
            callback.onGranted(grantedPermissions, allGranted);
        }
    }

    default void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions,
                                         boolean doNotAskAgain, OnPermissionCallback callback) {
        if (callback != null) {
            callback.onDenied(deniedPermissions, doNotAskAgain);
        }
    }

    /** skipRequest is true when everything was already granted and nothing was asked. */
    default void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest,
                                         OnPermissionCallback callback) {
    }
}
