/*
 * Highlights the option card that matches each emitted border style. Each triple is compared on
 * its own. A card whose style equals the value gets the secondary container color and a fully
 * opaque text view. Every other card gets the highest surface container color and 0.2 alpha. If
 * two triples share a style, both are highlighted.
 */
package club.miletor.android.filesystem.user

import club.miletor.android.R
import club.miletor.android.getThemeColor
import com.chinalwb.are.render.AreTextView
import com.chinalwb.are.spans.AreFixedPointSpan
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector

class FixedPintStyleCollector(
    private val triples: ArrayList<Triple<MaterialCardView, AreTextView, AreFixedPointSpan.BorderStyle>>,
    private val fragment: UserMgmtFragment
) : FlowCollector<AreFixedPointSpan.BorderStyle> {
    override suspend fun emit(value: AreFixedPointSpan.BorderStyle) {
        // Throws a cancellation exception if the collecting coroutine has been cancelled, so no
        // card or text view is restyled after that point.
        currentCoroutineContext().ensureActive()
        triples.forEach {
            it.first.run {
                if (it.third == value) {
                    setCardBackgroundColor(fragment.requireContext().getThemeColor(R.attr.colorSecondaryContainer))
                    it.second.run {
                        setAlpha(1F)
                    }
                } else {
                    setCardBackgroundColor(fragment.requireContext().getThemeColor(R.attr.colorSurfaceContainerHighest))
                    it.second.run {
                        setAlpha(0.2F)
                    }
                }
            }
        }
    }
}
