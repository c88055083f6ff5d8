/*
 * On each click, launches a coroutine on the IO dispatcher in the select view model's scope to run
 * the dialog's card double-link step for the two stored ids.
 */
package club.miletor.android.filesystem;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class DoubleLinkClickListener implements View.OnClickListener {
  public final SelectDialogFragment fragment;

  public final long firstId;

  public final long secondId;

  @Override
  public final void onClick(View view) {
    SelectDialogFragment dialog = fragment;
    // The job is not tied to the dialog's view lifecycle; it is cancelled only with that view
    // model's scope.
    BuildersKt.launch(ViewModelKt.getViewModelScope(dialog.getSelectViewMode()), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SelectDialogFragment$addCardDoubleLink$1$1$1$1$1(dialog, firstId, secondId, null));
  }

  public DoubleLinkClickListener(SelectDialogFragment fragment, long firstId, long secondId) {
    this.fragment = fragment;
    this.firstId = firstId;
    this.secondId = secondId;
  }
}
