/*
 * Kotlin function object that, when invoked with an ImageView, navigates to the destination built
 * by actionGlobalImageFullFragment for one image block. It uses the adapter's card id, the image
 * name and the adapter's read-only flag. Both variants build and navigate the same way. Variant 0
 * lets any navigation exception reach the caller, and every other value catches it.
 */
package unnamed;

import android.widget.ImageView;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import club.miletor.android.HomeNavDirections;
import club.miletor.android.blocks.blocktypes.ImageBlockData;
import club.miletor.android.filesystem.card.CardRvAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CardNavigationAction implements Function1 {
    public final byte variant;
    public final CardRvAdapter adapter;
    public final ImageBlockData image;

    public CardNavigationAction(CardRvAdapter adapter, ImageBlockData image, byte variant) {
        this.variant = variant;
        this.adapter = adapter;
        this.image = image;
    }

    public final Object invoke(Object target) {
        byte variant = this.variant;
        Unit unit = Unit.INSTANCE;
        ImageBlockData image = this.image;
        CardRvAdapter adapter = this.adapter;
        ImageView view = (ImageView) target;
        switch (variant) {
            case 0:
                {
                    long cardId = adapter.getCardId();
                    boolean readOnly = adapter.getReadOnly();
                    NavDirections directions = HomeNavDirections.Companion.actionGlobalImageFullFragment(cardId, image.getImageName(), readOnly);
                    NavController controller = adapter.getNavController();
                    (controller == null ? Navigation.findNavController(view) : controller).navigate(directions);
                    // Unit is returned because a Function1 must produce a value even when only its
                    // side effect matters.
                    return unit;
                }
            default:
                {
                    long cardId = adapter.getCardId();
                    boolean readOnly = adapter.getReadOnly();
                    NavDirections directions = HomeNavDirections.Companion.actionGlobalImageFullFragment(cardId, image.getImageName(), readOnly);
                    // The try also covers the controller lookup, so a view without a NavController
                    // ends in a quiet return of Unit as well.
                    try {
                        NavController controller = adapter.getNavController();
                        (controller == null ? Navigation.findNavController(view) : controller).navigate(directions);
                    } catch (Exception e) {
                        // navigation failures are ignored here
                    }
                    return unit;
                }
        }
    }
}
