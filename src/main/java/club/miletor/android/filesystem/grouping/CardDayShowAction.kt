/*
 * Fills a card-count dialog with estimates by launching two coroutines in one scope. One loads the
 * counts and the memory model into the shared flow, and the other collects that flow and rewrites
 * the dialog text.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.database.entitys.DocManagementEntity
import com.kongzue.dialogx.dialogs.CustomDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CardDayShowAction(
    private val fragment: CardBagMemoryFragment,
    private val entity: DocManagementEntity,
    private val flow: MutableStateFlow<LearnData>,
    private val dialog: CustomDialog
) {
    fun show(scope: CoroutineScope) {
        scope.launch {
            LearnDataLoader(fragment, entity, flow, dialog).load()
        }
        scope.launch {
            LearnDataCollectLoop(flow, fragment, dialog).collectLearnData()
        }
    }
}
