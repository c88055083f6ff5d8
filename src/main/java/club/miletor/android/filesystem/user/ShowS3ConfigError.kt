/*
 * Passes any failure from loading the S3 configuration to the shared error display.
 */
package club.miletor.android.filesystem.user

import club.miletor.android.BaseFragment
import unnamed.UiUtils

internal fun BaseFragment<*>.showS3ConfigError(e: Exception) {
    UiUtils.showError(e)
}
