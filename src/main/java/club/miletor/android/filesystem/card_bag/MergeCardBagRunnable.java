package club.miletor.android.filesystem.card_bag;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class MergeCardBagRunnable implements Runnable {

    public final PackageManagePagerFragment fragment;
    public final long bagId;

    public MergeCardBagRunnable( PackageManagePagerFragment packageManagePagerFragment, long bagId) {
        this.fragment = packageManagePagerFragment;
        this.bagId = bagId;
    }

    @Override
    public final void run() {
        var fragment = this.fragment;
        // The view lifecycle owner ties this work to the fragment's view. Calling this while the
        // fragment has no view throws IllegalStateException. No dispatcher is passed, unlike the
        // other card bag actions.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PackageManagePagerFragment$mergeCardBag$1$1(bagId, fragment, null));
    }

}
