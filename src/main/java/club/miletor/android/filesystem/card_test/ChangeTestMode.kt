/*
 * Saves the current test mode to DataStore as an integer code.
 */
package club.miletor.android.filesystem.card_test

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.getDataStore2
import unnamed.TextUtils2.getAppString

/**
 * 改变测试的模式
 */
internal suspend fun CardTestViewModel.changeTestMode() {
    App.appContext.getDataStore2().edit { storePre ->
        storePre[intPreferencesKey(getAppString(R.string.card_test_model))] =
            when (testParaState.value.testModel) {
                // The codes 0, 1 and 2 must match the decoding in initTestPara, which turns any
                // missing or unknown code into AlternateTestMode.
                TestMode.AlternateTestMode -> 0
                TestMode.OrderTestMode -> 1
                TestMode.OutOfOrderTestMode -> 2
            }
    }
}
