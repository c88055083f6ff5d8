/*
 * Binds the explorer layout, which pairs a WebView with a title, a linear progress indicator and
 * back and browser buttons. inflate creates the tree from fragment_explorer and passes the root to
 * bind. bind checks six children by id in a fixed order and builds the binding only when all of
 * them are found. The guideline is checked but not kept.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import unnamed.CoroutineGuard;

public final class FragmentExplorerBinding implements ViewBinding {
   public final ConstraintLayout rootView;

   public final Button backButton;

   public final Button browserButton;

   /**
    * Filled from the view with id progress_bar, not progressBar.
    */
   public final LinearProgressIndicator progressBar;

   public final TextView title;

   public final WebView webView;

   public FragmentExplorerBinding(ConstraintLayout rootView, Button backButton, Button browserButton,
       LinearProgressIndicator progressBar, TextView title, WebView webView) {
      this.rootView = rootView;
      this.backButton = backButton;
      this.browserButton = browserButton;
      this.progressBar = progressBar;
      this.title = title;
      this.webView = webView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentExplorerBinding inflate(@NonNull LayoutInflater inflater) {
      // Leaves the root without a parent; the caller is responsible for attaching it.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentExplorerBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The root is attached below only when requested, so bind always starts from the inflated
      // layout root; a true attachToParent needs a non-null parent.
      View root = inflater.inflate(R.layout.fragment_explorer, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FragmentExplorerBinding bind(@NonNull View rootView) {
      // Each assignment comes before its lookup, so the id left after a break is the first one
      // missing: with backButton, browserButton and guideline present but no progress_bar,
      // progress_bar is reported.
      int id;
      missingId: {
         id = R.id.backButton;
         Button backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
         if (backButton == null) {
            break missingId;
         }

         id = R.id.browserButton;
         Button browserButton = ViewBindings.findChildViewById(rootView, R.id.browserButton);
         if (browserButton == null) {
            break missingId;
         }

         id = R.id.guideline;
         Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
         if (guideline == null) {
            break missingId;
         }

         id = R.id.progress_bar;
         LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
         if (progressBar == null) {
            break missingId;
         }

         id = R.id.title;
         TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
         if (title == null) {
            break missingId;
         }

         id = R.id.webView;
         WebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
         if (webView == null) {
            break missingId;
         }

         // The passed root must be a ConstraintLayout, or the cast throws ClassCastException.
         return new FragmentExplorerBinding((ConstraintLayout) rootView, backButton, browserButton,
             progressBar, title, webView);
      }
      // Builds the message from the full resource name; bind returns null only if
      // CoroutineGuard.fail itself returns.
      String missingId = rootView.getResources().getResourceName(id);
      CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
      return null;
   }
}
