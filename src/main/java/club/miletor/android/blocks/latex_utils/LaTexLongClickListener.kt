/*
 * Turns a long press in the LaTeX edit dialog into saving a default setting, with the setting
 * chosen by kind. Both branches cast the untyped target and launch an IO coroutine in the
 * fragment's view model scope, so the saving never runs on the main thread. The listener returns
 * as soon as it has launched that work.
 */
package club.miletor.android.blocks.latex_utils

import android.view.View
import android.widget.Button
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.getDataStore2
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.vibrate2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LaTexLongClickListener(
    private val fragment: LaTexEditDialogFragment,
    private val target: Any,
    private val kind: Byte,
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // kind 0: target is the centering button; otherwise target is the IntRef of the font size dialog
        when (kind.toInt()) {
            0 -> {
                // The cast throws ClassCastException if kind 0 is paired with anything but a
                // Button.
                val button = target as Button
                fragment.viewModel.viewModelScope.launch(Dispatchers.IO) {
                    val context = button.context ?: return@launch
                    // The DataStore edit suspends until the write completes. So the vibration and
                    // toast below follow a finished save, and they are skipped if
                    // saveCenteredDefault throws.
                    context.getDataStore2().edit { saveCenteredDefault(fragment, it) }?.let {
                        // Vibration and the toast run on the main dispatcher, because the
                        // surrounding work is on IO.
                        withContext(Dispatchers.Main){
                            vibrate2(App.appContext)
                            PopupDialogManage.showToast(fragment.getString(R.string.card_edit_change_latex_center_success))
                        }
                    }
                }
            }

            else -> {
                val sizeRef = target as Ref.IntRef
                fragment.viewModel.viewModelScope.launch(Dispatchers.IO) {
                    // Here the size is passed as the mutable IntRef itself, not as a copied Int.
                    fragment.saveLatexFontSize(sizeRef)
                }
            }
        }
        // Returning true marks the long press as consumed, so the view does not also treat it as
        // an ordinary click.
        return true
    }

}
