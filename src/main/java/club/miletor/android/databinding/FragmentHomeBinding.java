/*
 * Binds the fragment_home layout. The inflate overloads inflate it and pass the root to bind,
 * which looks up fourteen ids in order and builds the binding from ten of them plus the root. The
 * first id that finds no view is reported by resource name through CoroutineGuard.fail, and null
 * is returned afterwards.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import club.miletor.android.R;

import com.google.android.material.dockedtoolbar.DockedToolbarLayout;
import com.google.android.material.overflow.OverflowLinearLayout;
import com.google.android.material.tabs.TabLayout;

import unnamed.CoroutineGuard;

public final class FragmentHomeBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final TabLayout domainTabLayout;

  /**
   * Typed and cast as a plain Button, so the view under floatingActionButton in the layout must be
   * a Button or a subclass.
   */
  public final Button floatingActionButton;

  public final Button manageButton;

  public final Button menuButton;

  public final Button searchButton;

  public final Button syncButton;

  public final Button testButton;

  public final Button userButton;

  public final Button userRemind;

  public final ViewPager2 viewPager;

  /**
   * Eight Button parameters run in a row. Swapping two at a call site compiles and binds the wrong
   * views, so keep the order bind uses.
   */
  public FragmentHomeBinding(CoordinatorLayout rootView,
      TabLayout domainTabLayout, Button floatingActionButton,
      Button manageButton, Button menuButton, Button searchButton,
      Button syncButton, Button testButton, Button userButton,
      Button userRemind, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.domainTabLayout = domainTabLayout;
    this.floatingActionButton = floatingActionButton;
    this.manageButton = manageButton;
    this.menuButton = menuButton;
    this.searchButton = searchButton;
    this.syncButton = syncButton;
    this.testButton = testButton;
    this.userButton = userButton;
    this.userRemind = userRemind;
    this.viewPager = viewPager;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Passes null and false, so the root gets no parent and its XML layout_* params are not applied.
   */
  public static FragmentHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentHomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attachment happens only through the addView call below. That call
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id tracks the id being checked, so the break path reports the first missing one. For example,
   * if only title is missing, every earlier lookup succeeds and the message names title.
   */
  public static FragmentHomeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.docked_toolbar;
      // The docked toolbar and its OverflowLinearLayout child are both required, yet no field
      // keeps them.
      DockedToolbarLayout dockedToolbar = (DockedToolbarLayout) ViewBindings.findChildViewById(rootView, R.id.docked_toolbar);
      if (dockedToolbar == null) {
        break missingId;
      }

      id = R.id.docked_toolbar_child;
      OverflowLinearLayout dockedToolbarChild = (OverflowLinearLayout) ViewBindings.findChildViewById(rootView, R.id.docked_toolbar_child);
      if (dockedToolbarChild == null) {
        break missingId;
      }

      id = R.id.domainTabLayout;
      TabLayout domainTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.domainTabLayout);
      if (domainTabLayout == null) {
        break missingId;
      }

      id = R.id.floatingActionButton;
      Button floatingActionButton = (Button) ViewBindings.findChildViewById(rootView, R.id.floatingActionButton);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.manageButton;
      Button manageButton = (Button) ViewBindings.findChildViewById(rootView, R.id.manageButton);
      if (manageButton == null) {
        break missingId;
      }

      id = R.id.menuButton;
      Button menuButton = (Button) ViewBindings.findChildViewById(rootView, R.id.menuButton);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.searchButton;
      Button searchButton = (Button) ViewBindings.findChildViewById(rootView, R.id.searchButton);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.syncButton;
      Button syncButton = (Button) ViewBindings.findChildViewById(rootView, R.id.syncButton);
      if (syncButton == null) {
        break missingId;
      }

      id = R.id.testButton;
      Button testButton = (Button) ViewBindings.findChildViewById(rootView, R.id.testButton);
      if (testButton == null) {
        break missingId;
      }

      // title must exist for bind to succeed but is not exposed. The TextView cast still runs on
      // it, so a different view class here throws.
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.userButton;
      Button userButton = (Button) ViewBindings.findChildViewById(rootView, R.id.userButton);
      if (userButton == null) {
        break missingId;
      }

      id = R.id.userRemind;
      Button userRemind = (Button) ViewBindings.findChildViewById(rootView, R.id.userRemind);
      if (userRemind == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout here, after every child lookup has succeeded.
      return new FragmentHomeBinding((CoordinatorLayout) rootView, domainTabLayout,
          floatingActionButton, manageButton, menuButton, searchButton, syncButton, testButton,
          userButton, userRemind, viewPager);
    }
    // Reached only by a break. The resource name has the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    // Returned only if CoroutineGuard.fail comes back normally.
    return null;
  }
}
