// Stand-in for the XXPermissions library (com.hjq.permissions), written from its callers: builds a permission request and runs it through an Activity.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.fragment.factory.PermissionFragmentFactory;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private static final OnPermissionDescription NO_DESCRIPTION = new OnPermissionDescription() {
    };

    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private OnPermissionInterceptor interceptor;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String permission) {
        if (!permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    public XXPermissions permission(IPermission permission) {
        return permission(permission.getPermissionName());
    }

    /** Names or IPermission objects. */
    public XXPermissions permissions(List<?> list) {
        for (String name : names(list)) {
            permission(name);
        }
        return this;
    }

    public XXPermissions interceptor(OnPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /** Asks for what is not granted yet and reports to callback through the interceptor. */
    public void request(OnPermissionCallback callback) {
        Activity activity = findActivity(context);
        if (activity == null) {
            throw new IllegalArgumentException("Permissions can only be requested from an Activity context");
        }
        OnPermissionInterceptor steps = interceptor != null ? interceptor : new OnPermissionInterceptor() {
        };
        List<String> all = new ArrayList<>(permissions);
        if (isGrantedPermissions(activity, all)) {
            steps.grantedPermissionRequest(activity, all, new ArrayList<>(all), true, callback);
            steps.finishPermissionRequest(activity, all, true, callback);
            return;
        }
        // In this stub a plain Activity that is not a FragmentActivity fails this cast, while the
        // XXPermissions library can also ask for permissions from a plain Activity.
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        PermissionFragmentFactory<FragmentActivity, ?> factory =
                new PermissionFragmentFactory<>(fragmentActivity.getSupportFragmentManager());
        steps.launchPermissionRequest(activity, all, factory, NO_DESCRIPTION, callback);
    }

    public static boolean isGrantedPermission(Context context, IPermission permission) {
        return permission.isGranted(context);
    }

    /** Names or IPermission objects. */
    public static boolean isGrantedPermissions(Context context, List<?> list) {
        for (String name : names(list)) {
            if (!PermissionLists.of(name).isGranted(context)) {
                return false;
            }
        }
        return true;
    }

    /** Opens the settings screen of the first permission that has one, else the app's details page. */
    public static void startPermissionActivity(Context context, List<?> list) {
        Intent intent = null;
        for (String name : names(list)) {
            intent = PermissionLists.of(name).getSettingIntent(context);
            if (intent != null) {
                break;
            }
        }
        if (intent == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        }
        if (findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static List<String> names(List<?> list) {
        List<String> names = new ArrayList<>();
        for (Object item : list) {
            names.add(item instanceof IPermission ? ((IPermission) item).getPermissionName() : String.valueOf(item));
        }
        return names;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
