/*
 * Binds the fragment_login layout, so a fragment can reach the phone and code inputs, the
 * send-code and login cards, and the other controls and texts through typed final fields. Both
 * inflate overloads end in bind, which resolves sixteen IDs in order. Six of them (a guideline, an
 * image view, a shape layout, a shape view and two text views) are only checked for presence and
 * are not kept. The first missing ID stops the lookup at that point and is reported through
 * CoroutineGuard.fail.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import com.google.android.material.card.MaterialCardView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeView;

import unnamed.CoroutineGuard;

public final class FragmentLoginBinding implements ViewBinding {
  
  public final ConstraintLayout rootLayout;
  
  public final Button backButton;
  
  public final ShapeEditText codeEditText;
  
  /**
   * Named as a button but typed as a MaterialCardView, so it exposes card APIs, not Button ones;
   * the same holds for sendCodeButton.
   */
  public final MaterialCardView loginButton;
  
  public final EditText phoneEdit;
  
  public final TextView privacyText;
  
  public final Button protocolButton;
  
  public final MaterialCardView sendCodeButton;
  
  public final TextView sendCodeText;
  
  /**
   * visitorButton and weChatButton are LinearLayout containers, not Button widgets.
   */
  public final LinearLayout visitorButton;
  
  public final LinearLayout weChatButton;

  /**
   * Assigns each reference as passed, with no null or type checks. Instances built through bind
   * already have all views resolved and cast.
   */
  public FragmentLoginBinding(
      ConstraintLayout rootLayout,
      Button backButton,
      ShapeEditText codeEditText,
      MaterialCardView loginButton,
      EditText phoneEdit,
      TextView privacyText,
      Button protocolButton,
      MaterialCardView sendCodeButton,
      TextView sendCodeText,
      LinearLayout visitorButton,
      LinearLayout weChatButton) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.codeEditText = codeEditText;
        this.loginButton = loginButton;
        this.phoneEdit = phoneEdit;
        this.privacyText = privacyText;
        this.protocolButton = protocolButton;
        this.sendCodeButton = sendCodeButton;
        this.sendCodeText = sendCodeText;
        this.visitorButton = visitorButton;
        this.weChatButton = weChatButton;
      }

  
  @Override
  public final View getRoot() {
    
    return rootLayout;
  }

  public static FragmentLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attach set to false, so the returned view is its root and not the
   * parent. A non-null parent is required when attachToParent is true, because addView is called
   * on it.
   */
  public static FragmentLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLoginBinding bind(View rootView) {
    
    // Records the ID being resolved, so the failure message after a break names the view that was
    // not found. For example, a missing phoneEdit leaves id as R.id.phoneEdit.
    int id;
    missingId: {
      id = R.id.backButton;
      Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.codeEditText;
      ShapeEditText codeEditText = (ShapeEditText) ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      // From here on, guideline5, imageView13, shapeLinearLayout, shapeView3, textView35 and
      // textView39 must each be present for the bind to succeed. None of them is passed to the
      // constructor.
      id = R.id.guideline5;
      Guideline guideline5 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.loginButton;
      MaterialCardView loginButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.phoneEdit;
      EditText phoneEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.privacyText;
      TextView privacyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.protocolButton;
      Button protocolButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (protocolButton == null) {
        break missingId;
      }

      id = R.id.sendCodeButton;
      MaterialCardView sendCodeButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (sendCodeButton == null) {
        break missingId;
      }

      id = R.id.sendCodeText;
      TextView sendCodeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendCodeText == null) {
        break missingId;
      }

      id = R.id.shapeLinearLayout;
      ShapeLinearLayout shapeLinearLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shapeLinearLayout == null) {
        break missingId;
      }

      id = R.id.shapeView3;
      ShapeView shapeView3 = (ShapeView) ViewBindings.findChildViewById(rootView, id);
      if (shapeView3 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.textView39;
      TextView textView39 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView39 == null) {
        break missingId;
      }

      id = R.id.visitorButton;
      LinearLayout visitorButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (visitorButton == null) {
        break missingId;
      }

      id = R.id.weChatButton;
      LinearLayout weChatButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (weChatButton == null) {
        break missingId;
      }

      // Argument order must match the constructor. Pairs of the same type (the two
      // MaterialCardViews, the two LinearLayouts and the TextViews) would compile if swapped, yet
      // bind the wrong views. The root cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentLoginBinding(
          (ConstraintLayout) rootView,
          backButton,
          codeEditText,
          loginButton,
          phoneEdit,
          privacyText,
          protocolButton,
          sendCodeButton,
          sendCodeText,
          visitorButton,
          weChatButton);
    }
    // Only reached by a break. The message is built from the last value of id, turned into its
    // resource name.
    CoroutineGuard.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    
    
    return null;
  }
}
