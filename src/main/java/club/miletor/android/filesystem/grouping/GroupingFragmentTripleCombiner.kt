/*
 * Packs visibility, selection and group name into one Triple, unchanged and in that order.
 */
package club.miletor.android.filesystem.grouping

class GroupingFragmentTripleCombiner {
    suspend fun combine(
        isVisible: Boolean,
        selectData: GroupViewModel.GroupingSelectData,
        groupName: String?
    ): Triple<Boolean, GroupViewModel.GroupingSelectData, String?> {
        return Triple(isVisible, selectData, groupName)
    }
}
