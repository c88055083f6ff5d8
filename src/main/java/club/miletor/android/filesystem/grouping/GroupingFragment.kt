package club.miletor.android.filesystem.grouping

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.DragEvent
import android.view.GestureDetector
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.allViews
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import androidx.paging.map
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import club.miletor.android.App
import club.miletor.android.BaseFragment
import club.miletor.android.BaseViewModel
import club.miletor.android.HomeNavDirections
import club.miletor.android.ModifyData
import club.miletor.android.ModifyType
import club.miletor.android.R
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.CardTextSize
import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.database.entitys.Type
import club.miletor.android.database.fmsdaos.ViewData
import club.miletor.android.databinding.FragmentGroupingBinding
import club.miletor.android.filesystem.card.OpenType
import club.miletor.android.getThemeColor
import club.miletor.android.getDataStore2
import androidx.datastore.preferences.core.edit
import club.miletor.android.getColumnCount
import club.miletor.android.getRowCount
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.GuidingUtil
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.ResourceSelectionContract.PickMultipleAudioContract
import club.miletor.android.utils.ResourceSelectionContract.PickMultiplePhotoContract
import club.miletor.android.utils.Util
import club.miletor.android.utils.launchAndCollectIn
import club.miletor.android.utils.launchAndCollectLatestIn
import com.blankj.utilcode.util.StringUtils
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import com.google.android.material.button.MaterialButton
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import unnamed.ActionDispatcher2
import unnamed.CommonUtils
import unnamed.FragmentMenuItemClickListener
import unnamed.GroupingFragmentAction
import unnamed.UiUtils
import unnamed.DelayedRunnable

@ExperimentalSerializationApi
class GroupingFragment : BaseFragment<FragmentGroupingBinding>(), GroupVRListener {
    enum class GroupingMemoryState { NONE, START, WAITING }

    val blockViewModel: BlockViewModel by activityViewModels()
    val groupViewModel: GroupViewModel by activityViewModels()
    val navArgs: GroupingFragmentArgs by navArgs()
    /** The activity's view model, whose selectedId names the card that opens the bag's browser. */
    val mainViewModel: BaseViewModel get() = baseViewModel
    /**
     * Missing arguments give 0, which the restore check in onCreate treats as having no card bag.
     */
    val cardBagId: Long by lazy { arguments?.getLong("cardBagId") ?: 0L }
    var animator: ValueAnimator? = null
    /**
     * The rows in view when the last page arrived (GroupingFragmentMapCollector); in the random show
     * mode a row keeps the show state it has here.
     */
    var cardList: List<GroupingRVAdapter.GroupCardData> = emptyList()
    /**
     * The cards chosen in multi-select, kept by a collector in onViewCreated. Drop, delete and PDF
     * export act on whatever it holds at the moment they run.
     */
    var chosenCards: List<GroupingRVAdapter.GroupCardData> = emptyList()
    var photoPickerLauncher: ActivityResultLauncher<Pair<Boolean, Any?>>? = null
    var audioPickerLauncher: ActivityResultLauncher<Pair<Boolean, Any?>>? = null
    var folderPickerLauncher: ActivityResultLauncher<Uri?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val saveCardBagId = savedInstanceState?.getLong("cardBagId", 0L) ?: 0L
        // The view model is activity-scoped and can outlive this fragment, so its select data is
        // kept only when a saved id exists, the view model still holds one, and both match this
        // fragment's argument. Otherwise the select data is rebuilt for this card bag.
        if (saveCardBagId != 0L && groupViewModel.getSelectData().value.cardBagId == cardBagId && saveCardBagId == cardBagId) {
            // Page size follows the current row count, for example 6 rows gives 18. A
            // configuration change can alter the row count, so the kept select data is only
            // updated when the size differs.
            val cruinnSize = getRowCount(requireContext()) * 3
            if (cruinnSize != groupViewModel.getSelectData().value.pageSize) {
                groupViewModel.getMutableSelectData().value = groupViewModel.getMutableSelectData().value.copy(
                    pageSize = cruinnSize
                )
            }
        } else {
            // Only a true isTest is forwarded. A false argument is passed as null.
            groupViewModel.initGroupingSelectData(
                cardBagId = cardBagId,
                pageSize = getRowCount(requireContext()) * 3,
                isTest = if (navArgs.isTest) true else null
            )
        }

