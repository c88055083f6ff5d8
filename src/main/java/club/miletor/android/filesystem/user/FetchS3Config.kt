/*
 * Shows a fetching tip, loads the user's S3 settings through Client, and opens the S3 config
 * dialog with them. Navigation and error display switch to the main thread, and the tip is cleared
 * on every exit path.
 */
package club.miletor.android.filesystem.user

import androidx.navigation.fragment.findNavController
import club.miletor.android.App
import club.miletor.android.Client
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.TextUtils2
import unnamed.UiUtils

// ─── S3 配置获取 ──────────────────────────────────────────────────────────────
suspend fun UserMgmtFragment.fetchS3Config() {
    baseViewModel.tipsState.value = TextUtils2.getAppString(R.string.s3_get_config_tips)
    try {
        val config = Client.instance.getUserS3Config(App.appContext)
        // A null config ends quietly, but the finally block still clears the tip.
        if (config == null) return
        withContext(Dispatchers.Main) {
            val nav = findNavController()
            // This skips navigation if the user left this screen while the fetch was running.
            if (nav.currentDestination?.id == R.id.userMgmtFragment) {
                nav.navigate(
                    HomeNavDirections.actionGlobalS3configDialog(
                        accessKey = config.accessKeyS3,
                        secretKey = config.secretKeyS3,
                        endpoint = config.endpointS3,
                        bucketName = config.bucketNameS3
                    )
                )
            }
        }
    } catch (e: Exception) {
        // Any exception is reported on the main thread instead of propagating to the caller.
        withContext(Dispatchers.Main) { UiUtils.showError(e) }
    } finally {
        baseViewModel.setTips("")
    }
}
