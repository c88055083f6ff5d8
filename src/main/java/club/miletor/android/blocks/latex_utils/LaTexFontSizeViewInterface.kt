/*
 * Sets up the font-size popup by copying the view model's size into one Ref.IntRef and showing it
 * both as the sample text size and as the numeric label. That same IntRef goes to all three
 * listeners, so a change made through one is seen by the others and by saveLatexFontSize.
 */
package club.miletor.android.blocks.latex_utils

import android.view.View
import android.widget.TextView
import club.miletor.android.R
import com.chinalwb.are.styles.basePopup.CommonPopupWindow
import com.google.android.material.card.MaterialCardView
import kotlin.jvm.internal.Ref
import unnamed.LatexSizeOrLinkClickListener

class LaTexFontSizeViewInterface(private val fragment: LaTexEditDialogFragment) : CommonPopupWindow.ViewInterface {
	
	override fun onPopupViewCreated(popupWindow: CommonPopupWindow, contentView: View) {
		with (fragment) {
			val size = Ref.IntRef().apply { element = viewModel.state.value.size }
			// setTextSize(float) takes sp, the same unit saveLatexFontSize converts with sp2px.
			contentView.findViewById<TextView>(R.id.text).setTextSize(size.element.toFloat())
			contentView.findViewById<TextView>(R.id.sizeView).text = size.element.toString()
			contentView.findViewById<TextView>(R.id.text)
				.setOnLongClickListener(
					LaTexLongClickListener(
						this, size, 1
					)
				)
			// Add and lessen share one listener class and differ only in the final argument.
			contentView.findViewById<MaterialCardView>(R.id.addSize)
				.setOnClickListener(
					LatexSizeOrLinkClickListener(
						this, size, contentView, 0
					)
				)
			
			contentView.findViewById<MaterialCardView>(R.id.lessenSize)
				.setOnClickListener(
					LatexSizeOrLinkClickListener(
						this, size, contentView, 1
					)
				)
		}
	}
}
