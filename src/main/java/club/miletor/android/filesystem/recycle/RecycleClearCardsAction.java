/*
 * A no-argument callback bound to the recycle-bin fragment that, when invoked, fetches the
 * fragment's view model and calls clearCards on it, returning Unit; it reads the view model at
 * call time rather than at construction.
 */
package club.miletor.android.filesystem.recycle;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class RecycleClearCardsAction implements Function0 {
    public final RecycleBinFragment fragment;

    public RecycleClearCardsAction(RecycleBinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        RecycleViewMode viewModel = this.fragment.getViewModel();
        viewModel.clearCards();
        return Unit.INSTANCE;
    }
}
