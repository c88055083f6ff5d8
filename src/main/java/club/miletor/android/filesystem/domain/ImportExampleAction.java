/*
 * Imports the example card bag while a loading dialog is shown.
 */
package club.miletor.android.filesystem.domain;

import androidx.lifecycle.ViewModelKt;

import club.miletor.android.BaseFragmentKt;
import club.miletor.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ImportExampleAction implements Function0 {

    public final HomeFragment fragment;

    public ImportExampleAction(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        HomeFragment fragment = this.fragment;
        // The loading dialog is shown on the calling thread before the IO job starts. Nothing in
        // this class hides it.
        BaseFragmentKt.showLoading(fragment, fragment.getString(R.string.wait_dialog_text));
        BuildersKt.launch(ViewModelKt.getViewModelScope(fragment.getDomainViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> fragment.importExampleCardBag(c));
        return Unit.INSTANCE;
    }
}
