/*
 * Handles up and down key presses in the card search dialog by moving through its keywords: up
 * calls lastKeyword and down calls nextKeyword. Kind 0 first takes focus away from the search
 * field, hides the soft keyboard and gives haptic feedback. Kind 0 only acts on up and down
 * key-downs.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import club.miletor.android.AppKt;
import club.miletor.android.databinding.DialogCardSearchBinding;
import club.miletor.android.filesystem.card.CardSearchDialogFragment;

import com.blankj.utilcode.util.KeyboardUtils;

public final class CardSearchKeyListener implements View.OnKeyListener {
    public final byte kind;
    public final CardSearchDialogFragment fragment;

    public CardSearchKeyListener(CardSearchDialogFragment cardSearchDialogFragment, byte b) {
        this.kind = b;
        this.fragment = cardSearchDialogFragment;
    }

    // Key codes 19 and 20 are D-pad up and down; action 0 is key down.
    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Stays false for key-up events and, in kind 0, for any key other than up or down, so
        // Android passes those events on to other handlers.
        boolean handled = false;
        switch (this.kind) {
            case 0:
                if (keyEvent.getAction() == 0 && (i == 19 || i == 20)) {
                    // The search field gives up focus before rootLayout requests it;
                    // KeyboardUtils.hideSoftInput is then called with the search field.
                    DialogCardSearchBinding dialogCardSearchBinding = this.fragment.getBinding();
                    dialogCardSearchBinding.searchManager.clearFocus();
                    dialogCardSearchBinding = this.fragment.getBinding();
                    dialogCardSearchBinding.rootLayout.requestFocus();
                    dialogCardSearchBinding = this.fragment.getBinding();
                    KeyboardUtils.hideSoftInput(dialogCardSearchBinding.searchManager);
                    Context requireContext = this.fragment.requireContext();
                    // The haptic feedback comes before the keyword moves, so it fires even if
                    // lastKeyword or nextKeyword throws.
                    AppKt.vibrate2(requireContext, 50L, 20);
                    if (i == 19) {
                        this.fragment.lastKeyword();
                    } else {
                        this.fragment.nextKeyword();
                    }
                    handled = true;
                }
                return handled;
            default:
                // Unlike kind 0, this branch leaves focus and the keyboard alone. It returns true
                // for every key-down, so keys other than up and down are consumed even though they
                // trigger nothing.
                if (keyEvent.getAction() == 0) {
                    if (i != 19) {
                        if (i == 20) {
                            this.fragment.nextKeyword();
                        }
                    } else {
                        this.fragment.lastKeyword();
                    }
                    handled = true;
                }
                return handled;
        }
    }
}
