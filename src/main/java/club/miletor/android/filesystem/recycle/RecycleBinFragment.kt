/*
 * Shows the recycle bin's deleted cards in a paged grid and lets the user restore them, move them,
 * delete them for good or empty the bin. onViewCreated wires everything: a Pager sends
 * ArticleEntity pages through mapToCardBuildData into RecycleAdapter, and the clearing and
 * multiSelectState flows of the view model switch the action buttons. Picked positions live in the
 * adapter's mPositionMap; the move and delete buttons read them, and leaving multi-select clears
 * them. Moving goes through modifyCardBag, which checks a weekly allowance, hands a ModifyData to
 * the shared base view model and then navigates to the modify dialog.
 */
package club.miletor.android.filesystem.recycle

import android.os.Build
import android.content.Context
import androidx.paging.PagingData
import androidx.paging.map
import club.miletor.android.audioPlay.KeAudioPlay
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.CardBuildData
import club.miletor.android.utils.CardDesMode
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.TimeUtil
import club.miletor.android.utils.buildCardData
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.PopupMenu
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.App
import club.miletor.android.BaseFragment
import club.miletor.android.HomeNavDirections
import club.miletor.android.ModifyData
import club.miletor.android.ModifyType
import club.miletor.android.R
import club.miletor.android.database.entitys.Type
import club.miletor.android.database.fmsdaos.ViewData
import club.miletor.android.databinding.FragmentRecycleBinLayoutBinding
import club.miletor.android.getColumnCount
import club.miletor.android.getRowCount
import club.miletor.android.utils.LoadingView
import club.miletor.android.utils.Util.setThrottledClickWithInterval
import com.blankj.utilcode.util.StringUtils
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CommonUtils

/**
 * The move and delete actions work only on cards the adapter has paged in, since card ids are read
 * from adapter positions with peek.
 */
