/*
 * Saves the LaTeX font size to the app DataStore under a key taken from a string resource, then
 * vibrates and shows a success toast on the main thread.
 */
package club.miletor.android.blocks.latex_utils

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.getDataStore2
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.vibrate2
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import com.blankj.utilcode.util.SizeUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * size is a Ref.IntRef, so the value stored is whatever the popup's listeners last wrote into it.
 */
suspend fun LaTexEditDialogFragment.saveLatexFontSize(
    size: Ref.IntRef
) {
    // Without an attached context nothing is saved and no feedback is given.
    val context = this.context ?: return
    val dataStore = context.getDataStore2()
    
    // The stored value is SizeUtils.sp2px of the size, not the raw element.
    val result = dataStore.edit { settings ->
        settings[intPreferencesKey(getString(R.string.latex_font_default_size))] =
            SizeUtils.sp2px(size.element.toFloat())
    }
    
    if (result != null) {
        // The vibration and toast run on the UI thread whichever dispatcher the caller used.
        withContext(Dispatchers.Main) {
            vibrate2(App.appContext)
            PopupDialogManage.showToast(
                getString(R.string.card_edit_change_latex_size_success)
            )
        }
    }
}
