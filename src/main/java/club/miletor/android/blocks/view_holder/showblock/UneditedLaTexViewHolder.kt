/*
 * Shows a LaTeX formula on a styled block background and, when the block is clickable, lets a tap
 * swap the formula for a text hint and back. bind sets up the formula. changBlockHintState sets
 * the hint text and either wires the tap animation or fixes the block in its formula look.
 * updateBackground picks the look from a status code: -1 shows the hint on a neutral theme
 * surface, and -2 to -4 show the formula on the block's own colors. HintAnimatorListener calls
 * updateBackground between the fade-out and the fade-in, so hintView, latexView and backgroundView
 * are shared with it.
 */
package club.miletor.android.blocks.view_holder.showblock

import android.animation.ObjectAnimator
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import club.miletor.android.R
import club.miletor.android.blocks.view_holder.BlockViewHolder
import club.miletor.android.blocks.view_holder.BlockBackgroundView
import club.miletor.android.blocks.view_holder.BlockBackgroundView.Companion.BlockBackFrameStyle
import club.miletor.android.blocks.view_holder.BlockBackgroundView.Companion.BlockBackGroundStyle
import club.miletor.android.getThemeColor
import com.blankj.utilcode.util.SizeUtils
import com.chinalwb.are.Util
import kotlinx.serialization.ExperimentalSerializationApi
import org.scilab.forge.jlatexmath.LatexTextView
import kotlin.math.min

@ExperimentalSerializationApi
class UneditedLaTexViewHolder(
    view: View,
) : BlockViewHolder(view) {
    val hintView: TextView = view.findViewById(R.id.background_tip)
    val backgroundView: BlockBackgroundView = view.findViewById(R.id.unEditorBg)
    val latexView: LatexTextView = view.findViewById(R.id.latexTextView)

    fun bind(
        latex: String, textColor: Int, atomicSize: Int, isCentered: Boolean, latexSize: Int,
        fontSize: Float
    ) {
        // 设置 LaTeX 内容
        latexView.run {
            gravity = if (isCentered) Gravity.CENTER else Gravity.START
            setTextColor(Util.getFontColor(itemView.context, textColor))
            setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                min(40f, atomicSize * fontSize)
            )
            setLaTeX(latex, latexSize)
        }
    }

    fun changBlockHintState(
        status: Int?, isClickable: Boolean, text: String, backgroundColor: Int?,
        boardColor: Int?, gradientStyle: BlockBackGroundStyle, frameStyle: BlockBackFrameStyle,
        fontSize: Float
    ) {
        hintView.text = text
        hintView.textSize = 14f * fontSize
        // Here the starting state comes from status. Any status other than -1 to -4, null
        // included, leaves visibility and background as they were.
        if (isClickable) {
            updateBackground(
                status, backgroundColor, boardColor, gradientStyle, frameStyle
            )
            // The fade-in is built once per call and reused on every tap, because each tap's
            // fade-out listener restarts this same animator.
            val animator = ObjectAnimator.ofFloat(backgroundView, "alpha", 0f, 1f).apply {
                duration = 200
            }
            // 淡出后切换提示状态，再淡入
            backgroundView.setOnClickListener {
                ObjectAnimator.ofFloat(backgroundView, "alpha", 1f, 0f).apply {
                    duration = 200
                    addListener(
                        HintAnimatorListener(
                            this@UneditedLaTexViewHolder, backgroundColor, boardColor, gradientStyle,
                            frameStyle, animator
                        )
                    )
                    start()
                }
            }
        } else {
            hintView.visibility = View.INVISIBLE
            latexView.visibility = View.VISIBLE
            backgroundView.isClickable = false
            // A rectangle is drawn when a background color is set, or when a border color is set
            // with a style other than NOME. For example, only a border color with NOME gives
            // padding 0 and radius 4 dp, while any background color gives 5 dp and 8 dp.
            val createRect = (boardColor != null && gradientStyle != BlockBackGroundStyle.NOME) ||
                    backgroundColor != null
            val padding = SizeUtils.dp2px(5f).takeIf {
                createRect
            } ?: 0
            val radius = SizeUtils.dp2px(8f).takeIf {
                createRect
            } ?: SizeUtils.dp2px(4f)
            itemView.context.run {
                //背景色
                val backColor = club.miletor.android.utils.Util.resolveWarmColor(backgroundColor, this)
                    ?: getThemeColor(R.attr.colorCardBackground)
                //边框色
                val backBorderColor = boardColor?.let { Util.getFontColor(this, it) }
                // Matches the -2 to -4 branch of updateBackground, so a non-clickable block looks
                // the same as a clickable one showing its formula.
                backgroundView.configure(
                    mode = gradientStyle,
                    frameStyle = frameStyle,
                    backgroundColor = backColor,
                    frameColor = backBorderColor,
                    top = padding,
                    start = radius,
                    end = radius,
                    bottom = padding,
                    inset = 0f
                )
            }
        }
    }

    fun updateBackground(
        status: Int?, backgroundColor: Int?,
        boardColor: Int?, gradientStyle: BlockBackGroundStyle, frameStyle: BlockBackFrameStyle
    ) {
        when (status) {
            -1 -> {
                hintView.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the formula's space, so the block does not
                // change height while the hint is shown.
                latexView.visibility = View.INVISIBLE
                val createRect = (boardColor != null && gradientStyle != BlockBackGroundStyle.NOME) ||
                        backgroundColor != null
                val padding = SizeUtils.dp2px(5f).takeIf {
                    createRect
                } ?: 0
                val radius = SizeUtils.dp2px(8f).takeIf {
                    createRect
                } ?: SizeUtils.dp2px(4f)
                itemView.context.run {
                    // This local shadows the parameter. The block's own colors are ignored in the
                    // hint state, although they still decide the padding and radius above.
                    val backgroundColor = getThemeColor(R.attr.colorSurfaceVariant_0_38)
                    backgroundView.configure(
                        mode = BlockBackGroundStyle.NOME,
                        frameStyle = BlockBackFrameStyle.ALL,
                        backgroundColor = backgroundColor,
                        frameColor = null,
                        top = padding,
                        start = radius,
                        end = radius,
                        bottom = padding,
                        inset = 0f,
                    )
                }
            }

            -2, -3, -4 -> {
                // The three codes are handled alike: the formula becomes visible and the block's
                // own gradient, frame and colors are restored.
                hintView.visibility = View.INVISIBLE
                latexView.visibility = View.VISIBLE
                val createRect = (boardColor != null && gradientStyle != BlockBackGroundStyle.NOME) ||
                        backgroundColor != null
                val padding = SizeUtils.dp2px(5f).takeIf {
                    createRect
                } ?: 0
                val radius = SizeUtils.dp2px(8f).takeIf {
                    createRect
                } ?: SizeUtils.dp2px(4f)

                // The background falls back to the theme card color when resolveWarmColor gives
                // null. The border color is converted only when one is set; otherwise frameColor
                // is null.
                itemView.context.run {
                    //背景色
                    val backColor = club.miletor.android.utils.Util.resolveWarmColor(backgroundColor, this)
                        ?: getThemeColor(R.attr.colorCardBackground)
                    //边框色
                    val backBorderColor = boardColor?.let { Util.getFontColor(this, it) }
                    backgroundView.configure(
                        mode = gradientStyle,
                        frameStyle = frameStyle,
                        backgroundColor = backColor,
                        frameColor = backBorderColor,
                        top = padding,
                        start = radius,
                        end = radius,
                        bottom = padding,
                        inset = 0f,
                    )
                }
            }
        }
    }
}
