/*
 * Runs when a shortcut menu entry is used. It launches a fragment task on the view lifecycle
 * scope, gives haptic feedback through the menu view's context, and then toggles the card mark.
 */
package club.miletor.android.filesystem.card;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import club.miletor.android.AppKt;
import club.miletor.android.BaseViewModel;
import club.miletor.android.utils.ShortcutMenuView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class BrowseCardShortcutHandler implements Function1 {
    public final BrowseCardFragment fragment;
    public final ShortcutMenuView shortcutView;

    public BrowseCardShortcutHandler(BrowseCardFragment browseCardFragment, ShortcutMenuView shortcutMenuView) {
        fragment = browseCardFragment;
        shortcutView = shortcutMenuView;
    }

    @Override
    public final Object invoke(Object p0) {
        BrowseCardFragment browseCardFragment = fragment;
        LifecycleOwner lifecycleOwner = browseCardFragment.getViewLifecycleOwner();
        // An empty context means the task uses the lifecycle scope's own dispatcher. Launch
        // returns without waiting for the task.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BrowseCardFragment$shortcutViewClink$1$22$1(browseCardFragment, null));
        Context requireContext = shortcutView.getContext();
        AppKt.vibrate2(requireContext, 30L);
        BaseViewModel viewModel = browseCardFragment.getAppViewModel();
        CardItemFragment itemFragment = browseCardFragment.getCurrentItemFragment();
        // toSet drops duplicate entries, so entries [a, b, a] pass 2. With no current item
        // fragment, -1 is passed.
        viewModel.toggleCardMark(itemFragment != null ? CollectionsKt.toSet(itemFragment.entries).size() : -1);
        return Unit.INSTANCE;
    }
}
