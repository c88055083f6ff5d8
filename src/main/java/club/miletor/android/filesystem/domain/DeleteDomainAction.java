package club.miletor.android.filesystem.domain;

import androidx.lifecycle.ViewModelKt;

import club.miletor.android.database.fmsdaos.ViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Deferred action that deletes the captured ViewData on the IO dispatcher in the view model's
 * scope.
 */
public final class DeleteDomainAction implements Function0 {

    public final DomainManageFragment fragment;
    public final ViewData data;

    public DeleteDomainAction(DomainManageFragment fragment, ViewData data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        DomainManageFragment fragment = this.fragment;
        BuildersKt.c(ViewModelKt.getViewModelScope(fragment.getViewModel()), Dispatchers.getIO(), null, new DomainManageFragment$deleteDomainDialog$1$1(fragment, data, null), 2);
        return Unit.INSTANCE;
    }
}
