/*
 * Writes a new card review order when the sort dialog closes. On dismiss it compares the mode held
 * in the shared Ref with the fragment's current memoryCardOrder. Only when they differ does it
 * start an IO coroutine in the view model scope. That coroutine passes the mode and the fragment's
 * timeMillis to DocumentUpdateAction, which runs inside Room's performBlocking.
 */
package club.miletor.android.filesystem.grouping

import androidx.lifecycle.viewModelScope

import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.database.entitys.MemoryCardSortMode

import androidx.room.util.performBlocking

import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.DocumentUpdateAction

internal class CardReviewOrderDismissCallback(
    private val selectedValue: Ref.ObjectRef<MemoryCardSortMode?>,
    private val fragment: CardBagMemoryFragment,
) : DialogLifecycleCallback<CustomDialog>() {
    override fun onDismiss(dialog: CustomDialog?) {
        super.onDismiss(dialog)
        // If docManagement is null the right side is null, so any non-null selection counts as a
        // change; a null selection against a null order starts nothing.
        if (selectedValue.element != fragment.docManagement?.memoryCardOrder) {
            fragment.viewModel.viewModelScope.launch(Dispatchers.IO) {
                val repository = fragment.viewModel.fmSystemRepository
                val t = fragment.timeMillis
                val docOrder =
                    selectedValue.element as MemoryCardSortMode? ?: return@launch
                val dao = repository.dao as FmSystemDao_Impl
                // This is a writable transaction (read-only false, transaction true) that blocks
                // this IO thread until DocumentUpdateAction returns.
                performBlocking(dao.db, false, true, DocumentUpdateAction(dao, docOrder, t, 6))
            }
        }
    }
}
