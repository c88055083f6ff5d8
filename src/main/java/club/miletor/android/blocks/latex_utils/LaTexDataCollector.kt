/*
 * For each LaTexData value that collectLaTexData passes in, refreshes the edit dialog's views. It
 * toggles the hint and the save button, tints the colour button and applies colour and size to the
 * preview. It rebuilds the centre button icon and sets the preview alignment, then renders the
 * formula at nine tenths of the window width.
 */
package club.miletor.android.blocks.latex_utils

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import club.miletor.android.MainActivity
import club.miletor.android.R
import club.miletor.android.databinding.PopupLatexEditBinding
import com.google.android.material.button.MaterialButton
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import org.scilab.forge.jlatexmath.LatexTextView

/**
 * 收集 LaTeX 相关设置并更新 UI 数据。
 * Collect LaTeX settings and update UI.
 *
 * @param fragment The LaTeX edit dialog fragment.
 * LaTeX 编辑对话框片段。
 *
 * @param view The view whose context loads the alignment icon.
 * 用于加载对齐图标的视图。
 */
class LaTexDataCollector(
  private val fragment: LaTexEditDialogFragment,
  private val view: View,
) : FlowCollector<LaTexViewModel.LaTexData> {

  override suspend fun emit(value: LaTexViewModel.LaTexData) {
    EmptyCoroutineContext.ensureActive()

    // The destructuring is positional, so it follows the component order of LaTexData, and
    // reordering that class's properties would bind the wrong values here.
    val (content: String, centered: Boolean, color: Int, size: Int) = value
    val binding: PopupLatexEditBinding = fragment.binding

    binding.hintText.visibility =
      if (content.isEmpty()) View.VISIBLE else View.GONE

    // The save button shows only when the text is non-empty and at least one of text, size, colour
    // or alignment differs from the fragment's args. Clearing the text hides it even though the
    // text then differs.
    binding.saveButton.visibility =
      if (
        (!fragment.args.latexStr.equals(content) || fragment.args.latexSizeSp != size || fragment.args.latexColor != color || fragment.args.latexCenter != centered)
        && content.isNotEmpty()
      ) View.VISIBLE
      else View.GONE

    (binding.latexColorButton as MaterialButton).iconTint = ColorStateList.valueOf(color)

    val latexTextView: LatexTextView = binding.latexTextView

    latexTextView.setTextColor(color)
    latexTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())

    val centerButton: MaterialButton = binding.centerButton as MaterialButton
    // LayerDrawable draws its first layer at the bottom, so the checked border, when present, sits
    // beneath the alignment icon.
    val drawables: MutableList<Drawable> = mutableListOf()

    // A missing checked border also leaves out the alignment icon
    run {
      if (centered) {
        drawables += latexTextView.context.getDrawable(R.drawable.item_checked_border)
          ?: return@run
      }
      view.context.getDrawable(R.drawable.aligncenter_icon)
        ?.let(drawables::add)
    }

    centerButton.icon = LayerDrawable(drawables.toTypedArray())

    // Left-aligned text is also centred vertically, so both modes sit at the same height in the
    // preview.
    latexTextView.gravity = if (centered) Gravity.CENTER
    else Gravity.START or Gravity.CENTER_VERTICAL

    // Falls back to LatexTextView.MAX_IMAGE_WIDTH when the activity is not MainActivity or its
    // binding or root layout is null.
    val windowWidth: Int =
      (fragment.requireActivity() as? MainActivity)
        ?.binding?.rootLayout?.width
        ?: LatexTextView.MAX_IMAGE_WIDTH

    // For example, a 1080 px wide root layout gives a 972 px width limit.
    latexTextView.setLaTeX(content, (windowWidth * .9f).roundToInt())
  }
}
