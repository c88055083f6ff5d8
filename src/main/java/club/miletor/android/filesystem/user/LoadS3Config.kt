package club.miletor.android.filesystem.user

import club.miletor.android.App
import club.miletor.android.BaseFragment
import club.miletor.android.Client
import club.miletor.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.TextUtils2

// Run from the user page's sync button and the home screen's sync shortcut.
suspend fun BaseFragment<*>.loadS3Config() {
    baseViewModel.tipsState.value = TextUtils2.getAppString(R.string.s3_get_config_tips)

    try {
        try {
            // A null config opens neither dialog; only the tips text is cleared.
            Client.getUserS3Config(App.appContext)?.let { info ->
                // An incomplete configuration shows the setup tips instead of the backup dialog
                if (info.accessKeyS3.isEmpty() || info.bucketNameS3.isEmpty() || info.secretKeyS3.isEmpty() || info.endpointS3.isEmpty()) {
                    // Dialogs and navigation need the main thread, so each branch switches back.
                    withContext(Dispatchers.Main) {
                        showS3ConfigInfoTips(info)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        navigateToS3Backup(info)
                    }
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                showS3ConfigError(e)
            }
        }
    } finally {
        // Runs on success, failure and cancellation, so the loading tips never stay shown.
        baseViewModel.setTips("")
    }
}
