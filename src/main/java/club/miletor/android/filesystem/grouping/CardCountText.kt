/*
 * Asks the repository how many cards the fragment's current group holds and returns that count as
 * a decimal string.
 */
package club.miletor.android.filesystem.grouping

private class CardCountText(private val fragment: GroupFilterAndGroupFragment) {
    suspend operator fun invoke(): String {
        val repository = fragment.groupViewModel.fmSystemRepository
        val groupId = fragment.groupId
        val count = repository.countCards(groupId)
        return count.toString()
    }
}
