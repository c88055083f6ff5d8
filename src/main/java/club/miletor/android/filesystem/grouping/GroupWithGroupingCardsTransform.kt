/*
 * Pairs the selection data with the id, returning both unchanged with no other work.
 */
package club.miletor.android.filesystem.grouping

class GroupWithGroupingCardsTransform() {
    suspend operator fun invoke(
        data: GroupViewModel.GroupingSelectData,
        id: String,
    ): Pair<GroupViewModel.GroupingSelectData, String> {
        return data to id
    }
}
