/*
 * Turns a click into one of three actions chosen by actionId. RESTORE and BACKUP treat the dialog
 * as an S3BackupDialog and run downloadBackup or uploadBackup in its view model's scope on the IO
 * dispatcher. Any other id treats it as an S3configDialog, checks the form and saves only changed
 * settings. Because the class is itself a (View) -> Unit, it can be passed straight in as a click
 * listener. The dialog type must match the id, or the cast throws ClassCastException.
 */
package club.miletor.android.filesystem.user.s3_backUp

import android.view.View
import androidx.lifecycle.viewModelScope
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.utils.BaseBottomDialogFragment
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class S3DialogClickHandler(
    private val dialog: BaseBottomDialogFragment<*>,
    private val actionId: Byte,
) : (View) -> Unit {

    companion object {
        const val BACKUP = 0.toByte()                     //备份数据
        const val RESTORE = 1.toByte()                    //恢复数据
    }

    override fun invoke(p1: View) {
        when (actionId) {
            RESTORE -> {
                val dialog = dialog as S3BackupDialog
                // An empty time and the "unknown error" text both mean no usable backup exists, so
                // the download is refused with a toast.
                if (dialog.lastBackupTime.isEmpty() || dialog.lastBackupTime == dialog.getString(R.string.s3_last_backup_unknown_error)) {
                    PopupDialogManage.showToast(dialog.getString(R.string.dialog_s3_backup_no_backup_data))
                } else dialog.getViewModel().viewModelScope.launch(Dispatchers.IO) {
                    dialog.downloadBackup()
                }
            }

            BACKUP -> {
                val dialog = dialog as S3BackupDialog
                dialog.getViewModel().viewModelScope.launch(Dispatchers.IO) {
                    dialog.uploadBackup()
                }
            }

            else -> {
                val dialog = dialog as S3configDialog
                val binding = dialog.binding
                // Checks that all four fields (access key, bucket, endpoint, secret key) are
                // filled in before anything else happens.
                if (!binding.accessKeyText.text.isNullOrEmpty() //如果有一个没有填写则不执行操作
                    && !binding.bucketText.text.isNullOrEmpty()
                    && !binding.endpointText.text.isNullOrEmpty()
                    && !binding.secretKeyText.text.isNullOrEmpty()
                ) {
                    //查看有没有被修改
                    val keysUnchanged =
                        binding.accessKeyText.text.toString() == dialog.args.accessKey && binding.secretKeyText.text.toString() == dialog.args.secretKey
                    val locationUnchanged =
                        binding.endpointText.text.toString() == dialog.args.endpoint && binding.bucketText.text.toString() == dialog.args.bucketName
                    // If the values all equal the args the dialog opened with, it just closes the
                    // s3configDialog destination without saving.
                    if (keysUnchanged && locationUnchanged) { //如果都没有修改就直接退出
                        Util.popIfCurrentDestination(App.currentActivity, R.id.s3configDialog)
                    } else dialog.getViewModel().viewModelScope.launch(Dispatchers.IO) {
                        dialog.checkAndSaveConfig()
                    }
                } else {
                    // Shown when any of the four fields is empty.
                    PopupDialogManage.showToast(
                        App.appContext.getString(R.string.dialog_s3_config_complete_filling_out_tips)
                    )
                }
            }
        }
    }
}