        // 在Fragment创建时初始化ActivityResultLauncher
        // The pickers serve the card back dialog's "add image" and "add audio" (BackTipsSave*PickAction):
        // the picked image or sound becomes the back of the card being edited.
        photoPickerLauncher = registerForActivityResult(PickMultiplePhotoContract()) { ActionDispatcher2(this, 0).onActivityResult(it) }
        audioPickerLauncher = registerForActivityResult(PickMultipleAudioContract()) { (resultUri) ->
            val uri = resultUri.firstOrNull() ?: return@registerForActivityResult
            groupViewModel.viewModelScope.launch(Dispatchers.IO) {
                AudioSelectionUtil.saveAudio(uri, App.appContext)?.let { groupViewModel.changeCardBackAudio(it) }
            }
        }
        folderPickerLauncher = registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { resultUri ->
            if (resultUri != null)
                // Exports chosenCards as it is when the folder result arrives, not as it was when the
                // button was tapped. The folder is kept for the next export (exportCardsIfAny).
                lifecycleScope.launch {
                    App.appContext.getDataStore2().edit { SavePdfUriPreferenceAction(this@GroupingFragment, resultUri)(it) }
                    exportPdfWithCard(chosenCards, resultUri, baseViewModel)
                }
        }
    }

    override fun onDestroyView() {
        // The animator is cancelled and DialogX dialogs are cleared before super so nothing keeps
        // driving or referencing views that are being torn down.
        animator?.cancel()
        BaseDialog.cleanAll()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the view model's current id, not the argument. onCreate compares the two to
        // decide whether the kept select data still belongs to this fragment.
        outState.putLong("cardBagId", groupViewModel.getSelectData().value.cardBagId)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.hintLayout.startLoading("")
        groupViewModel.isPaused = true
        // 返回键监听: a search term is cleared first, then the screen is left (ButtonAddBackCallback).
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, ButtonAddBackCallback(this))
        // An empty listener makes the title clickable, so taps on it are consumed there instead of
        // reaching views underneath.
        binding.titleView.setOnClickListener { }
        Util.setThrottledClickWithInterval(binding.searchButton, lifecycleScope, 500L) { startSearch() }
        // A double tap on the title area scrolls the list back to the top.
        UiUtils.setDoubleTapListener(GestureDetector(requireContext(), DoubleOrSingleOrLongClickListener(binding.rollbackView, this)), binding.rollbackView)
        binding.rollbackView.setOnClickListener { rollback() }
        Util.setThrottledClickWithInterval(binding.backButton, lifecycleScope, 500L) { findNavController().navigateUp() }
        Util.setThrottledClickWithInterval(binding.settingButton, lifecycleScope, 500L) { onSettingClick() }
        Util.setThrottledClickWithInterval(binding.filterButton, lifecycleScope, 500L) { onFilterClick() }
        val addArticleButton = binding.addArticleButton
        Util.setThrottledClickWithInterval(addArticleButton, lifecycleScope, 500L) { addArticleButtonClick(null, cardBagId) }
        // 拖拽监听
        addArticleButton.setOnDragListener { _, event ->
            if (event.action == DragEvent.ACTION_DROP) {
                addArticleButton.alpha = 1.0F
                addCardDrag(chosenCards)
            }
            // Returning true for every event, including ACTION_DRAG_STARTED, keeps this button
            // registered for the rest of the drag so ACTION_DROP reaches it.
            true
        }
        Util.setThrottledClickWithInterval(binding.multiSelectFinishButton, lifecycleScope, 500L) { groupViewModel.multiSelectExit() }
        Util.setThrottledClickWithInterval(binding.multiSelectInverseButton, lifecycleScope, 500L) { groupViewModel.multiSelectInverse() }
        Util.setThrottledClickWithInterval(binding.memoryButton, lifecycleScope, 500L) { switchToMemory() }
        Util.setThrottledClickWithInterval(binding.consultPlanButton, lifecycleScope, 500L) { consultPlan() }
        // The shared zip is offered to other apps once it is in the media store (ShareCardCoroutine).
        Util.setThrottledClickWithInterval(binding.shareButton, lifecycleScope, 500L) {
            lifecycleScope.launch(Dispatchers.IO) { ShareCardCoroutine(this@GroupingFragment).run() }
        }
        Util.setThrottledClickWithInterval(binding.deleteButton, lifecycleScope, 500L) { showDeleteCardDialog(chosenCards) }
        Util.setThrottledClickWithInterval(binding.copyButton, lifecycleScope, 500L) { copyToClipboard() }
        Util.setThrottledClickWithInterval(binding.moveDirectoryButton, lifecycleScope, 500L) { changeDirectory() }
        Util.setThrottledClickWithInterval(binding.moveCardBagButton, lifecycleScope, 500L) { changeCardBag() }
        Util.setThrottledClickWithInterval(binding.starButton, lifecycleScope, 500L) { groupViewModel.starList() }
        Util.setThrottledClickWithInterval(binding.rapidAccessButton, lifecycleScope, 500L) { groupViewModel.rapidAccessList() }
        Util.setThrottledClickWithInterval(binding.testButton, lifecycleScope, 500L) { groupViewModel.setTest() }
        Util.setThrottledClickWithInterval(binding.exportCardButton, lifecycleScope, 500L) { exportCard() }
        // PDF export is for members; it goes to the kept folder, else the picker opens.
        Util.setThrottledClickWithInterval(binding.exportPdfCardButton, lifecycleScope, 500L) { lifecycleScope.launch { checkMemberAndExport(this@GroupingFragment) } }
        Util.setThrottledClickWithInterval(binding.mergeCardButton, lifecycleScope, 500L) { mergeCard() }
        binding.catalogueRV.apply {
            setHasFixedSize(true)
            setListen(this@GroupingFragment)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = HoverGridLayoutManager(requireContext(), getColumnCount(requireContext()))
            val rvAdapter = GroupingRVAdapter(groupRecyclerView = this, fragment = this@GroupingFragment)
            // Scroll position is restored only after the adapter has items, because paged data
            // arrives after the view is created.
            rvAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            adapter = rvAdapter
        }

        // 显示操作提示Tips
        viewLifecycleOwner.lifecycleScope.launch { GuideShowAction(this@GroupingFragment).run() }
        // 显示分享提示Tips
        viewLifecycleOwner.launchAndCollectIn(groupViewModel.shareTipsState, Lifecycle.State.STARTED) {
            binding.shareButton.showTipsPopup(tips = it)
        }
        // 卡片分组变化
        viewLifecycleOwner.launchAndCollectIn(groupViewModel.fmSystemRepository.getAllLabelsFlow(cardBagId), Lifecycle.State.STARTED, Dispatchers.IO) {
            groupViewModel.updateLabels(it)
            // A selected label that no longer exists is deselected.
            LabelSyncCollector(this@GroupingFragment).emit(it)
        }
        // 卡包变化: the bag's names, memory model and show-mode buttons follow its pocket row.
        viewLifecycleOwner.launchAndCollectIn(groupViewModel.fmSystemRepository.observeManagementByType(cardBagId, Type.Pocket), Lifecycle.State.STARTED, Dispatchers.IO) {
            if (it != null) setCarBagEntityAndRefresh(this@GroupingFragment, it)
        }
        // 闪念记数量变化
        viewLifecycleOwner.launchAndCollectIn(groupViewModel.multipleCardRepository.getCountFlow(), Lifecycle.State.STARTED, Dispatchers.IO) {
            // Collection runs on IO, so the view update is switched to Main.
            withContext(Dispatchers.Main) { binding.memoryName.text = it.toString() }
        }
        // 多选卡片变化: the chosen cards as list rows; the multi-select toolbar follows them
        viewLifecycleOwner.launchAndCollectIn(groupViewModel.multipleCardRepository.observeCards(), Lifecycle.State.STARTED, Dispatchers.IO) {
            chosenCards = groupViewModel.run { cardRepository.getArticlesByIds(selectedCardIds()) }
                .map { GroupingRVAdapter.GroupCardData(it, cardBagId) }
            ToolbarItemsCollector(this@GroupingFragment).emit(chosenCards.map { ViewData(it.cardData.cardId, it.cardData.title) })
        }
        // 多选状态变化
        val resultFlow = combine(groupViewModel.multiSelectFlowReadOnly, groupViewModel.getSelectData(), groupViewModel.getGroupStateFlow()) { multiSelectState, groupSelectData, state ->
            GroupingUiState.fromParam(multiSelectState, groupSelectData, state)
        }
        viewLifecycleOwner.launchAndCollectIn(resultFlow, Lifecycle.State.STARTED, Dispatchers.IO) {
            // Any change in multi-select state, select data or group state re-emits, and the
            // toolbar and memory button are redrawn together on Main.
            withContext(Dispatchers.Main) {
                setViewEnabled(binding.multiSelectToolbars, it.isMultiSelect)
                setMemoryButtonState(it.memoryState, it.memoryText)
                // The multi-select controls, the search badge and the group filter follow the same state.
                GroupingFragmentBadgeUpdater(this@GroupingFragment, it.isMultiSelect, groupViewModel.getSelectData().value, groupViewModel.getGroupStateFlow().value as? String ?: "").update()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { groupViewModel.observeSelectData() }
        // 卡背音频播放列表
        viewLifecycleOwner.lifecycleScope.launch { PlaylistPlaybackObserver(this@GroupingFragment).observe() }
        // 分页数据提交到列表: each page is paired with the bag's pocket row, whose show mode, text
        // sizes and card ratio its rows take (GroupingFragmentMapFlow); the rows in view go to cardList.
        val pagedFlow = GroupingFragmentMapFlow(GroupingCardFlow(groupViewModel.groupWithGroupingCards, groupViewModel), this)
        // Paging's submitData suspends until the next PagingData arrives, so collectLatest is
        // needed to cancel the previous submit when a new one is emitted. The screen is left once
        // its card bag is gone (GroupDocSelectionCollector).
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch(Dispatchers.IO) { GroupDocSelectionRepeatBlock(owner, Lifecycle.State.RESUMED, pagedFlow, this@GroupingFragment).collect() }
        viewLifecycleOwner.launchAndCollectIn(groupViewModel.isLoading.asStateFlow(), Lifecycle.State.STARTED) {
            binding.hintLayout.isVisible = it
        }
        // Fires once each time refresh moves into NotLoading. Append or prepend changes leave
        // refresh unchanged and are filtered out, so the list jumps to the top only after a
        // refresh, not while paging.
        val loadStateFlow = (binding.catalogueRV.adapter as GroupingRVAdapter).loadStateFlow
            .distinctUntilChangedBy { it.refresh }
            .filter { it.refresh is LoadState.NotLoading }
        viewLifecycleOwner.launchAndCollectIn(loadStateFlow, Lifecycle.State.STARTED) {
            binding.catalogueRV.scrollToPosition(0)
            // The empty-list hint and the review-ahead button follow each finished load.
            GroupEmptyStateCollector(this@GroupingFragment).emit(it)
        }
        Util.setThrottledClickWithInterval(binding.updateButton, lifecycleScope, 500L) {
            (binding.catalogueRV.adapter as GroupingRVAdapter).refresh()
        }
    }

    /** Shows the card bag's names, its memory model and the show-mode buttons. */
    suspend fun refreshGroupingEntity(entity: DocManagementEntity) = GroupingFragmentOnViewCreated8_2_1(this, entity).run()

    // 执行添加文章的Click点击的方法
    fun addArticleButtonClick(cardLabelId: Int?, carBagId: Long) {
        val navController = findNavController()
        // A repeated tap after navigation has already left this destination does nothing, so the
        // plug factory never navigates from a destination that is no longer current.
        val isGlobalDestination = navController.currentDestination?.id == R.id.groupingFragment

        if (isGlobalDestination) {
            this.lifecycleScope.launch {
                AddArticlePlugFactory(
                    fragment = this@GroupingFragment,
                    carBagId = carBagId,
                    cardLabelId = cardLabelId,
                    navController = navController,
                    photoPickerLauncher = photoPickerLauncher,
                    audioPickerLauncher = audioPickerLauncher
                ).navigate()
            }
        }
    }

    fun addBlockWithCard(resourceType: Long, list: List<Uri>) {
        if (list.isEmpty()) {
            return
        }
        // Runs in the view model's scope so the insert is not cancelled if this view is destroyed
        // first.
        groupViewModel.viewModelScope.launch(Dispatchers.IO) {
            groupViewModel.addBlockWithCard(resourceType, list)
        }
    }

    // 拖拽添加卡片，超出免费次数时弹出订阅提示
    fun addCardDrag(list: List<GroupingRVAdapter.GroupCardData>) {
        // An empty list does nothing and shows no subscription dialog.
        if (list.isNotEmpty()) {
            val model = baseViewModel
            val size = list.size
            val navController = findNavController()
            // Free drops are allowed while the remaining count covers every dragged card, for
            // example 3 left and 3 cards. checkUserState is called once per drop, not once per
            // card.
            if (model.remainingWeeklyUsage >= size) {
                groupViewModel.viewModelScope.launch(Dispatchers.IO) {
                    groupViewModel.addCardDrag(list)
                }
                model.checkUserState()
                return
            }
            CommonUtils.reportAnalyticsEvent(App.appContext, "Actions", "function", "limit_trigger")
            val title = StringUtils.getString(R.string.dialog_present_subscription_title)
            CommonUtils.showPopupDialog(
                model, navController, title,
                CommonUtils.formatString(title, R.string.free_run_out_text, null),
                App.currentActivity
            )
        }
    }

    fun setMemoryButtonState(state: GroupingMemoryState, text: String?) {
        when (state) {
            GroupingMemoryState.NONE -> {
                binding.startMemoryButton.visibility = View.GONE
            }
            GroupingMemoryState.START -> {
                val button = binding.startMemoryButton as MaterialButton
                button.setIconResource(R.drawable.ic_start_memory_card_18dp)
                button.iconTint = ColorStateList.valueOf(requireContext().getThemeColor(R.attr.colorPrimary))
                button.setTextColor(requireContext().getThemeColor(R.attr.colorPrimary))
                button.setBackgroundColor(requireContext().getThemeColor(R.attr.colorSecondaryContainer))
                if (text != null) {
                    // A null text keeps whatever label the button already shows.
                    button.text = getString(R.string.group_start_menory_button_hint_prefix) + text
                }
                button.visibility = View.VISIBLE
                Util.setThrottledClickWithInterval(button, lifecycleScope, 500L) { GroupingFragmentAction(this, 0).invoke(it) }
            }
            GroupingMemoryState.WAITING -> {
                val button = binding.startMemoryButton as MaterialButton
                button.isClickable = false
                button.setIconResource(R.drawable.ic_memory_wait_card_18dp)
                button.iconTint = ColorStateList.valueOf(requireContext().getThemeColor(R.attr.colorOnSurface_0_38))
                button.setTextColor(requireContext().getThemeColor(R.attr.colorOnSurface_0_38))
                button.setBackgroundColor(requireContext().getThemeColor(R.attr.colorOnSurfaceVariant_0_08))
                if (text != null) {
                    button.text = text
                }
                button.visibility = View.VISIBLE
            }
        }
    }

    // 递归设置控件及其子控件的可用状态
    fun setViewEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        // The toolbar container keeps full opacity while its descendants are dimmed to 0.6 when
        // disabled.
        if (view != binding.multiSelectToolbars) {
            view.alpha = if (enabled) 1.0F else 0.6F
        }
        if (view is ViewGroup) {
            for (child in view.allViews) {
                // allViews yields the group itself first, and this check keeps it from recursing
                // into itself.
                if (child != view) {
                    setViewEnabled(child, enabled)
                }
            }
        }
    }

    fun showDeleteCardDialog(list: List<GroupingRVAdapter.GroupCardData>) {
        val title = getString(R.string.group_delete_card_dialog_title)
        val content = getString(R.string.group_delete_card_dialog_content, list.size)
        PopupDialogManage.showAlertDialogOptional(title, content, null) { groupViewModel.deleteCards(list) }
    }

    suspend fun exportPdfWithCard(list: List<GroupingRVAdapter.GroupCardData>, uri: Uri, model: BaseViewModel): Boolean {
        model.tipsState.value = getString(R.string.export_pdf_tips)
        // requireContext throws once the fragment is detached, so the export must start while it
        // is still attached.
        withContext(Dispatchers.Main) {
            club.miletor.android.filesystem.grouping.exportPdfWithCard(list, uri, model, this@GroupingFragment)
        }
        return true
    }

    // 回到顶部
    fun rollback() = binding.catalogueRV.scrollToPosition(0)

    // 搜索、分组筛选、记忆设置、学习计划
    fun startSearch() = findNavController().navigate(R.id.action_groupingFragment_to_groupSearchDialogFragment)

    fun onFilterClick() = findNavController().navigate(GroupingFragmentDirections.actionGroupingFragmentToGroupFilterAndGroupFragment(cardBagId))

    fun switchToMemory() = findNavController().navigate(GroupingFragmentDirections.actionGroupingFragmentToCardBagMemoryFragment(cardBagId))

    fun consultPlan() = findNavController().navigate(GroupingFragmentDirections.actionGroupingFragmentToCardBagConsultPlanFragment(cardBagId))

    // 设置: the card bag's settings menu, anchored to the setting button.
    fun onSettingClick() {
        groupViewModel.recordActiveTime(false)
        PopupMenu(requireContext(), binding.settingButton, Gravity.END).apply {
            menuInflater.inflate(R.menu.group_set_menu, menu)
            setOnMenuItemClickListener(FragmentMenuItemClickListener(this@GroupingFragment, 0))
            show()
        }
    }

    // 复制、移动分组、移动卡包: the chosen cards go through the modify dialog.
    // Copying is checked against the free weekly uses first (LimitTriggerCoroutine).
    fun copyToClipboard() {
        lifecycleScope.launch(Dispatchers.IO) { ButtonAddClickListener15_1_1(this@GroupingFragment) }
    }

    fun changeDirectory() {
        lifecycleScope.launch(Dispatchers.IO) { ButtonAddClickListener16_1(this@GroupingFragment) }
    }

    fun changeCardBag() {
        lifecycleScope.launch(Dispatchers.IO) { ButtonAddClickListener17_1(this@GroupingFragment) }
    }

    // The cards [ids] go through the modify dialog to one of this bag's groups (GroupingDeferredAction).
    fun modifyCards(type: ModifyType, ids: List<*>) {
        lifecycleScope.launch {
            val items = withContext(Dispatchers.IO) {
                baseViewModel.fmSystemRepository.dao.loadDocManagements()
                    .filter { it.category is Type.Group && it.parentId == cardBagId }.map { ViewData(it.id, it.name) }
            }
            baseViewModel.setModifyState(ModifyData(type, ids, items), "")
            findNavController().navigate(HomeNavDirections.actionGlobalModifyManageDialog())
        }
    }

    // 导出卡片、合并卡片
    // Exporting is for members only: ButtonAddClickListener21_1 checks the user first.
    fun exportCard() {
        lifecycleScope.launch(Dispatchers.Main) { ButtonAddClickListener21_1(this@GroupingFragment) }
    }

    // Merging needs at least one free weekly use left, else the subscription prompt is shown.
    fun mergeCard() {
        val model = baseViewModel
        if (model.remainingWeeklyUsage >= 1) {
            lifecycleScope.launch(Dispatchers.IO) { MergeCardsAction(this@GroupingFragment).run() }
            model.checkUserState()
            return
        }
        CommonUtils.reportAnalyticsEvent(App.appContext, "Actions", "function", "limit_trigger")
        val title = StringUtils.getString(R.string.dialog_present_subscription_title)
        CommonUtils.showPopupDialog(
            model, findNavController(), title,
            CommonUtils.formatString(title, R.string.free_run_out_text, null),
            App.currentActivity
        )
    }

    // 新建卡片: the editor opens for a new card of this card bag (GroupingActionRunnable's add modes).
    suspend fun addCardTask() = withContext(Dispatchers.Main) {
        AddArticlePlugFactory(this@GroupingFragment, cardBagId, null, findNavController(), null, null).navigate()
    }

    // 重命名卡包: the rename input's handler, as GroupingClickHandler's last kind checks it; always true.
    fun renameCardBag(name: String): Boolean {
        when (name) {
            "" -> PopupDialogManage.showToast(getString(R.string.group_rename_empty))
            groupViewModel.carBagEntity.name -> PopupDialogManage.showToast(getString(R.string.group_card_bag_rename_equal_name))
            else -> groupViewModel.viewModelScope.launch(Dispatchers.IO) { RenameProfileAction(this@GroupingFragment, name).run() }
        }
        return true
    }

    // 拖入卡片: cards dropped on the screen join its group (addCardDragAction).
    fun addDraggedCards(list: List<*>) {
        lifecycleScope.launch(Dispatchers.IO) { addCardDragAction(list.filterIsInstance<ArticleEntity>()) }
    }

    // 打开卡片浏览
    fun cardIntoTextagmentView(cardId: Long) {
        // The bag's browser at the tapped card, with the grid's search text (DelayedRunnable 1).
        DelayedRunnable(this, cardId, 1).run()
    }

    // 切换卡片星标
    fun starState(cardId: Long) {
        groupViewModel.viewModelScope.launch(Dispatchers.IO) { updateStarState(cardId) }
    }

    // Opens the editor for a new card in the group at the given order (null: at the end).
    fun navigateToAddArticle(order: Int?, groupId: Long) {
        val navController = findNavController()
        lifecycleScope.launch { addArticleButtonClickAction(groupId, order, navController) }
    }

    // Reloads the card list from the database.
    fun refreshGroupList() {
        (binding.catalogueRV.adapter as GroupingRVAdapter).refresh()
    }

    // 快速访问: toggles the card's quick access, as updateArticleTop does for the top flag.
    suspend fun itemSettingAction3(data: GroupingRVAdapter.GroupCardData) {
        if (groupViewModel.cardRepository.dao.updateRapidAccess(listOf(data.cardData.cardId), null) > 0) {
            withContext(Dispatchers.Main) { showAlterProfileSuccess() }
        }
    }

    // Shows the share tips in the guide balloon at this view; an empty text shows nothing.
    private fun View.showTipsPopup(tips: String) {
        if (tips.isNotEmpty()) GuidingUtil.showIntroBalloon(tips, requireContext(), viewLifecycleOwner, this)
    }

    // 显示字号设置对话框
    fun textSizeDialog(isBackStyle: Boolean) {
        // This blocks the calling thread until the font style is read, so the dialog is always
        // built with it.
        val fontStyle = runBlocking { getFontStyle() }
        val entity = groupViewModel.carBagEntity
        // The flow starts at the highlight size for the back style and at the text size otherwise.
        // The dialog view and its lifecycle callback share this flow.
        val mCustomFlow: MutableStateFlow<CardTextSize> = MutableStateFlow(if (isBackStyle) {
            entity.cardBackTextSize
        } else {
            entity.cardFrontTextSize
        })
        CustomDialog.build().apply {
            setCustomView(TextSizeDialogBinder(this@GroupingFragment, isBackStyle, fontStyle, mCustomFlow))
            setDialogLifecycleCallback(TextSizeDialogCallback(mCustomFlow, isBackStyle, this@GroupingFragment))
            // This is a DialogX-wide setting, so it also applies to dialogs shown later.
            DialogX.cancelable = true
            setMaskColor(requireContext().getThemeColor(R.attr.colorDialogMask))
            show()
        }
    }
}
