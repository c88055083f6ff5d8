package club.miletor.android.blocks.view_holder.editorblock

import android.view.View
import android.widget.LinearLayout

import club.miletor.android.R
import club.miletor.android.getThemeColor
import club.miletor.android.blocks.view_holder.BlockViewHolder

import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.card.MaterialCardView
import com.hjq.shape.layout.ShapeConstraintLayout

/** Editor row of a choice block: the option rows the adapter inflates, and the settings button. */
class EditorOptionViewHolder(view: View) : BlockViewHolder(view) {
    val optionLayout: LinearLayout = view.findViewById(R.id.linearLayout)
    val settingButton: MaterialCardView = view.findViewById(R.id.blockSettingButton)

    companion object {
        /**
         * Marks an option row as a correct answer with the look the read-only row gives a correct
         * choice: a secondary-container fill and a 1 dp primary stroke.
         */
        fun markCorrect(background: ShapeConstraintLayout) {
            val context = background.context
            background.shapeDrawableBuilder
                .setSolidColor(context.getThemeColor(R.attr.colorSecondaryContainer))
                .setStrokeSize(SizeUtils.dp2px(1f))
                .setStrokeColor(context.getThemeColor(R.attr.colorPrimary))
                .intoBackground()
        }
    }
}
