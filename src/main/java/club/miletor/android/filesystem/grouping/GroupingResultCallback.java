package club.miletor.android.filesystem.grouping;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;

import club.miletor.android.App;

import kotlin.Lazy;
import kotlin.Pair;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

import unnamed.StringFormatter;

// type 0 receives a Pair result; any other type receives a Uri, which may be null.
public final class GroupingResultCallback implements ActivityResultCallback {
    /**
     * Chooses the branch in onActivityResult and is fixed at construction.
     */
    public final byte type;
    public final GroupingFragment fragment;

    public GroupingResultCallback(GroupingFragment fragment, byte type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (type) {
            case 0: {
                Pair pair = (Pair) obj;
                // This branch uses the fragment's lifecycle scope, while the other branch uses the
                // group view model's scope.
                LifecycleCoroutineScopeImpl scope = StringFormatter.getLifecycleScope(fragment);
                DefaultScheduler defaultScheduler = Dispatchers.a;
                BuildersKt.c(scope, DefaultIoScheduler.d, null, new GroupingFragment$onCreate$4$1(pair, fragment, null), 2);
                break;
            }
            default: {
                Uri uri;
                // A null Uri leaves this branch without taking a permission or starting work.
                if ((uri = (Uri) obj) != null) {
                    Lazy lazy = App.jsonLazy;
                    // 3 = read and write URI permission flags
                    App.Companion.getAppContext().getContentResolver().takePersistableUriPermission(uri, 3);
                    // The permission is taken before the work is handed the Uri, so the Uri keeps
                    // its grant later on.
                    CloseableCoroutineScope viewModelScope = ViewModelKt.a(fragment.getGroupViewModel());
                    DefaultScheduler defaultScheduler = Dispatchers.a;
                    BuildersKt.c(viewModelScope, DefaultIoScheduler.d, null, new GroupingFragment$onCreate$5$1(fragment, uri, null), 2);
                }
            }
        }
    }
}
