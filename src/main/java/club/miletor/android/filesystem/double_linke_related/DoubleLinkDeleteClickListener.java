/*
 * Deletes one double link when its view is clicked. The fragment and the link entity are captured
 * at construction, and each click launches the fragment's deletion job on the IO dispatcher with
 * both of them.
 */
package club.miletor.android.filesystem.double_linke_related;

import android.view.View;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;

import club.miletor.android.database.entitys.DoubleLinkEntity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DoubleLinkDeleteClickListener implements View.OnClickListener {
    public final DoubleLinkDialogFragment fragment;
    public final DoubleLinkEntity link;

    public DoubleLinkDeleteClickListener(DoubleLinkDialogFragment fragment, DoubleLinkEntity link) {
        this.fragment = fragment;
        this.link = link;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DoubleLinkDialogFragment doubleLinkDialogFragment = this.fragment;
        // The job lives in the fragment view model's scope, so it keeps running after the click
        // returns and is cancelled only when that view model is cleared.
        CoroutineScope scope = ViewModelKt.getViewModelScope(doubleLinkDialogFragment.getViewModel());
        CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new DoubleLinkDialogFragment$deleteDoubleLink$1$1$1$1$1(doubleLinkDialogFragment, this.link, null));
    }
}
