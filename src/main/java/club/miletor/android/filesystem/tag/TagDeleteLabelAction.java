/*
 * A no-argument callback holding a fragment and a label id. When invoked, it launches
 * TagDeleteLabelWork for that label on the IO dispatcher inside the tag view model's scope and
 * returns Unit immediately without waiting for it.
 */
package club.miletor.android.filesystem.tag;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineDispatcher;

public final class TagDeleteLabelAction implements Function0 {
    public final TagManageFragment fragment;
    public final long labelId;

    public TagDeleteLabelAction(TagManageFragment fragment, long labelId) {
        this.fragment = fragment;
        this.labelId = labelId;
    }

    @Override
    public final Object invoke() {
        TagManageFragment fragment = this.fragment;
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(fragment.getTagViewModel());
        CoroutineDispatcher schedule = Dispatchers.getDefault();
        BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> {
            // execute is called without the coroutine's continuation, and the lambda returns Unit
            // itself once execute returns.
            new TagDeleteLabelWork(fragment, labelId).execute();
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
