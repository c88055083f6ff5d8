/*
 * Collects the ratio flow with an AspectRatioCollector, so the dialog cards recolor on each
 * distinct ratio.
 */
package club.miletor.android.filesystem.grouping

import android.widget.TextView

import club.miletor.android.App.Companion.CardAspectRatio

import com.google.android.material.card.MaterialCardView

import kotlinx.coroutines.flow.MutableStateFlow

class ObserveAspectRatioAction(
  private val ratioFlow: MutableStateFlow<CardAspectRatio>,
  private val triples: ArrayList<Triple<MaterialCardView?, TextView?, CardAspectRatio?>>,
  private val fragment: GroupingFragment
) {
  /**
   * Collecting a StateFlow never completes, so run suspends until its coroutine is cancelled.
   */
  suspend fun run() {
    ratioFlow.collect(
      AspectRatioCollector(fragment, triples)
    )
  }
}
