package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import club.miletor.android.blocks.imageblockutils.ImageMaskFragment;
import club.miletor.android.blocks.imageblockutils.image_fixed_point.ImageFixedPointFragment;
import club.miletor.android.blocks.view_holder.showblock.UneditedAudioViewHolder;

/**
 * Touch listener whose behaviour is chosen by kind. The target must have the type that kind casts
 * to, or onTouch throws ClassCastException.
 */
public final class MultiTouchListener implements View.OnTouchListener {
    // Selects which touch behaviour this instance performs
    public final byte kind;
    public final Object target;

    public MultiTouchListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        // (The merged kind 0, Balloon's own overlay touch that only the library builds, was left
        // out.) Kinds 1 and 2 notify a fragment, and
        // any other value drives the audio seek bar.
        switch (this.kind) {
            case 1:
                return handleFixedPointTouch(view, motionEvent);
            case 2:
                return handleMaskTouch(view, motionEvent);
            default:
                return handleAudioSeekTouch(view, motionEvent);
        }
    }

    private boolean handleFixedPointTouch(View view, MotionEvent event) {
        // Action 0 is ACTION_DOWN, so only the start of a gesture notifies the fragment. Returning
        // false leaves the event for the view's own handling.
        if (event.getAction() == 0) {
            ((ImageFixedPointFragment) this.target).clearTouchFlags();
        }
        return false;
    }

    private boolean handleMaskTouch(View view, MotionEvent event) {
        if (event.getAction() == 0) {
            ((ImageMaskFragment) this.target).onTouchDown();
        }
        return false;
    }

    private boolean handleAudioSeekTouch(View v, MotionEvent event) {
        UneditedAudioViewHolder holder = (UneditedAudioViewHolder) this.target;
        Rect hitRect = new Rect();
        View playbackSeekBar = holder.playbackSeekBar;
        playbackSeekBar.getHitRect(hitRect);
        // Touches up to 500px above or below the seek bar are forwarded to it
        if (event.getY() >= hitRect.top - 500 && event.getY() <= hitRect.bottom + 500) {
            // The forwarded event is placed at the bar's vertical centre, so the bar accepts it
            // whatever the finger's height.
            int middleHeight = hitRect.top + (hitRect.height() / 2);
            // X is made relative to the bar's left edge and clamped. For example, with left 40 and
            // width 200, a touch at 300 gives 260, which becomes 200.
            int x = (int) event.getX() - hitRect.left;
            int clampedX = 0;
            if (x >= 0) {
                clampedX = x > hitRect.width() ? playbackSeekBar.getWidth() : x;
            }
            return playbackSeekBar.onTouchEvent(MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), clampedX, middleHeight, event.getMetaState()));
        }
        return false;
    }
}
