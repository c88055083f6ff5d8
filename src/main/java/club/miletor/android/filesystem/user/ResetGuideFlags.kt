/*
 * Runs guideFlagsEditor over the app's DataStore in one edit and returns the updated preferences.
 */
package club.miletor.android.filesystem.user

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import club.miletor.android.App
import club.miletor.android.getDataStore2

suspend fun UserMgmtFragment.resetGuideFlags(): Preferences =
    App.appContext.getDataStore2().edit {
        guideFlagsEditor(it)
    }
