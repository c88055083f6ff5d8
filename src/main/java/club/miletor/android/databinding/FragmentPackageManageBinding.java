/*
 * Gives typed access to the views of R.layout.fragment_package_manage: a RecyclerView for the card
 * bag list and a project LoadingView used as a hint layer, both under a FrameLayout root. The
 * inflate overloads inflate the layout and pass the root to bind. bind finds both children by ID,
 * in order, and builds the binding only when neither lookup returns null. Otherwise it reports the
 * missing ID by resource name.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;
import club.miletor.android.utils.LoadingView;

import unnamed.CoroutineGuard;

/** A view binding for a view hierarchy rooted at {@code R.layout.fragment_package_manage}. */
public final class FragmentPackageManageBinding implements ViewBinding {

  /** The root view. */
  @NonNull
  public final FrameLayout root;

  /** A collection display container. */
  @NonNull
  public final RecyclerView cardBagRV;

  /** A loading hint view. */
  @NonNull
  public final LoadingView hintLayout;

  /**
   * Stores the root and the two views directly; bind ensures they came from the layout before
   * calling this.
   */
  public FragmentPackageManageBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView cardBagRV, @NonNull LoadingView hintLayout) {
    this.root = rootView;
    this.cardBagRV = cardBagRV;
    this.hintLayout = hintLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPackageManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPackageManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the view is attached below when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_package_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPackageManageBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups guard this block: a missing cardBagRV breaks out before hintLayout is
    // searched.
    missingId: {
      id = R.id.cardBagRV;
      RecyclerView cardBagRV = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (cardBagRV == null) {
        break missingId;
      }

      id = R.id.hintLayout;
      LoadingView hintLayout = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      // Every view bind looks up is stored here; none is checked only for presence. The root cast
      // requires the layout's top element to be a FrameLayout, not a ConstraintLayout as in the
      // sibling bindings.
      return new FragmentPackageManageBinding((FrameLayout) rootView, cardBagRV, hintLayout);
    }
    // The failing ID becomes a package:type/entry name for the failure message.
    String missingId = rootView.getResources().getResourceName(id);
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
