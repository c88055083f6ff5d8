/*
 * Shows a choice question. bindQuestion decodes the options or reuses a supplied list, labels the
 * question by how many options are correct, and calls renderOptions. renderOptions builds one
 * lettered row per text or image option, and each row sends its index to OptionClickListener.
 * showResult later reads each row's letter back to an index, colours the row by comparing isTrue
 * with isChecked, removes click listeners, and shows a Snackbar. The two fade animators are shared
 * with the rotate listeners, which re-render the rows between fade-out and fade-in.
 */
package club.miletor.android.blocks.view_holder.showblock

import android.animation.ObjectAnimator
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.allViews

import club.miletor.android.R
import club.miletor.android.getThemeColor
import club.miletor.android.vibrate2
import club.miletor.android.blocks.options_utils.OptionsData
import club.miletor.android.blocks.view_holder.BlockViewHolder
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.moveToTop
import club.miletor.android.utils.setSnackbarMargins

import coil3.load
import coil3.request.crossfade
import coil3.request.transformations
import coil3.size.Precision
import coil3.transform.RoundedCornersTransformation

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.Snackbar
import com.hjq.shape.layout.ShapeConstraintLayout

import java.util.Collections

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import unnamed.ClickDispatcher2
import unnamed.OptionClickListener
import unnamed.RotateClickListener

@ExperimentalSerializationApi
class UneditedOptionViewHolder(view: View) : BlockViewHolder(view) {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Set by bindQuestion. renderOptions reads it only when reversed is null, so a supplied list
     * keeps its order.
     */
    var shuffleOptions = false
    var timeMillis: Long = 0L
    val optionContainer = view.findViewById<LinearLayout>(R.id.linearLayout)
    @JvmField
    val checkButton = view.findViewById<MaterialCardView>(R.id.checkButton)
    val refreshButton = view.findViewById<MaterialCardView>(R.id.refreshButton)
    /**
     * Row letters, the index given to OptionClickListener and the index decoded in showResult are
     * all positions in this list. Reordering it without re-rendering leaves the rows pointing at
     * the wrong options.
     */
    @JvmField
    var options = mutableListOf<OptionsData>()
    /**
     * True only when exactly one option has isTrue.
     */
    @JvmField
    var singleChoice = false
    /**
     * Fades the container's alpha from 1 to 0 in 200 ms. RotateAnimationListener starts this
     * animator, and RotateEndAnimatorListener follows it with fadeInAnimator.
     */
    val fadeOutAnimator = ObjectAnimator.ofFloat(optionContainer, "alpha", 1f, 0f).apply {
        duration = 200
    }
    val fadeInAnimator = ObjectAnimator.ofFloat(optionContainer, "alpha", 0f, 1f).apply {
        duration = 200
    }

    fun bindQuestion(
        optionsData: String,
        shuffleOptions: Boolean,
        timeMillis: Long,
        textScale: Float,
        reversed: ArrayList<OptionsData>?
    ) {
        this.shuffleOptions = shuffleOptions
        this.timeMillis = timeMillis

        // A non-null reversed list becomes options by reference, so later resets and shuffles
        // write into the caller's list. Otherwise the JSON string is decoded, and malformed JSON
        // throws.
        options = reversed ?: Json.decodeFromString<MutableList<OptionsData>>(optionsData)

        val questionTypesText = itemView.findViewById<TextView>(R.id.questionTypesText)
        questionTypesText.textSize = 14 * textScale
        // For example, two options with isTrue give the multiple-choice text and singleChoice
        // false. No correct options give the no-correct-answer text.
        questionTypesText.text = when (options.filter { it.isTrue }.size) {
            0 -> {
                singleChoice = false
                StringUtils.getString(R.string.no_correct_answer_set)
            }

            1 -> {
                singleChoice = true
                StringUtils.getString(R.string.single_choice)
            }

            else -> {
                singleChoice = false
                StringUtils.getString(R.string.multiple_choice)
            }
        }
        // Passing reversed through lets a supplied list keep its order and its isChecked flags
        // instead of being cleared and reshuffled.
        renderOptions(true, textScale, reversed)

        // A view holds only one click listener, so each bind replaces the listeners from any
        // earlier bind.
        refreshButton.setOnClickListener(RotateClickListener(this,textScale))
        checkButton.setOnClickListener(ClickDispatcher2(this, 9.toByte()))
    }

