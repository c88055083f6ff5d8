/*
 * Inflates the annotation popup layout and wraps it in an object whose public final fields hold
 * its main child views. inflate builds the view tree and passes the root to bind. bind looks up
 * each required child in a fixed order. Once every lookup succeeds, it passes the views callers
 * need to the constructor. If a lookup returns null, the chain stops there and the ID being looked
 * up is reported by resource name to CoroutineGuard.fail. The fields are set once in the
 * constructor and nothing in the object changes afterwards.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;
import club.miletor.android.utils.LoadingView;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.card.MaterialCardView;
import com.hjq.shape.view.ShapeEditText;

import unnamed.CoroutineGuard;

public final class PopupAnnotationDialogBinding implements ViewBinding {
    /**
     * bind casts the layout root to this type, so the layout's top element must be a
     * ConstraintLayout or bind throws ClassCastException.
     */
    public final ConstraintLayout rootView;
    /**
     * Looked up under R.id.clearAnnotation, so the ID does not match the field name.
     */
    public final MaterialCardView clearAnnotationButton;
    public final ShapeEditText editText;
    public final LoadingView hintLayout;
    public final RecyclerView recyclerView;
    public final Button sendButton;

    /**
     * Stores the views exactly as given and does no checks of its own; bind is what guarantees
     * they are non-null.
     */
    public PopupAnnotationDialogBinding(ConstraintLayout rootView, MaterialCardView clearAnnotationButton, ShapeEditText editText, LoadingView hintLayout, RecyclerView recyclerView, Button sendButton) {
        this.rootView = rootView;
        this.clearAnnotationButton = clearAnnotationButton;
        this.editText = editText;
        this.hintLayout = hintLayout;
        this.recyclerView = recyclerView;
        this.sendButton = sendButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static PopupAnnotationDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to inflate with attach false so the root gets layout params from it,
     * and it is attached separately below. Passing true with a null parent fails at addView.
     */
    public static PopupAnnotationDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_annotation_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopupAnnotationDialogBinding bind(View rootView) {
        // id always holds the ID of the lookup in progress, so after a failed lookup it names the
        // missing view.
        int id = R.id.bottomSheetDragHandleView3;
        // The drag handle is required but not kept. Removing it from the layout makes bind fail
        // even though no field refers to it.
        BottomSheetDragHandleView bottomSheetDragHandleView = (BottomSheetDragHandleView) ViewBindings.findChildViewById(rootView, R.id.bottomSheetDragHandleView3);
        // Generated resource IDs are non-zero, so each != 0 test passes. It only serves to store
        // the next ID in id before that lookup.
        if (bottomSheetDragHandleView != null && (id = R.id.clearAnnotation) != 0) {
            MaterialCardView clearAnnotation = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.clearAnnotation);
            if (clearAnnotation != null && (id = R.id.editText) != 0) {
                ShapeEditText editText = (ShapeEditText) ViewBindings.findChildViewById(rootView, R.id.editText);
                if (editText != null && (id = R.id.halfHeightGuideline) != 0) {
                    // The guideline here and relativeLayout2 below are, like the drag handle,
                    // checked for presence and then dropped.
                    Guideline halfHeightGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.halfHeightGuideline);
                    if (halfHeightGuideline != null && (id = R.id.hintLayout) != 0) {
                        LoadingView hintLayout = (LoadingView) ViewBindings.findChildViewById(rootView, R.id.hintLayout);
                        if (hintLayout != null && (id = R.id.recyclerView) != 0) {
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
                            if (recyclerView != null && (id = R.id.relativeLayout2) != 0) {
                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.relativeLayout2);
                                if (relativeLayout2 != null && (id = R.id.sendButton) != 0) {
                                    Button sendButton = (Button) ViewBindings.findChildViewById(rootView, R.id.sendButton);
                                    if (sendButton != null) {
                                        return new PopupAnnotationDialogBinding((ConstraintLayout) rootView, clearAnnotation, editText, hintLayout, recyclerView, sendButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if editText is absent, the chain stops at its null check with id equal to
        // R.id.editText, and the message ends with that entry's resource name.
        CoroutineGuard.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Reached only if CoroutineGuard.fail returns.
        return null;
    }
}
