// Stand-in for the XXPermissions library (com.hjq.permissions), written from its callers: the permissions the code asks for as objects.
package com.hjq.permissions.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.hjq.permissions.permission.base.IPermission;

public final class PermissionLists {
    private PermissionLists() {
    }

    public static IPermission getCameraPermission() {
        return of(Manifest.permission.CAMERA);
    }

    public static IPermission getPostNotificationsPermission() {
        return of(Manifest.permission.POST_NOTIFICATIONS);
    }

    public static IPermission getRequestIgnoreBatteryOptimizationsPermission() {
        return of(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
    }

    public static IPermission getSystemAlertWindowPermission() {
        return of(Manifest.permission.SYSTEM_ALERT_WINDOW);
    }

    /** The permission of that name; names without a settings screen are asked for with the system dialog. */
    public static IPermission of(String name) {
        return new NamedPermission(name);
    }

    private static final class NamedPermission implements IPermission {
        private final String name;

        NamedPermission(String name) {
            this.name = name;
        }

        @Override
        public String getPermissionName() {
            return name;
        }

        @Override
        public boolean isGranted(Context context) {
            switch (name) {
                case Manifest.permission.SYSTEM_ALERT_WINDOW:
                    return Settings.canDrawOverlays(context);
                case Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS:
                    PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                    return power != null && power.isIgnoringBatteryOptimizations(context.getPackageName());
                case Manifest.permission.POST_NOTIFICATIONS:
                    if (Build.VERSION.SDK_INT < 33) {
                        return NotificationManagerCompat.from(context).areNotificationsEnabled();
                    }
                    break;
                default:
                    break;
            }
            return ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
        }

        @Override
        public Intent getSettingIntent(Context context) {
            Uri packageUri = Uri.parse("package:" + context.getPackageName());
            switch (name) {
                case Manifest.permission.SYSTEM_ALERT_WINDOW:
                    return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);
                case Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS:
                    return new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, packageUri);
                case Manifest.permission.POST_NOTIFICATIONS:
                    if (Build.VERSION.SDK_INT < 33) {
                        return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                    }
                    return null;
                default:
                    return null;
            }
        }
    }
}
