/*
 * Gives field access to the views of R.layout.fragment_user_details: a back button, several
 * MaterialCardView rows and the texts shown in some of them. Both inflate overloads end in bind,
 * which looks up twenty-three ids in a fixed order and stops at the first missing one. That id is
 * reported through CoroutineGuard.fail. When every id is found, the binding keeps the root plus
 * nine views, and the other fourteen (icons, guideline, title, some cards and texts) serve only as
 * presence checks. Adding a view to the layout without adding it to bind leaves it unchecked.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import com.google.android.material.card.MaterialCardView;

import unnamed.CoroutineGuard;

public final class FragmentUserDetailsBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final Button backButton;

  /**
   * Typed as MaterialCardView rather than Button, as are the other card fields below, and bind
   * casts whatever view holds the matching id to that class.
   */
  public final MaterialCardView closeAccountButton;

  public final MaterialCardView exitAccountButton;

  /**
   * Exposed, while the memberButton card is only checked in bind and not kept.
   */
  public final TextView memberText;

  /**
   * Exposed, while the methodButton card is only checked and not kept.
   */
  public final TextView methodText;

  public final MaterialCardView privacyAgreementButton;

  public final MaterialCardView userAgreementButton;

  public final MaterialCardView userNameButton;

  /**
   * Holds the view found under R.id.userNameText, separate from the userNameButton card.
   */
  public final TextView userNameText;

  public FragmentUserDetailsBinding(final ConstraintLayout rootLayout,
      final Button backButton, final MaterialCardView closeAccountButton,
      final MaterialCardView exitAccountButton, final TextView memberText,
      final TextView methodText, final MaterialCardView privacyAgreementButton,
      final MaterialCardView userAgreementButton, final MaterialCardView userNameButton,
      final TextView userNameText) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.closeAccountButton = closeAccountButton;
    this.exitAccountButton = exitAccountButton;
    this.memberText = memberText;
    this.methodText = methodText;
    this.privacyAgreementButton = privacyAgreementButton;
    this.userAgreementButton = userAgreementButton;
    this.userNameButton = userNameButton;
    this.userNameText = userNameText;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static FragmentUserDetailsBinding inflate(final LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static FragmentUserDetailsBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false, so the parent only gives layout params and addView does the
    // attaching; a null parent with attachToParent true makes addView throw NullPointerException.
    final View root = inflater.inflate(R.layout.fragment_user_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentUserDetailsBinding bind(final View rootView) {
    // Set before each of the twenty-three lookups, so after a break it names the first missing
    // view.
    int id;
    // Any null lookup breaks to the failure path below, and all later lookups are skipped.
    missingId: {
      id = R.id.backButton;
      final Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.closeAccountButton;
      final MaterialCardView closeAccountButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (closeAccountButton == null) {
        break missingId;
      }

      id = R.id.closeAccountIcon;
      // Icons like this one must exist for bind to succeed, but none of them is stored.
      final ImageView closeAccountIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeAccountIcon == null) {
        break missingId;
      }

      id = R.id.exitAccountButton;
      final MaterialCardView exitAccountButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (exitAccountButton == null) {
        break missingId;
      }

      id = R.id.exitAccountIcon;
      final ImageView exitAccountIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (exitAccountIcon == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Checked for presence, but there is no guideline field.
      final Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.memberButton;
      // Only checked, while its text view below is the one the binding exposes.
      final MaterialCardView memberButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (memberButton == null) {
        break missingId;
      }

      id = R.id.memberIcon;
      final ImageView memberIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (memberIcon == null) {
        break missingId;
      }

      id = R.id.memberText;
      final TextView memberText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (memberText == null) {
        break missingId;
      }

      id = R.id.methodButton;
      // Only checked, while the binding exposes the text view that follows.
      final MaterialCardView methodButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (methodButton == null) {
        break missingId;
      }

      id = R.id.methodIcon;
      final ImageView methodIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (methodIcon == null) {
        break missingId;
      }

      id = R.id.methodText;
      final TextView methodText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (methodText == null) {
        break missingId;
      }

      id = R.id.privacyAgreementButton;
      final MaterialCardView privacyAgreementButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreementButton == null) {
        break missingId;
      }

      id = R.id.privacyAgreementIcon;
      final ImageView privacyAgreementIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreementIcon == null) {
        break missingId;
      }

      id = R.id.textView;
      // Stored in a local named textView2 but looked up by R.id.textView, and not kept, like
      // R.id.textView40 and R.id.textView50.
      final TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView40;
      final TextView textView40 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.textView50;
      final TextView textView50 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView50 == null) {
        break missingId;
      }

      id = R.id.title;
      // Required but not kept.
      final TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.userAgreementButton;
      final MaterialCardView userAgreementButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (userAgreementButton == null) {
        break missingId;
      }

      id = R.id.userAgreementIcon;
      final ImageView userAgreementIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userAgreementIcon == null) {
        break missingId;
      }

      id = R.id.userNameButton;
      final MaterialCardView userNameButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (userNameButton == null) {
        break missingId;
      }

      id = R.id.userNameIcon;
      final ImageView userNameIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userNameIcon == null) {
        break missingId;
      }

      id = R.id.userNameText;
      // The last lookup, so a layout missing only R.id.userNameText still runs all twenty-two
      // earlier checks first.
      final TextView userNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a ConstraintLayout, and each
      // earlier cast throws the same way on a class mismatch.
      return new FragmentUserDetailsBinding((ConstraintLayout) rootView, backButton,
          closeAccountButton, exitAccountButton, memberText, methodText, privacyAgreementButton,
          userAgreementButton, userNameButton, userNameText);
    }
    // For example, if R.id.closeAccountIcon is absent, the first two lookups pass and the message
    // carries that id's full resource name.
    final String missingId = rootView.getResources().getResourceName(id);
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    // Returned only if CoroutineGuard.fail returns normally, so callers then get null instead of a
    // binding.
    return null;
  }
}
