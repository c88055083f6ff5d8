/*
 * Gives field access to three views of R.layout.fragment_test_evaluation: again and back buttons
 * and a summary text. Inflation goes through bind, which looks up four ids in order and reports
 * the first missing one through CoroutineGuard.fail. The LottieAnimationView must be present but
 * is not exposed, so callers cannot reach it through this binding.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.CoroutineGuard;

public final class FragmentTestEvaluationBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final Button againButton;

  public final Button backButton;

  public final TextView testSummaryText;

  public FragmentTestEvaluationBinding(final ConstraintLayout rootLayout,
      final Button againButton, final Button backButton,
      final TextView testSummaryText) {
    this.rootLayout = rootLayout;
    this.againButton = againButton;
    this.backButton = backButton;
    this.testSummaryText = testSummaryText;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static FragmentTestEvaluationBinding inflate(final LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  public static FragmentTestEvaluationBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens through addView, which
    // needs a non-null parent.
    final View root = inflater.inflate(R.layout.fragment_test_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTestEvaluationBinding bind(final View rootView) {
    // Holds the id under lookup so a break leaves the missing one in place.
    int id;
    missingId: {
      // Looked up first, so if both buttons are absent the message names R.id.againButton.
      id = R.id.againButton;
      final Button againButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (againButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      final Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      // Required so bind fails without it, though no field keeps it; the cast throws
      // ClassCastException if the view under this id has another class.
      final LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.testSummaryText;
      final TextView testSummaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (testSummaryText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a ConstraintLayout.
      return new FragmentTestEvaluationBinding((ConstraintLayout) rootView, againButton, backButton,
          testSummaryText);
    }
    // For example, missing R.id.testSummaryText gets past three lookups and the message ends with
    // that id's full resource name.
    final String missingId = rootView.getResources().getResourceName(id);
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if CoroutineGuard.fail returns, giving the caller null.
    return null;
  }
}
