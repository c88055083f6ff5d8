/*
 * On each click, runs SetCheckedAction for the stored item id in a coroutine on the IO dispatcher,
 * scoped to the select view model.
 */
package club.miletor.android.filesystem;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class ItemClickListener implements View.OnClickListener {
  public final SelectDialogFragment fragment;

  public final long itemId;

  @Override
  public final void onClick(View view) {
    SelectDialogFragment dialog = fragment;
    BuildersKt.launch(ViewModelKt.getViewModelScope(dialog.getSelectViewMode()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> {
      // run() is called synchronously inside the coroutine, so the action executes off the main
      // thread, and the lambda returns Unit once it finishes.
      new SetCheckedAction(dialog, itemId).run();
      return Unit.INSTANCE;
    });
  }

  public ItemClickListener(SelectDialogFragment fragment, long itemId) {
    this.fragment = fragment;
    this.itemId = itemId;
  }
}
