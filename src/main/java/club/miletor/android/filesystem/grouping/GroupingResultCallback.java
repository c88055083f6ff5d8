/*
 * Handles the two activity results that the grouping fragment registers, choosing the branch by
 * the type byte fixed at construction. Type 0 casts the result to a Pair and passes it with the
 * fragment to a coroutine on the IO dispatcher, in a scope obtained from the fragment. Other types
 * take a persistable permission on the returned Uri and then pass the fragment and the Uri to a
 * coroutine on the IO dispatcher in the group view model's scope.
 */
package club.miletor.android.filesystem.grouping;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;

import club.miletor.android.App;

import kotlin.Lazy;
import kotlin.Pair;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import unnamed.StringFormatter;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineDispatcher;

// type 0 receives a Pair result; any other type receives a Uri, which may be null.
public final class GroupingResultCallback implements ActivityResultCallback {
    /**
     * Fixed at construction, so one instance serves only one kind of result.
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
                // Type 0 runs in a scope obtained from the fragment itself, while the other branch
                // uses the group view model's scope.
                LifecycleCoroutineScopeImpl scope = StringFormatter.getLifecycleScope(fragment);
                CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new GroupingFragment$onCreate$4$1(pair, fragment, null));
                break;
            }
            default: {
                Uri uri;
                // A null Uri skips the whole branch, so no permission is taken and no work is
                // launched.
                if ((uri = (Uri) obj) != null) {
                    Lazy lazy = App.jsonLazy;
                    // 3 = read and write URI permission flags
                    App.Companion.getAppContext().getContentResolver().takePersistableUriPermission(uri, 3);
                    CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(fragment.getGroupViewModel());
                    CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
                    BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new GroupingFragment$onCreate$5$1(fragment, uri, null));
                }
            }
        }
    }
}
