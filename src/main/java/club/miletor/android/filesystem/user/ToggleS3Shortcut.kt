/*
 * Flips the S3 shortcut flag in the given preferences. A missing flag counts as false, so the
 * first toggle stores true.
 */
package club.miletor.android.filesystem.user

import androidx.datastore.preferences.core.booleanPreferencesKey
import club.miletor.android.R

internal fun UserMgmtFragment.toggleS3Shortcut(settings: androidx.datastore.preferences.core.MutablePreferences) {
    settings[booleanPreferencesKey(getString(R.string.is_s3_shortcut))] =
        !(settings[booleanPreferencesKey(getString(R.string.is_s3_shortcut))] ?: false)
}
