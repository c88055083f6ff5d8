/*
 * Binds a block that shows either a tip text or a rich-text body over a BlockBackgroundView.
 * bindContent sets the tip and then either applies a flag-chosen state with a click listener, or
 * always shows the body with the block's own style. animateActionBlockHide fades the background
 * out, flips between tip and body through applyBackground, and fades it back in. bindRichText
 * fills the body view separately.
 */
package club.miletor.android.blocks.view_holder.showblock

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.widget.TextView

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.getThemeColor
import club.miletor.android.vibrate2
import club.miletor.android.blocks.view_holder.BlockBackgroundView
import club.miletor.android.blocks.view_holder.BlockBackgroundView.Companion.BlockBackFrameStyle
import club.miletor.android.blocks.view_holder.BlockBackgroundView.Companion.BlockBackGroundStyle
import club.miletor.android.blocks.view_holder.BlockViewHolder
import club.miletor.android.utils.Util

import com.blankj.utilcode.util.SizeUtils
import com.chinalwb.are.render.AreTextView

import kotlinx.serialization.ExperimentalSerializationApi

import unnamed.BlockStyleClickListener

@ExperimentalSerializationApi
class UneditedArticleViewHolder(view: View) : BlockViewHolder(view) {
    companion object {
        /**
         * Means no padding when a block has no background or frame colour.
         */
        const val ZERO = 0
    }

    val tipView: TextView = view.findViewById(R.id.background_tip)
    val backgroundView: BlockBackgroundView = view.findViewById(R.id.unEditorBg)
    val richTextView: AreTextView = view.findViewById(R.id.arTextView)

