/*
 * Drives a search screen: a keyword box feeds the view model, the view model supplies paged
 * results that fill a grid, and a button switches between searching cards and card bags. Each
 * click goes through a throttled listener that forwards to a SearchFragmentHandler built with this
 * fragment and its own index (0 to 5). Flows are collected only while the view is at least
 * STARTED. When the query is empty on entry, the keyboard is shown after the first layout.
 */
package club.miletor.android.filesystem.search

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import club.miletor.android.App
import club.miletor.android.BaseFragment
import club.miletor.android.R
import club.miletor.android.databinding.FragmentSearchBinding
import club.miletor.android.filesystem.rapidaccess.RapidType
import club.miletor.android.getColumnCount
import club.miletor.android.getRowCount
import club.miletor.android.audioPlay.KeAudioPlay
import club.miletor.android.utils.Util
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import unnamed.SearchFragmentHandler
import unnamed.ViewModelFactoryProducer

@ExperimentalSerializationApi
class SearchFragment : BaseFragment<FragmentSearchBinding>() {
    override fun getTitle(): String {
        return "搜索页面"
    }

    /**
     * The view model comes from a factory producer built with the value 2, so it is created by
     * that factory rather than the default one.
     */
    val viewModel: SearchViewModel by viewModels(factoryProducer = ViewModelFactoryProducer(2))

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed. It is
        // always enabled, so it takes every back press while this view is alive.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val navController = findNavController()
                    // Navigates up only while this screen is the current destination, so a back
                    // press during a transition cannot pop a different screen.
                    if (navController.currentDestination?.id == R.id.searchFragment) {
                        navController.navigateUp()
                    }
                }
            },
        )
        // Taps within 500 ms of the previous one are dropped. The same interval is used for the
        // type and back buttons.
        Util.setThrottledClickWithInterval(binding.emptyButton, viewLifecycleOwner.lifecycleScope, 500, SearchFragmentHandler(this, 0))
//改变搜索范围
        Util.setThrottledClickWithInterval(binding.searchTypeButton, viewLifecycleOwner.lifecycleScope, 500, SearchFragmentHandler(this, 1))
        val type = viewModel.cardTypeFlow
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Collection is cancelled when the view stops and starts again when it restarts, so
            // the label always shows the latest card type after returning.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0.milliseconds)
                // Both when blocks cover CARD and CARD_BAG. A new RapidType value would make them
                // non-exhaustive and stop compilation.
                type.collect {
                    binding.searchTypeText.text =
                        when (it) {
                            RapidType.CARD -> {
                                getString(R.string.search_type_card_text)
                            }

                            RapidType.CARD_BAG -> {
                                getString(R.string.search_type_card_bag_text)
                            }
                        }
                    binding.keywordEdit.hint =
                        when (it) {
                            RapidType.CARD -> {
                                getString(R.string.search_type_card_hint)
                            }

                            RapidType.CARD_BAG -> {
                                getString(R.string.search_type_card_bag_hint)
                            }
                        }
                }
            }
        }
        Util.setThrottledClickWithInterval(binding.backButton, viewLifecycleOwner.lifecycleScope, 500, SearchFragmentHandler(this, 2))

//        启动页面时显示搜索键盘
        if (view.isLaidOut && !view.isLayoutRequested) {
            // The keyboard opens only when the query is empty. A screen restored with text keeps
            // the keyboard closed.
            if (viewModel.allCardsFlow.value.isEmpty()) {
                // The 200 ms delay gives focus time to settle before the input method is asked to
                // show. The service is looked up from App.currentActivity.
                binding.keywordEdit.postDelayed(
                    object : Runnable {
                        override fun run() {
                            val currentActivity = App.currentActivity
                            val imm =
                                currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.showSoftInput(binding.keywordEdit, InputMethodManager.SHOW_IMPLICIT)
                        }
                    },
                    200,
                )
                binding.keywordEdit.requestFocus()
            }
        } else {
            view.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // Removed on the first call, so the keyboard logic runs once and not on
                        // every later layout change.
                        v.removeOnLayoutChangeListener(this)
                        if (viewModel.allCardsFlow.value.isEmpty()) {
                            binding.keywordEdit.postDelayed(
                                object : Runnable {
                                    override fun run() {
                                        val currentActivity = App.currentActivity
                                        val imm =
                                            currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                        imm.showSoftInput(binding.keywordEdit, InputMethodManager.SHOW_IMPLICIT)
                                    }
                                },
                                200,
                            )
                            binding.keywordEdit.requestFocus()
                        }
                    }
                },
            )
        }
        val recyclerview = binding.cardRecycler
        recyclerview.setHasFixedSize(true)
        (recyclerview.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The grid width depends on the device, through getColumnCount. HoverGridLayoutManager
        // takes it as the span count.
        val recyclerviewCreateCardColumnCount = getColumnCount(requireContext())
        recyclerview.layoutManager =
            HoverGridLayoutManager(
                recyclerviewCreateCardColumnCount,
            )
        // Each card tap, card-bag tap and long press goes to its own handler index (3, 4 and 5).
        recyclerview.adapter =
            SearchRVAdapter(
                recyclerview,
                onCardClick = SearchFragmentHandler(this, 3),
                onCardBagClick = SearchFragmentHandler(this, 4),
                onCardLongClick = SearchFragmentHandler(this, 5),
            ).apply {
                // Restoring the scroll position waits until the adapter holds items, because paged
                // data arrives after the first layout.
                stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            }
        val editText = binding.keywordEdit
        // Text changes are collected on the IO dispatcher and each one is written as the new
        // query. The UI work then switches back to Main.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            Util.observeTextChanges(editText).collect { text ->
                viewModel.allCardsFlow.value = text
                withContext(Dispatchers.Main) {
                    // The clear button shows only while there is text, and any audio playing stops
                    // on each keystroke.
                    binding.emptyButton.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
                    KeAudioPlay.stopPlayback()
                }
            }
        }
        // A page holds three screens of rows. For example, 4 visible rows give a page size of 12.
        val limit = getRowCount(requireContext()) * 3
        // The flow is written only when the size differs, so reopening on the same screen leaves
        // the current value alone.
        if (viewModel.pageSizeFlow.value != limit) {
            viewModel.pageSizeFlow.value = limit
        }
        val pagingData = viewModel.pagingDataFlow
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0.milliseconds)
                // Every new PagingData replaces what the adapter is showing. submitData suspends,
                // so each emission is handled in turn while the view is STARTED.
                pagingData.collect { pagingData ->
                    (binding.cardRecycler.adapter as SearchRVAdapter).submitData(pagingData)
                }
            }
        }
    }
}
