/*
 * Applies a group selection to the fragment's view model after a 100 ms delay.
 */
package club.miletor.android.filesystem.grouping

import kotlinx.coroutines.delay

suspend fun selectGroupDelayed(fragment: GroupingFragment, id: Long?) {
    delay(100L)
    fragment.groupViewModel.setSelectGroupId(id)
}
