/*
 * Handles taps on one option row of the card bag memory screen. The chosen option is stored in a
 * shared ObjectRef that the fragment reads later, and then the rows are recoloured to show the
 * selection. Mode 0 handles sort modes, and any other mode handles learning modes.
 */
package club.miletor.android.filesystem.grouping

import android.view.View
import club.miletor.android.database.entitys.MemoryCardSortMode
import kotlin.jvm.internal.Ref

class ModeSelectClickListener(
    private val sortModeRef: Ref.ObjectRef<Any?>,
    private val itemView: CardBagMemoryFragment.ItemView,
    private val items: ArrayList<CardBagMemoryFragment.ItemView>,
    private val fragment: CardBagMemoryFragment,
    private val mode: Byte,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0.toByte() -> {
                // A row without a sort mode selects MemoryCardSortOldToNew.
                sortModeRef.element =
                    itemView.memoryCardSortMode ?: MemoryCardSortMode.MemoryCardSortOldToNew
                CardBagMemoryFragment.updateItemColors(
                    itemViews = items,
                    fragment = fragment,
                    itemView = itemView,
                )
            }

            else -> {
                // Throws if the row has no learningMode, so a listener with a non-zero mode must
                // only be attached to learning-mode rows.
                sortModeRef.element = itemView.learningMode!!
                CardBagMemoryFragment.updateItemColorsNoIntro(
                    itemViews = items,
                    fragment = fragment,
                    itemView = itemView,
                )
            }
        }
    }
}
