/*
 * Writes the chosen review order through the DAO, together with fragment.timeMillis.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.database.entitys.CardReviewOrder
import kotlin.jvm.internal.Ref

fun saveOldCardReviewOrder(
    fragment: CardBagMemoryFragment,
    selected: Ref.ObjectRef<CardReviewOrder?>
) {
    // A null selection returns before the DAO call, so nothing is written.
    fragment.viewModel.fmSystemRepository.dao.updateDocToOldCardReviewQueue(
        fragment.timeMillis,
        selected.element ?: return
    )
}
