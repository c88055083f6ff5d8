package club.miletor.android

import android.view.View
import club.miletor.android.StartLauncher.Companion.waitFor
import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The vibration switch of the user screen turns the app's vibration off. */
@RunWith(RobolectricTestRunner::class)
class VibrationSettingTest {
    @Test
    fun theVibrationSwitchTurnsVibrationOff() {
        val activity = StartLauncher.launch()
        waitFor("a domain tab") { activity.findViewById<TabLayout>(R.id.domainTabLayout).tabCount > 0 }
        activity.findViewById<View>(R.id.userButton).performClick()
        waitFor("the user screen") { activity.findViewById<View>(R.id.vibrationButton) != null }
        // Vibration is on until the setting is stored.
        check(App.vibrationalState)
        activity.findViewById<View>(R.id.vibrationButton).performClick()
        waitFor("vibration off") { !App.vibrationalState }
    }
}
