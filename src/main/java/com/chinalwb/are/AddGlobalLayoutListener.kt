/*
 * One-shot pre-draw listener: on the first pre-draw it unregisters itself and posts the callback
 * with the view holder to run later on the edit text's queue.
 */
package com.chinalwb.are

import android.view.View
import android.view.ViewTreeObserver
import club.miletor.android.blocks.view_holder.editorblock.EditorArticleViewHolder
import unnamed.ActionRunnable

class AddGlobalLayoutListener(
    private val editText: AREditText,
    private val callback: (viewHolder: EditorArticleViewHolder) -> Unit,
    private val viewHolder: EditorArticleViewHolder

) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        // isAlive is checked because removing a listener from a dead observer throws.
        if (editText.viewTreeObserver.isAlive) {
            editText.viewTreeObserver.removeOnPreDrawListener(this)
        }
        editText.post(ActionRunnable(callback, viewHolder))
        // 返回false可以不在当前帧中绘制
        return true
    }
}
