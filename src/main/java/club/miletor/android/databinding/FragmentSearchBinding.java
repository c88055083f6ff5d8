/*
 * Gives field access to the views of R.layout.fragment_search: a back button, a list, an
 * empty-state button, a keyword EditText and a search-type card with its text. The inflate
 * overloads inflate that layout and hand the root to bind, which looks up seven ids in order. On
 * the first missing id, bind stops and reports that id through CoroutineGuard.fail. Otherwise it
 * returns a binding holding the root and six views, while the guideline is only checked for
 * presence.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import com.google.android.material.card.MaterialCardView;

import unnamed.CoroutineGuard;

public final class FragmentSearchBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final Button backButton;

  public final RecyclerView cardRecycler;

  public final Button emptyButton;

  public final EditText keywordEdit;

  /**
   * Typed as MaterialCardView rather than Button, and bind casts whatever view holds
   * R.id.searchTypeButton to that class.
   */
  public final MaterialCardView searchTypeButton;

  public final TextView searchTypeText;

  public FragmentSearchBinding(final ConstraintLayout rootLayout, final Button backButton,
      final RecyclerView cardRecycler, final Button emptyButton,
      final EditText keywordEdit, final MaterialCardView searchTypeButton,
      final TextView searchTypeText) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.cardRecycler = cardRecycler;
    this.emptyButton = emptyButton;
    this.keywordEdit = keywordEdit;
    this.searchTypeButton = searchTypeButton;
    this.searchTypeText = searchTypeText;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static FragmentSearchBinding inflate(final LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  public static FragmentSearchBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The parent only provides layout params here, and attaching happens through addView below,
    // which needs a non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSearchBinding bind(final View rootView) {
    int id;
    // A null from any lookup breaks out of this block, leaving id set to the missing view's id for
    // the message below.
    missingId: {
      id = R.id.backButton;
      final Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cardRV;
      // Each cast throws ClassCastException if the view under that id has a different class, for
      // example if R.id.cardRV is not a RecyclerView.
      final RecyclerView cardRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (cardRecycler == null) {
        break missingId;
      }

      id = R.id.emptyButton;
      final Button emptyButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (emptyButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Checked so bind fails when the guideline is absent, but not stored.
      final Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.keywordEdit;
      final EditText keywordEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (keywordEdit == null) {
        break missingId;
      }

      id = R.id.searchTypeButton;
      final MaterialCardView searchTypeButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (searchTypeButton == null) {
        break missingId;
      }

      id = R.id.searchTypeText;
      final TextView searchTypeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchTypeText == null) {
        break missingId;
      }

      // Requires the root itself to be a ConstraintLayout, or the cast throws.
      return new FragmentSearchBinding((ConstraintLayout) rootView, backButton, cardRecycler,
          emptyButton, keywordEdit, searchTypeButton, searchTypeText);
    }
    // For example, a layout lacking R.id.keywordEdit passes the first four checks and the message
    // then names that id's full resource name.
    final String missingId = rootView.getResources().getResourceName(id);
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    // Only reached if CoroutineGuard.fail returns, and callers then receive null.
    return null;
  }
}
