/*
 * Starts one of three background jobs for a fragment, chosen by the mode given at construction,
 * and returns Unit at once without waiting for the job. Modes 0 and 1 cast the fragment to
 * CardBagMemoryFragment and every other mode casts it to GroupingFragment, so a fragment of
 * another type throws ClassCastException when invoked. Each job is launched on the IO dispatcher
 * in the matching view model's scope.
 */
package club.miletor.android.filesystem.grouping;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;

import club.miletor.android.BaseFragment;
import club.miletor.android.BaseFragmentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class FragmentLaunchAction implements Function0<Unit> {
    public final byte mode;
    public final BaseFragment fragment;

    public FragmentLaunchAction(BaseFragment baseFragment, byte b) {
        this.mode = b;
        this.fragment = baseFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        BaseFragment baseFragment = this.fragment;
        switch (mode) {
            case 0:
                CardBagMemoryFragment memoryFragment = (CardBagMemoryFragment) baseFragment;
                CoroutineScope scope = ViewModelKt.getViewModelScope(memoryFragment.getViewModel());
                // Mode 0 pauses or resumes learning, once the pause is confirmed.
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (pauseScope, c) -> {
                    memoryFragment.pauseLearning();
                    return unit;
                });
                return unit;
            case 1:
                // Mode 1 runs ResetCardStateJob with the continuation of the launched coroutine.
                CardBagMemoryFragment cardBagMemoryFragment = (CardBagMemoryFragment) baseFragment;
                CoroutineScope scope2 = ViewModelKt.getViewModelScope(cardBagMemoryFragment.getViewModel());
                BuildersKt.launch(scope2, Dispatchers.getIO(), CoroutineStart.DEFAULT, (resetScope, c) -> new ResetCardStateJob(cardBagMemoryFragment).run(c));
                return unit;
            default:
                GroupingFragment groupingFragment = (GroupingFragment) baseFragment;
                // The keyboard is hidden on the calling thread before the job is launched.
                BaseFragmentKt.hideKeyboard(groupingFragment);
                CoroutineScope scope3 = ViewModelKt.getViewModelScope(groupingFragment.getGroupViewModel());
                // AheadMemoryCardCoroutine gets the grouping fragment and runs inside the group
                // view model's scope.
                BuildersKt.launch(scope3, Dispatchers.getIO(), CoroutineStart.DEFAULT, (aheadScope, c) -> new AheadMemoryCardCoroutine(groupingFragment).run(c));
                return unit;
        }
    }
}
