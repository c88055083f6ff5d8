package club.miletor.android.filesystem.user;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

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
                BuildersKt.c(ViewModelKt.a(fragment.getViewModel()), DefaultIoScheduler.INSTANCE, null, new UserDetailsFragment$onViewCreated$6$1$1$1(2, null), 2);
                return Unit.INSTANCE;
            }
            default: {
                BuildersKt.c(ViewModelKt.a(fragment.getViewModel()), DefaultIoScheduler.INSTANCE, null, new UserDetailsFragment$onViewCreated$5$1$1(2, null), 2);
                return Unit.INSTANCE;
            }
        }
    }
}
