/*
 * Restyles the paper point option cards each time a PaperPoint is emitted. Every registered triple
 * of card view, label view and point is visited. The card whose point equals the emitted value
 * gets the secondary container colors, and every other card gets the surface colors, so only the
 * matching card looks selected. Theme colors are resolved through the fragment's context, and
 * requireContext throws if the fragment is not attached, so collection must happen while the
 * fragment is attached.
 */
package club.miletor.android.filesystem.user

import android.view.View
import android.widget.TextView
import club.miletor.android.PaperPoint
import club.miletor.android.R
import club.miletor.android.getThemeColor
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.EmptyCoroutineContext

class PaperPointCollector(
    private val points: ArrayList<Triple<View, View, PaperPoint>>,
    private val fragment: UserMgmtFragment
) : FlowCollector<PaperPoint> {

    override suspend fun emit(value: PaperPoint) {

        EmptyCoroutineContext.ensureActive()

        // The casts assume first is a MaterialCardView and second a TextView, which is the order
        // PaperPointDialogBinder registers them in.
        points.forEach { p ->

            if (p.third == value) {
                // 1. 给选中的卡片赋予特殊色 colorSecondaryContainer
                (p.first as MaterialCardView).setCardBackgroundColor(
                    fragment.requireContext().getThemeColor(
                        R.attr.colorSecondaryContainer
                    )
                )
                // 文字也随之变色
                (p.second as TextView).setTextColor(
                    fragment.requireContext().getThemeColor(
                        R.attr.colorOnSecondaryContainer
                    )
                )
            } else {
                // 2. 将未选中的卡片恢复到原始状态
                (p.first as MaterialCardView).setCardBackgroundColor(
                    fragment.requireContext().getThemeColor(
                        R.attr.colorSurfaceContainerHighest
                    )
                )
                (p.second as TextView).setTextColor(
                    fragment.requireContext().getThemeColor(
                        R.attr.colorOnSurfaceVariant
                    )
                )
            }

        }

    }

}
