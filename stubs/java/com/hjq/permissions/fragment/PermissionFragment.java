// Stand-in for the XXPermissions library (com.hjq.permissions), written from its callers: an invisible fragment that opens each settings screen, then the system dialog.
package com.hjq.permissions.fragment;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {
    private final List<String> permissions;
    private final Runnable onDone;
    private final ArrayDeque<Intent> settingScreens = new ArrayDeque<>();
    private final List<String> dialogPermissions = new ArrayList<>();
    private boolean started;

    private final ActivityResultLauncher<Intent> settingsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> next());
    private final ActivityResultLauncher<String[]> dialogLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> finish());

    public PermissionFragment(List<String> permissions, Runnable onDone) {
        this.permissions = permissions;
        this.onDone = onDone;
    }

    /** Made by the system when it restores the Activity; the request it belonged to is gone. */
    public PermissionFragment() {
        this(new ArrayList<>(), null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (started) {
            return;
        }
        started = true;
        if (onDone == null) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        for (String name : permissions) {
            IPermission permission = PermissionLists.of(name);
            if (permission.isGranted(requireContext())) {
                continue;
            }
            Intent intent = permission.getSettingIntent(requireContext());
            if (intent != null) {
                settingScreens.add(intent);
            } else {
                dialogPermissions.add(name);
            }
        }
        next();
    }

    /** Opens the next settings screen, then the system dialog for the rest. */
    private void next() {
        Intent intent = settingScreens.poll();
        if (intent != null) {
            try {
                settingsLauncher.launch(intent);
            } catch (RuntimeException e) {
                next();
            }
        } else if (!dialogPermissions.isEmpty()) {
            dialogLauncher.launch(dialogPermissions.toArray(new String[0]));
        } else {
            finish();
        }
    }

    private void finish() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        onDone.run();
    }
}
