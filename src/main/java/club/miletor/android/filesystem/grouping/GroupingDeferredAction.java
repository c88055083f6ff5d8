/*
 * Applies one action to a captured list of cards when run, with the byte tag choosing the action.
 * Tag 0 exports the cards on IO, and tag 1 calls modifyCards with CardWithGroup directly on the
 * running thread. Tag 2 runs modifyCardBag, and any other tag runs copyCardsToFolder.
 */
package club.miletor.android.filesystem.grouping;

import club.miletor.android.ModifyType;

import java.util.List;

import kotlinx.coroutines.BuildersKt;

import unnamed.StringFormatter;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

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
        // Tags 0, 2 and the default launch in StringFormatter.getLifecycleScope(fragment) and
        // return before their job ends. Only tag 1 calls into the fragment synchronously.
        switch (this.actionType) {
            case 0:
                BuildersKt.launch(StringFormatter.getLifecycleScope(this.fragment), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> ExportCardsJobKt.exportCards(this.fragment, this.items, c));
                return;
            case 1:
                // Cases other than 0 open the modify dialog for the cards.
                this.fragment.modifyCards(ModifyType.CardWithGroup, this.items);
                return;
            case 2:
                // Every other card bag, this one left out (ModifyCardBagAction).
                BuildersKt.launch(StringFormatter.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> ModifyCardBagActionKt.modifyCardBag(this.fragment, this.items, c));
                return;
            default:
                // Every tag other than 0, 1 and 2 lands here, negative bytes included. Like tag 2,
                // it keeps the scope's own dispatcher through EmptyCoroutineContext.
                BuildersKt.launch(StringFormatter.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> CopyCardsToFolderKt.copyCardsToFolder(this.fragment, this.items, c));
        }
    }
}
