/*
 * Handles a click in the full-image screen by leaving it for the image destination built from the
 * stored path. The handler finds the fragment's NavController and acts only while the current
 * destination is imageFullFragment. It then vibrates through the controller's a value, dismisses
 * the fragment's popup if one is open, and navigates.
 */
package unnamed;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.AppKt;
import club.miletor.android.HomeNavDirections$Companion;
import club.miletor.android.R;
import club.miletor.android.blocks.imageblockutils.imageFull.ImageFullFragment;

import com.chinalwb.are.styles.basePopup.CommonPopupWindow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImageFullClickHandler implements Function1 {
    /**
     * Both switch branches run identical steps, so the mode value does not change behaviour.
     */
    public final byte mode;
    public final ImageFullFragment fragment;
    public final String imagePath;

    public ImageFullClickHandler(ImageFullFragment imageFullFragment, String imagePath, byte mode) {
        this.mode = mode;
        this.fragment = imageFullFragment;
        this.imagePath = imagePath;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                View view = (View) obj;
                // Throws NullPointerException if the click passes no view.
                view.getClass();
                ImageFullFragment imageFullFragment = this.fragment;
                NavController controller = FragmentKt.findNavController(imageFullFragment);
                NavDestination destination = controller.getCurrentDestination();
                // The destination check makes a second click that arrives after navigation has
                // moved away do nothing, and a null destination is skipped the same way.
                if (destination != null && destination.getId() == R.id.imageFullFragment) {
                    AppKt.vibrate(controller.a, 30L, 0, 6);
                    CommonPopupWindow popupWindow = imageFullFragment.popupWindow;
                    // The popup is dismissed before navigating, and only when the field is set;
                    // with no popup the vibration and navigation still happen.
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    controller.navigate(HomeNavDirections$Companion.imageDirections(-1, this.imagePath));
                }
                return Unit.INSTANCE;
            }
            default: {
                View view = (View) obj;
                view.getClass();
                ImageFullFragment imageFullFragment = this.fragment;
                NavController controller = FragmentKt.findNavController(imageFullFragment);
                NavDestination destination = controller.getCurrentDestination();
                if (destination != null && destination.getId() == R.id.imageFullFragment) {
                    AppKt.vibrate(controller.a, 30L, 0, 6);
                    CommonPopupWindow popupWindow = imageFullFragment.popupWindow;
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    controller.navigate(HomeNavDirections$Companion.imageDirections(-1, this.imagePath));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
