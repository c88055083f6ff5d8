/*
 * Shows a card's stored revisions in a paged bottom sheet and acts on them. Pages come from a
 * PagingSource made by SwitchingThunk on the activity-scoped BlockViewModel, are cached in that
 * model's scope and are handed to AmdtAdapter on the main thread while the view is started. A
 * second collector watches refresh states and swaps the loading hint for an empty-list hint.
 * Tapping a row restores that revision and closes the sheet, while clearing, copying and starring
 * go through dialog actions that call back into clearRecords, createAmdtCard and toggleStar.
 */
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
import androidx.paging.PagingSource
import androidx.paging.cachedIn

import club.miletor.android.R
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.blocks.undoAmdt
import club.miletor.android.database.fmsdaos.AmdtDao
import club.miletor.android.databinding.PopupCardAmdtBinding
import club.miletor.android.utils.AllViewModelFactory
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
import unnamed.SwitchingThunk

class CardAmdtFragment : BaseBottomDialogFragment<PopupCardAmdtBinding>() {

    private val navigationArgument: CardAmdtFragmentArgs by navArgs()
    /**
     * The JVM getter is renamed so it does not share a signature with the separate getViewModel()
     * method called in createAmdtCard.
     */
    @get:JvmName("getBlockViewModel")
    val viewModel by activityViewModels<BlockViewModel> { AllViewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isDirty = true
        isDraggable = true
    }

    override fun onResume() {
        binding.root.run {
            // The root must hold focus, or its key listener never receives the back key.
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
        // The loading state stays until the first finished refresh reaches stopLoading below.
        binding.hintLayout.startLoading("")
        // Clicks on the clear button are throttled to one per 500 ms
        Util.setThrottledClickWithInterval(binding.clearRecordButton, viewLifecycleOwner.lifecycleScope, 500L) {
            PopupDialogManage.showAlertDialog(
                getString(R.string.important_text),
                getString(R.string.clear_record_message),
                CardAmdtLaunchAction(this)
            )
        }
        binding.recyclerView.adapter = AmdtAdapter(
            dismissDialog = { amdtId: Long ->
                // A tapped revision goes back into the card being edited.
                viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.undoAmdt(amdtId) }
                dismiss()
            },
            createNewCard = { amdtId: Long ->
                // The copy is a gated job: CardAmdtSubscriptionGateAction checks the free uses first.
                PopupDialogManage.showAlertDialog(
                    getString(R.string.important_text),
                    getString(R.string.create_amdt_card_tips),
                    CardAmdtSubscriptionGateAction(this, amdtId)
                )
            },
            action = CardAmdtLongSelectAction(this),
        )
        // Items load in pages of 50, the next page is requested when 50 items remain before an
        // edge, and at most 200 items stay in memory.
        val pagingFlow = Pager(PagingConfig(
            pageSize = 50,
            prefetchDistance = 50,
            maxSize = 200,
        ), pagingSourceFactory = SwitchingThunk<PagingSource<Int, AmdtDao.AmdtData>>(viewModel, 5.toByte()))
            .flow.cachedIn(viewModel.viewModelScope)
        val pagingOwner = viewLifecycleOwner
        // Collect the pages while the view is at least started; submit them on the main thread
        pagingOwner.lifecycleScope.launch(Dispatchers.IO) {
            pagingOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0.milliseconds)
                pagingFlow.collect {
                    // This stops if the lifecycle drops below STARTED while a page is waiting.
                    ensureActive()
                    // The adapter is touched only on the main thread, though collection runs on
                    // IO.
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
                    binding.hintLayout.stopLoading(
                        hint = if (binding.recyclerView.adapter?.itemCount == 0) {
                            getString(R.string.amdt_list_empty)
                        } else null
                    )
                }
            }
        }
    }

    /** The clear button's confirmed job (CardAmdtLaunchAction): the stored revisions are cleared. */
    suspend fun clearRecords() {
        viewModel.fmSystemRepository.clearAllCards()
    }

    /** A new card from revision amdtId (CardAmdtSubscriptionGateAction, once a free use is left). */
    suspend fun createAmdtCard(amdtId: Long) {
        // The wait tip is set first and cleared after the toast, on both success and failure.
        getViewModel().tipsState.value = getString(R.string.create_amdt_card_wait)
        // Both texts are read before switching threads, so only the copy itself runs on IO.
        val succeedText = getString(R.string.create_amdt_card_succeed)
        val errorText = getString(R.string.create_amdt_card_error)
        val result: Boolean = withContext(Dispatchers.IO) {
            viewModel.createCopy(amdtId)
        }
        val message = if (result) succeedText
        else errorText
        PopupDialogManage.showToast(message)
        getViewModel().tipsState.value = ""
    }

    /** Flips the star of revision articleId (CardAmdtLongSelectAction, the row's star button). */
    suspend fun toggleStar(articleId: Long) {
        val article = viewModel.findAmdt(articleId)
        if (article != null) {
            // The star flag is flipped on a copy and saved; a revision that no longer exists is
            // ignored.
            viewModel.fmSystemRepository.saveCardOrder(arrayListOf(article.copy(isStar = !article.isStar)), false)
        }
    }
}
