/*
 * Handles a click by either flipping the clock flag or advancing the test mode in the fragment's
 * view-model test parameters, then runs the matching view-model work on the IO dispatcher. In both
 * branches the state is replaced with a copy before the coroutine is launched.
 */
package club.miletor.android.filesystem.card_test

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TestControlListener(
    private val fragment: CardTestFragment,
    private val kind: Byte
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Kind 0 toggles the clock; any other byte value cycles the mode.
        when (this.kind) {
            0.toByte() -> {
                val needChange = this.fragment.testViewModel()
                val openClock = !this.fragment.testViewModel().testParaState.value.isOpenClock
                needChange.testParaState.value = needChange.testParaState.value.copy(
                    isOpenClock = openClock
                )
                needChange.viewModelScope.launch(Dispatchers.IO) {
                    needChange.testClockState()
                }
            }

            else -> {
                val needChange = this.fragment.testViewModel()
                // The modes rotate in a fixed ring: AlternateTestMode becomes OrderTestMode, then
                // OutOfOrderTestMode, then AlternateTestMode again.
                val mode: TestMode = when (needChange.testParaState.value.testModel) {
                    TestMode.AlternateTestMode -> TestMode.OrderTestMode
                    TestMode.OrderTestMode -> TestMode.OutOfOrderTestMode
                    TestMode.OutOfOrderTestMode -> TestMode.AlternateTestMode
                }
                needChange.testParaState.value = needChange.testParaState.value.copy(
                    testModel = mode
                )
                needChange.viewModelScope.launch(Dispatchers.IO) {
                    needChange.changeTestMode()
                }
            }
        }
    }

}
