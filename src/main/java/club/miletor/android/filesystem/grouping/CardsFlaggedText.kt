/*
 * Returns, as text, the repository's count of cards in the fragment's current group whose flag is
 * true; CardsUnflaggedText passes false instead.
 */
package club.miletor.android.filesystem.grouping

private class CardsFlaggedText(private val fragment: GroupFilterAndGroupFragment) {
    suspend operator fun invoke(): String {
        val repository = fragment.groupViewModel.fmSystemRepository
        val groupId = fragment.groupId
        val count = repository.countCardsByFlag(groupId, true)
        return count.toString()
    }
}
