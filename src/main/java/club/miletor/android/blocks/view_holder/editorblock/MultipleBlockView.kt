package club.miletor.android.blocks.view_holder.editorblock

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The multi-select marker of a block row: a frame around the check icon, which
 * BlockViewHolder.updateMultipleState shows, hides and swaps.
 */
class MultipleBlockView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
