/*
 * Sets the grouping screen's memory button from one query on the card bag. The button shows a
 * START state with the number of due cards, a WAITING state with a relative time, or NONE. The
 * query runs on whatever dispatcher calls load, and only the button update is moved to the main
 * thread.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.utils.TimeUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MemoryStateLoader(
    private val skipLoad: Boolean,
    private val fragment: GroupingFragment,
) {
    suspend fun load() {
        // When skipLoad is true, no query runs and the button keeps whatever state it already had.
        if (skipLoad) return

        // Count of cards due now, plus the time until the next one when none are due
        val (count, waitingTime) = (fragment.groupViewModel.fmSystemRepository.dao as FmSystemDao_Impl).getPairByFlags(
            fragment.cardBagId,
            true,
            true,
        )

        // View changes must run on the main thread, while the query above ran on the caller's
        // context.
        withContext(Dispatchers.Main) {
            if (count > 0) {
                fragment.updateMemoryButton(
                    state = GroupingFragment.GroupingMemoryState.START,
                    badgeText = count.toString(),
                )
            } else {
                // No due cards and no next time means nothing is scheduled, so the button gets no
                // badge.
                if (waitingTime == null) {
                    fragment.updateMemoryButton(
                        state = GroupingFragment.GroupingMemoryState.NONE,
                        badgeText = null,
                    )
                } else {
                    fragment.updateMemoryButton(
                        state = GroupingFragment.GroupingMemoryState.WAITING,
                        badgeText = TimeUtil.formatRelativeTime(
                            waitingTime,
                            2,
                        ),
                    )
                }
            }
        }
    }
}
