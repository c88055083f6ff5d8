// Stand-in for the BRV library (com.drake.brv), written from its callers: a divider that puts space between list items.
package com.drake.brv

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation

class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    var orientation: DividerOrientation = DividerOrientation.VERTICAL

    private var size = 1

    /** The divider's width, in dp when [dp] is true, else in pixels. */
    fun setDivider(width: Int, dp: Boolean) {
        size = if (dp) Math.round(width * context.resources.displayMetrics.density) else width
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        if (orientation == DividerOrientation.VERTICAL && position != RecyclerView.NO_POSITION && position < last) {
            outRect.right = size
        }
    }
}
