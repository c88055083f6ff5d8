/*
 * Keeps the block list adapter in step with an article editor's focus. On gaining focus it records
 * the holder's position as the adapter's focused position, reports the focus to the adapter,
 * applies the block's stored state and clears the editor's undo history. On losing focus it
 * reports the change, hands the editor's lose-fixed-point data to the view model, and writes the
 * editor's styled text back into the block through the view model, leaving the block's other
 * properties as they were.
 */
package unnamed;

import android.view.View;

import club.miletor.android.blocks.BlockViewModel;
import club.miletor.android.blocks.BlocksListRVAdapter;
import club.miletor.android.blocks.blocktypes.ArticleBlockData;
import club.miletor.android.blocks.view_holder.editorblock.EditorArticleViewHolder;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.helper.UndoRedoHelper;

public final class ArticleFocusChangeListener implements View.OnFocusChangeListener {
   public final BlocksListRVAdapter adapter;
   public final EditorArticleViewHolder holder;

   public ArticleFocusChangeListener(EditorArticleViewHolder holder, BlocksListRVAdapter adapter) {
      this.holder = holder;
      this.adapter = adapter;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      BlocksListRVAdapter adapter = this.adapter;
      BlockViewModel viewModel = adapter.viewModel;
      EditorArticleViewHolder holder = this.holder;
      if (hasFocus) {
         int position = holder.getBindingAdapterPosition();
         AREditText editText = holder.editText;
         // getBindingAdapterPosition returns -1 when the holder is not bound to a position, so the
         // focused position is reset instead of indexing the list with -1.
         if (position != -1) {
            adapter.focusedPosition = position;
            adapter.onEditorFocusChanged(editText, position, true);
            Object item = adapter.getItem(position);
            adapter.applyBlockState(((ArticleBlockData) item).blockState);
         } else {
            adapter.focusedPosition = -1;
         }
         // Undo history is cleared on every focus gain, bound or not, so undo steps start from
         // this focus gain.
         UndoRedoHelper undoRedoHelper = editText.getUndoRedoHelper();
         if (undoRedoHelper != null) {
            undoRedoHelper.clear();
         }
      } else {
         int position = holder.getBindingAdapterPosition();
         AREditText editText = (AREditText) view;
         adapter.onEditorFocusChanged(editText, holder.getBindingAdapterPosition(), false);
         if (editText != null) {
            viewModel.setLoseFixedPointData(editText.getLoseFixedPointData());
         }
         if (position != -1) {
            Object item = adapter.getItem(position);
            adapter.applyBlockState(((ArticleBlockData) item).blockState);
            Object current = adapter.e.f.get(position);
            ArticleBlockData currentData;
            // The raw list entry may hold another block type; only an article block is copied and
            // saved.
            if (current instanceof ArticleBlockData) {
               currentData = (ArticleBlockData) current;
            } else {
               currentData = null;
            }
            ArticleBlockData updated = null;
            if (currentData != null) {
               // Copy the block, replacing only its second property with the editor's current content
               updated = currentData.copy(currentData.getReverseFlag(), editText.getStyleString(0, editText.getEditableText().length(), true), currentData.getReverseContent(), currentData.getBlockId(), currentData.isTitleState(), currentData.getBackColor(), currentData.getBorderColor(), currentData.getBorderStyle(), currentData.getBorderFrame(), currentData.getAnchorState(), currentData.getBlockType(), currentData.getShowState(), currentData.getTextSizeFactor(), currentData.getMultipleState(), currentData.getArticleId());
            }
            // Nothing is saved when the entry at this position is not an article block, since the
            // copy is then never made.
            if (updated != null) {
               viewModel.updateBlock(updated, position, false);
            }
         }
      }
   }
}
