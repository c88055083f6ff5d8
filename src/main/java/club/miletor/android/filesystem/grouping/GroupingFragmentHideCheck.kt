/*
 * Controls count as visible unless the navigation argument isTest is set.
 */
package club.miletor.android.filesystem.grouping

class GroupingFragmentHideCheck(
    private val fragment: GroupingFragment
) {
    suspend fun isVisible(): Boolean {
        return !fragment.navArgs.isTest
    }
}
