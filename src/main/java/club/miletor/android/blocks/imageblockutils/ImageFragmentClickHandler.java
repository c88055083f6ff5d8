/*
 * Shared callback for the image mask and crop screens. The action byte chosen at construction
 * decides both the behaviour and which fragment subtype the stored fragment is cast to. Action 0
 * reads typed text as a 1-based page number and either jumps to that image or shows an error
 * toast. Action 1 vibrates and sends the mask to a new card. Action 2 saves the mask, but only
 * while the mask screen is the current navigation destination. Any other value saves the crop and
 * pops back. Actions 1 and up need a non-null View argument.
 */
package club.miletor.android.blocks.imageblockutils;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.AppKt;
import club.miletor.android.BaseFragment;
import club.miletor.android.R;
import club.miletor.android.utils.PopupDialogManage;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ImageFragmentClickHandler implements Function1 {
    public final byte action;
    /**
     * Actions 0 to 2 cast this to ImageMaskFragment and the default case casts it to
     * CropImageFragment, so pairing a byte with the wrong fragment type throws ClassCastException.
     */
    public final BaseFragment fragment;

    public ImageFragmentClickHandler(BaseFragment baseFragment, byte b) {
        this.action = b;
        this.fragment = baseFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                String text = (String) obj;
                ImageMaskFragment imageMaskFragment = (ImageMaskFragment) this.fragment;
                Objects.requireNonNull(text);
                Integer number = StringsKt.toIntOrNull(text);
                // Text that is not an integer, such as "2a", gives null and is ignored silently:
                // no toast and no jump.
                if (number != null) {
                    // The entered page number is 1-based
                    int intValue = number.intValue() - 1;
                    // With 5 images, input 5 gives index 4 and jumps. Input 6 gives 5 and input 0
                    // gives -1, and both show the error toast.
                    if (intValue < 0 || intValue >= imageMaskFragment.imageList.size()) {
                        String string = imageMaskFragment.getString(R.string.image_mask_jump_dialog_error);
                        Objects.requireNonNull(string);
                        PopupDialogManage.showToast(string);
                    } else {
                        // The jump goes through runGuarded with the fragment's guard, the same
                        // path the skip-state actions use.
                        imageMaskFragment.runGuarded(imageMaskFragment.guard, (scope, continuation) -> {
                            imageMaskFragment.skipToImage(intValue);
                            return Unit.INSTANCE;
                        });
                    }
                }
                // This branch returns Boolean.TRUE while the others return Unit, so the caller of
                // action 0 gets a boolean result.
                return Boolean.TRUE;
            case 1:
                Objects.requireNonNull((View) obj);
                ImageMaskFragment imageMaskFragment2 = (ImageMaskFragment) this.fragment;
                Context requireContext = imageMaskFragment2.requireContext();
                Objects.requireNonNull(requireContext);
                AppKt.vibrate2(requireContext, 50L, 20);
                // The context is read before the launch and captured, so the coroutine uses the
                // context obtained at click time.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(imageMaskFragment2.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
                    imageMaskFragment2.sendToNewCard(requireContext, true);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            case 2:
                Objects.requireNonNull((View) obj);
                ImageMaskFragment imageMaskFragment3 = (ImageMaskFragment) this.fragment;
                NavDestination destination = FragmentKt.findNavController(imageMaskFragment3).getCurrentDestination();
                // If the current destination is null or a different screen, the click does nothing
                // and no save is started.
                if (destination != null && destination.getId() == R.id.imageMaskFragment) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(imageMaskFragment3.getMaskViewModel()), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> {
                        imageMaskFragment3.saveMask(imageMaskFragment3.requireContext(), true);
                        return Unit.INSTANCE;
                    });
                }
                return Unit.INSTANCE;
            default:
                Objects.requireNonNull((View) obj);
                CropImageFragment cropImageFragment = (CropImageFragment) this.fragment;
                // The save and popBackStack run in one guarded block, so the screen is left only
                // after saveCrop returns.
                cropImageFragment.runGuarded(cropImageFragment.guard, (scope, continuation) -> {
                    cropImageFragment.saveCrop();
                    FragmentKt.findNavController(cropImageFragment).popBackStack();
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
        }
    }
}
