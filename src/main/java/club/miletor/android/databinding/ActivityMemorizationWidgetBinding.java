/*
 * View binding for the activity_memorization_widget layout with a ConstraintLayout root. bind
 * checks six children in a fixed order: backButton, hintLayout, imageView6, keywordEdit,
 * recyclerView and titleView, stopping at the first absent one. imageView6 and titleView must
 * exist but are not kept; the other four become fields beside the root. inflate creates the tree
 * and always goes through bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;
import club.miletor.android.utils.LoadingView;

import com.hjq.shape.view.ShapeEditText;

import unnamed.CoroutineGuard;

public final class ActivityMemorizationWidgetBinding implements ViewBinding {
    @NonNull
    public final Button backButton;
    @NonNull
    public final LoadingView hintLayout;
    @NonNull
    public final ShapeEditText keywordEdit;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout rootLayout;

    public ActivityMemorizationWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull Button backButton,
            @NonNull LoadingView hintLayout, @NonNull ShapeEditText keywordEdit,
            @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootView;
        this.backButton = backButton;
        this.hintLayout = hintLayout;
        this.keywordEdit = keywordEdit;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityMemorizationWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMemorizationWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and then calling addView keeps layout params from
        // the parent while attaching at most once; a true flag with a null parent throws at
        // addView.
        View view = inflater.inflate(R.layout.activity_memorization_widget, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityMemorizationWidgetBinding bind(@NonNull View rootView) {
        // Each step stores the id about to be looked up, so the failure message after the nested
        // checks names the first view not found, for example R.id.keywordEdit when only that child
        // is absent.
        int id = R.id.backButton;
        Button backButton = (Button) ViewBindings.findChildViewById(rootView, R.id.backButton);
        if (backButton != null) {
            id = R.id.hintLayout;
            LoadingView hintLayout = (LoadingView) ViewBindings.findChildViewById(rootView, R.id.hintLayout);
            if (hintLayout != null) {
                id = R.id.imageView6;
                // imageView6 is only checked for presence; the binding exposes no field for it.
                if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView6)) != null) {
                    id = R.id.keywordEdit;
                    ShapeEditText keywordEdit = (ShapeEditText) ViewBindings.findChildViewById(rootView, R.id.keywordEdit);
                    if (keywordEdit != null) {
                        id = R.id.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
                        if (recyclerView != null) {
                            id = R.id.titleView;
                            // titleView, like imageView6, must exist but is not stored.
                            if (((TextView) ViewBindings.findChildViewById(rootView, R.id.titleView)) != null) {
                                // The root is cast only after every child is found, so a root of
                                // the wrong type throws ClassCastException here rather than
                                // producing a missing-view message.
                                return new ActivityMemorizationWidgetBinding((ConstraintLayout) rootView,
                                        backButton,
                                        hintLayout,
                                        keywordEdit,
                                        recyclerView);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. The message uses the full resource name of the
        // last stored id, and null is returned if fail does not throw.
        CoroutineGuard.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
