package club.miletor.android.filesystem.user

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.dataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Saves the privacy consent, then finishes app setup on the main thread
suspend inline fun FirstLoginFragment.agreePrivacy() {
    // edit suspends until the value is written, so registration only happens after consent is
    // stored.
    App.appContext.dataStore.edit { sp ->
        sp[booleanPreferencesKey(getString(R.string.privacy_state))] = true
    }
    // Always runs on the main thread, whatever dispatcher the caller used.
    withContext(Dispatchers.Main) {
        App.registerWxApi()
    }
}