class RecycleBinFragment : BaseFragment<FragmentRecycleBinLayoutBinding>() {
    /**
     * viewModels() scopes this to the fragment, so it outlives view recreation; the Pager below
     * caches its pages in this model's viewModelScope.
     */
    val viewModel: RecycleViewMode by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //加载动画
        val initiated = LoadingView.initialValue
        binding.hintLayout.startLoading("")
        //监听播放状态
        viewModel.createAudioStateListen(
            viewLifecycleOwner.lifecycleScope,
            Dispatchers.Main
        )
        //设置布局管理器
        binding.cardRV.layoutManager = HoverGridLayoutManager(
            getColumnCount(requireContext())
        )
        //设置适配器
        binding.cardRV.adapter = RecycleAdapter(binding.cardRV, this).apply {
            // Paged data arrives after the view is built, so PREVENT_WHEN_EMPTY waits until the
            // adapter has items before it restores the saved scroll position, rather than
            // restoring it onto an empty list.
            stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
        launchAndCollectIn(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            viewModel.clearing.asStateFlow(),
            Dispatchers.Main
        ) {
            // While clearing is true, the move and delete buttons take no clicks. When it turns
            // false they take clicks again only if the adapter has items; otherwise they keep
            // their current state.
            if (it) {
                binding.moveButton.isClickable = false
                binding.deleteButton.isClickable = false
            } else if ((binding.cardRV.adapter?.itemCount ?: 0) != 0) {
                binding.moveButton.isClickable = true
                binding.deleteButton.isClickable = true
            }
        }
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.multiSelectFinishButton.setThrottledClickWithInterval(
            this@RecycleBinFragment.viewLifecycleOwner.lifecycleScope,
            500L
        ) {
            viewModel.cancelMultiSelect()
        }
        binding.moveButton.setThrottledClickWithInterval(
            this@RecycleBinFragment.viewLifecycleOwner.lifecycleScope,
            500L
        ) {
            (binding.cardRV.adapter as? RecycleAdapter)?.run {
                // The map's values are adapter positions, and empty-model slots are dropped. peek
                // reads without starting a load, so an unloaded position gives a null id, and that
                // null stays in the list and counts toward the allowance check in modifyCardBag.
                val list = mPositionMap!!.values.filter {
                    getItemViewType(it) != RecycleDataItem.ITEM_TYPE_EMPTY_MODEL
                }.map { peek(it)?.cardId }
                modifyCardBag(list)
            }
        }
        binding.deleteButton.setThrottledClickWithInterval(
            this@RecycleBinFragment.viewLifecycleOwner.lifecycleScope,
            500L
        ) {
            (binding.cardRV.adapter as? RecycleAdapter)?.run {
                launchDeleteCardDialog { sendCardToRecycleBin ->
                    val selectList = this.mPositionMap!!.run {
                        // Unlike the move path, positions here are de-duplicated and sorted first,
                        // and mapNotNull below drops the ids of positions that are not loaded.
                        values.distinct().sorted()
                            .filter { getItemViewType(it) != RecycleDataItem.ITEM_TYPE_EMPTY_MODEL }
                    }
                    // Each card gets its own removeCard call with an empty callback, so no toast
                    // is shown per card, unlike the single-card delete in the menu.
                    selectList.mapNotNull { peek(it)?.cardId }.forEach { viewModel.removeCard(it, sendCardToRecycleBin) {} }
                    viewModel.cancelMultiSelect()
                }
            }
        }
        binding.clearButton.setThrottledClickWithInterval(
            this@RecycleBinFragment.viewLifecycleOwner.lifecycleScope,
            500L
        ) {
            launchClearRecycleDialog {
                viewModel.clearCards()
            }
        }
        //多选删除按钮等
        launchAndCollectIn(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            viewModel.multiSelectState,
            Dispatchers.Main
        ) {
            // The clear button becomes INVISIBLE rather than GONE, so it keeps its layout space
            // while the multi-select buttons are shown.
            // Leaving multi-select forgets the picked cards.
            if (!it) (binding.cardRV.adapter as? RecycleAdapter)?.mPositionMap?.clear()
            binding.moveButton.visibility = if (it) {
                View.VISIBLE
            } else View.GONE
            binding.deleteButton.visibility = if (it) {
                View.VISIBLE
            } else View.GONE
            binding.clearButton.visibility = if (it) {
                View.INVISIBLE
            } else View.VISIBLE
            binding.multiSelectFinishButton.visibility = if (it) {
                View.VISIBLE
            } else View.GONE
        }
        val recycleViewModel = viewModel
        val pageSet = getRowCount(requireContext())
        // Page sizes follow getRowCount. With 5 rows, pageSize and prefetchDistance are both 10
        // and maxSize is 40. This meets the Paging rule that maxSize be at least pageSize + 2 ×
        // prefetchDistance (30), so up to 40 cards are held before pages are dropped.
        val config = PagingConfig(
            pageSize = pageSet * 2,
            prefetchDistance = pageSet * 2,
            maxSize = pageSet * 8
        )
        // cachedIn keeps the loaded pages in viewModelScope, so a new view collects them again
        // instead of reloading. mapToCardBuildData comes after the cache, so it runs again for
        // each collection. Collection runs on Dispatchers.IO.
        launchAndCollectIn(
            viewLifecycleOwner, Lifecycle.State.STARTED,
            Pager(config, pagingSourceFactory = {
                RecyclePageSource(
                    recycleViewModel.fmSystemRepository
                )
            }).flow.cachedIn(recycleViewModel.viewModelScope).map {
                it.mapToCardBuildData(requireContext())
            },
            Dispatchers.IO
        ) {
            (binding.cardRV.adapter as RecycleAdapter).submitData(it)
        }
        // Load states are compared by their string form, and states with a refresh in progress are
        // skipped, so the hover header map is rebuilt only when a changed state arrives outside a
        // refresh.
        val recycleAdapter = binding.cardRV.adapter as RecycleAdapter
        launchAndCollectIn(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            recycleAdapter.loadStateFlow.distinctUntilChanged { old, new ->
                old.toString() == new.toString()
            }.filter {
                it.refresh !is androidx.paging.LoadState.Loading
            },
            Dispatchers.Main
        ) {
            //设置悬浮头部文字
            recycleAdapter.initHoverPositionMap()
        }
        // The empty bin's hint, and the tip while cards are deleted for good.
        viewLifecycleOwner.lifecycleScope.launch {
            RecycleBinFilteredCollector(viewLifecycleOwner, Lifecycle.State.STARTED, RecycleBinFilteredFlow(recycleAdapter.loadStateFlow), this@RecycleBinFragment).run()
        }
        viewLifecycleOwner.lifecycleScope.launch { deleteTipsRepeat(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.clearing, this@RecycleBinFragment) }
    }

    /**
     * Builds the overflow menu for one card, anchored to its view and aligned to the end. Restore
     * shows a toast through the restoreCard callback. Move and multi-select go to
     * RecycleMenuItemAction. Any other item opens the delete-for-good dialog.
     */
    fun showCardMenu(anchor: View, cardId: Long) {
        val mPopupMenu = PopupMenu(context, anchor, Gravity.END)
        val menuInflater = mPopupMenu.menuInflater
        menuInflater.inflate(R.menu.recycle_card_menu, mPopupMenu.menu)
        // setForceShowIcon exists only from API 29 (Q), so older devices show this menu without
        // icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mPopupMenu.setForceShowIcon(true)
        }
        mPopupMenu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.cardRecycleMenuReverseRecycle -> {
                    viewModel.restoreCard(cardId) {
                        toast(R.string.card_display_restored)
                    }
                }

                R.id.recycleMoveCard, R.id.recycleMultipleCard -> RecycleMenuItemAction(it, this, cardId).invoke()

