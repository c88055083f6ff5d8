/*
 * Saves the test interval from testParaState to DataStore under an int key named by a string
 * resource.
 */
package club.miletor.android.filesystem.card_test

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.getDataStore2
import unnamed.TextUtils2.getAppString

/**
 * 改变测试的时间
 */
internal suspend fun CardTestViewModel.changeTestInterval() {
    // initTestPara reads this key back, with 25 when nothing is stored.
    App.appContext.getDataStore2().edit { storePre ->
        storePre[intPreferencesKey(getAppString(R.string.card_test_clock_time))] =
            testParaState.value.interval
    }
}
