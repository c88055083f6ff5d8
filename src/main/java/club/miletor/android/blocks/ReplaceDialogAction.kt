/*
 * Connects the buttons of a find-and-replace dialog to view-model operations, with `kind` choosing
 * one of them. Kinds 0, 1 and 2 send the old-text field to replaceOldOnBind,
 * deleteStringFromAllOnBind and statisticStringsOnBind. Any other kind also reads the new-text
 * field and calls replaceFromAllOnBind. Field text is read on the calling thread, and the
 * operation runs on the IO dispatcher. The dialog ref is passed along as it is.
 */
package club.miletor.android.blocks

import android.view.View
import android.widget.EditText
import androidx.lifecycle.viewModelScope
import club.miletor.android.R
import com.kongzue.dialogx.dialogs.CustomDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReplaceDialogAction(
    private val view: View,
    private val fragment: BlocksListFragment,
    private val ref: Ref.ObjectRef<Any?>,
    private val kind: Byte,
) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind.toInt()) {
            0 -> {
                // Generics are erased, so this cast is not checked here. The element type is only
                // checked where the view model uses it.
                val data = ref as Ref.ObjectRef<CustomDialog>
                view.findViewById<EditText>(R.id.oldStrEditView).text.toString()
                    .run {
                        fragment.viewModel.viewModelScope.launch(Dispatchers.IO) {
                            // `this@run` is the old-text string, not the action.
                            fragment.viewModel.replaceOldOnBind(this@run, data)
                        }
                    }
            }

            1 -> {
                val data = ref as Ref.ObjectRef<CustomDialog>
                view.findViewById<EditText>(R.id.oldStrEditView).text.toString()
                    .run {
                        fragment.viewModel.viewModelScope.launch(Dispatchers.IO) {
                            fragment.viewModel.deleteStringFromAllOnBind(this@run, data)
                        }
                    }
            }

            2 -> {
                val data = ref as Ref.ObjectRef<CustomDialog>
                view.findViewById<EditText>(R.id.oldStrEditView).text.toString()
                    .run {
                        fragment.viewModel.viewModelScope.launch(Dispatchers.IO) {
                            fragment.viewModel.statisticStringsOnBind(this@run, data)
                        }
                    }
            }

            else -> {
                val data = ref as Ref.ObjectRef<CustomDialog>
                // Both fields are read before the coroutine starts, so later edits in the dialog
                // do not change the request.
                view.findViewById<EditText>(R.id.oldStrEditView).text.toString()
                    .also { str1 ->
                        view.findViewById<EditText>(R.id.newStrEditView).text.toString()
                            .also { str2 ->
                                fragment.viewModel.viewModelScope.launch(Dispatchers.IO) {
                                    fragment.viewModel.replaceFromAllOnBind(str1, str2, data)
                                }
                            }
                    }
            }
        }
    }

}