                else -> {
                    // The dialog's Boolean is ignored here, and removeCard is always called with
                    // true.
                    launchDeleteCardDialog { _ ->
                        viewModel.removeCard(cardId, true) {
                            toast(R.string.card_deleted)
                        }
                    }
                }
            }
            // Returning true marks the click as handled, whichever item was chosen.
            true
        }
        mPopupMenu.show()
    }

    /**
     * Empty input returns at once. If remainingWeeklyUsage is at least cards.size, the move is
     * prepared; otherwise an analytics event is reported and the subscription dialog is shown. For
     * example, 3 cards with 2 uses left goes to the dialog. navController is captured up front for
     * that dialog.
     */
    fun modifyCardBag(cards: List<Any?>) {
        if (cards.isEmpty()) return
        val userViewModel = baseViewModel
        val count = cards.size
        val navController = findNavController()
        if (userViewModel.remainingWeeklyUsage >= count) {
            viewLifecycleOwner.lifecycleScope.launch {
                val controller = findNavController()
                // This check runs when the coroutine starts; if the user has already left the
                // recycle bin, nothing is loaded, published or navigated.
                if (controller.currentDestination?.id != R.id.recycleBinFragment) return@launch
                withContext(Dispatchers.IO) {
                    run {
                        val manageDocs = viewModel.fmSystemRepository.dao.loadDocManagements()
                        // Only categories and pockets are kept. Each pocket whose parentId matches
                        // a category's id becomes a ViewData with that pocket's id: category
                        // "Work" with pocket "Ideas" gives "Work/Ideas". Pockets that match no
                        // category are left out.
                        val categories = manageDocs.filter {
                            it.category is Type.Category
                        }
                        val pockets = manageDocs.filter {
                            it.category is Type.Pocket
                        }
                        val items: MutableList<ViewData> = ArrayList()
                        categories.forEach { category ->
                            pockets.filter {
                                it.parentId == category.id
                            }.forEach {
                                items.add(
                                    ViewData(
                                        it.id,
                                        category.name + "/" + it.name
                                    )
                                )
                            }
                        }
                        // The card ids and target list are set on the shared base view model
                        // before the navigation below; the second argument is an empty string.
                        baseViewModel.setModifyState(
                            ModifyData(
                                ModifyType.RecycleBinCardWithCardBag,
                                cards, items
                            ),
                            ""
                        )
                    }
                    // Multi-select is left while still on the IO dispatcher, and only the navigate
                    // call is switched to Main.
                    viewModel.cancelMultiSelect(false)
                    withContext(Dispatchers.Main) {
                        controller.navigate(
                            HomeNavDirections.actionGlobalModifyManageDialog()
                        )
                    }
                }
            }
            // This runs right after the coroutine is launched, not after it finishes.
            userViewModel.checkUserState()
            return
        }
        CommonUtils.reportAnalyticsEvent(App.appContext, "Actions", "function", "limit_trigger")
        val title = StringUtils.getString(R.string.dialog_present_subscription_title)
        CommonUtils.showPopupDialog(
            userViewModel,
            navController,
            title,
            StringUtils.getString(R.string.free_run_out_text),
            App.currentActivity
        )
    }

    /** The bin's cards in DELETE mode: picked ones marked in multi-select, the playing audio marked. */
    @Suppress("UNUSED_PARAMETER")
    private fun PagingData<ArticleEntity>.mapToCardBuildData(context: Context): PagingData<CardBuildData> = map { article ->
        val picked = viewModel.multiSelectState.value && viewModel.multipleCardRepository.countById(article.id) > 0
        // Both marks are read when each item is mapped. picked needs multi-select to be on and the
        // card's id counted in multipleCardRepository, and it is passed as openExercise. The audio
        // mark compares the current playing URL with the card's resolved music path.
        buildCardData(
            article, openExercise = picked, stateText = TimeUtil.formatDateTime(article.updateTime), mode = CardDesMode.DELETE,
            isAudioPlaying = KeAudioPlay.getPlayingAudioUrl() == AudioSelectionUtil.resolveMusicPath(article.articleBackTips.audioName)
        )
    }

    /** Asks before deleting cards for good; onDelete gets true once the user agrees. */
    private fun launchDeleteCardDialog(onDelete: (Boolean) -> Unit) {
        PopupDialogManage.showAlertDialog(
            getString(R.string.recycle_manage_delete_alert_title),
            getString(R.string.recycle_manage_delete_single_card_alert_title),
            { onDelete(true) }
        )
    }

    /** Asks before emptying the whole bin. */
    private fun launchClearRecycleDialog(onClear: () -> Unit) {
        // onClear is the dialog's confirm action, so clearCards runs only after the user confirms.
        PopupDialogManage.showAlertDialog(
            getString(R.string.recycle_manage_delete_alert_title),
            getString(R.string.recycle_manage_delete_alert_text),
            onClear
        )
    }
}
