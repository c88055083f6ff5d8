/*
 * Handles a Long by launching work on the IO dispatcher in the product fragment's view model
 * scope. The work receives the Long, the fragment and the file fixed at construction. The Long is
 * passed on boxed and is not checked, so a null value reaches the launched work unchanged, and the
 * call returns Unit.
 */
package club.miletor.android.filesystem.market;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineDispatcher;

// Receives a Long and handles it together with the file on the IO dispatcher.
public final class MarketProductFileHandler implements Function1 {
    public final MarketProductFragment fragment;
    /**
     * Set at construction, so every invocation acts on the same file.
     */
    public final File file;

    public MarketProductFileHandler(MarketProductFragment fragment, File file) {
        this.fragment = fragment;
        this.file = file;
    }

    @Override
    public final Object invoke(Object obj) {
        Long l = (Long) obj;
        MarketProductFragment marketProductFragment = this.fragment;
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(marketProductFragment.getViewModel());
        CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
        BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new MarketProductFragment$onViewCreated$3$1$3$2$1(l, marketProductFragment, this.file, null));
        return Unit.INSTANCE;
    }
}
