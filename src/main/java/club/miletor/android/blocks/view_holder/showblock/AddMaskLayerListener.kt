package club.miletor.android.blocks.view_holder.showblock

/**
 * The crosshair's listener on an image block: [CrosshairDragView] cuts the hole into [holder]'s
 * image foreground and tests the dragged lines against the masks in its mask container.
 */
open class AddMaskLayerListener(val holder: UneditedImageViewHolder) : CrosshairDragView.OnDragRectListener
