/*
 * View binding for the dialog_review_filter layout with a LinearLayout root. bind checks eight
 * children in order: cardBagRv, duplicationButton, duplicationText, memoryStateButton,
 * memoryStateText, textView21, textView30 and titleView, stopping at the first absent one. The
 * last three must exist but are not kept; the first five become fields. inflate builds the tree
 * and always ends in bind.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import com.google.android.material.card.MaterialCardView;

import unnamed.CoroutineGuard;

public final class DialogReviewFilterBinding implements ViewBinding {
    /**
     * The declaration order here differs from the constructor order, in which cardBagRv comes
     * first.
     */
    @NonNull
    public final MaterialCardView duplicationButton;
    @NonNull
    public final TextView duplicationText;
    @NonNull
    public final RecyclerView cardBagRv;
    @NonNull
    public final MaterialCardView memoryStateButton;
    @NonNull
    public final TextView memoryStateText;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Two MaterialCardView and two TextView parameters alternate, so swapped arguments would
     * compile; bind passes them in parameter order.
     */
    public DialogReviewFilterBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView cardBagRv,
            @NonNull MaterialCardView duplicationButton, @NonNull TextView duplicationText,
            @NonNull MaterialCardView memoryStateButton,
            @NonNull TextView memoryStateText) {
        this.rootLayout = rootView;
        this.cardBagRv = cardBagRv;
        this.duplicationButton = duplicationButton;
        this.duplicationText = duplicationText;
        this.memoryStateButton = memoryStateButton;
        this.memoryStateText = memoryStateText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogReviewFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogReviewFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params; addView attaches at most once and needs a
        // non-null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.dialog_review_filter, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogReviewFilterBinding bind(@NonNull View rootView) {
        // id holds the view being looked up. If only memoryStateText is absent, for example, four
        // lookups pass and the message names R.id.memoryStateText.
        int id = R.id.cardBagRv;
        RecyclerView cardBagRv = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.cardBagRv);
        if (cardBagRv != null) {
            id = R.id.duplicationButton;
            MaterialCardView duplicationButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.duplicationButton);
            if (duplicationButton != null) {
                id = R.id.duplicationText;
                TextView duplicationText = (TextView) ViewBindings.findChildViewById(rootView, R.id.duplicationText);
                if (duplicationText != null) {
                    id = R.id.memoryStateButton;
                    MaterialCardView memoryStateButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.memoryStateButton);
                    if (memoryStateButton != null) {
                        id = R.id.memoryStateText;
                        TextView memoryStateText = (TextView) ViewBindings.findChildViewById(rootView, R.id.memoryStateText);
                        if (memoryStateText != null) {
                            // textView21, textView30 and titleView are presence checks only; the
                            // binding stores none of them.
                            id = R.id.textView21;
                            if (((TextView) ViewBindings.findChildViewById(rootView, R.id.textView21)) != null) {
                                id = R.id.textView30;
                                if (((TextView) ViewBindings.findChildViewById(rootView, R.id.textView30)) != null) {
                                    id = R.id.titleView;
                                    if (((TextView) ViewBindings.findChildViewById(rootView, R.id.titleView)) != null) {
                                        // The root is cast only after all eight lookups pass, so a
                                        // root that is not a LinearLayout throws
                                        // ClassCastException here.
                                        return new DialogReviewFilterBinding((LinearLayout) rootView,
                                                cardBagRv,
                                                duplicationButton,
                                                duplicationText,
                                                memoryStateButton,
                                                memoryStateText);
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
