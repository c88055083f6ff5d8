package club.miletor.android.filesystem.card;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;

import club.miletor.android.utils.ShortcutMenuView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Takes two values from the shortcut menu. Both go as ints, together with the menu view and the
 * fragment, to a task on the app view model's scope with Dispatchers.IO.
 */
public final class ShortcutRangeHandler implements Function2 {
    public final BrowseCardFragment fragment;
    public final ShortcutMenuView shortcutView;

    public ShortcutRangeHandler(BrowseCardFragment browseCardFragment, ShortcutMenuView shortcutMenuView) {
        fragment = browseCardFragment;
        shortcutView = shortcutMenuView;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Both arguments must be Number instances, or the cast throws ClassCastException. intValue
        // narrows longs and truncates decimals, so 3.9 becomes 3.
        int intValue = ((Number) p0).intValue();
        int intValue2 = ((Number) p1).intValue();
        BrowseCardFragment browseCardFragment = fragment;
        CoroutineScope scope = ViewModelKt.getViewModelScope(browseCardFragment.getAppViewModel());
        CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new BrowseCardFragment$shortcutViewClink$1$28$1(shortcutView, browseCardFragment, intValue, intValue2, null));
        return Unit.INSTANCE;
    }
}
