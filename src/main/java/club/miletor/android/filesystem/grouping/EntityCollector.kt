/*
 * Stores each emitted document entity on the fragment and, when it is non-null, binds its details
 * to the views on the main thread.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.database.entitys.DocManagementEntity
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class EntityCollector(scope : CoroutineScope, private val fragment : CardBagMemoryFragment) : FlowCollector<DocManagementEntity?> {
    override suspend fun emit(value: DocManagementEntity?) {
        EmptyCoroutineContext.ensureActive()

        // Assigned even for null, so a null emission clears the fragment's current document.
        fragment.docManagement = value

        if(value != null) {
            withContext(Dispatchers.Main) {
                MemoryDetailsBinder(fragment, value).bind()
            }
        }
    }
}
