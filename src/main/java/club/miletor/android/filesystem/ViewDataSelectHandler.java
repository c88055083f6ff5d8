/*
 * Handles a pick from a list of view entries, given a label and a position, by starting a
 * search-filter job for the chosen entry on the IO dispatcher. It always returns Boolean.TRUE,
 * whether or not a job was started.
 */
package club.miletor.android.filesystem;

import androidx.lifecycle.ViewModelKt;

import club.miletor.android.database.fmsdaos.ViewData;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class ViewDataSelectHandler implements Function2 {
  public final SelectDialogFragment fragment;
  /**
   * Entries are read as ViewData by position, so the position passed in must be a valid index into
   * this list.
   */
  public final ArrayList views;

  @Override
  public final Object invoke(Object o, Object o1) {
    String label = (String) o;
    int position = (Integer) o1;
    SelectDialogFragment dialog = fragment;
    // Only switch when a different view than the current search range is picked
    if (((SelectViewMode.SearchCardData) dialog.getSelectViewMode().getSearchState().getValue()).getRangeDomainId() != ((ViewData) views.get(position)).getId()) {
      // SearchFilterAction runs synchronously inside the coroutine, in the select view model's
      // scope.
      BuildersKt.launch(ViewModelKt.getViewModelScope(dialog.getSelectViewMode()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> {
        new SearchFilterAction(dialog, views, position).run();
        return Unit.INSTANCE;
      });
    }
    return Boolean.TRUE;
  }

  public ViewDataSelectHandler(SelectDialogFragment fragment, ArrayList views) {
    this.fragment = fragment;
    this.views = views;
  }
}
