/*
 * Starts a block's hide animation when a view is clicked, attaching a listener that receives the
 * clicked view and the view holder. Kind 0 attaches the hint listener and any other kind attaches
 * the show listener.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;

import club.miletor.android.blocks.view_holder.showblock.UneditedImageViewHolder;

public final class ClickAnimationListener implements View.OnClickListener {
    public final byte kind;
    /**
     * Both kinds share this holder's hideAnimator, so the kind clicked last decides which listener
     * runs.
     */
    public final UneditedImageViewHolder holder;

    public ClickAnimationListener(UneditedImageViewHolder uneditedImageViewHolder, byte b) {
        this.kind = b;
        this.holder = uneditedImageViewHolder;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.kind;
        final UneditedImageViewHolder uneditedImageViewHolder = this.holder;
        switch (b) {
            case 0:
                ObjectAnimator objectAnimator = uneditedImageViewHolder.hideAnimator;
                // Same clearing as in the other branch; without it, listeners from earlier clicks
                // would all fire on this run.
                objectAnimator.removeAllListeners();
                objectAnimator.addListener(new UneditedImageViewHolder.BlockHintAnimationListener(view, uneditedImageViewHolder));
                // Started only after the listener is attached, so the listener sees this run's
                // events.
                objectAnimator.start();
                return;
            default:
                // Clears listeners left by earlier clicks, so only the one added next is attached.
                uneditedImageViewHolder.hideAnimator.removeAllListeners();
                uneditedImageViewHolder.hideAnimator.addListener(new UneditedImageViewHolder.BlockShowAnimationListener(view, uneditedImageViewHolder));
                uneditedImageViewHolder.hideAnimator.start();
                return;
        }
    }
}
