/*
 * Runs one of two deletions when invoked, picked by the byte tag given at construction, with the
 * fragment and target cast to the types that tag expects. Tag 0 deletes a single group entity
 * through deleteGroup. Every other tag deletes a list of articles through deleteArticles and then
 * leaves multi-select mode. Both deletions run on the IO dispatcher in the group view model's
 * scope, and invoke returns Unit at once.
 */
package club.miletor.android.filesystem.grouping;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;

import club.miletor.android.database.entitys.DocManagementEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class GroupDeleteAction implements Function0 {

    public final byte actionType;

    public final Fragment fragment;

    public final Object target;

    public GroupDeleteAction(Fragment fragment, Object obj, byte b) {
        this.actionType = b;
        this.fragment = fragment;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // The tag must match the arguments. Nonzero tags need a GroupingFragment with a List, and
        // tag 0 needs a GroupFilterAndGroupFragment with a DocManagementEntity; otherwise the
        // casts throw ClassCastException.
        switch (this.actionType) {
            default:
                GroupingFragment groupingFragment = (GroupingFragment) this.fragment;
                BuildersKt.launch(ViewModelKt.getViewModelScope(groupingFragment.getGroupViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> {
                    DeleteArticlesKt.deleteArticles(groupingFragment, (List) this.target);
                    return Unit.INSTANCE;
                });
                // This runs as soon as launch returns, so multi-select is already off before the
                // deletion has necessarily finished.
                groupingFragment.getGroupViewModel().changeGroupMultiSelectState(false);
                return Unit.INSTANCE;

            case 0:
                GroupFilterAndGroupFragment groupFilterAndGroupFragment = (GroupFilterAndGroupFragment) this.fragment;
                DocManagementEntity docManagementEntity = (DocManagementEntity) this.target;
                BuildersKt.launch(ViewModelKt.getViewModelScope(groupFilterAndGroupFragment.getGroupViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> DeleteGroupKt.deleteGroup(groupFilterAndGroupFragment, docManagementEntity, c));
                return Unit.INSTANCE;

        }
    }
}
