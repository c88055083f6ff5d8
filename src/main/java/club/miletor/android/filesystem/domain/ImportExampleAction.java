package club.miletor.android.filesystem.domain;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class ImportExampleAction implements Function0 {

    public final HomeFragment fragment;

    public ImportExampleAction(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        HomeFragment fragment = this.fragment;
        // The loading indicator is shown before the background import is started.
        fragment.showLoading();
        BuildersKt.c(ViewModelKt.getViewModelScope(fragment.getDomainViewModel()), Dispatchers.getIO(), null, new HomeFragment$importExampleCardBag$1$1(fragment, null), 2);
        return Unit.INSTANCE;
    }
}
