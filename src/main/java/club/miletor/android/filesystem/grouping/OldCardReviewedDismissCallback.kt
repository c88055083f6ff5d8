/*
 * On dialog dismiss, saves the review order held in the shared reference on an IO coroutine, only
 * when it differs from the current document's order.
 */
package club.miletor.android.filesystem.grouping

import androidx.lifecycle.viewModelScope
import club.miletor.android.database.entitys.CardReviewOrder
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OldCardReviewedDismissCallback(val ref : Ref.ObjectRef<CardReviewOrder?>, val fragment : CardBagMemoryFragment) : DialogLifecycleCallback<CustomDialog>() {
    override fun onDismiss(dialog: CustomDialog?) {
        super.onDismiss(dialog)
        if(ref.element != fragment.docManagement?.reviewOrder) {
            // The view model's scope lets the save outlive the dismissed dialog.
            fragment.viewModel.viewModelScope.launch(Dispatchers.IO) {
                saveOldCardReviewOrder(fragment, ref)
            }
        }
    }
}
