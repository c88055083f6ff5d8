/*
 * Shows a bottom-sheet list of the user's share records and runs the copy-code and delete actions
 * for them. onViewCreated builds the adapter and a Pager that combines a remote mediator with the
 * repository's local paging source. It caches the pages in the view model's scope and feeds them
 * to the adapter while the view is at least STARTED. deleteShare and copyShareAccess are suspend
 * calls that put a tip text in the view model while they work, clear it afterwards, and report the
 * result with a toast on the main thread.
 */
package club.miletor.android.filesystem.user.share_mgmt

import club.miletor.android.utils.AllViewModelFactory
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.Client
import club.miletor.android.R
import club.miletor.android.databinding.PopupShareRecordDialogBinding
import club.miletor.android.utils.BaseBottomDialogFragment
import club.miletor.android.utils.ClipBoardUtil
import club.miletor.android.utils.PopupDialogManage
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DispatchingLambda

@OptIn(androidx.paging.ExperimentalPagingApi::class)
class ShareRecordFragment : BaseBottomDialogFragment<PopupShareRecordDialogBinding>() {
    /**
     * Scoped to this fragment, so the view model and its repository outlive view re-creation.
     */
    private val viewModel: ShareRecordViewModel by viewModels { AllViewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isDirty = true
        isDraggable = true
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Captured by the load-state listener so that the empty-list toast and dismiss happen at
        // most once for this view.
        var isFirstLoad = true

        //列表
        binding!!.recycleView.apply {
            layoutManager = LinearLayoutManager(context)
            // Each row opens the share menu; ShareRecordMenuItemListener runs its copy and delete entries.
            val shareRecordAdapter = ShareRecordAdapter(DispatchingLambda(this@ShareRecordFragment, this, 7))
            // Holds restored scroll state until the asynchronously loaded pages give the adapter
            // items.
            shareRecordAdapter.stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            shareRecordAdapter.addLoadStateListener {
                // Loading excluded means this also fires after a failed refresh, so an error that
                // leaves zero items closes the sheet too.
                if (it.refresh !is LoadState.Loading) {
                    if (isFirstLoad && shareRecordAdapter.itemCount == 0) {
                        isFirstLoad = false
                        PopupDialogManage.showToast(getString(R.string.no_share_record), Toast.LENGTH_LONG)
                        dismiss()
                    }
                }
            }
            adapter = shareRecordAdapter
        }


        //分页数据流
        val shareRecordViewModel = viewModel
        // With pageSize 20 and prefetchDistance 20, the next page is requested once the user
        // scrolls within 20 items of the loaded end.
        val pager = Pager(
            config = PagingConfig(
                pageSize = 20,
                prefetchDistance = 20
            ),
            remoteMediator = ShareRecordRemoteMediator(shareRecordViewModel.repository),
            pagingSourceFactory = { shareRecordViewModel.repository.queryMarketList() }
        )
        // Caching in viewModelScope lets the collector restarted by repeatOnLifecycle reuse the
        // loaded pages instead of refreshing from scratch.
        val flow = pager.flow.cachedIn(shareRecordViewModel.viewModelScope)

        //开始收集数据
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Collection is cancelled when the view drops below STARTED and relaunched on return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0L.toDuration(DurationUnit.MILLISECONDS))
                flow.collect {
                    // The adapter is read from the binding on each emission, and the type check
                    // skips submission if another adapter is installed.
                    val adapter = binding!!.recycleView.adapter
                    if (adapter is ShareRecordAdapter) {
                        adapter.submitData(it)
                    }
                }
            }
        }


    }


    /**
     * 删除分享
     * @param shareId 分享的id
     */
    internal suspend fun deleteShare(shareId: Long) {
        // The tip stays set while the request runs and is reset to empty once a result is
        // reported.
        getViewModel().tipsState.value = getString(R.string.remove_public_share)
        val isDeleteSuccess = viewModel.deleteShare(shareId)
        if (isDeleteSuccess) {
            withContext(Dispatchers.Main) {
                PopupDialogManage.showToast(getString(R.string.remove_public_share_win))
            }
        } else {
            withContext(Dispatchers.Main) {
                PopupDialogManage.showToast(getString(R.string.remove_public_share_error))
            }
        }
        getViewModel().tipsState.value = ""
    }

    /**
     * 获取分享的提取码并存入剪切板
     * @param shareId 分享的id
     * @param view 需要获取上下文视图
     */
    internal suspend fun copyShareAccess(shareId: Long, view: RecyclerView) {
        getViewModel().tipsState.value = getString(R.string.get_public_share_access_id_tips)
        try {
            // A null key is turned into an exception so that it shows the same error toast as a
            // failed request.
            val accessKey = Client.getShareAccess(
                shareId,
                requireContext()
            ) ?: throw RuntimeException("")
            ClipBoardUtil.copyText(requireContext(), accessKey)
            withContext(Dispatchers.Main) {
                PopupDialogManage.showToast(getString(R.string.access_save_clipboard))
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                PopupDialogManage.showToast(view.context.getString(R.string.get_public_share_access_id_error))
            }
        } finally {
            // In finally, the tip is cleared after success and after any caught failure alike.
            getViewModel().tipsState.value = ""
        }
    }

}
