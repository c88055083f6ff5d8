/*
 * View binding for the activity_main layout, whose root is a DrawerLayout containing a
 * FragmentContainerView and a NavigationView. inflate builds the view tree and hands it to bind.
 * bind looks up each required child by id and returns a binding holding the views, or reports the
 * first id it could not find. getRoot returns the DrawerLayout.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import com.google.android.material.navigation.NavigationView;

import unnamed.CoroutineGuard;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final FragmentContainerView navHostFragment;
    @NonNull
    public final NavigationView navigationView;
    @NonNull
    public final DrawerLayout rootLayout;

    public ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
            @NonNull FragmentContainerView navHostFragment, @NonNull NavigationView navigationView) {
        // bind passes the root view for both rootView and drawerLayout, so rootLayout and
        // drawerLayout refer to the same DrawerLayout object.
        this.rootLayout = rootView;
        this.drawerLayout = drawerLayout;
        this.navHostFragment = navHostFragment;
        this.navigationView = navigationView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching is left to the explicit addView below, so the root is attached at most once.
        View view = inflater.inflate(R.layout.activity_main, parent, false);
        // A true attachToParent needs a non-null parent, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // The root is cast before any child lookup, so a root that is not a DrawerLayout throws
        // ClassCastException instead of reaching the missing-view message.
        DrawerLayout drawerLayout = (DrawerLayout) rootView;
        // id always holds the id being looked up. When a lookup returns null, the failure message
        // names that view; with no navigationView child, for example, id is R.id.navigationView
        // when the checks fall through.
        int id = R.id.nav_host_fragment;
        FragmentContainerView navHostFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.nav_host_fragment);
        if (navHostFragment != null) {
            id = R.id.navigationView;
            NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(rootView, R.id.navigationView);
            if (navigationView != null) {
                return new ActivityMainBinding((DrawerLayout) rootView,
                        drawerLayout,
                        navHostFragment,
                        navigationView);
            }
        }
        // getResourceName turns the stored id into its full package:type/entry name for the
        // message; if CoroutineGuard.fail returns, bind returns null.
        CoroutineGuard.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
