package club.miletor.android.filesystem.grouping;

import java.util.List;

import kotlinx.coroutines.BuildersKt;

import unnamed.StringFormatter;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * actionType picks the job: 0 exports, 1 modifies the group, 2 modifies the card bag, and any
 * other value copies. Every job runs on the fragment's lifecycle scope.
 */
public final class GroupingDeferredAction implements Runnable {

    public final byte actionType;
    public final GroupingFragment fragment;
    public final List items;

    public GroupingDeferredAction(GroupingFragment groupingFragment, List list, byte b) {
        this.actionType = b;
        this.fragment = groupingFragment;
        this.items = list;
    }

    @Override
    public final void run() {
        switch (this.actionType) {
            case 0:
                BuildersKt.launch(StringFormatter.getLifecycleScope(this.fragment), Dispatchers.getIO(), CoroutineStart.DEFAULT, new GroupingFragment$exportingCards$1$1(this.fragment, this.items, null));
                return;
            case 1:
                // Cases other than 0 pass no dispatcher, unlike the export, which runs on the IO
                // scheduler.
                BuildersKt.launch(StringFormatter.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GroupingFragment$modifyGroup$1$1(this.fragment, this.items, null));
                return;
            case 2:
                BuildersKt.launch(StringFormatter.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GroupingFragment$modifyCardBag$1$1(this.fragment, this.items, null));
                return;
            default:
                BuildersKt.launch(StringFormatter.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GroupingFragment$copyCard$1$1(this.fragment, this.items, null));
        }
    }
}
