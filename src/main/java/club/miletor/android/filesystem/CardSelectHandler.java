/*
 * Reacts to a card picked in the select dialog, whose id arrives as a Long, and chooses its action
 * by the type in the dialog's navigation arguments. Type 0 inserts a card-link block into the
 * block view model, then confirms with a toast and a vibration. Type 1 passes the
 * navigation-argument card id and the picked id to addCardDoubleLink. Type 2 runs
 * SelectedItemScroller.scroll in a coroutine. Type 3 adds the card as a fixed point and shows a
 * snackbar. Any other type does nothing, and every call returns Unit.
 */
package club.miletor.android.filesystem;

import club.miletor.android.App;
import android.content.Context;
import android.view.View;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import club.miletor.android.AppKt;
import club.miletor.android.R;
import club.miletor.android.blocks.BlockViewModel;
import club.miletor.android.blocks.blocktypes.ArticleBlockData;
import club.miletor.android.blocks.blocktypes.BlockId;
import club.miletor.android.blocks.blocktypes.CardLinkBlockData;
import club.miletor.android.blocks.blocktypes.InterfaceBlockType;
import club.miletor.android.blocks.fixed_Point.FixedPointData;
import club.miletor.android.blocks.fixed_Point.FixedPointViewModel;
import club.miletor.android.blocks.fixed_Point.FixedType;
import club.miletor.android.databinding.PopupSelectCardManageBinding;
import club.miletor.android.utils.PopupDialogManage;

import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;

import unnamed.FixedPointCardDeleteListener;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

/** Handles a selected card id according to the mode in the dialog's navigation arguments. */
public final class CardSelectHandler implements Function1 {
  /**
   * The dialog whose navigation arguments, view models and pageIndex counter this handler reads
   * and updates.
   */
  public final SelectDialogFragment fragment;
  public final RecyclerView recyclerView;

  @Override
  public final Object invoke(Object o) {
    // The argument must be a Long; unboxing null throws NullPointerException, and another type
    // throws ClassCastException.
    long cardId = (Long) o;
    SelectDialogFragment dialog = fragment;
    RecyclerView recyclerView = this.recyclerView;
    switch (dialog.getNavArgs().getType()) {
      case 0:
        View view = recyclerView;
        // The new block gets an empty text, the picked card id and a fresh id from
        // App.Companion.nextId().
        CardLinkBlockData cardLinkBlockData = new CardLinkBlockData("", cardId, new BlockId(App.Companion.nextId(), 0));
        BlockViewModel blockModel = (BlockViewModel) dialog.blockViewModelLazy.getValue();
        // Example: with currentPos 2 and pageIndex 1, the block goes to index 3; with currentPos
        // -1 and five block items, it goes to index 4. Because pageIndex grows after each counted
        // insert, a later pick with the same currentPos lands one slot further on.
        int insertIndex =
            (dialog.getNavArgs().getCurrentPos() == -1 ? ((BlockViewModel.Contextual) blockModel.getContextualFlow().getValue()).getBlockItems().size() - 1 : dialog.getNavArgs().getCurrentPos() + dialog.pageIndex);
        // getOrNull yields null when insertIndex is outside the list, for example -1 on an empty
        // list; null is not an ArticleBlockData, so pageIndex is still incremented.
        InterfaceBlockType block = (InterfaceBlockType) CollectionsKt.getOrNull(
            ((BlockViewModel.Contextual) blockModel.getContextualFlow().getValue()).getBlockItems(), insertIndex);
        // An empty article block at the insert position does not shift later inserts
        if (!(block instanceof ArticleBlockData) || ((ArticleBlockData) block).getArticleBlockText(false).length() > 0) {
          dialog.pageIndex++;
        }
        blockModel.insertBlocks(insertIndex, CollectionsKt.listOf(cardLinkBlockData));
        String string = view.getContext().getString(R.string.card_link_win_tips);
        // Calling getClass() on the string, and on the context below, acts as a null check that
        // throws NullPointerException before the toast or the vibration.
        string.getClass();
        PopupDialogManage.showToast(string);
        Context context = view.getContext();
        context.getClass();
        AppKt.vibrate2(context, 50L, 20);
        break;
      case 1:
        long firstCardId = dialog.getNavArgs().getCardId();
        dialog.addCardDoubleLink(firstCardId, cardId);
        break;
      case 2:
        // The scroll runs on the IO dispatcher in the select view model's scope, so it is not tied
        // to this click or to the dialog's view and is cancelled only with that scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(dialog.getSelectViewMode()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> new SelectedItemScroller(cardId, recyclerView, dialog).scroll(continuation));
        break;
      case 3:
        // The card id is stored as its decimal string, so 42 becomes "42". A true result shows the
        // success snackbar with an undo action; false shows the error text instead.
        boolean added = ((FixedPointViewModel) dialog.fixedPointViewModelLazy.getValue())
            .addItem(new FixedPointData(FixedType.FIXED_TYPE_CARD, false, "", String.valueOf(cardId)), null);
        // The binding is cast to PopupSelectCardManageBinding, so this type expects the dialog to
        // use that layout binding.
        ViewBinding binding = dialog.getBinding();
        if (added) {
          // A duration of 0 is Snackbar.LENGTH_LONG; the undo action gets the dialog and the same
          // card id.
          Snackbar snackbar = Snackbar.make(((PopupSelectCardManageBinding) binding).cardRv, recyclerView.getContext().getString(R.string.added_successfully), 0);
          snackbar.setAction(recyclerView.getContext().getString(R.string.undo_text), new FixedPointCardDeleteListener(dialog, cardId));
          snackbar.show();
        } else {
          Snackbar.make(((PopupSelectCardManageBinding) binding).cardRv, recyclerView.getContext().getString(R.string.fixed_point_card_link_error_tips), 0).show();
        }
        break;
      default:
    }
    return Unit.INSTANCE;
  }

  public CardSelectHandler(SelectDialogFragment fragment, RecyclerView recyclerView) {
    this.fragment = fragment;
    this.recyclerView = recyclerView;
  }
}
