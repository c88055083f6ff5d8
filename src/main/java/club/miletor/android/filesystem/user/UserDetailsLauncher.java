package club.miletor.android.filesystem.user;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

/**
 * Kind 0 starts one job and any other value starts the other. Both run in the view model's scope
 * on the IO scheduler, and neither job receives the fragment.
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
        switch (kind) {
            case 0: {
                BuildersKt.launch(ViewModelKt.getViewModelScope(fragment.getViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, new UserDetailsFragment$onViewCreated$6$1$1$1(2, null));
                return Unit.INSTANCE;
            }
            default: {
                BuildersKt.launch(ViewModelKt.getViewModelScope(fragment.getViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, new UserDetailsFragment$onViewCreated$5$1$1(2, null));
                return Unit.INSTANCE;
            }
        }
    }
}
