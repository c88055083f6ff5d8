/*
 * Handles long presses on an image block in the blocks editor list, with the method code chosen at
 * construction picking one of two actions. Code 0 starts a drag preview of the holder's image view
 * through the adapter. Any other code works only when the view model's contextual state is in edit
 * mode and the pressed position holds an image block; it then replaces that block with a copy
 * whose first field is false. Both paths report the long press as handled.
 */
package unnamed;

import android.view.View;

import club.miletor.android.blocks.BlockViewModel;
import club.miletor.android.blocks.BlocksListRVAdapter;
import club.miletor.android.blocks.blocktypes.ImageBlockData;
import club.miletor.android.blocks.view_holder.editorblock.EditorImageViewHolder;

public final class EditorImageLongClickListener implements View.OnLongClickListener {
    public final BlocksListRVAdapter adapter;
    public final EditorImageViewHolder holder;
    public final byte method;

    public EditorImageLongClickListener(BlocksListRVAdapter binder, EditorImageViewHolder vHolder, byte method) {
        this.method = method;
        adapter = binder;
        holder = vHolder;
    }

    @Override
    public final boolean onLongClick(View v) {
        byte method = this.method;
        EditorImageViewHolder vHolder = holder;
        BlocksListRVAdapter binder = adapter;

        switch (method) {
            case 0: {
                // The drag preview uses the holder's image view, not the view v that received the
                // press.
                final View currV = vHolder.getImageView();
                {
                    // The pressed view loses its pressed state and focus before the preview
                    // starts, and the preview is drawn at 0.8 scale.
                    v.setPressed(false);
                    v.clearFocus();

                    binder.startDragPreview(currV, vHolder, 0.8f);
                }
                break;
            }
            default: {
                // 编辑模式下长按：重建当前图片块并替换
                final BlockViewModel vModel = binder.getBlockViewModel();
                // The cast assumes the flow's current value is a Contextual; a null value fails at
                // isEditMode with NullPointerException.
                BlockViewModel.Contextual contextual = (BlockViewModel.Contextual) vModel.getContextualFlow().getValue();
                {
                    if (contextual.isEditMode()) {
                        // 获取当前 block 数据
                        Object block = contextual.getBlockItems().get((Integer) vHolder.getPosition());
                        // Blocks of other types at this position are left unchanged, as is
                        // everything outside edit mode.
                        if (block instanceof ImageBlockData) {
                            // 构造新数据（第一个参数设为 false，其余沿用原值）
                            final ImageBlockData image = (ImageBlockData) block;
                            final ImageBlockData newImageData = image.copy(false, image.getReverseContent(), image.getImageName(), image.getMaskJson(), image.getFixedPointJson(), image.getBlockType(), image.getBlockId(), image.getShowState(), image.getTextSizeFactor(), image.getExcludeColors(), image.isInvertColor(), image.getRemark(), image.isBlur(), image.getMultipleState(), image.getAnchorState());
                            // 用新数据替换该位置的 block
                            vModel.replaceBlock(newImageData, (Integer) vHolder.getPosition(), false);
                        }
                    }
                }
                break;
            }
        }
        // Returning true marks the long click as consumed for both codes.
        return true;
    }
}
