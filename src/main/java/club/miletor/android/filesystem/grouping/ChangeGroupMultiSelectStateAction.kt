/*
 * Empties the group multi-select list by clearing every card in the view model's multiple-card
 * repository.
 */
package club.miletor.android.filesystem.grouping

class ChangeGroupMultiSelectStateAction(
    private val viewModel: GroupViewModel
) {
    /**
     * 清空群组多选列表
     */
    suspend operator fun invoke() {
        viewModel.multipleCardRepository.clearCards()
    }
}
