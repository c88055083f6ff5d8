/*
 * Hands a List result to a MainActivity when invoked and always returns Unit. Depending on the
 * kind, the list goes either to the activity's BlockViewModel through appendBlocks or to
 * addCardWithDefCardBag. The kind chooses only between these two calls, and the list is passed on
 * as it is.
 */
package unnamed;

import club.miletor.android.MainActivity;
import club.miletor.android.blocks.BlockViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MainActivityListHandler implements Function1 {
    /**
     * Kinds 2, 3, 7, 8, 13 and 14 go to addCardWithDefCardBag; 0, 1, 4, 5, 6, 9, 10, 11, 12, 15
     * and any other value append blocks.
     */
    public final byte kind;
    public final MainActivity activity;

    public MainActivityListHandler(MainActivity mainActivity, byte b) {
        this.kind = b;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(final Object obj) {
        // Every branch returns this value, so callers get no result from the call.
        Unit u = Unit.INSTANCE;
        // The view model is looked up through the activity at each call; it is not captured when
        // the handler is built.
        MainActivity mainActivity = activity;
        switch (this.kind) {
            case 0: {
                List list = (List) obj;
                // Throws NullPointerException for a null list before the view model is touched;
                // every branch makes the same check.
                list.getClass();
                BlockViewModel.appendBlocks(mainActivity.getBlockViewModel(), list);
                return u;
            }
            case 1: {
                List list = (List) obj;
                list.getClass();
                BlockViewModel.appendBlocks(mainActivity.getBlockViewModel(), list);
                return u;
            }
            case 2: {
                List list = (List) obj;
                list.getClass();
                // Card-adding branch; kinds 3, 7, 8, 13 and 14 make the same call.
                mainActivity.addCardWithDefCardBag(list);
                return u;
            }
            case 3: {
                List list = (List) obj;
                list.getClass();
                mainActivity.addCardWithDefCardBag(list);
                return u;
            }
            case 4: {
                List list = (List) obj;
                list.getClass();
                BlockViewModel.appendBlocks(mainActivity.getBlockViewModel(), list);
                return u;
            }
            case 5: {
                List list = (List) obj;
                list.getClass();
                BlockViewModel.appendBlocks(mainActivity.getBlockViewModel(), list);
                return u;
            }
            case 6: {
                List list = (List) obj;
                list.getClass();
                BlockViewModel.appendBlocks(mainActivity.getBlockViewModel(), list);
                return u;
            }
            case 7: {
                List list = (List) obj;
                list.getClass();
                mainActivity.addCardWithDefCardBag(list);
                return u;
            }
            case 8: {
                List list = (List) obj;
                list.getClass();
                mainActivity.addCardWithDefCardBag(list);
                return u;
            }
            case 9: {
                List list = (List) obj;
                list.getClass();
                BlockViewModel.appendBlocks(mainActivity.getBlockViewModel(), list);
                return u;
            }
            case 10: {
                List list = (List) obj;
                list.getClass();
                BlockViewModel.appendBlocks(mainActivity.getBlockViewModel(), list);
                return u;
            }
            case 11: {
                List list = (List) obj;
                list.getClass();
                BlockViewModel.appendBlocks(mainActivity.getBlockViewModel(), list);
                return u;
            }
            case 12: {
                List list = (List) obj;
                list.getClass();
                BlockViewModel.appendBlocks(mainActivity.getBlockViewModel(), list);
                return u;
            }
            case 13: {
                List list = (List) obj;
                list.getClass();
                mainActivity.addCardWithDefCardBag(list);
                return u;
            }
            case 14: {
                List list = (List) obj;
                list.getClass();
                mainActivity.addCardWithDefCardBag(list);
                return u;
            }
            case 15: {
                List list = (List) obj;
                list.getClass();
                BlockViewModel.appendBlocks(mainActivity.getBlockViewModel(), list);
                return u;
            }
            // Catches kind 16 and above as well as negative values, so an unknown kind appends
            // blocks instead of failing.
            default: {
                List list = (List) obj;
                list.getClass();
                BlockViewModel.appendBlocks(mainActivity.getBlockViewModel(), list);
                return u;
            }
        }
    }
}
