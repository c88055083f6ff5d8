/*
 * Binds the fragment_memory layout in the same way: inflate builds and optionally attaches the
 * tree, bind checks each ID in order and keeps the root plus four children, and getRoot returns
 * the root. The guideline and title views are checked but not stored.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;
import club.miletor.android.utils.LoadingView;

import unnamed.CoroutineGuard;

public final class FragmentMemoryBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button addMemoryButton;

  public final Button backButton;

  /**
   * LoadingView comes from club.miletor.android.utils; the element under hintLayout must be that
   * class or a subclass for bind's cast to pass.
   */
  public final LoadingView hintLayout;

  public final RecyclerView memoryRV;

  public FragmentMemoryBinding(ConstraintLayout paramConstraintLayout, Button paramButton1,
      Button paramButton2, LoadingView paramLoadingView, RecyclerView paramRecyclerView) {
    this.rootView = paramConstraintLayout;
    this.addMemoryButton = paramButton1;
    this.backButton = paramButton2;
    this.hintLayout = paramLoadingView;
    this.memoryRV = paramRecyclerView;
  }

  /**
   * i holds the ID being tried, so the failure message names the first absent view. For example, a
   * missing memoryRV leaves i at R.id.memoryRV.
   */
  public static FragmentMemoryBinding bind(View paramView) {
    int i = R.id.addMemoryButton;
    Button button1 = (Button)ViewBindings.findChildViewById(paramView, R.id.addMemoryButton);
    if (button1 != null) {
      i = R.id.backButton;
      Button button2 = (Button)ViewBindings.findChildViewById(paramView, R.id.backButton);
      if (button2 != null) {
        i = R.id.guideline;
        // The guideline and, later, the title are tested inline without a local; they must exist
        // for bind to succeed.
        if ((Guideline)ViewBindings.findChildViewById(paramView, R.id.guideline) != null) {
          i = R.id.hintLayout;
          LoadingView loadingView = (LoadingView)ViewBindings.findChildViewById(paramView, R.id.hintLayout);
          if (loadingView != null) {
            i = R.id.memoryRV;
            RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(paramView, R.id.memoryRV);
            if (recyclerView != null) {
              i = R.id.title;
              if ((TextView)ViewBindings.findChildViewById(paramView, R.id.title) != null)
                return new FragmentMemoryBinding((ConstraintLayout)paramView, button1, button2, loadingView, recyclerView);
            }
          }
        }
      }
    }
    // Reached on any null lookup. If the fail call returns, bind yields null.
    CoroutineGuard.fail("Missing required view with ID: ".concat(paramView.getResources().getResourceName(i)));
    return null;
  }

  public static FragmentMemoryBinding inflate(LayoutInflater paramLayoutInflater) {
    return inflate(paramLayoutInflater, null, false);
  }

  /**
   * Same attach rule as the member binding: paramViewGroup may be null only when paramBoolean is
   * false.
   */
  public static FragmentMemoryBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
    View view = paramLayoutInflater.inflate(R.layout.fragment_memory, paramViewGroup, false);
    if (paramBoolean)
      paramViewGroup.addView(view);
    return bind(view);
  }

  @Override
  public final View getRoot() {
    return this.rootView;
  }
}
