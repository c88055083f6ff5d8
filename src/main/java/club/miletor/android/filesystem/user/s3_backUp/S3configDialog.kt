/*
 * A bottom-sheet dialog for S3 storage settings, prefilled from its navigation arguments with an
 * access key, secret key, endpoint and bucket name. The OK button starts `checkAndSaveConfig` on
 * the IO dispatcher, which builds a client from the form and probes the bucket by listing its
 * objects. Only after that probe succeeds does it hand the values to `Client` to store. The view
 * model's `tipsState` carries progress text during this work and is cleared when it ends, and the
 * client is shut down on every path.
 */
package club.miletor.android.filesystem.user.s3_backUp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import club.miletor.android.App
import club.miletor.android.Client
import club.miletor.android.R
import club.miletor.android.databinding.DialogS3ConfigBinding
import club.miletor.android.filesystem.s3.S3ClientManager
import club.miletor.android.filesystem.s3.UniversalS3Service
import club.miletor.android.filesystem.user.S3Config
import club.miletor.android.utils.BaseBottomDialogFragment
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.Util
import club.miletor.android.utils.Util.setThrottledClickWithInterval
import com.amazonaws.services.s3.AmazonS3Client
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.UiUtils

class S3configDialog: BaseBottomDialogFragment<DialogS3ConfigBinding> (){
    /**
     * Navigation arguments that supply only the starting text of the four form fields; what gets
     * saved is read back from the fields.
     */
    val args: S3configDialogArgs by navArgs()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            accessKeyText.setText(args.accessKey)
            bucketText.setText(args.bucketName)
            endpointText.setText(args.endpoint)
            secretKeyText.setText(args.secretKey)
        }
        // Clicks closer together than 500 ms are throttled, so quick repeated taps do not open the
        // guide twice.
        binding!!.helpButton.setThrottledClickWithInterval(viewLifecycleOwner.lifecycleScope, 500L){
            gotoS3ConfigHelp()
        }

        binding!!.okButton.setThrottledClickWithInterval(viewLifecycleOwner.lifecycleScope, 500L){
            // The check runs off the main thread because it makes network calls;
            // `checkAndSaveConfig` switches back to Main for each view access.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { checkAndSaveConfig() }
        }
    }

    /** Opens the S3 setup guide in the browser. */
    private fun gotoS3ConfigHelp() = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.s3_doc_url))))

    /**
     * The steps run in a fixed order: read the form, create the client, list the bucket, then
     * save. A failed listing shows a toast and returns early, while any other exception reaches
     * the outer catch.
     */
    suspend fun checkAndSaveConfig() {
        var s3Client: AmazonS3Client? = null
        try {
            getViewModel().tipsState.value = App.appContext.getString(R.string.dialog_s3_config_check_mate)

            // 从表单收集S3配置信息
            val accessKey = withContext(Dispatchers.Main) {
                // Each field is read inside `withContext(Dispatchers.Main)` because Android views
                // must be touched on the main thread, and this coroutine runs on IO.
                binding!!.accessKeyText.text?.toString().orEmpty()
            }
            val secretKey = withContext(Dispatchers.Main) {
                binding!!.secretKeyText.text?.toString().orEmpty()
            }
            val endpoint = withContext(Dispatchers.Main) {
                binding!!.endpointText.text?.toString().orEmpty()
            }

            // 初始化S3客户端
            s3Client = S3ClientManager.createClient(accessKey, secretKey, endpoint)
            val universalS3Service = UniversalS3Service(s3Client)

            // 获取存储桶名称
            val bucketName = withContext(Dispatchers.Main) {
                binding!!.bucketText.text?.toString().orEmpty()
            }

            // 1. 验证S3配置有效性
            try {
                // 尝试列出存储桶对象来验证配置
                universalS3Service.s3Client.listObjects(bucketName, "").objectSummaries
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    PopupDialogManage.showToast(App.appContext.getString(R.string.dialog_s3_config_check_mate_error))
                }
                return // 验证失败，直接返回
            }

            getViewModel().tipsState.value = App.appContext.getString(R.string.dialog_s3_config_save)
            // The fields are read again here instead of reusing the values read above.
            val endpointConfig = S3Config(
                accessKeyS3 = withContext(Dispatchers.Main) { binding!!.accessKeyText.text?.toString().orEmpty() },
                secretKeyS3 = withContext(Dispatchers.Main) { binding!!.secretKeyText.text?.toString().orEmpty() },
                endpointS3 = withContext(Dispatchers.Main) { binding!!.endpointText.text?.toString().orEmpty() },
                bucketNameS3 = withContext(Dispatchers.Main) { binding!!.bucketText.text?.toString().orEmpty() },
            )
            // 调用Client保存S3Config
            val success = Client.instance.changeUserS3Config(endpointConfig, App.appContext)
            // A false result is turned into an exception so that the outer catch reports it
            // through `UiUtils.showError`.
            if (success) {
                withContext(Dispatchers.Main) {
                    PopupDialogManage.showToast(App.appContext.getString(R.string.dialog_s3_config_save_success))
                    Util.popIfCurrentDestination(App.currentActivity, R.id.s3configDialog)
                }
            } else {
                throw Exception(App.appContext.getString(R.string.dialog_s3_config_save_error))
            }
        }
        catch (e: Exception){
            // This reports client-creation and save failures, but not listing failures, which are
            // handled inside the inner catch.
            withContext(Dispatchers.Main){
                UiUtils.showError(e)
            }
        }
        finally {
            // 确保客户端资源被正确释放
            s3Client?.shutdown()
            getViewModel().tipsState.value = ""
        }
    }
}
