/*
 * View binding for the dialog_card_search layout with a ShapeConstraintLayout root. bind checks
 * imageView6, keyCountText, lastKeywordButton, nextKeywordButton and searchManager in that order
 * and stops at the first absent one. imageView6 must exist but is not kept. The other four plus
 * the root become final fields, and inflate routes every new tree through bind.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeEditText;

import unnamed.CoroutineGuard;

public final class DialogCardSearchBinding implements ViewBinding {
    @NonNull
    public final Button lastKeywordButton;
    @NonNull
    public final Button nextKeywordButton;
    @NonNull
    public final ShapeEditText searchManager;
    @NonNull
    public final ShapeConstraintLayout rootLayout;
    @NonNull
    public final TextView keyCountText;

    /**
     * The parameter order differs from the field declaration order: keyCountText comes right after
     * the root, then the two buttons, then searchManager, matching the call in bind.
     */
    public DialogCardSearchBinding(@NonNull ShapeConstraintLayout rootView, @NonNull TextView keyCountText,
            @NonNull Button lastKeywordButton, @NonNull Button nextKeywordButton,
            @NonNull ShapeEditText searchManager) {
        this.rootLayout = rootView;
        this.keyCountText = keyCountText;
        this.lastKeywordButton = lastKeywordButton;
        this.nextKeywordButton = nextKeywordButton;
        this.searchManager = searchManager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogCardSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCardSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is done by addView below, so the root
        // is added at most once, and a true flag with a null parent throws there.
        View view = inflater.inflate(R.layout.dialog_card_search, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogCardSearchBinding bind(@NonNull View rootView) {
        // id starts at the first view checked, so if imageView6 itself is absent the message names
        // it.
        int id = R.id.imageView6;
        if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView6)) != null) {
            id = R.id.keyCountText;
            TextView keyCountText = (TextView) ViewBindings.findChildViewById(rootView, R.id.keyCountText);
            if (keyCountText != null) {
                id = R.id.lastKeywordButton;
                // The two buttons share a type and sit next to each other in the constructor, so
                // their order in the call below decides which field gets which view.
                Button lastKeywordButton = (Button) ViewBindings.findChildViewById(rootView, R.id.lastKeywordButton);
                if (lastKeywordButton != null) {
                    id = R.id.nextKeywordButton;
                    Button nextKeywordButton = (Button) ViewBindings.findChildViewById(rootView, R.id.nextKeywordButton);
                    if (nextKeywordButton != null) {
                        id = R.id.searchManager;
                        ShapeEditText searchManager = (ShapeEditText) ViewBindings.findChildViewById(rootView, R.id.searchManager);
                        if (searchManager != null) {
                            // The root is cast only after all five children are found; a root of
                            // another type then throws ClassCastException.
                            return new DialogCardSearchBinding((ShapeConstraintLayout) rootView,
                                    keyCountText,
                                    lastKeywordButton,
                                    nextKeywordButton,
                                    searchManager);
                        }
                    }
                }
            }
        }
        // Uses the full resource name of the last stored id in the message; null is returned if
        // fail returns.
        CoroutineGuard.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
