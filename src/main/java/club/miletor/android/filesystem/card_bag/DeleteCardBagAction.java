/*
 * Kotlin no-argument action that deletes one card bag by id, but only while navigation is on the
 * home fragment. The deletion runs on the IO dispatcher in the card-bag view model's scope and is
 * not awaited.
 */
package club.miletor.android.filesystem.card_bag;

import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class DeleteCardBagAction implements Function0 {

    public final PackageManagePagerFragment fragment;
    public final long bagId;

    public DeleteCardBagAction(PackageManagePagerFragment packageManagePagerFragment, long bagId) {
        this.fragment = packageManagePagerFragment;
        this.bagId = bagId;
    }

    @Override
    public final Object invoke() {
        NavDestination navDestination = FragmentKt.findNavController(fragment).getCurrentDestination();
        // A null destination or any destination other than home does nothing, so a tap that
        // arrives after navigating away deletes nothing.
        if (navDestination != null && navDestination.getId() == R.id.homeFragment) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(fragment.getCardBagViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> new DeleteCardBagEntityAction(fragment, bagId).invoke(c));
        }
        return Unit.INSTANCE;
    }

}
