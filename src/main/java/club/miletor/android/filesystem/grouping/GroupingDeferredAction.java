package club.miletor.android.filesystem.grouping;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

import unnamed.StringFormatter;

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
                BuildersKt.c(StringFormatter.getLifecycleScope(this.fragment), DefaultIoScheduler.d, null, new GroupingFragment$exportingCards$1$1(this.fragment, this.items, null), 2);
                return;
            case 1:
                // Cases other than 0 pass no dispatcher, unlike the export, which runs on the IO
                // scheduler.
                BuildersKt.c(StringFormatter.getLifecycleScope(this.fragment), null, null, new GroupingFragment$modifyGroup$1$1(this.fragment, this.items, null), 3);
                return;
            case 2:
                BuildersKt.c(StringFormatter.getLifecycleScope(this.fragment), null, null, new GroupingFragment$modifyCardBag$1$1(this.fragment, this.items, null), 3);
                return;
            default:
                BuildersKt.c(StringFormatter.getLifecycleScope(this.fragment), null, null, new GroupingFragment$copyCard$1$1(this.fragment, this.items, null), 3);
        }
    }
}
