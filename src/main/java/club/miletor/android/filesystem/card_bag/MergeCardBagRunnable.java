package club.miletor.android.filesystem.card_bag;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.Unit;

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
        // fragment has no view throws IllegalStateException. The target list is read on IO.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> {
            MergeCardBagWorkKt.mergeCardBagWork(fragment, bagId);
            return Unit.INSTANCE;
        });
    }

}
