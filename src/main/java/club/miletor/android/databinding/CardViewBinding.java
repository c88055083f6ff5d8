/*
 * View binding for the card_view layout, whose root is a FrameLayout. bind requires sixteen
 * descendant views, checked one at a time in a fixed order from cardContent to tipsText. The
 * binding keeps only the root, so callers reach the children through the root themselves. Any
 * absent child stops the chain, and the failure message names that child's id. inflate builds the
 * tree and passes it to bind.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import unnamed.CoroutineGuard;

public final class CardViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Only the root is kept; none of the sixteen children checked in bind are stored.
     */
    public CardViewBinding(@NonNull FrameLayout rootView) {
        this.rootLayout = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CardViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params, but attaching is done by addView below, so the root
        // is added at most once; a true attachToParent needs a non-null parent.
        View view = inflater.inflate(R.layout.card_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CardViewBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so a failed check names that view. If only
        // starButton is absent, for example, the first eleven checks pass and id is
        // R.id.starButton when the chain falls through.
        int id = R.id.cardContent;
        // Each result is cast before the null test, so a view with the right id but a different
        // class throws ClassCastException instead of reaching the missing-view message.
        if (((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.cardContent)) != null) {
            id = R.id.cardContentSurface;
            if (((Group) ViewBindings.findChildViewById(rootView, R.id.cardContentSurface)) != null) {
                id = R.id.cardImage;
                if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.cardImage)) != null) {
                    id = R.id.cardMemoryIcon;
                    if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.cardMemoryIcon)) != null) {
                        id = R.id.cardMemoryStr;
                        if (((TextView) ViewBindings.findChildViewById(rootView, R.id.cardMemoryStr)) != null) {
                            id = R.id.cardName;
                            if (((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.cardName)) != null) {
                                id = R.id.cardText;
                                if (((TextView) ViewBindings.findChildViewById(rootView, R.id.cardText)) != null) {
                                    id = R.id.cardView;
                                    if (((MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.cardView)) != null) {
                                        // The root is cast only after the first eight children are
                                        // found. A root that is not a FrameLayout throws here only
                                        // in that case; if an earlier child is absent, the
                                        // missing-view message is produced first.
                                        FrameLayout rootLayout = (FrameLayout) rootView;
                                        id = R.id.isTopView;
                                        if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.isTopView)) != null) {
                                            id = R.id.leftButton;
                                            if (((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.leftButton)) != null) {
                                                id = R.id.selectView;
                                                if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.selectView)) != null) {
                                                    id = R.id.starButton;
                                                    if (((Button) ViewBindings.findChildViewById(rootView, R.id.starButton)) != null) {
                                                        id = R.id.tipsAudio;
                                                        if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.tipsAudio)) != null) {
                                                            id = R.id.tipsImage;
                                                            if (((ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.tipsImage)) != null) {
                                                                id = R.id.tipsSurface;
                                                                if (((Group) ViewBindings.findChildViewById(rootView, R.id.tipsSurface)) != null) {
                                                                    id = R.id.tipsText;
                                                                    if (((TextView) ViewBindings.findChildViewById(rootView, R.id.tipsText)) != null) {
                                                                        // Reached only when all sixteen lookups succeed.
                                                                        return new CardViewBinding(rootLayout);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds the message from the full resource name of the last stored id; null is returned
        // if fail returns.
        CoroutineGuard.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
