/*
 * launch returns as soon as the coroutine is scheduled, so invoke hands back Unit before the close
 * or logout has finished. The fragment method receives the coroutine's continuation as its only
 * argument.
 */
package club.miletor.android.filesystem.user;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

/**
 * Kind 0 closes the account and any other value logs out (UserDetailsAction's confirmations). Both
 * run in the view model's scope on the IO scheduler.
 */
public final class UserDetailsLauncher implements Function0 {
    public final byte kind;
    public final UserDetailsFragment fragment;

    public UserDetailsLauncher(UserDetailsFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects closing the account; every other byte, including negative values, takes
        // the logout path.
        switch (kind) {
            case 0: {
                BuildersKt.launch(ViewModelKt.getViewModelScope(fragment.getBaseViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> fragment.closeAccount(c));
                return Unit.INSTANCE;
            }
            default: {
                BuildersKt.launch(ViewModelKt.getViewModelScope(fragment.getBaseViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> fragment.logOut(c));
                return Unit.INSTANCE;
            }
        }
    }
}
