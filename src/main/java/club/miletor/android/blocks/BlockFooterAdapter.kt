/*
 * Supplies zero or one full-width blank row, a third of the list's height, which a RecyclerView
 * can show after its other items; showFooter decides whether the row exists, and a tap on the row
 * goes through OnDebouncedClickListener to a SwitchingThunk built from this adapter.
 */
package club.miletor.android.blocks

import android.view.View
import android.view.ViewGroup
import unnamed.BlocksListAction
import unnamed.SwitchingThunk

class BlockFooterAdapter(val callback: BlocksListAction) :
    androidx.recyclerview.widget.RecyclerView.Adapter<BlockFooterAdapter.FooterViewHolder>() {

    var showFooter = false

    override fun getItemCount() = if (showFooter) 1 else 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FooterViewHolder {
        // Before the parent is measured its height is 0, so the screen height is used instead; for
        // example, a 1800 px parent gives a 600 px footer.
        val feedHeight = if (parent.height > 0) {
            parent.height / 3
        } else {
            parent.context.resources.displayMetrics.heightPixels / 3
        }

        val footerView = View(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                feedHeight
            )
            setOnClickListener(
                OnDebouncedClickListener(
                    SwitchingThunk(this@BlockFooterAdapter, 4.toByte())
                )
            )
        }

        return FooterViewHolder(footerView)
    }

    /** The footer is a plain spacer; nothing is bound to it. */
    override fun onBindViewHolder(holder: FooterViewHolder, position: Int) {}

    class FooterViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view)
}
