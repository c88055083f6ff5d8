/*
 * Inflates the card tag popup layout and binds an add button, two text views, a tag list and an
 * edit text to public final fields. bind checks these in a fixed order, then checks two image
 * views that must exist but are not kept. The first missing view's resource name goes to
 * CoroutineGuard.fail.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import com.hjq.shape.view.ShapeEditText;

import unnamed.CoroutineGuard;

public final class PopupCardTagBinding implements ViewBinding {
    /**
     * bind casts the layout root to this type, so the layout's top element must be a LinearLayout.
     */
    public final LinearLayout rootView;
    public final Button addButton;
    public final TextView addedTagText;
    public final TextView cardTagHint;
    /**
     * Looked up under R.id.cardTagRv, so the ID and the field name differ.
     */
    public final RecyclerView cardTagRecycler;
    public final ShapeEditText editText;

    public PopupCardTagBinding(LinearLayout rootView, Button addButton, TextView addedTagText, TextView cardTagHint, RecyclerView cardTagRecycler, ShapeEditText editText) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.addedTagText = addedTagText;
        this.cardTagHint = cardTagHint;
        this.cardTagRecycler = cardTagRecycler;
        this.editText = editText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static PopupCardTagBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached so the parent's layout params still apply, then adds the root itself if
     * asked. attachToParent true requires a non-null parent.
     */
    public static PopupCardTagBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_card_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopupCardTagBinding bind(View rootView) {
        // id is updated just before each lookup, so on failure it names the missing view. The != 0
        // tests hold for generated IDs and exist only for that update.
        int id = R.id.addButton;
        Button addButton = (Button) ViewBindings.findChildViewById(rootView, R.id.addButton);
        if (addButton != null && (id = R.id.addedTagText) != 0) {
            TextView addedTagText = (TextView) ViewBindings.findChildViewById(rootView, R.id.addedTagText);
            if (addedTagText != null && (id = R.id.cardTagHint) != 0) {
                TextView cardTagHint = (TextView) ViewBindings.findChildViewById(rootView, R.id.cardTagHint);
                if (cardTagHint != null && (id = R.id.cardTagRv) != 0) {
                    RecyclerView cardTagRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.cardTagRv);
                    if (cardTagRecycler != null && (id = R.id.editText) != 0) {
                        ShapeEditText editText = (ShapeEditText) ViewBindings.findChildViewById(rootView, R.id.editText);
                        // imageView6 and then imageView7 are checked last. bind fails if either is
                        // absent, though neither reaches the constructor.
                        if (editText != null && (id = R.id.imageView6) != 0 && ((ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView6)) != null && (id = R.id.imageView7) != 0 && ((ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView7)) != null) {
                            return new PopupCardTagBinding((LinearLayout) rootView, addButton, addedTagText, cardTagHint, cardTagRecycler, editText);
                        }
                    }
                }
            }
        }
        // For example, if only imageView7 is missing, all five stored views and imageView6 are
        // found, but id ends as R.id.imageView7 and no binding is built.
        CoroutineGuard.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Reached only if CoroutineGuard.fail returns.
        return null;
    }
}
