package club.miletor.android.filesystem.domain

import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback

/**
 * Lifecycle of the import sheet that HomeImportActionListener opens; the sheet needs nothing done
 * on show or dismiss beyond the dialog's own handling.
 */
class ImportDataLifecycleCallback(private val fragment: HomeFragment) :
    DialogLifecycleCallback<CustomDialog>()
