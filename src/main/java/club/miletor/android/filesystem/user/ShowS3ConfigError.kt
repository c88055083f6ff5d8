package club.miletor.android.filesystem.user

import unnamed.UiUtils

internal fun UserMgmtFragment.showS3ConfigError(e: Exception) {
    // Shows UI, so it must be called on the main thread, as loadS3Config does.
    UiUtils.showError(e)
}
