/*
 * Drives the blur of an article view holder's rich text view from a running ValueAnimator, setting
 * it to the animated value on every frame update. Every type value takes the same path. The
 * animator must produce Float values, as ValueAnimator.ofFloat does; any other value type fails
 * the cast.
 */
package unnamed;

import android.animation.ValueAnimator;

import club.miletor.android.blocks.view_holder.showblock.UneditedArticleViewHolder;

public final class BlurAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte type;
    public final UneditedArticleViewHolder holder;

    public BlurAnimationListener(UneditedArticleViewHolder uneditedArticleViewHolder, byte type) {
        this.type = type;
        this.holder = uneditedArticleViewHolder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        UneditedArticleViewHolder uneditedArticleViewHolder = this.holder;
        switch (this.type) {
            case 0:
                Object animatedValue = valueAnimator.getAnimatedValue();
                uneditedArticleViewHolder.getRichTextView().setBlur(((Float) animatedValue).floatValue());
                return;
            default:
                Object animatedValue2 = valueAnimator.getAnimatedValue();
                uneditedArticleViewHolder.getRichTextView().setBlur(((Float) animatedValue2).floatValue());
                return;
        }
    }
}
