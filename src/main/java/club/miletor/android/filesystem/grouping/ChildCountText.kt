/*
 * Returns the repository's count of children of the fragment's current group, converted to a
 * decimal string.
 */
package club.miletor.android.filesystem.grouping

private class ChildCountText(private val fragment: GroupFilterAndGroupFragment) {
    suspend operator fun invoke(): String {
        val repository = fragment.groupViewModel.fmSystemRepository
        val groupId = fragment.groupId
        val count = repository.countChildren(groupId)
        return count.toString()
    }
}
