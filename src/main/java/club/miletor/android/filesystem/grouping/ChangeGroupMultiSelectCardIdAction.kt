/*
 * Adds a card id to the multi-select list held by the repository.
 */
package club.miletor.android.filesystem.grouping

class ChangeGroupMultiSelectCardIdAction(
    private val viewModel: GroupViewModel,
    private val cardId: Long
) {
    suspend operator fun invoke() {
        val repository = viewModel.multipleCardRepository
        // The count is checked first, so an id already in the list is not inserted again.
        if (repository.countById(cardId) == 0) {
            repository.insertCard(cardId)
        }
    }
}
