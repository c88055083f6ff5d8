/*
 * View binding for the dialog_group_search layout with a ShapeFrameLayout root. bind requires
 * imageView6 and searchManager, in that order. Only searchManager is stored beside the root, and a
 * missing child is reported by its id.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeEditText;

import unnamed.CoroutineGuard;

public final class DialogGroupSearchBinding implements ViewBinding {
    @NonNull
    public final ShapeEditText searchManager;
    @NonNull
    public final ShapeFrameLayout rootLayout;

    public DialogGroupSearchBinding(@NonNull ShapeFrameLayout rootView, @NonNull ShapeEditText searchManager) {
        this.rootLayout = rootView;
        this.searchManager = searchManager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogGroupSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGroupSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching happens once through addView, which
        // needs a non-null parent when the flag is true.
        View view = inflater.inflate(R.layout.dialog_group_search, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogGroupSearchBinding bind(@NonNull View rootView) {
        int id = R.id.imageView6;
        // imageView6 must be present but is not kept in the binding.
        if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView6)) != null) {
            id = R.id.searchManager;
            ShapeEditText searchManager = (ShapeEditText) ViewBindings.findChildViewById(rootView, R.id.searchManager);
            if (searchManager != null) {
                // The root is cast only after both lookups pass, so a wrong root type throws
                // ClassCastException here.
                return new DialogGroupSearchBinding((ShapeFrameLayout) rootView, searchManager);
            }
        }
        // Names the last stored id in the message; null is returned if fail returns.
        CoroutineGuard.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