    /**
     * Runs two 200 ms alpha animations back to back. The state switch happens at the end of the
     * fade-out, so the new content appears only as the view fades back in.
     */
    fun animateActionBlockHide(
        it: Boolean,
        warm: Int?,
        neutral: Int?,
        back: BlockBackGroundStyle,
        frame: BlockBackFrameStyle
    ) {
        val showAnimator = ObjectAnimator.ofFloat(
            backgroundView,
            "alpha",
            0f,
            1f
        ).apply {
            duration = 200L
        }

        val hiddenAnimator = ObjectAnimator.ofFloat(
            backgroundView,
            "alpha",
            1f,
            0f
        ).apply {
            duration = 200L
            addListener(object : AnimatorListenerAdapter() {
                // The flag is chosen from the current tip visibility, so each call toggles: a
                // visible tip gives -2 (body), otherwise -1 (tip).
                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {

                    // 提示可见时切换为正文，否则切换为提示
                    applyBackground(
                        it,
                        if (tipView.visibility == View.VISIBLE) {
                            -2
                        } else {
                            -1
                        },
                        warm,
                        neutral,
                        back,
                        frame
                    )

                    showAnimator.start()

                }

                // Vibrates for 20 ms when the fade-out begins, using the current activity held in
                // App.
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    vibrate2(
                        App.currentActivity,
                        20L)
                }
            })


        }
        hiddenAnimator.start()
    }

    /**
     * Only flags -1 through -4 change anything; null or any other value leaves the visibility and
     * the background untouched.
     */
    fun applyBackground(
        it: Boolean,
        flag: Int?,
        warm: Int?,
        neutral: Int?,
        back: BlockBackGroundStyle,
        frame: BlockBackFrameStyle
    ) {
        // A block counts as decorated when it has a warm colour, or a neutral colour with a style
        // other than NOME; only decorated blocks get the 5 dp top and bottom padding.
        val bgHorizontal = if (
            (neutral != null && back != BlockBackGroundStyle.NOME) || warm != null
        ) SizeUtils.dp2px(5f) else ZERO

        // Example: warm null, neutral set and back NOME is undecorated, so with it true, start and
        // end get 4 dp and top and bottom get ZERO; any decorated block gets 8 dp if it is true,
        // otherwise 4 dp.
        val bgVertical = if (
            (neutral != null && back != BlockBackGroundStyle.NOME) || warm != null
        ) if (it) SizeUtils.dp2px(8f) else SizeUtils.dp2px(4f) else if (it) SizeUtils.dp2px(4f) else ZERO

        when (flag) {
            -2, -3, -4 -> {
                Util.apply {
                    tipView.visibility = View.INVISIBLE
                    richTextView.visibility = View.VISIBLE
                    // The background colour falls back to the theme card colour when
                    // resolveWarmColor gives null. Inside neutral?.let, it refers to the neutral
                    // value and not to the Boolean parameter.
                    backgroundView.configure(
                        mode = back,
                        frameStyle = frame,
                        backgroundColor = resolveWarmColor(warm, itemView.context)
                            ?: itemView.context.getThemeColor(
                                R.attr.colorCardBackground
                            ),
                        frameColor = neutral?.let { com.chinalwb.are.Util.getFontColor(itemView.context, it) },
                        top = bgHorizontal,
                        start = bgVertical,
                        end = bgVertical,
                        bottom = bgHorizontal,
                        inset = 0f
                    )


                }
            }

            -1 -> {
                // The tip state ignores the block's own style and colours and uses a fixed NOME
                // background with a full frame and no frame colour.
                tipView.visibility = View.VISIBLE
                richTextView.visibility = View.INVISIBLE
                backgroundView.configure(
                    mode = BlockBackGroundStyle.NOME,
                    frameStyle = BlockBackFrameStyle.ALL,
                    backgroundColor = itemView.context.getThemeColor(
                        R.attr.colorSurfaceVariant_0_38
                    ),
                    frameColor = null,
                    top = bgHorizontal,
                    start = bgVertical,
                    end = bgVertical,
                    bottom = bgHorizontal,
                    inset = 0f
                )
            }
        }

    }

    /**
     * The tip text is set on every bind, even when the body is shown, so a later toggle can reveal
     * it without rebinding.
     */
    fun bindContent(
        it: Boolean,
        flag: Int?,
        action: Boolean,
        text: String,
        warm: Int?,
        neutral: Int?,
        back: BlockBackGroundStyle,
        frame: BlockBackFrameStyle,
        textSize: Float
    ) {
        tipView.text = text
        // textSize is a scale factor on a 14 sp base; for example, 1.2 gives 16.8 sp.
        tipView.setTextSize(14 * textSize)
        if (action) {     //点击背景切换显示提示或正文
            // The flag decides the first visible state, and the listener then handles taps on the
            // background.
            applyBackground(it, flag, warm, neutral, back, frame)
            backgroundView.setOnClickListener(
                BlockStyleClickListener(
                    this, it, warm, neutral, back, frame,
                )
            )
            return
        } else {
            // Without action, the body is always shown and the background is made non-clickable.
            tipView.visibility = View.INVISIBLE
            richTextView.visibility = View.VISIBLE
            backgroundView.isClickable = false
            // The same padding rules as applyBackground, repeated here because this path skips it.
            val bgHorizontal = if (
                (neutral != null && back != BlockBackGroundStyle.NOME) || warm != null
            ) SizeUtils.dp2px(5f) else ZERO

            val bgVertical = if (
                (neutral != null && back != BlockBackGroundStyle.NOME) || warm != null
            ) if (it) SizeUtils.dp2px(8f) else SizeUtils.dp2px(4f) else if (it) SizeUtils.dp2px(4f) else ZERO

            Util.apply {
                backgroundView.configure(
                    mode = back,
                    frameStyle = frame,
                    backgroundColor = resolveWarmColor(warm, itemView.context)
                        ?: itemView.context.getThemeColor(
                            R.attr.colorCardBackground
                        ),
                    frameColor = neutral?.let { com.chinalwb.are.Util.getFontColor(itemView.context, it) },
                    top = bgHorizontal,
                    start = bgVertical,
                    end = bgVertical,
                    bottom = bgHorizontal,
                    inset = 0f
                )
            }
        }
    }


    /**
     * The styled text is applied before blur, vibration and border style are set on the same view.
     */
    fun bindRichText(text: String, tags: String, blocks: Int, menuHeight: Float, blur: Float?) {
        AreTextView.setStyledText(
            richTextView,
            text,
            tags,
            blocks,
            menuHeight
        )
        richTextView.setBlur(blur)
        // Vibration and border style come from global App state at bind time, so a later change
        // affects only views bound afterwards.
        richTextView.setVibrate(App.vibrationalState)
        richTextView.fixedPointStyle = App.borderStyle
    }
}
