/*
 * Inflates the memory state popup layout and binds its eight required children to public final
 * fields. These are three button and text pairs for level, next time and state, a list, and a
 * record button. inflate builds the tree and passes the root to bind. bind checks the children in
 * field order and stores every view it looks up. The first missing child stops the chain, and its
 * resource name is sent to CoroutineGuard.fail.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import com.google.android.material.card.MaterialCardView;

import unnamed.CoroutineGuard;

public final class PopupCardMemoryStateDialogBinding implements ViewBinding {
    /**
     * bind casts the layout root to this type, so the top element of the layout must be a
     * LinearLayout.
     */
    public final LinearLayout rootView;
    public final MaterialCardView memoryLevelButton;
    public final TextView memoryLevelText;
    public final MaterialCardView memoryNextTimeButton;
    public final TextView memoryNextTimeText;
    public final MaterialCardView memoryStateButton;
    public final TextView memoryStateText;
    /**
     * Looked up under R.id.memoryTimesRv, not under an ID matching this field's name.
     */
    public final RecyclerView memoryTimesRecycler;
    public final MaterialCardView recordButton;

    /**
     * Parameters come in button and text pairs of repeated types, so bind must keep this order; a
     * swapped pair would still compile.
     */
    public PopupCardMemoryStateDialogBinding(LinearLayout rootView, MaterialCardView memoryLevelButton, TextView memoryLevelText, MaterialCardView memoryNextTimeButton, TextView memoryNextTimeText, MaterialCardView memoryStateButton, TextView memoryStateText, RecyclerView memoryTimesRecycler, MaterialCardView recordButton) {
        this.rootView = rootView;
        this.memoryLevelButton = memoryLevelButton;
        this.memoryLevelText = memoryLevelText;
        this.memoryNextTimeButton = memoryNextTimeButton;
        this.memoryNextTimeText = memoryNextTimeText;
        this.memoryStateButton = memoryStateButton;
        this.memoryStateText = memoryStateText;
        this.memoryTimesRecycler = memoryTimesRecycler;
        this.recordButton = recordButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static PopupCardMemoryStateDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached so the parent's layout params apply, then attached here when
     * requested. A null parent with attachToParent true fails at addView.
     */
    public static PopupCardMemoryStateDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_card_memory_state_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopupCardMemoryStateDialogBinding bind(View rootView) {
        // id holds the ID of the lookup in progress. The != 0 tests pass for generated IDs and
        // only serve to update it.
        int id = R.id.memoryLevelButton;
        MaterialCardView memoryLevelButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.memoryLevelButton);
        if (memoryLevelButton != null && (id = R.id.memoryLevelText) != 0) {
            TextView memoryLevelText = (TextView) ViewBindings.findChildViewById(rootView, R.id.memoryLevelText);
            if (memoryLevelText != null && (id = R.id.memoryNextTimeButton) != 0) {
                MaterialCardView memoryNextTimeButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.memoryNextTimeButton);
                if (memoryNextTimeButton != null && (id = R.id.memoryNextTimeText) != 0) {
                    TextView memoryNextTimeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.memoryNextTimeText);
                    if (memoryNextTimeText != null && (id = R.id.memoryStateButton) != 0) {
                        MaterialCardView memoryStateButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.memoryStateButton);
                        if (memoryStateButton != null && (id = R.id.memoryStateText) != 0) {
                            TextView memoryStateText = (TextView) ViewBindings.findChildViewById(rootView, R.id.memoryStateText);
                            // The ID checked next is memoryTimesRv. Renaming it in the layout
                            // without updating this line makes bind fail at this step.
                            if (memoryStateText != null && (id = R.id.memoryTimesRv) != 0) {
                                RecyclerView memoryTimesRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.memoryTimesRv);
                                if (memoryTimesRecycler != null && (id = R.id.recordButton) != 0) {
                                    MaterialCardView recordButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.recordButton);
                                    if (recordButton != null) {
                                        return new PopupCardMemoryStateDialogBinding((LinearLayout) rootView, memoryLevelButton, memoryLevelText, memoryNextTimeButton, memoryNextTimeText, memoryStateButton, memoryStateText, memoryTimesRecycler, recordButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, with memoryNextTimeText missing, three lookups succeed, id is
        // R.id.memoryNextTimeText and the nested ifs fall through to this point.
        CoroutineGuard.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Reached only if CoroutineGuard.fail returns.
        return null;
    }
}
