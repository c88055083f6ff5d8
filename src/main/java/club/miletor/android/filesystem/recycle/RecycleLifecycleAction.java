/*
 * Click callback for the recycle-bin screen that launches background work in the fragment's view
 * lifecycle scope on the IO dispatcher. The type byte chosen at construction picks which coroutine
 * body runs: 0 starts RecycleBinFragment$onViewCreated$4$1, any other value starts
 * RecycleBinFragment$onViewCreated$5$1, and both are given the fragment. invoke returns Unit at
 * once without waiting for the coroutine.
 */
package club.miletor.android.filesystem.recycle;

import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineDispatcher;

public final class RecycleLifecycleAction implements Function1 {
    /**
     * Selects the launched body; only 0 is tested, so 1 and 5 both take the default branch.
     */
    public final byte type;
    public final RecycleBinFragment fragment;

    public RecycleLifecycleAction(RecycleBinFragment fragment, byte type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.type;

        switch (b) {
            case 0: {
                View view = (View) obj;
                view.getClass();
                RecycleBinFragment fragment = this.fragment;
                LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                viewLifecycleOwner.getClass();
                // The view lifecycle scope is cancelled when the fragment's view is destroyed, so
                // the work does not outlive the view even if the fragment itself remains.
                LifecycleCoroutineScope coroutineScope = LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner);
                CoroutineDispatcher schedule = Dispatchers.getDefault();
                BuildersKt.launch(coroutineScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new RecycleBinFragment$onViewCreated$4$1(fragment, null));
                return Unit.INSTANCE;
            }
            default: {
                View view2 = (View) obj;
                view2.getClass();
                RecycleBinFragment fragment2 = this.fragment;
                LifecycleOwner viewLifecycleOwner2 = fragment2.getViewLifecycleOwner();
                viewLifecycleOwner2.getClass();
                LifecycleCoroutineScope coroutineScope2 = LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner2);
                CoroutineDispatcher schedule2 = Dispatchers.getDefault();
                BuildersKt.launch(coroutineScope2, Dispatchers.getIO(), CoroutineStart.DEFAULT, new RecycleBinFragment$onViewCreated$5$1(fragment2, null));
                return Unit.INSTANCE;
            }
        }
    }
}
