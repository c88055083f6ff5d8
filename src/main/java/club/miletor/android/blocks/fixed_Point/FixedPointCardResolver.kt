/*
 * Returns a copy of the items in which each card entry with an empty name gets a display name from
 * the card repository. A non-numeric id looks up -1, a missing card gets the loss tip and a
 * nameless card gets the empty-name tip.
 */
package club.miletor.android.blocks.fixed_Point

import club.miletor.android.R

internal suspend fun FixedPointEditDialogFragment.resolveCardItems(
    items: List<FixedPointData>
): List<FixedPointData> {
    val resolvedItems = items.toMutableList()
    resolvedItems.forEachIndexed { index, data ->
        if (data.type == FixedType.FIXED_TYPE_CARD && data.firstParam == "") {
            val card = fixedPointViewModel.cardRepository.findArticleData(
                data.secondParam.toLongOrNull() ?: -1L
            )
            val displayName = card?.articleName
                ?: if (card == null) getString(R.string.loss_of_card_tips) else getString(R.string.card_empty_name_tips)
            resolvedItems[index] = data.copy(firstParam = displayName)
        }
    }
    return resolvedItems
}
