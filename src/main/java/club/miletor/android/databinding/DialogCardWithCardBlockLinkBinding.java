/*
 * View binding for the dialog_card_with_card_block_link layout: a LinearLayout root with a
 * required LoadingView and RecyclerView. bind looks up hintLayout and then recyclerView. It
 * returns a binding holding both plus the root, or reports the first id it could not find.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;
import club.miletor.android.utils.LoadingView;

import unnamed.CoroutineGuard;

public final class DialogCardWithCardBlockLinkBinding implements ViewBinding {
    @NonNull
    public final LoadingView hintLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout rootLayout;

    public DialogCardWithCardBlockLinkBinding(@NonNull LinearLayout rootView, @NonNull LoadingView hintLayout,
            @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootView;
        this.hintLayout = hintLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogCardWithCardBlockLinkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCardWithCardBlockLinkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; addView below attaches at most once, and needs a
        // non-null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.dialog_card_with_card_block_link, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogCardWithCardBlockLinkBinding bind(@NonNull View rootView) {
        // If hintLayout is absent, the recyclerView lookup never runs, so the message names
        // hintLayout even when both views are missing.
        int id = R.id.hintLayout;
        LoadingView hintLayout = (LoadingView) ViewBindings.findChildViewById(rootView, R.id.hintLayout);
        if (hintLayout != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
            if (recyclerView != null) {
                // The root is cast only after both children are found, so a root that is not a
                // LinearLayout throws ClassCastException here.
                return new DialogCardWithCardBlockLinkBinding((LinearLayout) rootView,
                        hintLayout,
                        recyclerView);
            }
        }
        // The message carries the full resource name of the last stored id; null is returned if
        // fail returns.
        CoroutineGuard.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
