/*
 * Gives haptic feedback through the app's vibrate2 helper when a mask layer is tapped. It then
 * finds the lifecycle owner of the card view's tree and, if there is one, launches a coroutine in
 * that owner's lifecycle scope. The coroutine runs the holder's suspending showBlurGuide with the
 * tapped view and is cancelled when that lifecycle is destroyed.
 */
package club.miletor.android.blocks.view_holder.showblock;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import club.miletor.android.AppKt;

import com.google.android.material.card.MaterialCardView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class MaskLayerClickListener implements View.OnClickListener {
    public final UneditedImageViewHolder holder;
    public final MaterialCardView cardView;

    public MaskLayerClickListener(UneditedImageViewHolder holder, MaterialCardView cardView) {
        this.holder = holder;
        this.cardView = cardView;
    }

    @Override
    public final void onClick(View view) {
        // The context comes from the holder's image view, not from the tapped view.
        Context context = holder.imageView.getContext();
        // Dereferencing the context makes a null context throw NullPointerException here, before
        // vibrate2 is reached.
        context.getClass();
        AppKt.vibrate2(context, 30L, 20);
        // The lookup returns null when cardView is not attached under a view with a lifecycle
        // owner set; the vibration has already run, so only the guide is skipped.
        LifecycleOwner it = ViewTreeLifecycleOwner.get(cardView);
        if (it != null) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(it), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> holder.showBlurGuide(view, continuation));
        }
    }
}
