package club.miletor.android.blocks.amdt

import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

import club.miletor.android.R
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.databinding.PopupCardAmdtBinding
import club.miletor.android.utils.BaseBottomDialogFragment
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.Util

import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CardAmdtFragment : BaseBottomDialogFragment<PopupCardAmdtBinding>() {

    private val navigationArgument: CardAmdtFragmentArgs by navArgs()
    private val viewModel by activityViewModels<BlockViewModel> { BlockViewModel.Factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isDirty = true
        isDraggable = true
    }

    /**
     * The root view takes focus and catches the back key on its release (ACTION_UP), so one back
     * press dismisses the sheet once; returning true consumes the event.
     */
    override fun onResume() {
        binding.root.run {
            requestFocus()
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    dismiss()
                    true
                } else false
            }
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The hint stays loading until the first finished refresh reaches stopLoading below.
        binding.hintLayout.startLoading("")
        // Clicks on the clear button are throttled to one per 500 ms
        Util.onThrottledClick(binding.clearRecordButton, viewLifecycleOwner.lifecycleScope, 500L) {
            showConfirmDialog(
                message = getString(R.string.clear_record_message),
                positiveAction = {
                    lifecycleScope.launch {
                        viewModel.fmSystemRepository.clearAllCards()
                    }
                }
            )
        }
        binding.recyclerView.adapter = AmdtAdapter(
            dismissDialog = { dismiss() },
            createNewCard = { amdtId: Long ->
                showConfirmDialog(
                    message = getString(R.string.create_amdt_card_tips),
                    positiveAction = {
                        lifecycleScope.launch {
                            baseViewModel.tipsState.value = getString(R.string.create_amdt_card_wait)
                            // Copying runs on IO; the waiting tip stays set until the result
                            // toast, then is cleared.
                            val result: Boolean = withContext(Dispatchers.IO) {
                                viewModel.createCopy(amdtId)
                            }
                            val message = if (result) getString(R.string.create_amdt_card_succeed)
                            else getString(R.string.create_amdt_card_error)
                            PopupDialogManage.showToast(message)
                            baseViewModel.tipsState.value = ""
                        }
                    }
                )
            },
            action = { articleId: Long ->
                lifecycleScope.launch {
                    val article = viewModel.fmSystemRepository.getArticleAmdt(articleId)
                    if (article != null) {
                        // The star flag is flipped on a copy and saved; an article that no longer
                        // exists is ignored.
                        viewModel.fmSystemRepository.updateArticleStar(
                            article.copy(isStar = !article.isStar))
                    }
                }
            },
        )
        // PagingConfig requires maxSize >= pageSize + 2 * prefetchDistance, so 50 + 2 * 50 = 150
        // must not exceed 200; at most four pages of 50 are held, and older ones are dropped.
        val pagingFlow = Pager(PagingConfig(
            pageSize = 50,
            prefetchDistance = 50,
            maxSize = 200,
        )) {
            viewModel.getDataSource
        }.flow.cachedIn(viewModel.viewModelScope)
        val pagingOwner = viewLifecycleOwner
        // Collect the pages while the view is at least started; submit them on the main thread
        pagingOwner.lifecycleScope.launch(Dispatchers.IO) {
            pagingOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0.milliseconds)
                pagingFlow.collect {
                    // This stops a page that arrives after the view drops below STARTED from being
                    // submitted.
                    ensureActive()
                    // The adapter and binding are touched only on the main thread, although
                    // collection runs on IO.
                    withContext(Dispatchers.Main) {
                        (binding.recyclerView.adapter as? AmdtAdapter)?.submitData(it)
                    }
                }
            }
        }
        // Once a refresh has finished, show the empty hint if the list has no items
        val loadStates = (binding.recyclerView.adapter as AmdtAdapter).loadStateFlow
            .distinctUntilChangedBy { it.refresh }
            .filter { it.refresh is LoadState.NotLoading }
        val loadOwner = viewLifecycleOwner
        loadOwner.lifecycleScope.launch(Dispatchers.Main) {
            loadOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0.milliseconds)
                loadStates.collect {
                    ensureActive()
                    // A null message is passed whenever the list holds items.
                    binding.hintLayout.stopLoading(
                        message = if (binding.recyclerView.adapter?.itemCount == 0) {
                            getString(R.string.amdt_list_empty)
                        } else null
                    )
                }
            }
        }
    }

}
