package club.miletor.android.filesystem.grouping

import android.app.Activity
import android.content.DialogInterface
import club.miletor.android.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** A dialog that shows [title] and [text] with one button. */
class TextDialog(private val activity: Activity, private val title: String, private val text: String) {

    /** Shows the dialog; its button hands the dialog to [onClick]. */
    fun onResultClick(onClick: (DialogInterface) -> Unit) {
        MaterialAlertDialogBuilder(activity)
            .setTitle(title)
            .setMessage(text)
            .setPositiveButton(activity.getString(R.string.positive_button_text)) { dialog, _ -> onClick(dialog) }
            .show()
    }
}
