/*
 * Holds one card bag's display values for a list row: its counts, memory name, new-card learning
 * order, preformatted last-study text and an optional cover image name.
 */
package club.miletor.android.filesystem.card_bag

import club.miletor.android.database.entitys.NewCardLearningMode
import com.drake.brv.item.ItemDrag

/**
 * Implementing BRV's ItemDrag lets the list read itemOrientationDrag as the drag directions
 * allowed for this row.
 */
data class CardBagViewData(
    val cardBagId: Long,
    val cardBagName: String,
    val domainId : Long,
    val cardCount: Int,
    val acquireCount: Int,
    val waitingReviewCardCount: Int,
    val memoryName: String,
    val learnNewCardOrder: NewCardLearningMode,
    val lastStudyTimeStr: String,
    val coverImageName: String?,
    val isDefault: Boolean,
    val isRapidAccess: Boolean,
    override val itemOrientationDrag: Int,
) : ItemDrag

