/*
 * Inflates the card info popup layout and exposes its action buttons and text views as public
 * final fields. inflate builds the view tree and passes the root to bind. bind runs nineteen
 * lookups in a fixed order and stops at the first one that returns null, sending that ID's
 * resource name to CoroutineGuard.fail. Four of those children, two icons and two plain text
 * views, are checked but not stored, so the layout must still contain them. The fields are set
 * once in the constructor and the object holds no other state.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import com.google.android.material.card.MaterialCardView;

import unnamed.CoroutineGuard;

public final class PopupCardInfoDialogBinding implements ViewBinding {
    /**
     * bind casts the layout root to this type, so the layout's top element must be a LinearLayout.
     */
    public final LinearLayout rootView;
    public final TextView blockSumText;
    public final MaterialCardView cardBagButton;
    public final TextView cardBagName;
    public final MaterialCardView copyCardButton;
    public final TextView creatorTimeText;
    public final MaterialCardView deleteCardButton;
    public final MaterialCardView exportButton;
    public final MaterialCardView exportPdfButton;
    public final MaterialCardView groupButton;
    public final TextView groupName;
    public final MaterialCardView memoryLevelButton;
    public final TextView memoryLevelText;
    public final MaterialCardView memoryStateButton;
    public final TextView memoryStateText;
    public final MaterialCardView searchButton;

    /**
     * Takes sixteen views in field order. Most arguments share a type, so swapping two
     * MaterialCardView or TextView arguments would still compile and silently bind the wrong view.
     */
    public PopupCardInfoDialogBinding(LinearLayout rootView, TextView blockSumText, MaterialCardView cardBagButton, TextView cardBagName, MaterialCardView copyCardButton, TextView creatorTimeText, MaterialCardView deleteCardButton, MaterialCardView exportButton, MaterialCardView exportPdfButton, MaterialCardView groupButton, TextView groupName, MaterialCardView memoryLevelButton, TextView memoryLevelText, MaterialCardView memoryStateButton, TextView memoryStateText, MaterialCardView searchButton) {
        this.rootView = rootView;
        this.blockSumText = blockSumText;
        this.cardBagButton = cardBagButton;
        this.cardBagName = cardBagName;
        this.copyCardButton = copyCardButton;
        this.creatorTimeText = creatorTimeText;
        this.deleteCardButton = deleteCardButton;
        this.exportButton = exportButton;
        this.exportPdfButton = exportPdfButton;
        this.groupButton = groupButton;
        this.groupName = groupName;
        this.memoryLevelButton = memoryLevelButton;
        this.memoryLevelText = memoryLevelText;
        this.memoryStateButton = memoryStateButton;
        this.memoryStateText = memoryStateText;
        this.searchButton = searchButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static PopupCardInfoDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater only for layout params. The root is added below only
     * when attachToParent is true, which needs a non-null parent.
     */
    public static PopupCardInfoDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_card_info_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopupCardInfoDialogBinding bind(View rootView) {
        // id always names the lookup in progress. Each assignment inside an if runs before that
        // view is searched for, so on failure id points at the missing view.
        int id = R.id.blockSumText;
        TextView blockSumText = (TextView) ViewBindings.findChildViewById(rootView, R.id.blockSumText);
        // The != 0 tests pass for generated resource IDs; their job is the side effect of
        // assigning id.
        if (blockSumText != null && (id = R.id.cardBagButton) != 0) {
            MaterialCardView cardBagButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.cardBagButton);
            // cardBagIcon is looked up and null-checked but never stored. Only after it passes
            // does id move on to cardBagName.
            if (cardBagButton != null && (id = R.id.cardBagIcon) != 0 && ((ImageView) ViewBindings.findChildViewById(rootView, R.id.cardBagIcon)) != null && (id = R.id.cardBagName) != 0) {
                TextView cardBagName = (TextView) ViewBindings.findChildViewById(rootView, R.id.cardBagName);
                if (cardBagName != null && (id = R.id.copyCardButton) != 0) {
                    MaterialCardView copyCardButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.copyCardButton);
                    if (copyCardButton != null && (id = R.id.creatorTimeText) != 0) {
                        TextView creatorTimeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.creatorTimeText);
                        if (creatorTimeText != null && (id = R.id.deleteCardButton) != 0) {
                            MaterialCardView deleteCardButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.deleteCardButton);
                            if (deleteCardButton != null && (id = R.id.exportButton) != 0) {
                                MaterialCardView exportButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.exportButton);
                                if (exportButton != null && (id = R.id.exportPdfButton) != 0) {
                                    MaterialCardView exportPdfButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.exportPdfButton);
                                    if (exportPdfButton != null && (id = R.id.groupButton) != 0) {
                                        MaterialCardView groupButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.groupButton);
                                        // groupIcon is treated the same way as cardBagIcon: it is
                                        // required in the layout but absent from the fields.
                                        if (groupButton != null && (id = R.id.groupIcon) != 0 && ((ImageView) ViewBindings.findChildViewById(rootView, R.id.groupIcon)) != null && (id = R.id.groupName) != 0) {
                                            TextView groupName = (TextView) ViewBindings.findChildViewById(rootView, R.id.groupName);
                                            if (groupName != null && (id = R.id.memoryLevelButton) != 0) {
                                                MaterialCardView memoryLevelButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.memoryLevelButton);
                                                if (memoryLevelButton != null && (id = R.id.memoryLevelText) != 0) {
                                                    TextView memoryLevelText = (TextView) ViewBindings.findChildViewById(rootView, R.id.memoryLevelText);
                                                    if (memoryLevelText != null && (id = R.id.memoryStateButton) != 0) {
                                                        MaterialCardView memoryStateButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.memoryStateButton);
                                                        if (memoryStateButton != null && (id = R.id.memoryStateText) != 0) {
                                                            TextView memoryStateText = (TextView) ViewBindings.findChildViewById(rootView, R.id.memoryStateText);
                                                            if (memoryStateText != null && (id = R.id.searchButton) != 0) {
                                                                MaterialCardView searchButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.searchButton);
                                                                // textView69 and textView72 are the last two checks.
                                                                // Both must exist even though neither is kept, so
                                                                // removing either breaks bind after all fifteen
                                                                // stored views were found.
                                                                if (searchButton != null && (id = R.id.textView69) != 0 && ((TextView) ViewBindings.findChildViewById(rootView, R.id.textView69)) != null && (id = R.id.textView72) != 0 && ((TextView) ViewBindings.findChildViewById(rootView, R.id.textView72)) != null) {
                                                                    // Argument order must match the constructor's
                                                                    // parameter order. With so many same-typed views,
                                                                    // the compiler cannot catch a mix-up.
                                                                    return new PopupCardInfoDialogBinding((LinearLayout) rootView, blockSumText, cardBagButton, cardBagName, copyCardButton, creatorTimeText, deleteCardButton, exportButton, exportPdfButton, groupButton, groupName, memoryLevelButton, memoryLevelText, memoryStateButton, memoryStateText, searchButton);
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
        // For example, if only groupIcon were absent, ten lookups succeed, the eleventh returns
        // null and id is R.id.groupIcon. The views already found are discarded.
        CoroutineGuard.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Reached only if CoroutineGuard.fail returns.
        return null;
    }
}
