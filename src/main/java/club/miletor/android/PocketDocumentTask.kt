/*
 * Looks up the Pocket-type management record for currentId and, only when one exists, switches to
 * the main thread to build and invoke a MainActivityResSharedOtherApps with requestCode.
 */
package club.miletor.android

import club.miletor.android.database.entitys.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivity.pocketDocumentTask(currentId: Long, requestCode: Int) {
    baseViewModel.run {
        fmSystemRepository.getManagementByType(currentId, Type.Pocket)?.let {
            withContext(Dispatchers.Main) {
                MainActivityResSharedOtherApps(requestCode, this@pocketDocumentTask, it, currentId)()
            }
        }
    }
}
