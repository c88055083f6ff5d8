/*
 * Saves whether the test clock is on to DataStore under a boolean key.
 */
package club.miletor.android.filesystem.card_test

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.getDataStore2
import unnamed.TextUtils2.getAppString

/**
 * 保存测试时钟的开启状态
 */
internal suspend fun CardTestViewModel.testClockState() {
    // initTestPara reads this key back, with false when nothing is stored.
    App.appContext.getDataStore2().edit { storePre ->
        storePre[booleanPreferencesKey(getAppString(R.string.card_test_clock_state))] = testParaState.value.isOpenClock
    }
}
