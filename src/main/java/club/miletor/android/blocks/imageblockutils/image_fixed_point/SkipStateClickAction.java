/*
 * Click action for stepping between fixed points: mode 0 moves to the next point and any other
 * mode moves to the previous one. In both cases the data at the fragment's current position is
 * saved first, and the move runs only in the save callback.
 */
package club.miletor.android.blocks.imageblockutils.image_fixed_point;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SkipStateClickAction implements Function1<View, Unit> {
    public final byte mode;
    public final ImageFixedPointFragment fragment;
    public final int index;

    public SkipStateClickAction(ImageFixedPointFragment fragment, int index, byte mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public Unit invoke(View view) {
        switch (mode){
            case 0: {
                // getClass() throws NullPointerException when view is null, so it acts as a null
                // check.
                view.getClass();
                int index = this.index;
                fragment.saveFixedPointData(fragment.currentPos, saved -> {
                    MoveToNextFixedPointKt.moveToNextFixedPoint(fragment, index);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            }
            default: {
                view.getClass();
                int index = this.index;
                fragment.saveFixedPointData(fragment.currentPos, saved -> {
                    MoveToPreviousFixedPointKt.moveToPreviousFixedPoint(fragment, index);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            }
        }
    }
}
