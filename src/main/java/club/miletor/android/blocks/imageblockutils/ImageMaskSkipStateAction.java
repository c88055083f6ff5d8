/*
 * Click callback that moves the mask screen to the image at an index fixed at construction,
 * running the jump through the fragment's guarded runner. Both action values require a non-null
 * View and then skip to that index.
 */
package club.miletor.android.blocks.imageblockutils;

import android.view.View;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImageMaskSkipStateAction implements Function1 {
    public final byte action;
    public final ImageMaskFragment fragment;
    /**
     * 0-based image index passed straight to skipToImage. The jump dialog, by contrast, converts
     * its 1-based input before calling skipToImage.
     */
    public final int index;

    public ImageMaskSkipStateAction(ImageMaskFragment imageMaskFragment, int i, byte b) {
        this.action = b;
        this.fragment = imageMaskFragment;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                Objects.requireNonNull((View) obj);
                ImageMaskFragment imageMaskFragment = this.fragment;
                int index = this.index;
                imageMaskFragment.runGuarded(imageMaskFragment.guard, (scope, continuation) -> {
                    imageMaskFragment.skipToImage(index);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            // Any byte other than 0 lands here, and this branch does exactly the same steps as
            // case 0.
            default:
                Objects.requireNonNull((View) obj);
                ImageMaskFragment imageMaskFragment2 = this.fragment;
                int index2 = this.index;
                imageMaskFragment2.runGuarded(imageMaskFragment2.guard, (scope, continuation) -> {
                    imageMaskFragment2.skipToImage(index2);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
        }
    }
}
