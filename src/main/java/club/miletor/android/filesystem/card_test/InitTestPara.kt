/*
 * Loads the stored card-test settings into testParaState, applying them again on each value the
 * data flow emits.
 */
package club.miletor.android.filesystem.card_test

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import club.miletor.android.R
import unnamed.TextUtils2.getAppString
import unnamed.TextUtils2.getDataFlow

internal suspend fun CardTestViewModel.initTestPara() {
    // Each emission builds a whole new TestPara, so maxCount, which is not stored, takes
    // TestPara's default every time.
    getDataFlow()
        .collect { storePre ->
            val openClock = storePre[booleanPreferencesKey(getAppString(R.string.card_test_clock_state))]
                ?: false
            // A missing key gives 0, and any other unknown code such as 7 falls to the else
            // branch; both yield AlternateTestMode.
            val testMode = when (storePre[intPreferencesKey(getAppString(R.string.card_test_model))] ?: 0) {
                0 -> TestMode.AlternateTestMode
                1 -> TestMode.OrderTestMode
                2 -> TestMode.OutOfOrderTestMode
                else -> TestMode.AlternateTestMode
            }
            val testTime = storePre[intPreferencesKey(getAppString(R.string.card_test_clock_time))]
                ?: 25
            val restTime = storePre[intPreferencesKey(getAppString(R.string.card_test_clock_interval))]
                ?: 5
            // The defaults are a closed clock, a 25 test time and a 5 rest time when the keys are
            // absent.
            testParaState.value = TestPara(
                testModel = testMode, isOpenClock = openClock, interval = testTime,
                restTime = restTime
            )
        }
}
