/*
 * Dialog that shows when the database object in an S3 bucket was last modified and lets the user
 * upload or download the backup. The credentials, endpoint and bucket come from
 * S3configDialogArgs. Each operation builds its own S3 client from them and shuts it down in a
 * finally block, so a client lasts for only one request. The last-backup text is kept in
 * lastBackupTime, restored in onCreate and saved in onSaveInstanceState, so a recreated dialog
 * skips the network lookup. Network work runs on Dispatchers.IO, results go back to the UI on
 * Dispatchers.Main, and the screen is kept on from onViewCreated until onDestroyView.
 */
package club.miletor.android.filesystem.user.s3_backUp

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.databinding.DialogS3BackupBinding
import club.miletor.android.filesystem.s3.S3ClientManager
import club.miletor.android.filesystem.s3.UniversalS3Service
import club.miletor.android.utils.BaseBottomDialogFragment
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.Util
import club.miletor.android.utils.Util.setThrottledClickWithInterval
import com.amazonaws.services.s3.model.GetObjectMetadataRequest
import com.blankj.utilcode.util.AppUtils
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class S3BackupDialog : BaseBottomDialogFragment<DialogS3BackupBinding>() {

    /**
     * Formatted last-backup text. While it is empty it has not been fetched yet, which triggers
     * the S3 lookup in onViewCreated.
     */
    var lastBackupTime: String = ""

    override fun onCreate(savedInstanceState: android.os.Bundle?) {

        savedInstanceState?.let {
            // Restored here so a recreated dialog reuses the text instead of querying S3 again.
            lastBackupTime = it.getString(KEY_LAST_TIME, "")
        }

        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the addKeepScreenOn call in onViewCreated.
        App.clearKeepScreenOn()
    }

    private val navArgs by navArgs<S3configDialogArgs>()

    override fun onSaveInstanceState(outState: android.os.Bundle) {
        outState.putString(KEY_LAST_TIME, lastBackupTime)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        App.addKeepScreenOn()
        binding.tipsText.text = Html.fromHtml(
            App.appContext.getString(R.string.dialog_s3_backup_caution_tips),
            Html.FROM_HTML_MODE_COMPACT
        )
        // Query S3 only when no value survived recreation; otherwise the else branch shows the
        // saved text directly.
        if (lastBackupTime.isEmpty())
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                val client = S3ClientManager.createClient(
                    navArgs.accessKey,
                    navArgs.secretKey,
                    navArgs.endpoint
                )
                try {
                val s3Service = UniversalS3Service(client)
                val bucketName = navArgs.bucketName
                // Last-modified time of the backed-up database object, or null when it can't be read
                lastBackupTime = try {
                    val instant = client.getObjectMetadata(
                        GetObjectMetadataRequest(bucketName, "NateCards/dataBase/kj_data.db")
                    ).lastModified.toInstant()
                    // Renders the time in the device's default time zone as year-month-day with
                    // 24-hour time.
                    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                    instant.atZone(ZoneId.systemDefault()).format(formatter)
                } catch (e: Exception) {
                    // Any failure, such as a missing object or rejected credentials, yields null,
                    // so the elvis below substitutes the localized unknown-error text.
                    e.printStackTrace()
                    null
                } ?: App.appContext.getString(R.string.s3_last_backup_unknown_error)
                withContext(Dispatchers.Main) {
                    binding.timeText.text = App.appContext.getString(R.string.s3_last_backup_time_prefix)
                        .plus(lastBackupTime)
                }
                } finally {
                // Runs even if the lookup or the UI update throws, so the client is always shut
                // down.
                client.shutdown()
                }
            }
        else
            binding.timeText.text = App.appContext.getString(R.string.s3_last_backup_time_prefix)
                .plus(lastBackupTime)
        //绑定事件
        binding.uploadingButton.setThrottledClickWithInterval(
            viewLifecycleOwner.lifecycleScope,
            500L
        ) {
            // The upload runs on the IO dispatcher, not in the click handler itself.
            lifecycleScope.launch(Dispatchers.IO) { uploadBackup() }
        }
        binding.downloadButton.setThrottledClickWithInterval(
            viewLifecycleOwner.lifecycleScope,
            500L
        ) {
            lifecycleScope.launch(Dispatchers.IO) { downloadBackup() }
        }
    }

    /** 上传备份文件到 S3 */
    suspend fun uploadBackup() {
        // A null result means success; a non-null string is the failure message inserted into the
        // toast.
        val ossMeg: String?
        val client =
            S3ClientManager.createClient(navArgs.accessKey, navArgs.secretKey, navArgs.endpoint)
        val s3Service = UniversalS3Service(client)
        ossMeg = try {
            getViewModel().uploadS3(s3Service, navArgs.bucketName)
        } finally {
            // The client is shut down before any UI work; if uploadS3 throws, the exception still
            // propagates after the shutdown.
            client.shutdown()
        }
        withContext(
            Dispatchers.Main
        ) {
            PopupDialogManage.showToast(
                if (ossMeg != null)
                    App.appContext.getString(
                        R.string.s3_backups_uploading_fail,
                        ossMeg
                    )
                else {
                    // On success the dialog is popped only if it is still the current destination,
                    // and then the success text is shown.
                    Util.popIfCurrentDestination(
                        App.currentActivity,
                        R.id.s3BackupDialog
                    )
                    App.appContext.getString(R.string.s3_backups_uploading_succeed)
                }
            )
        }
    }

    /** 从 S3 下载备份文件 */
    suspend fun downloadBackup() {
        val ossUpdateMeg: String?
        val client =
            S3ClientManager.createClient(navArgs.accessKey, navArgs.secretKey, navArgs.endpoint)
        val s3Service = UniversalS3Service(client)
        ossUpdateMeg = try {
            // Same contract as the upload: null means success, otherwise the result is the error
            // message.
            getViewModel().downloadS3(s3Service, navArgs.bucketName)
        } finally {
            client.shutdown()
        }
        withContext(Dispatchers.Main) {
            PopupDialogManage.showToast(
                if (ossUpdateMeg != null)
                    App.appContext.getString(
                        R.string.s3_backups_download_fail,
                        ossUpdateMeg
                    )
                else App.appContext.getString(R.string.s3_backups_download_success)
            )
            // Only a successful download relaunches the app, after the toast call.
            if (ossUpdateMeg == null) AppUtils.relaunchApp(true)
        }
    }

    companion object {
        /**
         * Same key for saving and restoring, so both sides must use this constant.
         */
        private const val KEY_LAST_TIME = "lastTime"
    }

}
