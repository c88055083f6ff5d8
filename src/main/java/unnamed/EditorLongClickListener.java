/*
 * Long-press handler for a LaTeX editor block in the blocks list. Variant 0 starts a drag preview
 * of the holder's whole item view. Any other variant, and only in edit mode, replaces the block at
 * the holder's position with a copy whose first argument is false. Both paths report the long
 * click as consumed.
 */
package unnamed;

import android.view.View;

import club.miletor.android.blocks.BlockViewModel;
import club.miletor.android.blocks.BlocksListRVAdapter;
import club.miletor.android.blocks.blocktypes.LaTexBlockData;
import club.miletor.android.blocks.view_holder.editorblock.EditorLaTexViewHolder;

public final class EditorLongClickListener implements View.OnLongClickListener {
   public final BlocksListRVAdapter adapter;
   public final byte variant;
   public final EditorLaTexViewHolder holder;

   public EditorLongClickListener(BlocksListRVAdapter adapter, EditorLaTexViewHolder holder, byte variant) {
      this.variant = variant;
      this.adapter = adapter;
      this.holder = holder;
   }

   public final boolean onLongClick(View view) {
      byte variant = this.variant;
      EditorLaTexViewHolder holder = this.holder;
      BlocksListRVAdapter adapter = this.adapter;
      switch(variant) {
      case 0:
         // Pressed state and focus are cleared first so the item does not stay pressed or focused
         // once the drag begins.
         view.setPressed(false);
         view.clearFocus();
         View dragView = holder.itemView;
         // getClass() acts as a null check on itemView before it is handed to the drag preview.
         dragView.getClass();
         adapter.startDragPreview(dragView, holder, 0.8F);
         return true;
      default:
         BlockViewModel viewModel = adapter.getBlockViewModel();
         // The cast assumes the flow currently holds a BlockViewModel.Contextual; any other value
         // throws ClassCastException, and a null value fails at isEditMode.
         BlockViewModel.Contextual contextual = (BlockViewModel.Contextual)viewModel.getContextualFlow().getValue();
         // Outside edit mode, or when the block at holder.getBindingAdapterPosition() is not a LaTexBlockData, nothing is
         // replaced.
         if (contextual.isEditMode()) {
            Object block = contextual.getBlockItems().get(holder.getBindingAdapterPosition());
            LaTexBlockData data = block instanceof LaTexBlockData ? (LaTexBlockData)block : null;
            if (data != null) {
               // The copy takes every later argument from data's own getters and changes only the
               // first to false; the position is read from the holder again for the replacement.
               viewModel.replaceBlock(data.copy(false, data.getReverseContent(), data.getFormula(), data.getColor(), data.getFontSize(), data.getCenter(), data.getBackColor(), data.getBorderStyle(), data.getBorderFrame(), data.getBorderColor(), data.getBlockType(), data.getBlockId(), data.getShowState(), data.getTextSizeFactor(), data.getMultipleState()), holder.getBindingAdapterPosition(), false);
            }
         }

         // This branch consumes the long click even when nothing was replaced.
         return true;
      }
   }
}
