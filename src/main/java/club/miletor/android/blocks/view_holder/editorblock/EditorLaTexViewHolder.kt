package club.miletor.android.blocks.view_holder.editorblock

import android.view.View
import android.widget.TextView

import club.miletor.android.R
import club.miletor.android.blocks.view_holder.BlockBackgroundView
import club.miletor.android.blocks.view_holder.BlockBackgroundView.Companion.BlockBackFrameStyle
import club.miletor.android.blocks.view_holder.BlockBackgroundView.Companion.BlockBackGroundStyle
import club.miletor.android.blocks.view_holder.BlockViewHolder

import org.scilab.forge.jlatexmath.LatexTextView

/**
 * Editor row of a formula block: the rendered formula, the reverse side's label and text, and the
 * block's background style behind them.
 */
class EditorLaTexViewHolder(view: View) : BlockViewHolder(view) {
    companion object {
        /** The adapter's view type of this row: the formula block's code 9 plus the editing offset 100. */
        const val VIEW_TYPE = 109
        const val zero = 0
    }

    val latexView: LatexTextView = view.findViewById(R.id.latexTextView)
    val reverseLabel: TextView = view.findViewById(R.id.reverseLabel)
    val reverseText: TextView = view.findViewById(R.id.reverseText)
    val backgroundView: BlockBackgroundView = view.findViewById(R.id.editingZone)

    fun setBackgroundStyle(
        backColor: Int?,
        borderColor: Int?,
        borderStyle: BlockBackGroundStyle,
        borderFrame: BlockBackFrameStyle
    ) = backgroundView.applyBlockStyle(backColor, borderColor, borderStyle, borderFrame)
}
