// Stand-in for the XXPermissions library (com.hjq.permissions), written from its callers: one permission: its name, whether it is granted, and the settings screen that grants it.
package com.hjq.permissions.permission.base;

import android.content.Context;
import android.content.Intent;

public interface IPermission {
    String getPermissionName();

    boolean isGranted(Context context);

    /** The screen where the user grants it, or null for a permission asked for with the system dialog. */
    Intent getSettingIntent(Context context);
}