    fun renderOptions(
        init: Boolean,
        textScale: Float,
        reversed: List<OptionsData>?
    ) {
        checkButton.visibility = View.INVISIBLE
        // Only decoded or re-rendered lists are reset: every isChecked flag is cleared through
        // copy, then the list is shuffled in place if shuffleOptions is set.
        if (reversed == null) {
            for (i in 0 until options.size) {
                options[i] = options[i].copy(isChecked = false)
            }
            if (shuffleOptions) {
                Collections.shuffle(options)
            }
        }
        // 锁定当前高度
        if (optionContainer.height != 0 && !init) {
            // Skipped on the first render and before layout, while the height is 0. Pinning the
            // pixel height before removeAllViews keeps the container from collapsing while the
            // rows are rebuilt. The container's parent must be a ConstraintLayout, or the cast
            // throws.
            optionContainer.let {
                val params = optionContainer.layoutParams as ConstraintLayout.LayoutParams
                params.height = optionContainer.height
                it.layoutParams = params
            }
        }
        optionContainer.removeAllViews()
        // Only types 1 (text) and 2 (image) produce rows, and other types are skipped. The row
        // count can therefore be smaller than options.size, which is why showResult finds each
        // index by its letter rather than by row position.
        options.forEachIndexed { index, it ->
            when (it.type) {
                1 -> {
                    val v = LayoutInflater.from(optionContainer.context)
                        .inflate(R.layout.option_text, optionContainer, false)
                    val textView = v.findViewById<TextView>(R.id.textView)
                    textView.textSize = 14 * textScale
                    // The letter comes from the index: 0 gives "A" and 2 gives "C". showResult
                    // decodes the index from this first character, so the format must start with
                    // the letter.
                    textView.text = "${(index + 'A'.code).toChar()}. ${it.text}"
                    v.setOnClickListener(
                        OptionClickListener(
                            this,
                            index, v
                        )
                    )
                    optionContainer.addView(v)
                }

                2 -> {
                    val v = LayoutInflater.from(optionContainer.context)
                        .inflate(R.layout.option_image, optionContainer, false)
                    val textView = v.findViewById<TextView>(R.id.textView)
                    textView.textSize = 14 * textScale
                    textView.text = "${(index + 'A'.code).toChar()}. "
                    // When the path resolves to null, the image stays empty but the lettered row
                    // is still added and clickable.
                    val imageSelectionUtil = ImageSelectionUtil.resolveImagePath(it.imageName)
                    if (imageSelectionUtil != null) {
                        val imageView = v.findViewById<ImageView>(R.id.imageView)

                        val imageUri = Uri.parse(imageSelectionUtil)
                        // Coil loads the image with a 500 ms crossfade and 4 dp rounded corners.
                        // INEXACT precision lets the decoded size differ from the view size.
                        imageView.load(imageUri){
                            crossfade(500)
                            transformations(RoundedCornersTransformation(SizeUtils.dp2px(4f).toFloat()))
                            precision(Precision.INEXACT)
                        }

                    }
                    v.setOnClickListener(
                        OptionClickListener(
                            this,
                            index, v
                        )
                    )
                    optionContainer.addView(v)
                }
            }
        }
    }

