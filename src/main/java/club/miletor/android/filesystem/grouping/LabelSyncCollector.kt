/*
 * Removes stale labels from the selection. For each emitted label list, every selected id that
 * matches no emitted label's id is passed to toggleLabel, except the ids 0 and -1.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.database.entitys.DocManagementEntity
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.EmptyCoroutineContext

class LabelSyncCollector(
    private val fragment: GroupingFragment
) : FlowCollector<List<DocManagementEntity>> {

    override suspend fun emit(value: List<DocManagementEntity>) {
        EmptyCoroutineContext.ensureActive()
        // Example: selection [0, 3, 7] with emitted ids [3] toggles only 7.
        fragment.groupViewModel.getSelectData().value.selectLabelList
            .filter { labelId ->
                value.none { label -> label.id == labelId } && labelId !in listOf(0L, -1L)
            }
            .forEach { removedLabelId ->
                fragment.groupViewModel.toggleLabel(removedLabelId)
            }
    }
}
