package club.miletor.android.blocks.view_holder.editorblock

import android.view.View
import android.widget.TextView

import club.miletor.android.R
import club.miletor.android.getThemeColor
import club.miletor.android.blocks.view_holder.BlockBackgroundView
import club.miletor.android.blocks.view_holder.BlockBackgroundView.Companion.BlockBackFrameStyle
import club.miletor.android.blocks.view_holder.BlockBackgroundView.Companion.BlockBackGroundStyle
import club.miletor.android.blocks.view_holder.BlockViewHolder
import club.miletor.android.utils.Util

import com.blankj.utilcode.util.SizeUtils
import com.chinalwb.are.AREditText

/**
 * Editor row of a text block: the rich-text editor, the reverse side's label and text, and the
 * block's background style behind them.
 */
class EditorArticleViewHolder(view: View) : BlockViewHolder(view) {
    companion object {
        /** The adapter's view type of this row: the text block's code 1 plus the editing offset 100. */
        const val VIEW_TYPE = 101
        const val zero = 0
    }

    val editText: AREditText = view.findViewById(R.id.arEditView)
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

/**
 * Draws a block's fill and frame as the read-only rows do: the fill falls back to the card colour,
 * and padding of 5 dp beside and 4 dp above and below is added only when there is a fill, or a
 * frame colour with a style other than NOME.
 */
internal fun BlockBackgroundView.applyBlockStyle(
    backColor: Int?,
    borderColor: Int?,
    borderStyle: BlockBackGroundStyle,
    borderFrame: BlockBackFrameStyle
) {
    val styled = backColor != null || (borderColor != null && borderStyle != BlockBackGroundStyle.NOME)
    val horizontal = if (styled) SizeUtils.dp2px(5f) else 0
    val vertical = if (styled) SizeUtils.dp2px(4f) else 0
    configure(
        mode = borderStyle,
        frameStyle = borderFrame,
        backgroundColor = Util.resolveWarmColor(backColor, context)
            ?: context.getThemeColor(R.attr.colorCardBackground),
        frameColor = borderColor?.let { com.chinalwb.are.Util.getFontColor(context, it) },
        top = vertical,
        start = horizontal,
        end = horizontal,
        bottom = vertical,
        inset = 0f
    )
}
