package unnamed;

import androidx.navigation.NavController;

import club.miletor.android.blocks.imageblockutils.auto_mark.AutoMarkFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The two buttons of the auto-mark save dialog, shown when the image already has masks: mode 1
 * (positive) adds the selected marks to the existing masks, mode 0 (negative) replaces them. Both
 * then leave the screen.
 */
public final class AutoMarkSaveTipsAction implements Function0<Unit> {

    public final AutoMarkFragment fragment;
    public final NavController navController;
    public final byte mode;

    public AutoMarkSaveTipsAction(AutoMarkFragment fragment, NavController navController, byte mode) {
        this.fragment = fragment;
        this.navController = navController;
        this.mode = mode;
    }

    @Override
    public Unit invoke() {
        fragment.saveMarkData(mode == 1);
        navController.popBackStack();
        return Unit.INSTANCE;
    }
}
