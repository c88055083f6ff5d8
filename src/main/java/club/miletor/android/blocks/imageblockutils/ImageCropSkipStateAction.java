package club.miletor.android.blocks.imageblockutils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Skip-state callback for the crop screen. Action 0 picks the first handler and any other value
 * the second, both for the same index.
 */
public final class ImageCropSkipStateAction implements Function0 {
    public final byte action;
    public final CropImageFragment fragment;
    public final int index;

    public ImageCropSkipStateAction(CropImageFragment cropImageFragment, int i, byte b) {
        this.action = b;
        this.fragment = cropImageFragment;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                int i = this.index;
                CropImageFragment cropImageFragment = this.fragment;
                // Runs through runGuarded with the fragment's guard instead of starting work
                // directly.
                cropImageFragment.runGuarded(cropImageFragment.guard, new CropImageFragment$checkSkipState$1$1$1$1$2$1(cropImageFragment, i, null));
                return Unit.INSTANCE;
            default:
                int i2 = this.index;
                CropImageFragment cropImageFragment2 = this.fragment;
                cropImageFragment2.runGuarded(cropImageFragment2.guard, new CropImageFragment$checkSkipState$1$1$2$1$2$1(cropImageFragment2, i2, null));
                return Unit.INSTANCE;
        }
    }
}