    fun showResult() {
        //禁用按钮
        checkButton.visibility = View.INVISIBLE
        // Becomes true when any correct option was left unchecked or any wrong option was checked,
        // and it chooses which Snackbar appears.
        var incorrect = false
        // allViews visits the container and all of its descendants. The parent check keeps only
        // the direct rows for colouring.
        optionContainer.allViews.forEach { view ->
            if (optionContainer == view.parent) {
                // Reverses the lettering: "C. …" gives 'C' - 'A' = 2. This relies on options still
                // being in the order used when the rows were rendered.
                val index =
                    view.findViewById<TextView>(R.id.textView).text.toString()[0].code - 'A'.code
                when {
                    options[index].isTrue && options[index].isChecked -> {//玩家选择选项是完全正确
                        view.findViewById<ShapeConstraintLayout>(R.id.bg).shapeDrawableBuilder.setSolidColor(
                            getThemeColor(itemView.context, R.attr.colorSecondaryContainer)
                        ).setStrokeSize(SizeUtils.dp2px(1f)).setStrokeColor(
                                getThemeColor(itemView.context, R.attr.colorPrimary)
                            )
                            .intoBackground()
                        view.findViewById<TextView>(R.id.textView)
                            .setTextColor(getThemeColor(itemView.context, R.attr.colorPrimary))
                        view.findViewById<ImageView>(R.id.checkState).apply {
                            setImageDrawable(
                                AppCompatResources.getDrawable(
                                    context, R.drawable.ic_option_choice_correctly_24dp
                                )?.apply {
                                    setTint(getThemeColor(context, R.attr.colorPrimary))
                                })
                            visibility = View.VISIBLE
                        }
                    }

                    // A correct option that was not checked gets the correct icon in the custom
                    // colour, with no stroke, and counts as an error.
                    options[index].isTrue && !options[index].isChecked -> {//玩家选择选项是不完全正确
                        view.findViewById<ShapeConstraintLayout>(R.id.bg).shapeDrawableBuilder.setSolidColor(
                            getThemeColor(itemView.context, R.attr.colorCustom_1_0_12)
                        ).setStrokeSize(SizeUtils.dp2px(0f)).intoBackground()
                        view.findViewById<TextView>(R.id.textView)
                            .setTextColor(getThemeColor(itemView.context, R.attr.colorCustom_1))
                        view.findViewById<ImageView>(R.id.checkState).apply {
                            setImageDrawable(
                                AppCompatResources.getDrawable(
                                    context, R.drawable.ic_option_choice_correctly_24dp
                                )?.apply {
                                    setTint(getThemeColor(context, R.attr.colorCustom_1))
                                })
                            visibility = View.VISIBLE
                        }
                        incorrect = true
                    }

                    !options[index].isTrue && options[index].isChecked -> {//玩家选择选项是错误的
                        view.findViewById<ShapeConstraintLayout>(R.id.bg).shapeDrawableBuilder.setSolidColor(
                            getThemeColor(itemView.context, R.attr.colorError_0_12)
                        ).setStrokeSize(SizeUtils.dp2px(1f)).setStrokeColor(
                                getThemeColor(itemView.context, R.attr.colorError)
                            )
                            .intoBackground()
                        view.findViewById<TextView>(R.id.textView)
                            .setTextColor(getThemeColor(itemView.context, R.attr.colorError))
                        view.findViewById<ImageView>(R.id.checkState).apply {
                            setImageDrawable(
                                AppCompatResources.getDrawable(
                                    context, R.drawable.ic_option_choice_error_24dp
                                )?.apply { setTint(getThemeColor(context, R.attr.colorError)) })
                            visibility = View.VISIBLE
                        }
                        incorrect = true
                    }

                    else -> {}//其他

                }
            }
            // This runs for every visited view, rows and their children alike, so the answered
            // question no longer reacts to clicks.
            view.setOnClickListener(null)
        }
        // 如果有错误
        if (incorrect) {
            // Letters are joined with trailing spaces. For example, if A and C were checked and A
            // and B are correct, checked becomes "A C " and correct becomes "A B ".
            var checked = ""
            var correct = ""
            options.forEachIndexed { index, i ->
                if (i.isChecked) {
                    checked += "${(index + 'A'.code).toChar()} "
                }
                if (i.isTrue) {
                    correct += "${(index + 'A'.code).toChar()} "
                }
            }
            vibrate2(checkButton.context, 20L)
            // When no option is correct, correct stays blank and the no-correct-answer text is
            // shown in its place.
            Snackbar.make(
                itemView,
                StringUtils.getString(R.string.incorrect_answer_tip, checked, correct.takeIf { it > "" }
                    ?: StringUtils.getString(R.string.no_correct_answer)),
                Snackbar.LENGTH_LONG
            ).moveToTop().setSnackbarMargins().show()
        } else {
            // Reached when no wrong option was checked and no correct option was missed. This
            // includes the case where there are no correct options and nothing was checked.
            Snackbar.make(
                itemView,
                StringUtils.getString(R.string.correct_answer_tip),
                Snackbar.LENGTH_SHORT
            ).moveToTop().setSnackbarMargins().show()
        }
    }
}
