/*
 * Maps gestures on an image block row to editor actions: a single tap-up becomes a click on the
 * view, a double tap inserts an article block below, and a long press starts dragging the row.
 */
package club.miletor.android.blocks

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import club.miletor.android.blocks.view_holder.editorblock.EditorImageViewHolder

class ImageGestureListener(
    private val view: View,
    private val adapter: BlocksListRVAdapter,
    private val holder: EditorImageViewHolder,
    private val longPressHolder: EditorImageViewHolder
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent) = true
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        view.performClick()
        return true
    }
    override fun onSingleTapConfirmed(e: MotionEvent) = true
    override fun onDoubleTap(e: MotionEvent) = true.also {
        // Adding 1 puts the new block right after this one, e.g. an image at position 3 gets a new
        // article block at 4.
        adapter.addArticleBlock(holder.bindingAdapterPosition + 1)
    }
    override fun onLongPress(e: MotionEvent) = with(longPressHolder.itemView) {
        adapter.startDragPreview(this, longPressHolder, e.x / width)
    }
}
