/*
 * Deletes the stored domain item through the fragment when the action runs.
 */
package club.miletor.android.filesystem.domain;

import club.miletor.android.database.fmsdaos.ViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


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
        fragment.deleteDomain(data);
        return Unit.INSTANCE;
    }
}
