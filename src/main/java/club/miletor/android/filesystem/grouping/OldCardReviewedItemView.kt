/*
 * Holds the card, title and optional intro views shown for one review order, with that order.
 */
package club.miletor.android.filesystem.grouping

import android.widget.TextView
import club.miletor.android.database.entitys.CardReviewOrder
import com.google.android.material.card.MaterialCardView

data class OldCardReviewedItemView(
    val bgView : MaterialCardView,
    val titleView : TextView,
    val intro : TextView?,
    val order : CardReviewOrder
)
