/*
 * A click callback that takes the clicked view, fetches the fragment's view model and calls
 * removeRapidState with a null id, returning Unit as Kotlin's Function1 requires.
 */
package club.miletor.android.filesystem.rapidaccess;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class RapidClearAction implements Function1 {
    public final RapidAccessFragment fragment;

    public RapidClearAction(RapidAccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ((View) obj).getClass();
        RapidAccessViewMode viewMode = fragment.getViewMode();
        // Passes null as the id to removeRapidState. RapidMenuItemAction passes one card's id.
        viewMode.removeRapidState(null);
        return Unit.INSTANCE;
    }
}
