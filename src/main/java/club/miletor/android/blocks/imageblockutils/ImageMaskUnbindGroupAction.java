/*
 * One-argument callback that ignores its argument. It launches a coroutine, in the lifecycle scope
 * of the mask fragment's view owner, that asks the fragment to change the unbind-group state of
 * the held mask view and button. It returns Unit at once. The coroutine is cancelled if the
 * fragment's view is destroyed.
 */
package club.miletor.android.blocks.imageblockutils;

import android.widget.Button;

import androidx.lifecycle.LifecycleOwnerKt;

import club.miletor.android.blocks.imageblockutils.view.MaskDragScaleView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ImageMaskUnbindGroupAction implements Function1 {
    public final ImageMaskFragment fragment;
    public final MaskDragScaleView maskView;
    public final Button button;

    public ImageMaskUnbindGroupAction(ImageMaskFragment imageMaskFragment, MaskDragScaleView maskDragScaleView, Button button) {
        this.fragment = imageMaskFragment;
        this.maskView = maskDragScaleView;
        this.button = button;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // EmptyCoroutineContext adds no dispatcher, so the body runs on the lifecycle scope's own
        // main-thread dispatcher, where touching the button is allowed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (coroutineScope, continuation) -> this.fragment.changeUnbindGroupState(this.maskView, this.button, continuation));
        return Unit.INSTANCE;
    }
}
