/*
 * Gives typed fields for the views of the dark bottom material layout,
 * layout_dialogx_bottom_material_dark. Both inflate overloads load that layout and hand the root
 * to bind. bind searches the root for sixteen child ids in a fixed order and takes the root
 * itself, cast, as boxRoot. Compared with the light binding above, it also requires box_button and
 * space_other_button, so a layout without either view fails to bind. A missing view is reported by
 * its resource name through CoroutineGuard.fail, and the binding is never returned partly filled.
 */
package com.kongzue.dialogx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kongzue.dialogx.R;
import com.kongzue.dialogx.util.views.DialogScrollView;
import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;
import com.kongzue.dialogx.util.views.MaxRelativeLayout;

import unnamed.CoroutineGuard;

public final class LayoutDialogxBottomMaterialDarkBinding implements ViewBinding {
    public final MaxRelativeLayout bkg;
    public final RelativeLayout boxBkg;
    public final LinearLayout boxBody;
    /**
     * Required by bind; checked right after box_body and before box_content.
     */
    public final LinearLayout boxButton;
    public final LinearLayout boxContent;
    public final RelativeLayout boxCustom;
    public final FrameLayout boxList;
    /**
     * This is the root view itself, stored a second time under this name; it is not found by id.
     */
    public final DialogXBaseRelativeLayout boxRoot;
    public final TextView btnSelectNegative;
    public final TextView btnSelectOther;
    public final TextView btnSelectPositive;
    public final ImageView imgTab;
    private final DialogXBaseRelativeLayout rootView;
    public final DialogScrollView scrollView;
    /**
     * A Space view, checked after scrollView. Its absence stops binding just as a missing button
     * would.
     */
    public final Space spaceOtherButton;
    public final TextView txtDialogTip;
    public final TextView txtDialogTitle;

    /**
     * The constructor is private, so instances exist only through bind, which has already checked
     * each argument to be non-null.
     */
    private LayoutDialogxBottomMaterialDarkBinding(DialogXBaseRelativeLayout rootView, MaxRelativeLayout bkg, RelativeLayout boxBkg, LinearLayout boxBody, LinearLayout boxButton, LinearLayout boxContent, RelativeLayout boxCustom, FrameLayout boxList, DialogXBaseRelativeLayout boxRoot, TextView btnSelectNegative, TextView btnSelectOther, TextView btnSelectPositive, ImageView imgTab, DialogScrollView scrollView, Space spaceOtherButton, TextView txtDialogTip, TextView txtDialogTitle) {
        this.rootView = rootView;
        this.bkg = bkg;
        this.boxBkg = boxBkg;
        this.boxBody = boxBody;
        this.boxButton = boxButton;
        this.boxContent = boxContent;
        this.boxCustom = boxCustom;
        this.boxList = boxList;
        this.boxRoot = boxRoot;
        this.btnSelectNegative = btnSelectNegative;
        this.btnSelectOther = btnSelectOther;
        this.btnSelectPositive = btnSelectPositive;
        this.imgTab = imgTab;
        this.scrollView = scrollView;
        this.spaceOtherButton = spaceOtherButton;
        this.txtDialogTip = txtDialogTip;
        this.txtDialogTitle = txtDialogTitle;
    }

    /**
     * Narrows the ViewBinding return type to DialogXBaseRelativeLayout, the type bind casts the
     * root to.
     */
    @Override // androidx.viewbinding.ViewBinding
    public DialogXBaseRelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attachment.
     */
    public static LayoutDialogxBottomMaterialDarkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false in the inflater call, so the root is attached by an explicit
     * addView only when attachToParent is true. A null parent with attachToParent true therefore
     * fails at addView.
     */
    public static LayoutDialogxBottomMaterialDarkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_dialogx_bottom_material_dark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup is guarded by its own null check, and id is updated before each one. Because of
     * that, the final report names the first id that failed. For example, if all views through
     * scrollView are found but space_other_button is absent, id is R.id.space_other_button when
     * control reaches the report. Ids after the failing one are never looked up.
     */
    public static LayoutDialogxBottomMaterialDarkBinding bind(View rootView) {
        int id = R.id.bkg;
        MaxRelativeLayout bkg = (MaxRelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (bkg != null) {
            id = R.id.box_bkg;
            RelativeLayout boxBkg = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (boxBkg != null) {
                id = R.id.box_body;
                LinearLayout boxBody = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (boxBody != null) {
                    id = R.id.box_button;
                    LinearLayout boxButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (boxButton != null) {
                        id = R.id.box_content;
                        LinearLayout boxContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (boxContent != null) {
                            id = R.id.box_custom;
                            RelativeLayout boxCustom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                            if (boxCustom != null) {
                                id = R.id.box_list;
                                FrameLayout boxList = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                if (boxList != null) {
                                    // The root is cast only after the six container lookups
                                    // succeed. A root that is not a DialogXBaseRelativeLayout
                                    // throws ClassCastException here, not in the report path.
                                    DialogXBaseRelativeLayout boxRoot = (DialogXBaseRelativeLayout) rootView;
                                    id = R.id.btn_selectNegative;
                                    TextView btnSelectNegative = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (btnSelectNegative != null) {
                                        id = R.id.btn_selectOther;
                                        TextView btnSelectOther = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (btnSelectOther != null) {
                                            id = R.id.btn_selectPositive;
                                            TextView btnSelectPositive = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (btnSelectPositive != null) {
                                                id = R.id.img_tab;
                                                ImageView imgTab = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (imgTab != null) {
                                                    id = R.id.scrollView;
                                                    DialogScrollView scrollView = (DialogScrollView) ViewBindings.findChildViewById(rootView, id);
                                                    if (scrollView != null) {
                                                        id = R.id.space_other_button;
                                                        Space spaceOtherButton = (Space) ViewBindings.findChildViewById(rootView, id);
                                                        if (spaceOtherButton != null) {
                                                            id = R.id.txt_dialog_tip;
                                                            TextView txtDialogTip = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (txtDialogTip != null) {
                                                                id = R.id.txt_dialog_title;
                                                                TextView txtDialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (txtDialogTitle != null) {
                                                                    // The first and ninth arguments are the same root
                                                                    // object, filling both rootView and boxRoot.
                                                                    return new LayoutDialogxBottomMaterialDarkBinding(boxRoot, bkg, boxBkg, boxBody, boxButton, boxContent, boxCustom, boxList, boxRoot, btnSelectNegative, btnSelectOther, btnSelectPositive, imgTab, scrollView, spaceOtherButton, txtDialogTip, txtDialogTitle);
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
        // The id's full resource name is built into the message. The null return is reached only
        // if fail comes back without throwing.
        CoroutineGuard.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
