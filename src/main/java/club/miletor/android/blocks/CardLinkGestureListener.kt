/*
 * Maps gestures on a card-link block row to editor actions. Unlike the tap-up clicks of the other
 * block listeners, the click fires only once a single tap is confirmed, so the first tap of a
 * double tap never also clicks the view. A double tap adds an article block below, and a long
 * press starts dragging the row.
 */
package club.miletor.android.blocks

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import club.miletor.android.blocks.view_holder.editorblock.EditorCardLinkViewHolder

class CardLinkGestureListener(
    private val view: View,
    private val adapter: BlocksListRVAdapter,
    private val holder: EditorCardLinkViewHolder,
    private val longPressHolder: EditorCardLinkViewHolder
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent) = true
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return true
    }
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        view.performClick()
        return true
    }
    override fun onDoubleTap(e: MotionEvent) = true.also {
        adapter.addArticleBlock(holder.bindingAdapterPosition + 1)
    }
    override fun onLongPress(e: MotionEvent) = with(longPressHolder.itemView) {
        adapter.startDragPreview(this, longPressHolder, e.x / width)
    }
}
