/*
 * Returns, as text, the repository's count of cards in the fragment's current group whose flag is
 * false; CardsFlaggedText passes true instead.
 */
package club.miletor.android.filesystem.grouping

private class CardsUnflaggedText(private val fragment: GroupFilterAndGroupFragment) {
    suspend operator fun invoke(): String {
        val repository = fragment.groupViewModel.fmSystemRepository
        val groupId = fragment.groupId
        val count = repository.countCardsByFlag(groupId, false)
        return count.toString()
    }
}
