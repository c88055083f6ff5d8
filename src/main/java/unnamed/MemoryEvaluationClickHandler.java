/*
 * Click handler for the memory evaluation screen that leaves the screen through the Navigation
 * back stack and returns Unit. Kind 0 only pops back to before the browse-card destination, and
 * any other kind also navigates to the review-day destination after a successful pop.
 */
package unnamed;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.R;
import club.miletor.android.filesystem.card.MemoryEvaluationFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MemoryEvaluationClickHandler implements Function1 {
    public final byte kind;

    public final MemoryEvaluationFragment fragment;

    public MemoryEvaluationClickHandler(MemoryEvaluationFragment mef, byte kind) {
        this.kind = kind;
        fragment = mef;
    }

    @Override
    public final Object invoke(Object arg) {
        Unit unit = Unit.INSTANCE;

        switch (kind) {
            case 0:
                final MemoryEvaluationFragment mef1 = this.fragment;
                View it = (View) arg;
                // getClass() here only forces a NullPointerException when the clicked view is
                // null.
                it.getClass();

                NavController ctrl = FragmentKt.findNavController(mef1);

                NavDestination dest = ctrl.getCurrentDestination();
                // If another destination is already current, for example after an earlier click
                // left this screen, the click does nothing.
                if (dest != null && (dest.getId() == R.id.memoryEvaluationFragment)) {
                    ctrl.popBackStack(R.id.browseCardFragment, true);
                }
                break;
            default:
                final MemoryEvaluationFragment mef2 = this.fragment;
                it = (View) arg;
                it.getClass();

                ctrl = FragmentKt.findNavController(mef2);

                dest = ctrl.getCurrentDestination();
                if ((dest != null) && (dest.getId() == R.id.memoryEvaluationFragment)) {
                    // With inclusive set to true the browse-card entry itself is removed too. The
                    // call returns false when that entry is not on the stack, and then no
                    // navigation follows.
                    boolean flag = ctrl.popBackStack(R.id.browseCardFragment, true);
                    if (flag) {
                        ctrl.navigate(new ActionOnlyNavDirections(R.id.action_global_reviewDayFragment));
                    }
                }
                break;
        };

        return unit;
    }
}
