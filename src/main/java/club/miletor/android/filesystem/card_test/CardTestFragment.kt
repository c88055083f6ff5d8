package club.miletor.android.filesystem.card_test

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import club.miletor.android.BaseFragment
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.databinding.FragmentCardTestBinding
import club.miletor.android.filesystem.card.OpenType
import club.miletor.android.getColumnCount
import club.miletor.android.runIfCurrentDestination
import club.miletor.android.utils.DefineRuntimeException
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.Util.setThrottledClickWithInterval
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import unnamed.CardTestClickHandler as CardTestActions

/**
 * 卡片测试: the card bags in the test, the test's mode and clock, and the start of a test
 * (destination cardTestFragment of home_nav).
 */
@ExperimentalSerializationApi
class CardTestFragment : BaseFragment<FragmentCardTestBinding>() {
    // One per visit of the screen: its init clears the selection of the previous visit.
    val viewModel: CardTestViewModel by viewModels()

    fun testViewModel(): CardTestViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.hintLayout.showLoadingUi()
        // The stored mode and clock settings, again after each change of the store. The view model is first made here,
        // on the main thread, so the settings and the list below use the same one.
        val model = viewModel
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { model.initTestPara() }

        val scope = viewLifecycleOwner.lifecycleScope
        binding.backButton.setThrottledClickWithInterval(scope, 500L, CardTestActions(this, 0)::invoke)
        binding.addTestCardButton.setThrottledClickWithInterval(scope, 500L, CardTestActions(this, 1)::invoke)
        binding.setButton.setThrottledClickWithInterval(scope, 500L, CardTestActions(this, 2)::invoke)
        binding.timeButton.setThrottledClickWithInterval(scope, 500L, CardTestActions(this, 3)::invoke)
        binding.startTestButton.setThrottledClickWithInterval(scope, 500L, CardTestClickHandler(this, 0)::invoke)

        binding.testCardBagRecyclerView.layoutManager = HoverGridLayoutManager(getColumnCount(requireContext()))
        val adapter = CardBagTestAdapter(binding.testCardBagRecyclerView, this)
        binding.testCardBagRecyclerView.adapter = adapter
        launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.cardBagWithTest) {
            adapter.submitData(it)
        }
        launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED, adapter.loadStateFlow) {
            // An empty list says how cards get into the test.
            if (it.refresh is LoadState.NotLoading) {
                binding.hintLayout.stopLoading(if (adapter.itemCount == 0) getString(R.string.card_test_select_cards) else null)
            }
        }
    }

    /**
     * 开始测试: the selected bags' test cards become the temporary card list, then the cards open
     * in test mode with the clock settings. A selection without cards only shows why.
     */
    suspend fun startCardTest() {
        try {
            withContext(Dispatchers.IO) { viewModel.startTest() }
        } catch (e: DefineRuntimeException) {
            PopupDialogManage.showToast(e.message ?: "")
            return
        }
        val para = viewModel.testParaState.value
        runIfCurrentDestination(R.id.cardTestFragment) {
            findNavController().navigate(
                HomeNavDirections.actionGlobalBrowseCardFragment(
                    OpenType.BROWSE_TEST_CARD, 0L, "", para.interval, para.restTime, para.isOpenClock, "", 0x46
                )
            )
        }
    }

    /**
     * 移出测试: the bag's cards leave the test (their test flag is cleared), so the bag leaves the
     * list.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun moveCardBagWithTest(bagWithTest: CardBagWithTest, view: View) {
        val ids = viewModel.fmSystemRepository.getCardsListByCardBagId(bagWithTest.cardBagId)
        viewModel.cardRepository.updateTestFlag(ids, false)
    }
}
