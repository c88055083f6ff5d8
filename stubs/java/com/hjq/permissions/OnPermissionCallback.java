// Stand-in for the XXPermissions library (com.hjq.permissions), written from its callers: receives what the user granted and denied.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** allGranted is true when every permission asked for is granted. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** doNotAskAgain is true when the system dialog will not be shown again for one of them. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
