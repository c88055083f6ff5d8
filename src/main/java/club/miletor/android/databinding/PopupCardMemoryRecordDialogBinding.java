/*
 * Inflates the memory record popup layout and binds a clear-record button, a loading view and a
 * list to public final fields. bind looks the three up in that order. Each lookup runs only if the
 * previous one found its view, and the first failure's resource name goes to CoroutineGuard.fail.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;
import club.miletor.android.utils.LoadingView;

import com.google.android.material.card.MaterialCardView;

import unnamed.CoroutineGuard;

public final class PopupCardMemoryRecordDialogBinding implements ViewBinding {
    /**
     * bind casts the layout root to this type, so the layout's top element must be a LinearLayout.
     */
    public final LinearLayout rootView;
    public final MaterialCardView clearRecordButton;
    public final LoadingView hintLayout;
    public final RecyclerView recyclerView;

    public PopupCardMemoryRecordDialogBinding(LinearLayout rootView, MaterialCardView clearRecordButton, LoadingView hintLayout, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.clearRecordButton = clearRecordButton;
        this.hintLayout = hintLayout;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static PopupCardMemoryRecordDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout params during inflation, but the root is attached here only when
     * attachToParent is true, which then needs a non-null parent.
     */
    public static PopupCardMemoryRecordDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_card_memory_record_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopupCardMemoryRecordDialogBinding bind(View rootView) {
        // id is set to each ID just before its lookup. The != 0 tests hold for generated IDs and
        // exist only for that assignment.
        int id = R.id.clearRecordButton;
        MaterialCardView clearRecordButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.clearRecordButton);
        if (clearRecordButton != null && (id = R.id.hintLayout) != 0) {
            LoadingView hintLayout = (LoadingView) ViewBindings.findChildViewById(rootView, R.id.hintLayout);
            if (hintLayout != null && (id = R.id.recyclerView) != 0) {
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
                if (recyclerView != null) {
                    return new PopupCardMemoryRecordDialogBinding((LinearLayout) rootView, clearRecordButton, hintLayout, recyclerView);
                }
            }
        }
        // For example, if hintLayout is missing, clearRecordButton is found, id becomes
        // R.id.hintLayout, that lookup returns null and control falls to this point.
        CoroutineGuard.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Reached only if CoroutineGuard.fail returns.
        return null;
    }
}
