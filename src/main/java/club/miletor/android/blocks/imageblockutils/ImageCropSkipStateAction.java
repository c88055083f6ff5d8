package club.miletor.android.blocks.imageblockutils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Skip-state callback for the crop screen, for leaving a page without saving its crop. Action 0
 * shows the page after index and any other value the one before it.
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
                cropImageFragment.runGuarded(cropImageFragment.guard, (scope, continuation) -> {
                    cropImageFragment.showPage(cropImageFragment.values.get(i + 1));
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            default:
                int i2 = this.index;
                CropImageFragment cropImageFragment2 = this.fragment;
                cropImageFragment2.runGuarded(cropImageFragment2.guard, (scope, continuation) -> {
                    cropImageFragment2.showPage(cropImageFragment2.values.get(i2 - 1));
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
        }
    }
}
