/*
 * Calls countByLongId on the DAO directly with the current group id, skipping repository methods,
 * and returns the result as text.
 */
package club.miletor.android.filesystem.grouping

private class CountByIdText(private val fragment: GroupFilterAndGroupFragment) {
    suspend operator fun invoke(): String {
        val repository = fragment.groupViewModel.fmSystemRepository
        val groupId = fragment.groupId
        val system = repository.dao
        return system.countByLongId(groupId).toString()
    }
}
