/*
 * Adds a card bag to the multi-selection table only when it is absent, so repeated calls keep one
 * row.
 */
package club.miletor.android.filesystem.card_test

internal suspend fun CardTestViewModel.changeMultiSelTestCardBagId(cardBagId: Long) {
    if (multipleCardRepository.countById(cardBagId) == 0) {
        multipleCardRepository.insertCard(cardBagId)
    }
}
