/*
 * Deferred tasks that each need a fragment and one argument. Kind 0 updates a nickname and any
 * other kind restores from a URI, each in a coroutine in the fragment's view model scope.
 */
package club.miletor.android.filesystem.user;

import android.net.Uri;

import androidx.lifecycle.ViewModelKt;

import club.miletor.android.BaseFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class UserTaskLauncher implements Function0 {
    public final byte kind;
    public final BaseFragment fragment;
    public final Comparable<?> argument;

    /**
     * The constructor accepts any BaseFragment and Comparable. The casts in invoke fix the real
     * types: a UserDetailsFragment with a String for 0, and a UserMgmtFragment with a Uri
     * otherwise; any other pairing throws a ClassCastException.
     */
    public UserTaskLauncher(BaseFragment fragment, Comparable<?> argument, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                UserDetailsFragment detailsFragment = (UserDetailsFragment) fragment;
                String str = (String) argument;
                // The nickname update runs on the main dispatcher. The restore below runs on IO
                // and calls restore without passing it the continuation.
                BuildersKt.launch(ViewModelKt.getViewModelScope(detailsFragment.getBaseViewModel()), MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, (nameScope, c) -> detailsFragment.updateNickname(str, c));
                return Unit.INSTANCE;
            }
            default: {
                UserMgmtFragment mgmtFragment = (UserMgmtFragment) fragment;
                Uri uri = (Uri) argument;
                BuildersKt.launch(ViewModelKt.getViewModelScope(mgmtFragment.getViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (restoreScope, c) -> {
                    mgmtFragment.getViewModel().restore(uri);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            }
        }
    }
}
