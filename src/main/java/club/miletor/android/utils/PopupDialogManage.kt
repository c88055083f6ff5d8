/*
 * Shared helpers that show toasts, Material alert and input dialogs, and DialogX custom dialogs.
 * Apart from the toast, every dialog is built on App.currentActivity, so a foreground activity
 * must exist. Most functions show a dialog and report the user's choice through lambdas or small
 * listener classes. showConfirmationDialog instead suspends on the main thread until a button or
 * dismissal resumes it with a Boolean. The PDF export dialog keeps its settings in a fresh
 * MutableStateFlow of ExportPdfConfig, which is given to its lifecycle callback.
 */
package club.miletor.android.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import club.miletor.android.App
import club.miletor.android.BaseViewModel
import club.miletor.android.MainActivity
import club.miletor.android.R
import club.miletor.android.database.entitys.MemoryRecordData
import club.miletor.android.getThemeColor
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.kongzue.dialogx.dialogs.CustomDialog
import java.util.Calendar
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import unnamed.DialogClickListener
import unnamed.DialogInputClickListener
import unnamed.InputDialogShowListener

@ExperimentalSerializationApi
object PopupDialogManage {

    @JvmStatic
    @JvmOverloads
    fun showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(App.appContext, message, duration).show()
    }

    /**
     * Callers may pass null for either listener; the positive listener receives text, not a view.
     */
    @JvmStatic
    fun showInputDialog(title: String,
                        initialText: String = "",
                        hint: String? = null,
                        onNegativeListener: ((view: View) -> Unit)? = null,
                        onPositiveListener: ((text: String) -> Any?)?){
        // The application context only supplies button strings, while the builder needs the
        // activity for theming and window.
        val gv = App.appContext
        val inflater = App.currentActivity.layoutInflater
        // Inflated once with no parent, so the same view is shared by the dialog body, the
        // positive listener and the show listener.
        val view = inflater.inflate(R.layout.input_dialog_layout, null)
        // The negative listener gets the inflated view when the negative button is pressed.
        MaterialAlertDialogBuilder(App.currentActivity).apply {
            this.setTitle(title)
            this.setView(view)
            this.setPositiveButton(gv.getString(R.string.positive_button_text), DialogInputClickListener(view, onPositiveListener))
            // A null negative listener stays null; otherwise it is wrapped into a no-argument
            // block that passes along the inflated view.
            this.setNegativeButton(gv.getString(R.string.negative_button_text), DialogClickListener(onNegativeListener?.let { listener -> { listener(view) } }, 1))
        }.create().apply {
            // The dialog is created first, so the show listener can be attached before show()
            // triggers it.
            this.setOnShowListener(InputDialogShowListener(view, initialText, hint))
        }.show()
    }

    /**
     * Lists a card's review records (name and time); a tapped record can get a new date and time
     * (updateRecord with its index and the new time) or be deleted (deleteRecord with its index).
     */
    fun showRecordInfoDialog(updateRecord: (Int, Long?) -> Unit, deleteRecord: (Int) -> Unit, recordData: List<MemoryRecordData>) {
        val activity = App.currentActivity
        // Index 0 gets the first-memory label and later indexes use a one-based number, so index 2
        // reads as item 3; two spaces separate the label from the formatted time.
        val labels = recordData.mapIndexed { index, record ->
            val name = if (index == 0) activity.getString(R.string.card_item_memory_record_first_memory)
            else activity.getString(R.string.card_item_memory_record_memory_item, (index + 1).toString())
            "$name  ${TimeUtil.formatDateTime(record.time)}"
        }.toTypedArray()
        // The tapped index selects both the second dialog's title and the record passed to the
        // callbacks.
        MaterialAlertDialogBuilder(activity).setItems(labels) { _, index ->
            MaterialAlertDialogBuilder(activity)
                .setTitle(labels[index])
                .setPositiveButton(activity.getString(R.string.memory_record_change_time)) { _, _ ->
                    val time = Calendar.getInstance().apply { timeInMillis = recordData[index].time ?: System.currentTimeMillis() }
                    // The pickers start from the record's time, or from now when it is null;
                    // Calendar and DatePickerDialog both count months from zero, so month passes
                    // through unchanged.
                    DatePickerDialog(activity, { _, year, month, day ->
                        TimePickerDialog(activity, { _, hour, minute ->
                            time.set(year, month, day, hour, minute)
                            // Runs only after both pickers are confirmed. Seconds and milliseconds
                            // keep the record's old values, because set() replaces only the date,
                            // hour and minute.
                            updateRecord(index, time.timeInMillis)
                        }, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), true).show()
                    }, time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH)).show()
                }
                .setNeutralButton(activity.getString(R.string.memory_record_delete)) { _, _ -> deleteRecord(index) }
                .setNegativeButton(activity.getString(R.string.negative_button_text), null)
                .show()
        }.show()
    }

    /** Asks to confirm [message]; each button hands its own view to its block, then the dialog closes. */
    fun showModifyManageConfirmWindow(message: String, positiveBlock: View.OnClickListener, negativeBlock: (View) -> Unit) {
        // Strings come from the application context, while the dialog itself is built on the
        // current activity.
        val gv = App.appContext
        // The buttons start with null handlers because getButton only returns them once show() has
        // built the dialog.
        val dialog = MaterialAlertDialogBuilder(App.currentActivity)
            .setMessage(message)
            .setPositiveButton(gv.getString(R.string.positive_button_text), null)
            .setNegativeButton(gv.getString(R.string.negative_button_text), null)
            .show()
        // Replacing the button's click handler bypasses the dialog's automatic dismissal, so each
        // handler closes the dialog itself.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { positiveBlock.onClick(it); dialog.dismiss() }
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener { negativeBlock(it); dialog.dismiss() }
    }

    /**
     * The negative listener is optional and defaults to null.
     */
    @JvmStatic
    fun showAlertDialog(title: String, message: String, onPositiveListener: (() -> Unit)?, onNegativeListener: (() -> Unit)? = null) {
        val gv = App.appContext
        MaterialAlertDialogBuilder(App.currentActivity).apply {
            this.setTitle(title)
            this.setMessage(message)
            this.setPositiveButton(gv.getString(R.string.positive_button_text), DialogClickListener(onPositiveListener, 0))
            this.setNegativeButton(gv.getString(R.string.negative_button_text), DialogClickListener(onNegativeListener, 1))
        }.show()
    }

    /** The alert dialog with its listeners in the other order: the negative one, then the positive action. */
    @JvmStatic
    fun showAlertDialogOptional(title: String, message: String, onNegativeListener: Function0<*>? = null, action: Function0<*>?) {
        // Each Function0 is wrapped so its result is discarded and a Unit block is passed on; null
        // listeners stay null, and action becomes the positive listener.
        showAlertDialog(title, message, action?.let { { it.invoke(); Unit } }, onNegativeListener?.let { { it.invoke(); Unit } })
    }

    /**
     * An explicit null listener is replaced by an empty block, so the binder always gets a
     * non-null callback.
     */
    fun funIntroductionWithHtml(bodyHtml: String, title: String, activity: Context, onNeutralListener: (() -> Unit)? = {}) {
        val dialog = CustomDialog.build()
        // The dialog is built before its view binder because the binder takes the dialog instance;
        // setCancelable(false) blocks closing by back press or outside touch.
        dialog.setCustomView(FunIntroductionOnBindView(bodyHtml, dialog, title, "", onNeutralListener ?: {}))
            .setAlign(CustomDialog.ALIGN.CENTER)
            .setCancelable(false)
            .setMaskColor(getThemeColor(activity, R.attr.colorDialogMask))
            .show()
    }

    /**
     * Same layout as funIntroductionWithHtml, but the neutral listener is required and cannot be
     * null.
     */
    fun presentSubscriptionDialog(bodyHtml: String, title: String, activity: Activity, onNeutralListener: (() -> Unit)) {
        val dialog = CustomDialog.build()
        dialog.setCustomView(PresentSubscriptionOnBindView(bodyHtml, dialog, title, "", onNeutralListener, ""))
            .setAlign(CustomDialog.ALIGN.CENTER)
            .setCancelable(false)
            .setMaskColor(getThemeColor(activity, R.attr.colorDialogMask))
            .show()
    }

    fun exportPdfWithCardConfigDialog(version: String, mainAllData: List<Any>, currentCardRequiredId: Uri, backendViewModel: BaseViewModel, navController: NavController, context: Context) {
        // A new flow is made on every call, so each export dialog starts from these defaults
        // rather than from earlier choices.
        val configurationFlow = MutableStateFlow(ExportData.ExportPdfConfig(version, 2560, SizeUtils.dp2px(20f), false, null, true, null, "", "", 14.0F, true, false, false))
        val dialog = CustomDialog.build()
        // The layout is capped at 560dp wide, and the lifecycle callback receives the flow, view
        // model, navigation, data and dialog together.
        dialog.setCustomView(ExportPdfWidthBinder(R.layout.popup_export_pdf_conf_dialog))
            .setDialogLifecycleCallback(ExportPdfConfigDialogCallback(configurationFlow, backendViewModel, context, navController, dialog, mainAllData, currentCardRequiredId))
            .setMaskColor(getThemeColor(context, R.attr.colorDialogMask))
            .setCancelable(true)
            .show()
    }

    /**
     * Returns the Boolean that one of the listeners resumes the continuation with; cancelling the
     * caller abandons the wait.
     */
    @SuppressLint("CheckResult")
    suspend fun showConfirmationDialog(title: String, message: String): Boolean {
        // Built and shown on the main thread; the caller (an import on IO) waits for the answer.
        return withContext(Dispatchers.Main) { suspendCancellableCoroutine { continuation ->
            val isDismissed = BooleanRef()

            // Strings come from the application context; the dialog is built on the current
            // activity.
            val gv = App.appContext
            val dialog = MaterialAlertDialogBuilder(App.currentActivity).apply {
                this.setTitle(title)
                this.setMessage(message)
                // Pressing a button also dismisses the dialog and fires the dismiss listener, so
                // all three listeners share one flag; a continuation may be resumed only once.
                this.setPositiveButton(gv.getString(R.string.positive_button_text), ConfirmPositiveListener(isDismissed, continuation))
                this.setNegativeButton(gv.getString(R.string.negative_button_text), ConfirmNegativeListener(isDismissed, continuation))
                this.setOnDismissListener(ConfirmDismissListener(isDismissed, continuation))
            }.create().apply {
                // Shown before it is stored; the cast throws ClassCastException if the current
                // activity is not a MainActivity.
                this.show()
                //当前Activity须为MainActivity
                (App.currentActivity as MainActivity).dialog = this
            }

            // Registered after the dialog exists, so the cancellation handler receives the dialog
            // it belongs to.
            continuation.invokeOnCancellation(ConfirmationDialogShowCallback(dialog))
        } }
    }

}
