/*
 * Binds the popup_fixed_point_show layout: a FrameLayout root holding a LoadingView and a
 * RecyclerView. inflate builds the tree and passes it to bind. bind looks up both children and
 * builds the object, or reports the first missing ID through CoroutineGuard.fail.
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

/**
 * 定点显示浮窗
 */
public final class PopupFixedPointShowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final LoadingView hintLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Takes recyclerView before hintLayout, the reverse of the field order; because their types
   * differ, a swapped call does not compile.
   */
  public PopupFixedPointShowBinding(@NonNull FrameLayout rootLayout,
      @NonNull RecyclerView recyclerView, @NonNull LoadingView hintLayout) {
    this.rootLayout = rootLayout;
    this.hintLayout = hintLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PopupFixedPointShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFixedPointShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView after inflation, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.popup_fixed_point_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFixedPointShowBinding bind(@NonNull View rootView) {
    // 依次查找必需的子视图，缺失时报告其资源名
    int id;
    // hintLayout is checked first, so if both children are missing, the reported name is
    // hintLayout's.
    missingId: {
      id = R.id.hintLayout;
      LoadingView hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Requires a FrameLayout root; the cast throws ClassCastException for any other root type.
      return new PopupFixedPointShowBinding((FrameLayout) rootView, recyclerView, hintLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if CoroutineGuard.fail returns normally.
    return null;
  }
}
