/*
 * Wraps the empty dialog layout, whose root is a plain RelativeLayout with no child views bound.
 * inflate loads layout_dialogx_empty and bind only checks the root and casts it.
 */
package com.kongzue.dialogx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.kongzue.dialogx.R;

import unnamed.CoroutineGuard;

public final class LayoutDialogxEmptyBinding implements ViewBinding {
    private final RelativeLayout rootView;

    private LayoutDialogxEmptyBinding(RelativeLayout relativeLayout) {
        this.rootView = relativeLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static LayoutDialogxEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutDialogxEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_dialogx_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Unlike the other bindings, bind does no id lookups. Its only checks are a null root, which
     * is reported through CoroutineGuard.fail, and the cast, which throws ClassCastException for a
     * root that is not a RelativeLayout.
     */
    public static LayoutDialogxEmptyBinding bind(View rootView) {
        if (rootView != null) {
            return new LayoutDialogxEmptyBinding((RelativeLayout) rootView);
        }
        CoroutineGuard.fail("rootView");
        return null;
    }
}
