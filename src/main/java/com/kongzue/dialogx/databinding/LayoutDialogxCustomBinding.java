/*
 * Binds the minimal custom dialog layout, which has one required child, box_custom, inside a
 * DialogXBaseRelativeLayout root. inflate loads layout_dialogx_custom and passes the root to bind,
 * which checks that single child and casts the root. Because the root is stored as both rootView
 * and boxRoot, getRoot and boxRoot return the same object.
 */
package com.kongzue.dialogx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kongzue.dialogx.R;
import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;
import com.kongzue.dialogx.util.views.MaxRelativeLayout;

import unnamed.CoroutineGuard;

public final class LayoutDialogxCustomBinding implements ViewBinding {
    public final MaxRelativeLayout boxCustom;
    /**
     * Refers to the same object as rootView; it is filled from the cast root rather than by an id
     * lookup.
     */
    public final DialogXBaseRelativeLayout boxRoot;
    private final DialogXBaseRelativeLayout rootView;

    private LayoutDialogxCustomBinding(DialogXBaseRelativeLayout rootView, MaxRelativeLayout boxCustom, DialogXBaseRelativeLayout boxRoot) {
        this.rootView = rootView;
        this.boxCustom = boxCustom;
        this.boxRoot = boxRoot;
    }

    @Override // androidx.viewbinding.ViewBinding
    public DialogXBaseRelativeLayout getRoot() {
        return this.rootView;
    }

    public static LayoutDialogxCustomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because addView is called on it
     * otherwise.
     */
    public static LayoutDialogxCustomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_dialogx_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * box_custom is searched among the root's children. If it is absent, the report names that id.
     * If it is present but the root is not a DialogXBaseRelativeLayout, the cast throws instead.
     */
    public static LayoutDialogxCustomBinding bind(View rootView) {
        int id = R.id.box_custom;
        MaxRelativeLayout boxCustom = (MaxRelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (boxCustom != null) {
            DialogXBaseRelativeLayout boxRoot = (DialogXBaseRelativeLayout) rootView;
            return new LayoutDialogxCustomBinding(boxRoot, boxCustom, boxRoot);
        }
        CoroutineGuard.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
