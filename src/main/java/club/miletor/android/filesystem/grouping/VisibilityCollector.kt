/*
 * Each Boolean emission folds or unfolds the bag name card by moving its top margin between zero
 * and the negative folding distance. True ends at the negative margin and false ends at zero. When
 * the view model is paused, the end state is applied at once; otherwise a 120 ms animator runs,
 * and the icon and compact header are set when it ends.
 */
package club.miletor.android.filesystem.grouping

import android.animation.ValueAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.addListener
import club.miletor.android.R
import com.google.android.material.button.MaterialButton
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector

internal class VisibilityCollector(
	private val fragment: GroupingFragment
) : FlowCollector<Any?> {
	override suspend fun emit(value: Any?) { EmptyCoroutineContext.ensureActive()
		value as Boolean
		val binding = fragment.binding
		// The distance is read from the current layout: a catalogueRV top of 300 and a cardBagName
		// top of 100 give 200, so true moves the margin from 0 to -200.
		val foldingDistance = (
			binding.catalogueRV.top.toFloat()
			- binding.cardBagName.top
		).toInt()
		// Top margin of the bag name header moves from first to second
		val foldingOffset = if (value) 0 to -foldingDistance else {
			-foldingDistance to 0
		}
		// The flag is cleared, so later emissions animate unless it is set again.
		if (fragment.groupViewModel.isPaused) {
			fragment.groupViewModel.isPaused = false
			val params = binding.cardBagName.layoutParams as ConstraintLayout.LayoutParams
			params.topMargin = foldingOffset.second
			binding.cardBagName.layoutParams = params
			(binding.displayModeButton as MaterialButton).setIconResource(
				if (foldingOffset.second != 0) R.drawable.ic_group_top_open_24dp
				else R.drawable.ic_group_top_fold_24dp
			)
			binding.simpleCardBagName.visibility = if (
				foldingOffset.second == 0
			) View.GONE else View.VISIBLE
		} else {
			val animator = ValueAnimator.ofInt(foldingOffset.first, foldingOffset.second)
			animator.duration = 120L
			animator.addUpdateListener {
				val animBinding = fragment.binding
				val animParams = animBinding.cardBagName.layoutParams as ConstraintLayout.LayoutParams
				animParams.topMargin = it.animatedValue as Int
				animBinding.cardBagName.layoutParams = animParams
			}
			// onEnd also runs when the animator is cancelled, so the icon and visibility still
			// reach this emission's end state.
			animator.addListener(onEnd = {
				val endBinding = fragment.binding
				(endBinding.displayModeButton as MaterialButton).setIconResource(
					if (foldingOffset.second != 0) R.drawable.ic_group_top_open_24dp
					else R.drawable.ic_group_top_fold_24dp
				)
				endBinding.simpleCardBagName.visibility = if (
					foldingOffset.second == 0
				) View.GONE else View.VISIBLE
			})
			// This replaces any animator stored earlier without cancelling it.
			fragment.animator = animator
			animator.start()
		}
	}
}
