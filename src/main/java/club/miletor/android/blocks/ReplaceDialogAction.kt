package club.miletor.android.blocks

import android.view.View
import android.widget.EditText
import androidx.lifecycle.viewModelScope
import club.miletor.android.R
import com.kongzue.dialogx.dialogs.CustomDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * kind selects the view model call on the oldStrEditView text. 0 is replaceOldOnBind, 1 is
 * deleteStringFromAllOnBind and 2 is statisticStringsOnBind. Any other value calls
 * replaceFromAllOnBind with the newStrEditView text. The dialog holder in ref is passed along in
 * every case.
 */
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
                p1 as View
                var viewLocal: Any = view
                val data: Any? = ref
                val fragment1: Any = fragment
                viewLocal as View
                fragment1 as BlocksListFragment
                data as Ref.ObjectRef<CustomDialog>
                // The text is read here, on the click thread, so the IO coroutine gets a plain
                // string and touches no view.
                viewLocal.findViewById<EditText>(R.id.oldStrEditView).text.toString()
                    .run {
                        fragment1.viewModel.viewModelScope.launch(Dispatchers.IO) {
                            fragment1.viewModel.replaceOldOnBind(this@run, data)
                        }
                    }
            }

            1 -> {
                p1 as View
                var viewLocal: Any = view
                val data: Any? = ref
                val fragment1: Any = fragment
                viewLocal as View
                fragment1 as BlocksListFragment
                data as Ref.ObjectRef<CustomDialog>
                viewLocal.findViewById<EditText>(R.id.oldStrEditView).text.toString()
                    .run {
                        fragment1.viewModel.viewModelScope.launch(Dispatchers.IO) {
                            fragment1.viewModel.deleteStringFromAllOnBind(this@run, data)
                        }
                    }
            }

            2 -> {
                p1 as View
                var viewLocal: Any = view
                val data: Any? = ref
                val fragment1: Any = fragment
                viewLocal as View
                fragment1 as BlocksListFragment
                data as Ref.ObjectRef<CustomDialog>
                viewLocal.findViewById<EditText>(R.id.oldStrEditView).text.toString()
                    .run {
                        fragment1.viewModel.viewModelScope.launch(Dispatchers.IO) {
                            fragment1.viewModel.statisticStringsOnBind(this@run, data)
                        }
                    }
            }

            else -> {
                p1 as View
                var viewLocal: Any = view
                val data: Any? = ref
                val fragment1: Any = fragment
                viewLocal as View
                fragment1 as BlocksListFragment
                data as Ref.ObjectRef<CustomDialog>
                // Both strings are captured before launching, for the same reason.
                viewLocal.findViewById<EditText>(R.id.oldStrEditView).text.toString()
                    .also { str1 ->
                        viewLocal.findViewById<EditText>(R.id.newStrEditView).text.toString()
                            .also { str2 ->
                                fragment1.viewModel.viewModelScope.launch(Dispatchers.IO) {
                                    fragment1.viewModel.replaceFromAllOnBind(str1, str2, data)
                                }
                            }
                    }
            }
        }
    }

}
