/*
 * Shows the result of a finished card test and offers a way back or a new round. When the view is
 * created, it counts forgotten, remembered and untested cards in the temporary-memory DAO on the
 * IO dispatcher and writes a summary on Main. The back gesture and the back button both pop the
 * stack up to and including browseCardFragment. The "again" button clears temporary card rows,
 * reads the clock preferences from a data flow and navigates to a new browse-card destination.
 */
package club.miletor.android.filesystem.card_test

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import club.miletor.android.BaseFragment
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.databinding.FragmentTestEvaluationBinding
import club.miletor.android.database.entitys.TemporaryCardState
import club.miletor.android.filesystem.card.OpenType
import club.miletor.android.utils.AllViewModelFactory
import club.miletor.android.utils.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import unnamed.TextUtils2

@ExperimentalSerializationApi
class TestEvaluationFragment : BaseFragment<FragmentTestEvaluationBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 处理返回手势，弹出测试结果页直至browseCardFragment。
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val controller = findNavController()
                    // Pops only while this fragment is the current destination; the callback stays
                    // enabled, so in any other case the press is consumed without navigating.
                    if (controller.currentDestination?.id == R.id.testEvaluationFragment)
                        controller.popBackStack(R.id.browseCardFragment, true)
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clicks within 500 ms of each other are throttled.
        Util.setThrottledClickWithInterval(this.binding.backButton, viewLifecycleOwner.lifecycleScope, 500L) { afterDismissAction() }

        Util.setThrottledClickWithInterval(
            this.binding.againButton,
            viewLifecycleOwner.lifecycleScope,
            500L
        ) {
            // Runs on IO because observeTestPreferences suspends and touches the DAO before it
            // switches to Main.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                observeTestPreferences()
            }
        }

        // 统计本次测试结果并显示摘要
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val dao = cardTestViewModel().tempMemoryCardRepository.temporaryMemoryDao

            // All queries run on IO, and only the view updates happen on Main.
            // Unsure: the forgotten cards; passed: the remembered; left: the untested. The time runs
            // from the first card's start to the last card's end.
            val stale = dao.countByState(TemporaryCardState.FORGET)
            val pass = dao.countByState(TemporaryCardState.REMEMBER)
            val remain = dao.countByState(TemporaryCardState.STATELESS)
            // Integer division by 60000 below drops the remainder, so a difference of 150000 is
            // shown as 2.
            val laps = dao.getLastTouchTime() - dao.getFirstStartTime()
            withContext(Dispatchers.Main) {
                // The again button appears only when at least one card is still untested.
                this@TestEvaluationFragment.binding.againButton.visibility =
                    if (remain > 0) View.VISIBLE else View.GONE
                this@TestEvaluationFragment.binding.testSummaryText.text =
                    this@TestEvaluationFragment.getString(
                        R.string.card_test_evaluation_summary,
                        stale.toString(),
                        pass.toString(),
                        remain.toString(),
                        (laps / 60000).toString()
                    )
            }
        }
    }

    /**
     * The view model is scoped to the activity, so this fragment reads the same instance and
     * repository as other fragments of that activity.
     */
    private fun cardTestViewModel(): CardTestViewModel =
        ViewModelProvider(requireActivity(), AllViewModelFactory)[CardTestViewModel::class.java]

    private fun afterDismissAction() {
        findNavController().popBackStack(R.id.browseCardFragment, true)
    }

    /**
     * 清理临时卡片状态，然后按计时偏好重新进入卡片测试。
     */
    suspend fun observeTestPreferences() {
        // Expired rows are removed first, then rows are deleted by the STATELESS state's value,
        // before the new test is started.
        val repo = cardTestViewModel().tempMemoryCardRepository
        repo.temporaryMemoryDao.removeExpired()
        //重置数据库
        repo.temporaryMemoryDao.deleteById(TemporaryCardState.STATELESS.state)

        val result = TextUtils2.getDataFlow()

        // Each emission of the flow is handled on Main; after the first successful navigation, the
        // destination check below fails for any later emission.
        result.collect {
            withContext(Dispatchers.Main) {
                val controller = findNavController()
                if (controller.currentDestination?.id == R.id.testEvaluationFragment) {
                    val cType = OpenType.BROWSE_TEST_CARD
                    val clockTimeName =
                        controller.context.getString(R.string.card_test_clock_time)
                    // A null preference falls back to 25, 5 and false, the same as TestPara's
                    // interval, restTime and isOpenClock defaults; a non-null value of another
                    // type fails the cast.
                    val clockTime: Int =
                        TextUtils2.getPreference(clockTimeName, clockTimeName, it) as Int?
                            ?: 25
                    val clockIntervalName =
                        controller.context
                            .getString(R.string.card_test_clock_interval)
                    val clockInterval: Int =
                        TextUtils2.getPreference(clockIntervalName, clockIntervalName, it) as Int? ?: 5
                    val clockStateName =
                        controller.context
                            .getString(R.string.card_test_clock_state)
                    val clockState: Boolean =
                        TextUtils2.getPreference(clockStateName, clockStateName, it) as Boolean? ?: false
                    // Builds a global action to the browse-card destination with the test open
                    // type and the three clock values.
                    val action = HomeNavDirections.actionGlobalBrowseCardFragment(
                        cType, 0L, "", clockTime, clockInterval, clockState, "", 0x46
                    )
                    // The new destination is opened only if browseCardFragment was on the back
                    // stack and was popped; otherwise nothing happens.
                    if (controller.popBackStack(R.id.browseCardFragment, true)) {
                        controller.navigate(action)
                    }
                }
            }
        }
    }
}
