/*
 * Click listener that spins the clicked view once about its centre over 200 milliseconds. It
 * attaches a RotateAnimationListener built from the stored value, the view and the view holder.
 */
package unnamed;

import android.view.View;
import android.view.animation.RotateAnimation;

import club.miletor.android.blocks.view_holder.showblock.UneditedOptionViewHolder;
import club.miletor.android.blocks.view_holder.showblock.RotateAnimationListener;

public final class RotateClickListener implements View.OnClickListener {
    public final UneditedOptionViewHolder viewHolder;
    public final float value;

    public RotateClickListener(UneditedOptionViewHolder viewHolder, float value) {
        this.viewHolder = viewHolder;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        int defaultPosition = UneditedOptionViewHolder.DEFAULT_POSITION;
        // One full turn around the view's centre
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, view.getWidth() / 2.0f, view.getHeight() / 2.0f);
        rotateAnimation.setDuration(200L);
        rotateAnimation.setAnimationListener(new RotateAnimationListener(this.value, view, this.viewHolder));
        view.startAnimation(rotateAnimation);
    }
}
