/*
 * Binds the first-login layout, whose root is a FrameLayout and whose only stored child is the
 * login card. bind requires an image view, the card and a scroll view by id, in that order, and
 * reports the first one missing.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import com.google.android.material.card.MaterialCardView;

import unnamed.CoroutineGuard;

public final class FragmentFirstLoginBinding implements ViewBinding {
   public final FrameLayout rootView;

   /**
    * Typed as MaterialCardView, not Button, though it is bound from the id loginButton.
    */
   public final MaterialCardView loginButton;

   public FragmentFirstLoginBinding(FrameLayout rootView, MaterialCardView loginButton) {
      this.rootView = rootView;
      this.loginButton = loginButton;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentFirstLoginBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentFirstLoginBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates detached and adds the root to parent only on request; parent must not be null
      // when attachToParent is true.
      View root = inflater.inflate(R.layout.fragment_first_login, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FragmentFirstLoginBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // imageView14 and scrollView are required for their presence only: if either is
            // missing, bind fails.
            id = R.id.imageView14;
            ImageView imageView14 = ViewBindings.findChildViewById(rootView, R.id.imageView14);
            if (imageView14 == null) {
                break missingId;
            }
            id = R.id.loginButton;
            MaterialCardView loginButton = ViewBindings.findChildViewById(rootView, R.id.loginButton);
            if (loginButton == null) {
                break missingId;
            }
            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
            if (scrollView == null) {
                break missingId;
            }

            // Unlike the other bindings here, the root is cast to FrameLayout; any other root type
            // throws ClassCastException.
            return new FragmentFirstLoginBinding((FrameLayout) rootView, loginButton);
        }
        // id still names the view whose lookup failed, and its full resource name goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
