/*
 * Inflates the next-time popup layout, which holds a date-time wheel picker with cancel and
 * confirm buttons, and binds those three views to public fields. bind checks cancelButton,
 * confirmButton, titleView and wheel_view in that order. titleView must exist but is not stored. A
 * missing view ends the chain, and its resource name is reported to CoroutineGuard.fail.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import com.github.gzuliyujiang.wheelpicker.widget.DatimeWheelLayout;
import com.hjq.shape.layout.ShapeConstraintLayout;

import unnamed.CoroutineGuard;

public final class PopupCardMemoryNextTimeDialogBinding implements ViewBinding {
    /**
     * bind casts the layout root to this type, so the top element of the layout must be a
     * ShapeConstraintLayout.
     */
    public final ShapeConstraintLayout rootView;
    public final Button cancelButton;
    public final Button confirmButton;
    /**
     * Looked up under R.id.wheel_view, whose underscore form differs from this field name.
     */
    public final DatimeWheelLayout wheelView;

    public PopupCardMemoryNextTimeDialogBinding(ShapeConstraintLayout rootView, Button cancelButton, Button confirmButton, DatimeWheelLayout wheelView) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.wheelView = wheelView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static PopupCardMemoryNextTimeDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the parent's layout params apply, then attaches manually if
     * asked. A null parent with attachToParent true fails at addView.
     */
    public static PopupCardMemoryNextTimeDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_card_memory_next_time_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopupCardMemoryNextTimeDialogBinding bind(View rootView) {
        // id follows the current lookup. The != 0 tests always hold for generated IDs and only
        // update it.
        int id = R.id.cancelButton;
        Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, R.id.cancelButton);
        if (cancelButton != null && (id = R.id.confirmButton) != 0) {
            Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, R.id.confirmButton);
            // titleView is found and null-checked, then dropped; removing it from the layout still
            // makes bind fail.
            if (confirmButton != null && (id = R.id.titleView) != 0 && ((TextView) ViewBindings.findChildViewById(rootView, R.id.titleView)) != null && (id = R.id.wheel_view) != 0) {
                DatimeWheelLayout wheelView = (DatimeWheelLayout) ViewBindings.findChildViewById(rootView, R.id.wheel_view);
                if (wheelView != null) {
                    return new PopupCardMemoryNextTimeDialogBinding((ShapeConstraintLayout) rootView, cancelButton, confirmButton, wheelView);
                }
            }
        }
        // For example, with titleView absent, both buttons are found, id is R.id.titleView and the
        // chain ends here.
        CoroutineGuard.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Reached only if CoroutineGuard.fail returns.
        return null;
    }
}
