// Stand-in for the XXPermissions library (com.hjq.permissions), written from its callers: adds the invisible fragment that asks the user.
package com.hjq.permissions.fragment.factory;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.hjq.permissions.fragment.PermissionFragment;

import java.util.List;

public class PermissionFragmentFactory<A extends FragmentActivity, M extends FragmentManager> {
    private final M fragmentManager;

    public PermissionFragmentFactory(M fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** Asks for the permissions; onDone runs on the main thread once the user has answered. */
    public void createAndCommitFragment(List<String> permissions, Runnable onDone) {
        fragmentManager.beginTransaction()
                .add(new PermissionFragment(permissions, onDone), PermissionFragment.class.getName() + permissions.hashCode())
                .commitAllowingStateLoss();
    }
}
