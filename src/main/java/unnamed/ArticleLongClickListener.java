/*
 * Handles long clicks on an article block in the editor list in one of two ways, chosen by kind
 * when the listener is built. Kind 0 copies the article's block data with its first property set
 * to false and hands the copy to the view model, but only while the view model reports edit mode.
 * Any other value starts a drag preview of the holder's item view through the adapter. Both paths
 * return true, so every long click is consumed. The adapter supplies the view model, and the
 * holder's binding adapter position picks the block item and the slot it replaces.
 */
package unnamed;

import android.view.View;

import club.miletor.android.blocks.BlockViewModel;
import club.miletor.android.blocks.BlocksListRVAdapter;
import club.miletor.android.blocks.blocktypes.ArticleBlockData;
import club.miletor.android.blocks.view_holder.editorblock.EditorArticleViewHolder;

public final class ArticleLongClickListener implements View.OnLongClickListener {
    // Selects which long-click behaviour this instance performs
    public final byte kind;
    public final BlocksListRVAdapter adapter;
    public final EditorArticleViewHolder holder;

    public ArticleLongClickListener(BlocksListRVAdapter adapter, EditorArticleViewHolder holder, byte kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // Only 0 selects the edit-mode path; every other byte value, negative ones included, falls
        // to the drag path.
        switch (this.kind) {
            case 0:
                return handleEditModeLongClick(view);
            default:
                return handleDragLongClick(view);
        }
    }

    private boolean handleDragLongClick(View v) {
        // Clears the pressed and focus state before the drag starts, so the view does not stay
        // drawn as pressed or focused under the preview.
        v.setPressed(false);
        v.clearFocus();
        EditorArticleViewHolder editorArticleViewHolder = this.holder;
        this.adapter.startDragPreview(editorArticleViewHolder.itemView, editorArticleViewHolder, 0.8f);
        return true;
    }

    private boolean handleEditModeLongClick(View view) {
        BlockViewModel blockViewModel = this.adapter.getBlockViewModel();
        // The cast assumes the flow's current value is a Contextual; any other type would throw a
        // ClassCastException here.
        BlockViewModel.Contextual value = (BlockViewModel.Contextual) blockViewModel.getContextualFlow().getValue();
        if (value.isEditMode()) {
            Object blockItem = value.getBlockItems().get(this.holder.getBindingAdapterPosition());
            // An item of another type at that position becomes null, so nothing is replaced.
            ArticleBlockData articleBlockData = blockItem instanceof ArticleBlockData ? (ArticleBlockData) blockItem : null;
            if (articleBlockData != null) {
                // Copy with only the first property overridden to false
                blockViewModel.replaceBlock(articleBlockData.copy(false, articleBlockData.getFrontContent(), articleBlockData.getReverseContent(), articleBlockData.getBlockId(), articleBlockData.isTitleState(), articleBlockData.getBackColor(), articleBlockData.getBorderColor(), articleBlockData.getBorderStyle(), articleBlockData.getBorderFrame(), articleBlockData.getAnchorState(), articleBlockData.getBlockType(), articleBlockData.getShowState(), articleBlockData.getTextSizeFactor(), articleBlockData.getMultipleState(), articleBlockData.getArticleId(), articleBlockData.getSearchList()), this.holder.getBindingAdapterPosition(), false);
            }
        }
        // Returns true outside edit mode and for non-article items as well, so the long click
        // never passes on to other handlers.
        return true;
    }
}
