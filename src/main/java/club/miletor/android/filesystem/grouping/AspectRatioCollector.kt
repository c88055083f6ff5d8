/*
 * Recolors the ratio option cards each time an aspect ratio is emitted. It runs as the collector
 * of the ratio flow, over the triples that the dialog binder fills.
 */
package club.miletor.android.filesystem.grouping

import android.widget.TextView

import com.google.android.material.card.MaterialCardView

import club.miletor.android.App.Companion.CardAspectRatio
import club.miletor.android.R
import club.miletor.android.getThemeColor

import kotlinx.coroutines.flow.FlowCollector

class AspectRatioCollector(
  private val fragment: GroupingFragment,
  private val triples: ArrayList<Triple<MaterialCardView?, TextView?, CardAspectRatio?>>
) :
  FlowCollector<CardAspectRatio> {
  override suspend fun emit(value: CardAspectRatio) {
    triples.forEach { triple ->
      val card = triple.first!!
      val text = triple.second!!
      // Only the match gets the secondary-container colors, so emitting RATION_3_4 highlights just
      // the 3:4 card and gives every other card the surface colors.
      if (triple.third == value) {
        card.setCardBackgroundColor(fragment.requireContext().getThemeColor(R.attr.colorSecondaryContainer))
        text.setTextColor(fragment.requireContext().getThemeColor(R.attr.colorOnSecondaryContainer))
      } else {
        card.setCardBackgroundColor(fragment.requireContext().getThemeColor(R.attr.colorSurfaceContainerHighest))
        text.setTextColor(fragment.requireContext().getThemeColor(R.attr.colorOnSurfaceVariant))
      }
    }
  }
}
