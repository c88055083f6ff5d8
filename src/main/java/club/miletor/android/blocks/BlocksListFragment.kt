package club.miletor.android.blocks

import club.miletor.android.blocks.imageblockutils.view.InterFaceFixedPointView
import club.miletor.android.blocks.imageblockutils.view.ImageMaskView
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.App
import club.miletor.android.BaseFragment
import club.miletor.android.BaseViewModel
import club.miletor.android.HomeNavDirections
import club.miletor.android.ModifyData
import club.miletor.android.ModifyType
import club.miletor.android.R
import club.miletor.android.getDataStore2
import club.miletor.android.getThemeColor
import club.miletor.android.vibrate2
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.BlockId
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.blocktypes.LaTexBlockData
import club.miletor.android.blocks.blocktypes.OptionBlockData
import club.miletor.android.blocks.options_utils.OptionsData
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.blocks.view_holder.editorblock.EditorArticleViewHolder
import club.miletor.android.blocks.view_holder.editorblock.EditorAudioViewHolder
import club.miletor.android.blocks.view_holder.editorblock.EditorCardLinkViewHolder
import club.miletor.android.blocks.view_holder.editorblock.EditorImageViewHolder
import club.miletor.android.blocks.view_holder.editorblock.EditorLaTexViewHolder
import club.miletor.android.blocks.view_holder.editorblock.EditorLikeViewHolder
import club.miletor.android.blocks.view_holder.editorblock.EditorOptionViewHolder
import club.miletor.android.blocks.view_holder.editorblock.EditorSeparatorViewHolder
import club.miletor.android.blocks.view_holder.BlockViewHolder
import club.miletor.android.database.entitys.Type
import club.miletor.android.database.fmsdaos.ViewData
import club.miletor.android.databinding.FragmentBlocksListBinding
import club.miletor.android.filesystem.card.OpenType
import club.miletor.android.pasteBlock
import club.miletor.android.utils.AllViewModelFactory
import club.miletor.android.utils.BundleData
import club.miletor.android.utils.CustomDialogPermissionInterceptor
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.ResourceSelectionContract
import club.miletor.android.utils.Util
import com.chinalwb.are.AREditText
import com.chinalwb.are.render.AreTextView
import com.chinalwb.are.render.ExtSpanClickListener
import com.chinalwb.are.spans.ListTodoSpan
import com.chinalwb.are.styles.basePopup.CommonPopupWindow
import com.chinalwb.are.styles.toolbar.IARE_Toolbar
import com.chinalwb.are.styles.toolitems.AREToolItemAlignmentCenter
import com.chinalwb.are.styles.toolitems.AREToolItemAlignmentRight
import com.chinalwb.are.styles.toolitems.AREToolItemBold
import com.chinalwb.are.styles.toolitems.AREToolItemFontColor
import com.chinalwb.are.styles.toolitems.AREToolItemFontSize
import com.chinalwb.are.styles.toolitems.AREToolItemItalic
import com.chinalwb.are.styles.toolitems.AREToolItemListBullet
import com.chinalwb.are.styles.toolitems.AREToolItemListNumber
import com.chinalwb.are.styles.toolitems.AREToolItemListTodo
import com.chinalwb.are.styles.toolitems.AREToolItemFixedPoint
import com.chinalwb.are.styles.toolitems.AREToolItemMask
import com.chinalwb.are.styles.toolitems.AREToolItemMulticolorUnderline
import com.chinalwb.are.styles.toolitems.AREToolItemStrikethrough
import com.chinalwb.are.styles.toolitems.AREToolItemSubscript
import com.chinalwb.are.styles.toolitems.AREToolItemSuperscript
import com.chinalwb.are.styles.toolitems.IARE_ToolItem
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.skydoves.balloon.Balloon
import io.ktor.client.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.ListSerializer
import kotlin.jvm.internal.Ref
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.kongzue.dialogx.dialogs.CustomDialog
import unnamed.CallbackFunction3
import unnamed.ApplyPaintBlockAction
import unnamed.BlockListClickListener
import unnamed.BlockMenuClickListener
import unnamed.BlocksFocusAction
import unnamed.BlocksListAction
import unnamed.BlocksListActions
import unnamed.BlocksListResultCallback
import unnamed.BlocksMenuClickListener
import unnamed.DropPermissionCallback
import unnamed.MultiDragListener
import unnamed.SelectionPopupLongClick

/**
 * The card editor: the blocks of one card in a list, edited in place. The card to open comes as
 * the navigation argument "json", a [BundleData] in JSON.
 */
@ExperimentalSerializationApi
class BlocksListFragment : BaseFragment<FragmentBlocksListBinding>(), ExtSpanClickListener, InterFaceFixedPointView {

    /** Shared with the activity, so the image, mask and dialog screens opened from here edit the same card. */
    val viewModel: BlockViewModel by activityViewModels { AllViewModelFactory }
    val blockViewModel: BlockViewModel get() = viewModel

    fun blockViewModel(): BlockViewModel = viewModel

    fun baseViewModel(): BaseViewModel = baseViewModel

    /** The card that was opened; the view model's contextual card id replaces it once the card is saved. */
    var mCurCardId: Long = 0L

    lateinit var blocksAdapter: BlocksListRVAdapter

    /** The blank row under the blocks; a tap there writes on in the last text block (edit mode only). */
    private lateinit var footerAdapter: BlockFooterAdapter

    /** The rich-text toolbar that the focused text block is attached to. */
    var editToolbar: IARE_Toolbar? = null

    /** The popup now open on this screen, cleared by its dismiss listener. */
    @JvmField
    var popupWindow: CommonPopupWindow? = null

    /** The anchor tips balloon; only one is shown at a time. */
    var anchorBalloon: Balloon? = null

    /** The list's scroll state, kept while the edit mode changes. */
    var listState: Parcelable? = null

    /** The mask-colour and underline popups of the text selection, and the underline's last level and colour. */
    var maskPopup: CommonPopupWindow? = null
    var underlinePopup: CommonPopupWindow? = null
    var underlineIndex: Int? = null
    var underlineColor: Int? = null

    /** Pickers for the blocks that the add-block popup imports; their results go to [BlocksListResultCallback]. */
    var contextualLauncher: ActivityResultLauncher<Pair<Boolean, Any?>>? = null
    var cameraLauncher: ActivityResultLauncher<Uri>? = null
    var integerLauncher: ActivityResultLauncher<Pair<Boolean, Any?>>? = null
    var textLauncher: ActivityResultLauncher<Array<String>>? = null
    var pdfLauncher: ActivityResultLauncher<Array<String>>? = null
    var wordLauncher: ActivityResultLauncher<Array<String>>? = null
    private var screenCaptureLauncher: ActivityResultLauncher<Intent>? = null

    private val httpClientLazy = lazy { HttpClient() }
    private val httpClient by httpClientLazy

    val bundleData: BundleData by lazy {
        BundleData.fromJson(requireArguments().getString("json") ?: error("BlocksListFragment needs the json argument"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mCurCardId = bundleData.articleId
        viewModel.loadCard(bundleData)
        contextualLauncher = registerForActivityResult(ResourceSelectionContract.PickMultiplePhotoContract()) {
            BlocksListResultCallback(this, 0).onActivityResult(it)
        }
        cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) {
            BlocksListResultCallback(this, 1).onActivityResult(it)
        }
        integerLauncher = registerForActivityResult(ResourceSelectionContract.PickMultipleAudioContract()) {
            BlocksListResultCallback(this, 2).onActivityResult(it)
        }
        textLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) {
            BlocksListResultCallback(this, 3).onActivityResult(it)
        }
        pdfLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) {
            BlocksListResultCallback(this, 4).onActivityResult(it)
        }
        wordLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) {
            BlocksListResultCallback(this, 5).onActivityResult(it)
        }
        screenCaptureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            BlocksListResultCallback(this, 6).onActivityResult(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initRecyclerView()
        initButton()
        initEditorTools()
        // The floating capture button asks, with an empty image name, for the screen-capture grant.
        launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED, ScreenCaptureBridge.flow) { message ->
            if (message is Pair<*, *> && message.first == true && message.second == null) {
                val projection = requireContext().getSystemService(MediaProjectionManager::class.java)
                screenCaptureLauncher?.launch(projection.createScreenCaptureIntent())
            }
        }
        // The add popup's formula editor hands its formula back (LaTexEditDialogFragment); an empty one makes no block.
        parentFragmentManager.setFragmentResultListener("latexResult", viewLifecycleOwner) { _, result ->
            val latex = result.getString("latex").orEmpty()
            if (latex.isNotEmpty()) viewModel.insertBlock(LaTexBlockData(formula = latex, color = com.chinalwb.are.Util.getFontColorIndex(requireContext(), result.getInt("color")),
                fontSize = result.getInt("size"), center = result.getBoolean("centered")), result.getInt("position"))
        }
        // A block asked to take the focus (focusBlock) takes it when its row is next drawn.
        launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.focusPosition) { position ->
            if (position < 0) return@launchAndCollectIn
            blocksAdapter.pendingPosition = position
            blocksAdapter.editingPosition = position
            viewModel.focusPosition.value = -1
        }
        launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.contextualFlow) { contextual ->
            if (contextual.cardId != 0L) mCurCardId = contextual.cardId
            binding.changModeButton.isSelected = contextual.isEditMode
            if (footerAdapter.showFooter != contextual.isEditMode) {
                footerAdapter.showFooter = contextual.isEditMode
                footerAdapter.notifyDataSetChanged()
            }
            // Each row's check box shows whether its block is among the checked ones.
            val rows = contextual.blockItems.map { it.withMultipleState(contextual.multipleBlock?.contains(it.blockId.fixed)) }
            blocksAdapter.submitList(rows) {
                listState?.let {
                    binding.documentRecyclerView.layoutManager?.onRestoreInstanceState(it)
                    listState = null
                }
            }
        }
    }

    /**
     * Mounts the rich-text tools on the editor's toolbar, in the order saved in the settings when
     * that order names every tool, else in the default order.
     */
    private fun initToolbar() {
        val context = requireContext()
        val listColor = context.getThemeColor(com.hjq.shape.R.attr.colorPrimary)
        val tools = mapOf<String, IARE_ToolItem>(
            "Bold" to AREToolItemBold(::saveFocusedArticle),
            "FontSize" to AREToolItemFontSize(SizeUtils.dp2px(14f), { request ->
                // Request 2 is the popup's intro button; the others come from its preview.
                if (request == 2) BlocksListActions(this, 10).invoke(request) else BlocksListCallback(this, 16).invoke(request)
            }, {}),
            "ForegroundColor" to AREToolItemFontColor { BlocksListCallback(this, 17).invoke(it) },
            "MulticolorUnderline" to AREToolItemMulticolorUnderline(
                { BlocksListCallback(this, 14).invoke(it) },
                { BlocksListCallback(this, 15).invoke(it) },
                { ToolbarStyleAction(this, 0).invoke() },
            ),
            "Strikethrough" to AREToolItemStrikethrough(::saveFocusedArticle),
            "Italic" to AREToolItemItalic(::saveFocusedArticle),
            "Mask" to AREToolItemMask({ BlocksListCallback(this, 18).invoke(it.toInt()) }, { ToolbarStyleAction(this, 1).invoke() }),
            // The new point's span goes into the block before its note dialog opens.
            "FixedPoint" to AREToolItemFixedPoint({ text, color, id -> saveFocusedArticle(); CallbackFunction3(this, 0).invoke(text, color, id) }, { ToolbarStyleAction(this, 2).invoke() }),
            "AreSubscript" to AREToolItemSubscript(::saveFocusedArticle),
            "AreSuperscript" to AREToolItemSuperscript(::saveFocusedArticle),
            "AlignmentCenter" to AREToolItemAlignmentCenter(::saveFocusedArticle),
            "AlignmentRight" to AREToolItemAlignmentRight(::saveFocusedArticle),
            "listNumber" to AREToolItemListNumber(listColor),
            "listBullet" to AREToolItemListBullet(listColor),
            "toDoList" to AREToolItemListTodo(SizeUtils.dp2px(16f), SizeUtils.dp2px(4f), listColor, SizeUtils.dp2px(2f), ToDoListToggleListener(this)),
        )
        val savedOrder = runBlocking {
            context.getDataStore2().data.first()[stringPreferencesKey(getString(R.string.edit_format_sort))]
        }?.split(",")?.filter { it.isNotEmpty() }?.toSet()
        val order = if (savedOrder != null && savedOrder.containsAll(tools.keys)) savedOrder else tools.keys
        order.forEach { name -> tools[name]?.let { binding.areToolbar.addToolbarItem(it) } }
        editToolbar = binding.areToolbar
    }

    private fun initRecyclerView() {
        val recyclerView = binding.documentRecyclerView
        blocksAdapter = BlocksListRVAdapter(viewModel, this, this, this, recyclerView, viewLifecycleOwner, httpClient)
        recyclerView.layoutManager = BlockRVLayoutManager(LinearLayoutManager.VERTICAL).also { it.recyclerView = recyclerView }
        footerAdapter = BlockFooterAdapter(BlocksListAction(this, 0))
        recyclerView.adapter = ConcatAdapter(blocksAdapter, footerAdapter)
        recyclerView.dragFrameLayout = binding.frameDrag
        recyclerView.touchMoveItemClick = { from, target -> moveBlock(from, target) }
        // Files dropped from other apps become blocks.
        recyclerView.setOnDragListener(MultiDragListener(this, recyclerView, 0))
    }

    /** Moves the dragged block from its row to the drop slot before the row [target]. */
    private fun moveBlock(from: Int, target: Int) {
        val blocks = viewModel.contextualFlow.value.blockItems
        val block = blocks.getOrNull(from) ?: return
        val index = if (target > from) target - 1 else target
        if (index == from) return
        viewModel.deleteBlock(from, false)
        viewModel.insertBlocks(index, listOf(block))
    }

    private fun initButton() {
        binding.undoTextBar.setOnClickListener(BlockListClickListener(this, 0))
        binding.backButton.setOnClickListener(BlockListClickListener(this, 1))
        binding.changModeButton.setOnClickListener(BlockListClickListener(this, 2))
        binding.doubleLinkButton.setOnClickListener(BlockListClickListener(this, 3))
        binding.tagButton.setOnClickListener(BlockListClickListener(this, 4))
        binding.cardBagButton.setOnClickListener(ToolbarClickListener(this, 0))
        binding.groupButton.setOnClickListener(ToolbarClickListener(this, 1))
        // The card's edit history (no block position: -1).
        binding.amdtButton.setOnClickListener {
            val navController = findNavController()
            if (navController.currentDestination?.id == R.id.blocksListFragment) {
                navController.navigate(BlocksListFragmentDirections.actionBlocksListFragmentToCardAmdtFragment(-1))
            }
        }
        // Multi-select starts with nothing checked and ends with no selection, editing closed both times.
        binding.multipleButton.setOnClickListener { BlocksListAction(this, 1).invoke() }
        binding.selectReturnButton.setOnClickListener { BlocksListAction(this, 2).invoke() }
        Util.setThrottledClick(binding.addBlockButton, viewLifecycleOwner.lifecycleScope) {
            DropPermissionCallback(0.toByte(), this, viewModel).invoke(it)
        }
        Util.setThrottledClick(binding.screenCaptureButton, viewLifecycleOwner.lifecycleScope) {
            XXPermissions.with(requireContext()).permission(PermissionLists.getSystemAlertWindowPermission())
                .interceptor(CustomDialogPermissionInterceptor(
                    getString(R.string.permission_system_alert_window_title),
                    getString(R.string.permission_system_alert_window_content),
                    getString(R.string.permission_system_alert_window_error),
                ))
                .request(BlocksListResultCallback(this, 6))
        }
        // Long presses on the selection's mask and underline buttons open their colour popups; on a
        // format-painter button they store the selected text's style in that painter.
        binding.slidSelectionMaskButton.setOnLongClickListener(SelectionPopupLongClick(this, 0))
        binding.slidSelectionUnderlineButton.setOnLongClickListener(SelectionPopupLongClick(this, 1))
        binding.formatPainterButton0.setOnLongClickListener(SelectionPopupLongClick(this, 3))
        binding.formatPainterButton1.setOnLongClickListener(SelectionPopupLongClick(this, 4))
        binding.formatPainterButton2.setOnLongClickListener(SelectionPopupLongClick(this, 5))
        Util.setThrottledClick(binding.multipleOptionsButton, viewLifecycleOwner.lifecycleScope) {
            DropPermissionCallback(4.toByte(), this, binding.multipleOptionsButton).invoke(it)
        }
    }

    /**
     * The add-block popup: each of its buttons hands its kind of block to [BlocksMenuClickListener]
     * (text, PDF, TXT, option, recording, save, camera, image, audio, Word, separator).
     */
    fun addBlockPopup(): CommonPopupWindow.ViewInterface = object : CommonPopupWindow.ViewInterface {
        override fun onPopupViewCreated(popupWindow: CommonPopupWindow, view: View) {
            listOf(
                R.id.addTextBlock, R.id.addPdfBlock, R.id.addTxtBlock, R.id.addOptionBlock, R.id.addRecordBlock,
                R.id.addSaveBlock, R.id.addCameraBlock, R.id.addImageBlock, R.id.addAudioBlock, R.id.addWordBlock,
                R.id.addSeparatorBlock,
            ).forEachIndexed { kind, id ->
                view.findViewById<View>(id).setOnClickListener(BlocksMenuClickListener(this@BlocksListFragment, popupWindow, kind.toByte()))
            }
            // A formula or a web link is made in its dialog; a card link picks its card; a template puts its blocks in.
            view.findViewById<View>(R.id.addLaTexBlock).setOnClickListener { PopupMenuAction(this@BlocksListFragment, popupWindow, 0).invoke(it) }
            view.findViewById<View>(R.id.addLinkBlock).setOnClickListener { PopupMenuAction(this@BlocksListFragment, popupWindow, 1).invoke(it) }
            view.findViewById<View>(R.id.addCardLinkBlock).setOnClickListener { unnamed.DispatchFunction2(this@BlocksListFragment, popupWindow, viewModel, 1).invoke(it) }
            view.findViewById<View>(R.id.addTemplateBlock).setOnClickListener {
                popupWindow.dismiss()
                if (findNavController().currentDestination?.id == R.id.blocksListFragment) {
                    findNavController().navigate(HomeNavDirections.actionGlobalCardTemplateListFragment(blocksAdapter.editingPosition))
                }
            }
        }
    }

    /** A tapped fixed point of a read-only text block opens its note (the span's fixed-point JSON). */
    override fun onFixedPointClick(
        rawX: Float, rawY: Float, clickStart: Int, clickEnd: Int, brackets: String, view: AreTextView, mergedTxt: String,
    ): Boolean {
        val navController = findNavController()
        if (navController.currentDestination?.id != R.id.blocksListFragment) return false
        navController.navigate(HomeNavDirections.actionGlobalFixedPointShowDialogFragment(view.showState, brackets))
        return true
    }

    // Masks, long presses and to-do boxes of the read-only text keep the text view's own handling.
    /** A tapped fixed point of an image block opens its note, as on the full-image screen. */
    override fun onFixedPointAction(ID: Int, type: Int, text: String, view: View) = showImageFixedPoint(text)

    override fun onFixedPointMaskChanged(text: String, mask: ImageMaskView) = showImageFixedPoint(text)

    private fun showImageFixedPoint(fixedPointJson: String) {
        val navController = findNavController()
        if (navController.currentDestination?.id != R.id.blocksListFragment) return
        navController.navigate(HomeNavDirections.actionGlobalFixedPointShowDialogFragment(-1, fixedPointJson))
    }

    override fun onMaskClick(clickStart: Int, clickEnd: Int, view: AreTextView, mergedTxt: String) = false

    override fun onMaskLongClick(clickStart: Int, clickEnd: Int, view: AreTextView, mergedTxt: String) = false

    override fun onFixedPointLongClick(
        rawX: Float, rawY: Float, clickStart: Int, clickEnd: Int, brackets: String, view: AreTextView, mergedTxt: String,
    ) = false

    override fun onTodoClick(
        todoSpan: ListTodoSpan, todoState: ListTodoSpan.TodoState, clickStart: Int, clickEnd: Int, view: AreTextView, isDoubleTap: Boolean,
    ) = false

    /** Starts dragging the block of this holder, with the preview taken at the holder's middle. */
    fun dragItem(holder: RecyclerView.ViewHolder) {
        blocksAdapter.startDragPreview(holder.itemView, holder as BlockViewHolder, 0.5f)
    }

    /** Opens the settings menu of the editor block in this holder, anchored at the given view. */
    fun openBlockParamPopMenu(vibrate: Boolean, holder: RecyclerView.ViewHolder, anchor: View) {
        val kind: Byte = when (holder) {
            is EditorArticleViewHolder -> 4
            is EditorSeparatorViewHolder -> 5
            is EditorAudioViewHolder -> 6
            is EditorCardLinkViewHolder -> 7
            is EditorOptionViewHolder -> 8
            is EditorLikeViewHolder -> 11
            is EditorLaTexViewHolder -> 12
            is EditorImageViewHolder -> 13
            else -> return
        }
        BlockMenuClickListener(blocksAdapter, holder, kind).onClick(anchor)
    }

    /** The same settings menu, for the blocks whose menu takes no extra parameters; a read-only web link opens in the browser. */
    fun openBlockPlainPopMenu(vibrate: Boolean, holder: RecyclerView.ViewHolder, anchor: View) =
        if (holder is club.miletor.android.blocks.view_holder.showblock.UneditedLikeViewHolder) BlockMenuClickListener(blocksAdapter, holder, 10).onClick(anchor)
        else openBlockParamPopMenu(vibrate, holder, anchor)

    /** Asks how many times to paste the copied blocks, then pastes them after the position (at the end for null). */
    fun multiPaste(position: Int?) {
        PopupDialogManage.showInputDialog("Paste several", "1",
            onPositiveListener = MultiActionHandler(0, this, position))
    }

    /** Pastes the copied blocks [times] times after the position, or at the end when it is null. */
    suspend fun multiPasteBlock(position: Int?, times: String) {
        val count = times.trim().toIntOrNull() ?: return
        val blocks = buildList<InterfaceBlockType> {
            repeat(count) { baseViewModel.pasteBlock()?.let { addAll(it) } }
        }
        withContext(Dispatchers.Main) { pasteBlocks(blocks, position) }
    }

    /** Inserts the pasted blocks below the position, or at the end when it is null. */
    fun pasteBlocks(newBlocks: List<InterfaceBlockType>, position: Int?) {
        if (newBlocks.isEmpty()) return
        val index = position?.plus(1) ?: viewModel.contextualFlow.value.blockItems.size
        viewModel.insertBlocks(index, newBlocks)
    }

    /** Copies the checked blocks of the card to the clipboard of the base view model. */
    suspend fun copyBlocks(cardId: () -> Long) {
        val contextual = viewModel.contextualFlow.value
        if (contextual.cardId != cardId()) return
        val checked = contextual.blockItems.filter { it.blockId.fixed in (contextual.multipleBlock ?: emptySet()) }
        baseViewModel.deleteDuplicateData()
        baseViewModel.duplicationInterfaceBlocks = checked.mapNotNull { it.copyBlock() }.toMutableList()
        withContext(Dispatchers.Main) { showStringRes(R.string.copy_succeed_tips) }
    }

    /** Pastes the copied blocks at the end of the card with this id. */
    fun pasteBlock(cardId: () -> Long) {
        viewModel.viewModelScope.launch {
            if (viewModel.contextualFlow.value.cardId != cardId()) return@launch
            pasteBlocks(baseViewModel.pasteBlock() ?: return@launch, null)
        }
    }

    fun showStringRes(resId: Int) = PopupDialogManage.showToast(getString(resId))

    /** The editor's view model, under the name that the slide-selection callbacks use. */
    val blockModel: BlockViewModel get() = viewModel

    /**
     * The slide-selection bar: its button turns slide mode over; the finger's strokes over the list
     * mark text (BlocksListCallback 11), and the bar's tools style the marked text. Then the find
     * and replace, the format painters' taps and the multi-select row's add and reduce buttons.
     */
    private fun initEditorTools() {
        binding.slidSelectionButton.setOnClickListener(ToolbarClickListener(this, 2))
        binding.doodleView.onStrokeEnd = { BlocksListCallback(this, 11).invoke(it) }
        listOf(
            binding.slidSelectionBoldButton to 4, binding.slidSelectionDeleteLineButton to 6,
            binding.slidSelectionItalicStyleButton to 7, binding.slidSelectionSubscriptButton to 8,
            binding.slidSelectionSuperscriptButton to 9, binding.slidSelectionUndoButton to 10,
            binding.slidSelectionFontColorButton to 12, binding.slidSelectionFontSizeButton to 13,
            binding.slidSelectionMaskButton to 22, binding.slidSelectionUnderlineButton to 23,
        ).forEach { (button, kind) -> button.setOnClickListener { BlocksListCallback(this, kind.toByte()).invoke(it) } }
        binding.replaceButton.setOnClickListener { BlocksListActions(this, 8).invoke(it) }
        binding.addSelectionButton.setOnClickListener(View.OnClickListener { MultiActionHandler(1, this, binding.addSelectionButton).invoke(it) })
        binding.reduceSelectionButton.setOnClickListener(View.OnClickListener { MultiActionHandler(1, this, binding.reduceSelectionButton).invoke(it) })
        listOf(binding.formatPainterButton0, binding.formatPainterButton1, binding.formatPainterButton2).forEachIndexed { slot, button ->
            button.setOnClickListener { BlocksListActions(this, (5 + slot).toByte()).invoke(it) }
        }
        showSlideMode(viewModel.isSearchState && !viewModel.findReplaceOpen)
    }

    /** Before slide mode turns over, editing ends. */
    fun prepareButtonAction() = closeEditor()

    /** Slide mode turns over. */
    suspend fun toggleSlideMode() = withContext(Dispatchers.Main) {
        if (viewModel.findReplaceOpen) viewModel.closeFindReplace()
        val on = !viewModel.isSearchState
        viewModel.setSlideMode(on)
        showSlideMode(on)
    }

    /** The bar and the stroke overlay show in slide mode. */
    private fun showSlideMode(on: Boolean) {
        binding.slidSelectionBar.visibility = if (on) View.VISIBLE else View.GONE
        binding.doodleView.visibility = if (on) View.VISIBLE else View.GONE
        binding.doodleView.doodleStart = on
        binding.slidSelectionButton.isSelected = on
    }

    /** A stroke's ranges mark their text blocks. */
    suspend fun slideSelectionAction(slideSelection: List<Pair<List<IntRange>, Int>>) = viewModel.slideSelect(slideSelection)

    /** The marked text turns bold. */
    suspend fun boldSlideSelection() = viewModel.styleSlideSelection("Bold", null)

    /** The marked text is struck through. */
    suspend fun strikethroughSlideSelection() = viewModel.styleSlideSelection("Strikethrough", null)

    /** The marked text turns italic. */
    suspend fun italicSlideSelection() = viewModel.styleSlideSelection("Italic", null)

    /** The marked text becomes subscript. */
    suspend fun subscriptSlideSelection() = viewModel.styleSlideSelection("AreSubscript", null)

    /** The marked text becomes superscript. */
    suspend fun superscriptSlideSelection() = viewModel.styleSlideSelection("AreSuperscript", null)

    /** The bar's undo takes back its last style. */
    suspend fun undoSlideSelectionStyle() = viewModel.undoSlideStyle()

    /** The marked text is masked in the default mask colour (the mask button's long press picks it). */
    suspend fun maskSlideSelection() {
        val color = requireContext().getDataStore2().data.first()[intPreferencesKey(getString(R.string.text_mark_default_color))] ?: 0
        viewModel.styleSlideSelection("Mask", com.chinalwb.are.Util.getMaskColorIndex(requireContext(), color).toLong())
    }

    /** The marked text is underlined in the underline pen's style and colour (the button's long press picks them). */
    suspend fun underlineSlideSelection() {
        val color = com.chinalwb.are.Util.getFontColorIndex(requireContext(), underlineColor ?: Color.parseColor("#1C1C14"))
        viewModel.styleSlideSelection("MulticolorUnderline", com.chinalwb.are.Util.packInts(underlineIndex ?: 0, color))
    }

    /** The font colour button: the colour popup, whose swatches colour the marked text. */
    suspend fun showSlideFontColorPopup() = showSlidePopup(binding.slidSelectionFontColorButton, R.layout.popup_font_color_window, slideSelectionFontColorDialog())

    /** The font size button: the size popup, whose steps size the marked text. */
    suspend fun showSlideFontSizePopup() = showSlidePopup(binding.slidSelectionFontSizeButton, R.layout.popup_font_size, object : CommonPopupWindow.ViewInterface {
        override fun onPopupViewCreated(popupWindow: CommonPopupWindow, view: View) {
            val size = Ref.IntRef().apply { element = 14 }
            view.findViewById<android.widget.TextView>(R.id.sizeView).text = size.element.toString()
            view.findViewById<View>(R.id.addSize).setOnClickListener(FontSizeStepper(this@BlocksListFragment, size, view, 0))
            view.findViewById<View>(R.id.lessenSize).setOnClickListener(FontSizeStepper(this@BlocksListFragment, size, view, 1))
        }
    })

    private fun showSlidePopup(anchor: View, layout: Int, viewInterface: CommonPopupWindow.ViewInterface) {
        dismissPopups()
        val popup = CommonPopupWindow.Builder(requireContext()).apply {
            setLayoutRes(layout)
            lifecycleOwner = viewLifecycleOwner
            this.viewInterface = viewInterface
            params.showBackground = true
            dimAmount = 1f
        }.build()
        popupWindow = popup
        popup.showAsDropDown(anchor, -popup.width / 2, -(anchor.height + popup.height))
    }

    /** The colour popup of the slide selection: a tapped swatch shows its check mark and colours the marked text. */
    fun slideSelectionFontColorDialog() = object : CommonPopupWindow.ViewInterface {
        override fun onPopupViewCreated(popupWindow: CommonPopupWindow, view: View) {
            val swatches = listOf(Triple(R.id.defaultColorButton, R.id.defaultColor, R.id.defaultColorIcon)) +
                (1..29).map { Triple(resources.getIdentifier("fontColor${it}Button", "id", requireContext().packageName),
                    resources.getIdentifier("fontColor$it", "id", requireContext().packageName),
                    resources.getIdentifier("fontColor${it}Icon", "id", requireContext().packageName)) }
            swatches.forEachIndexed { i, (button) ->
                view.findViewById<View>(button)?.setOnClickListener(FontColorSlideClickListener(this@BlocksListFragment, swatches, view, i))
            }
        }
    }

    /** The tapped swatch's colour goes to the marked text. */
    suspend fun slideSelectionFontColorAction(view: View, swatches: List<Triple<Int, Int, Int>>, index: Int) {
        val tint = view.findViewById<android.widget.ImageView>(swatches[index].second).imageTintList?.defaultColor ?: return
        viewModel.styleSlideSelection("ForegroundColor", com.chinalwb.are.Util.getFontColorIndex(requireContext(), tint).toLong())
    }

    /** The image named [name] opens on the full-image screen. */
    suspend fun imageSwarmClickedAction(name: String?) = withContext(Dispatchers.Main) {
        val navController = findNavController()
        if (name != null && navController.currentDestination?.id == R.id.blocksListFragment) {
            navController.navigate(HomeNavDirections.actionGlobalImageFullFragment(viewModel.contextualFlow.value.cardId, name, false))
        }
    }

    /** The find-and-replace dialog: the text to find starts as [keyword]; its keyword list holds the earlier ones. */
    fun openFindReplace(keyword: String) {
        val dialog = Ref.ObjectRef<CustomDialog>()
        dialog.element = CustomDialog.build(object : com.kongzue.dialogx.interfaces.OnBindView<CustomDialog>(R.layout.block_text_replace_dialog) {
            override fun onBind(customDialog: CustomDialog, view: View) {
                val ref = dialog as Ref.ObjectRef<Any?>
                view.findViewById<android.widget.EditText>(R.id.oldStrEditView).setText(keyword)
                view.findViewById<View>(R.id.findButton).setOnClickListener { ReplaceDialogAction(view, this@BlocksListFragment, ref, 0).invoke(it); keepKeyword(view) }
                view.findViewById<View>(R.id.deleteButton).setOnClickListener { ReplaceDialogAction(view, this@BlocksListFragment, ref, 1).invoke(it); keepKeyword(view) }
                view.findViewById<View>(R.id.countButton).setOnClickListener { ReplaceDialogAction(view, this@BlocksListFragment, ref, 2).invoke(it); keepKeyword(view) }
                view.findViewById<View>(R.id.replaceButton).setOnClickListener { ReplaceDialogAction(view, this@BlocksListFragment, ref, 3).invoke(it); keepKeyword(view) }
                view.findViewById<View>(R.id.helpButton).setOnClickListener { BlocksListActions(this@BlocksListFragment, 20).invoke(it) }
                view.findViewById<RecyclerView>(R.id.recyclerView).linear().setup {
                    unnamed.DispatchingLambda(customDialog, view).invoke(this, it)
                }.models = replaceKeywords.toList()
            }
        }).setMaskColor(requireContext().getThemeColor(R.attr.colorDialogMask)).setCancelable(true)
        dialog.element.show()
    }

    /** The keywords used in the find-and-replace dialog, the latest first. */
    private val replaceKeywords = ArrayDeque<String>()

    private fun keepKeyword(view: View) {
        val keyword = view.findViewById<android.widget.EditText>(R.id.oldStrEditView).text.toString()
        if (keyword.isNotEmpty()) {
            replaceKeywords.remove(keyword)
            replaceKeywords.addFirst(keyword)
        }
    }

    /** The find ends: its marks go. */
    fun closeFindReplace() = viewModel.closeFindReplace()

    /** The settings menu of the block being edited, at [anchor]. */
    fun showBlockOptions(anchor: View) {
        val holder = binding.documentRecyclerView.findViewHolderForAdapterPosition(blocksAdapter.editingPosition) ?: return
        openBlockPlainPopMenu(true, holder, anchor)
    }

    /** The options menu of the checked blocks, at [anchor]. */
    fun showMoreOptions(anchor: View) = DropPermissionCallback(4.toByte(), this, anchor).invoke(anchor)

    /**
     * A long press on a read-only block: while blocks are checked it checks every block from the
     * nearest checked one up to it (MultiSelectLongAction); else it starts checking with this block.
     */
    fun onBlockLongClick(id: Long) {
        if (viewModel.contextualFlow.value.multipleBlock.isNullOrEmpty()) selectBlock(id)
        else MultiSelectLongAction(this, id).invoke()
    }

    fun onBlockLongClicked(id: Long) = onBlockLongClick(id)

    fun onCardLinkLongClick(id: Long) = onBlockLongClick(id)

    /** Checks the block with this id (multi-select turns on). */
    fun selectBlock(id: Long) {
        requireContext().vibrate2(30L)
        viewModel.selectBlock(id)
    }

    /** Checks the blocks between the checked block nearest to the one with this id and that block. */
    suspend fun onBlockMultiSelectLong(id: Long) {
        val contextual = viewModel.contextualFlow.value
        val checked = contextual.multipleBlock.orEmpty()
        val ids = contextual.blockItems.map { it.blockId.fixed }
        val at = ids.indexOf(id)
        if (at < 0) return
        val nearest = ids.indices.filter { ids[it] in checked }.minByOrNull { kotlin.math.abs(it - at) } ?: at
        ids.subList(minOf(at, nearest), maxOf(at, nearest) + 1).forEach { viewModel.selectBlock(it) }
        withContext(Dispatchers.Main) { requireContext().vibrate2(30L) }
    }

    /** The multi-select row's add and reduce buttons: every block is checked, or none is. */
    suspend fun multipleStateAction(button: android.widget.Button) {
        val all = button.id == R.id.addSelectionButton
        viewModel.contextualState.update { contextual ->
            contextual.copy(multipleBlock = if (all) contextual.blockItems.map { it.blockId.fixed }.toSet() else emptySet())
        }
    }

    /** A format painter button's tap: the painter of [slot] styles the checked text blocks. */
    fun selectOption(slot: Int) {
        viewModel.viewModelScope.launch { viewModel.formatPainterArticleBlocks(slot.toByte(), null) }
    }

    /** Inserts imported or dropped blocks at the position, or at the end when it is null or -1. */
    fun submitBlocks(blocks: List<*>, position: Int?) {
        val items = blocks.filterIsInstance<InterfaceBlockType>()
        val size = viewModel.contextualFlow.value.blockItems.size
        val index = position?.takeIf { it in 0..size } ?: size
        if (items.isNotEmpty()) viewModel.insertBlocks(index, items)
        finishImport(index)
    }

    /** Ends an import at the row: the tips go and the row takes the editing focus again. */
    fun finishImport(position: Int) {
        baseViewModel.tipsState.value = ""
        if (position >= 0) BlocksFocusAction(this, position, 0).invoke()
    }

    /** Saves the card now, with the styles of the text block being edited. */
    fun saveArticleEntity() {
        saveFocusedArticle()
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.saveArticleEntity() }
    }

    /** Leaving the editor (Back, another screen) stops the playback and saves the card (ReviseEditStateBlock). */
    override fun onPause() {
        saveFocusedArticle()
        viewModel.viewModelScope.launch { ReviseEditStateBlock(false, viewModel).invoke() }
        super.onPause()
    }

    /**
     * A text block took the focus: it becomes the editing position (where the add popup and the
     * fixed-point tool act), and the placeholder under the first, empty block shows or hides.
     */
    fun onArticleFocused(editText: AREditText, text: String, index: Int) {
        blocksAdapter.editingPosition = index
        editText.post(PlaceholderRunnable(editText, this, index, text))
    }

    /** Fills the hint that shows under the first, empty text block of a card with no other blocks. */
    suspend fun initPlaceholder() {
        binding.placeholderHtmlText.setHtml(getString(R.string.blocks_list_placeholder_tips))
    }

    /** Opens the linked card in the card browser. */
    suspend fun openCard(cardId: Long) = withContext(Dispatchers.Main) {
        val navController = findNavController()
        if (navController.currentDestination?.id == R.id.blocksListFragment) {
            navController.navigate(HomeNavDirections.actionGlobalBrowseCardFragment(OpenType.LINK_OPEN_CARD, cardId, "", 0, 0, false, "", 0x7C))
        }
    }

    /** Joins the text block at the index to the text block above it. */
    fun mergeWithPrevious(index: Int) = mergeArticleBlocks(listOf(index - 1, index))

    /** Joins the text block below the index to the text block at it. */
    fun mergeWithNext(index: Int) = mergeArticleBlocks(listOf(index, index + 1))

    /** Joins the checked text blocks of the card with this id into the first of them. */
    suspend fun mergeScopeTextBlock(cardId: () -> Long) {
        val contextual = viewModel.contextualFlow.value
        if (contextual.cardId != cardId()) return
        val indexes = contextual.blockItems.indices.filter {
            val block = contextual.blockItems[it]
            block is ArticleBlockData && block.blockId.fixed in contextual.multipleBlock.orEmpty()
        }
        withContext(Dispatchers.Main) { mergeArticleBlocks(indexes) }
    }

    /**
     * Joins the text blocks at [indexes] into the first of them: each text follows the one before
     * on a new line, its spans move by the length of the text before it, and the other blocks go.
     */
    private fun mergeArticleBlocks(indexes: List<Int>) {
        val blocks = viewModel.contextualFlow.value.blockItems
        val parts = indexes.map { blocks.getOrNull(it) as? ArticleBlockData ?: return }
        if (parts.size < 2) return
        val text = StringBuilder()
        val spans = ArrayList<AREditText.SpanJson>()
        parts.forEachIndexed { i, block ->
            if (i > 0) text.append('\n')
            val offset = text.length
            styleSpans(block.frontContent).mapTo(spans) { it.copy(start = it.start + offset, end = it.end + offset) }
            text.append(block.getArticleBlockText(false))
        }
        val spansJson = App.json.encodeToString(ListSerializer(AREditText.SpanJson.serializer()), spans)
        val first = indexes.first()
        blocksAdapter.editingPosition = first
        blocksAdapter.pendingPosition = first
        viewModel.replaceBlock(parts.first().copy(frontContent = "$text<--style-->$spansJson<-->"), first, false)
        indexes.drop(1).sortedDescending().forEach { viewModel.deleteBlock(it, false) }
    }

    /** The spans stored after a text block's style marker, empty when there are none. */
    private fun styleSpans(frontContent: String): List<AREditText.SpanJson> {
        val json = frontContent.substringAfter("<--style-->", "").substringBefore("<-->")
        if (json.isBlank()) return emptyList()
        return try {
            App.json.decodeFromString(ListSerializer(AREditText.SpanJson.serializer()), json)
        } catch (_: Exception) {
            emptyList()
        }
    }

    /** The merge item of the block menu joins the checked text blocks, as [mergeScopeTextBlock] does. */
    suspend fun mergeBlock(cardId: () -> Long) = mergeScopeTextBlock(cardId)

    /**
     * Splits each checked text block of the card with this id at its line breaks: one text block
     * per line, each with the spans that fall on its line.
     */
    suspend fun lineBreakSplitBlock(cardId: () -> Long) {
        val contextual = viewModel.contextualFlow.value
        if (contextual.cardId != cardId()) return
        val selected = contextual.multipleBlock ?: return
        val items = ArrayList<InterfaceBlockType>()
        contextual.blockItems.forEach { block ->
            if (block !is ArticleBlockData || block.blockId.fixed !in selected) {
                items += block
                return@forEach
            }
            val spans = styleSpans(block.frontContent)
            var start = 0
            block.getArticleBlockText(false).split('\n').forEachIndexed { i, line ->
                val end = start + line.length
                val lineSpans = spans.filter { it.start < end && it.end > start }
                    .map { it.copy(start = maxOf(it.start, start) - start, end = minOf(it.end, end) - start) }
                val json = App.json.encodeToString(ListSerializer(AREditText.SpanJson.serializer()), lineSpans)
                val content = "$line<--style-->$json<-->"
                items += if (i == 0) block.copy(frontContent = content) else block.copy(frontContent = content, blockId = BlockId())
                start = end + 1
            }
        }
        viewModel.contextualState.update { it.copy(blockItems = items) }
    }

    /** Each checked block starts a new card that takes it and the blocks after it up to the next checked one. */
    suspend fun cardWithSelectionAndBelongBlock(cardId: () -> Long) {
        val contextual = viewModel.contextualFlow.value
        if (contextual.cardId != cardId()) return
        val selected = contextual.multipleBlock ?: return
        viewModel.blocksUncheckedDisBlockToNewCard(Ref.IntRef().apply { element = baseViewModel.remainingWeeklyUsage }, selected)
    }

    /** Offers the groups of the card's bag; the checked blocks go into one new card in the chosen group. */
    suspend fun cardWithBlock(cardId: () -> Long) = blocksToCard(cardId, ModifyType.EditBlockToCard)

    /** Offers the groups of the card's bag; each checked block becomes a new card in the chosen group. */
    suspend fun cardWithBlockSingle(cardId: () -> Long) = blocksToCard(cardId, ModifyType.EditBlockToCardSingle)

    private suspend fun blocksToCard(cardId: () -> Long, type: ModifyType) {
        if (viewModel.contextualFlow.value.cardId != cardId()) return
        val items = groupItems()
        withContext(Dispatchers.Main) { openModifyDialog(type, items) }
    }

    /** A long-pressed underline colour becomes the default underline colour. */
    suspend fun saveDefaultUnderlineColor(color: Int) = saveDefault(R.string.underline_default_color, color, R.string.card_edit_change_under_line_color_success)

    /** A long-pressed underline style becomes the default underline style. */
    suspend fun saveDefaultUnderlineModel(model: Int) = saveDefault(R.string.underline_default_model, model, R.string.card_edit_change_under_line_model_success)

    /** A long-pressed text colour becomes the default text colour. */
    suspend fun saveDefaultFontColor(color: Int) = saveDefault(R.string.text_font_default_color, color, R.string.card_edit_change_text_color_success)

    /** A long-pressed mask colour becomes the default mask colour. */
    suspend fun saveDefaultMaskColor(color: Int) = saveDefault(R.string.text_mark_default_color, color, R.string.card_edit_change_mask_color_success)

    /** A long press on the size preview makes the size at the focused text's cursor the default text size (pixels). */
    suspend fun saveDefaultFontSize(request: Int) {
        val editText = withContext(Dispatchers.Main) { binding.root.findFocus() as? AREditText } ?: return
        val at = editText.selectionStart.coerceAtLeast(0)
        val size = editText.editableText.getSpans(at, at, com.chinalwb.are.spans.AreFontSizeSpan::class.java)
            .firstOrNull()?.dynamicValue()?.toInt() ?: editText.textSize.toInt()
        saveDefault(R.string.text_font_default_size, size, R.string.card_edit_change_text_size_success)
    }

    /** Stores the value under the setting named by [keyRes] and tells so. */
    private suspend fun saveDefault(keyRes: Int, value: Int, tipsRes: Int) {
        val key = getString(keyRes)
        requireContext().getDataStore2().edit { it[intPreferencesKey(key)] = value }
        withContext(Dispatchers.Main) {
            requireContext().vibrate2()
            showStringRes(tipsRes)
        }
    }

    /** Puts [chars] before the text of each checked text block. */
    suspend fun prependCharsToChecked(chars: String) = addChars(chars, true)

    /** Puts [chars] after the text of each checked text block. */
    suspend fun appendCharsToChecked(chars: String) = addChars(chars, false)

    private suspend fun addChars(chars: String, first: Boolean) {
        viewModel.incrementAndEditSpecifiedStringOnBind(chars, if (first) BlockViewModel.SearchWordType.Before else BlockViewModel.SearchWordType.End)
        withContext(Dispatchers.Main) { baseViewModel.tipsState.value = "" }
    }

    /** Saves the checked blocks (all blocks when none are checked) as a template named [name]. */
    suspend fun renameTemplateAction(name: String) {
        val contextual = viewModel.contextualFlow.value
        val selected = contextual.multipleBlock
        val blocks = if (selected.isNullOrEmpty()) contextual.blockItems else contextual.blockItems.filter { it.blockId.fixed in selected }
        val id = withContext(Dispatchers.IO) { viewModel.templateRepository.saveTemplate(name, blocks) }
        withContext(Dispatchers.Main) {
            if (id != null) showStringRes(R.string.show_case_save_template_succ_tips)
        }
    }

    /** Splits each checked text block at every [key]: one text block per part, each with its spans. */
    suspend fun holdOnAction(key: String) {
        val contextual = viewModel.contextualFlow.value
        val selected = contextual.multipleBlock
        if (selected != null) {
            val items = ArrayList<InterfaceBlockType>()
            contextual.blockItems.forEach { block ->
                if (block !is ArticleBlockData || block.blockId.fixed !in selected) {
                    items += block
                    return@forEach
                }
                val spans = styleSpans(block.frontContent)
                var start = 0
                block.getArticleBlockText(false).split(key).forEachIndexed { i, part ->
                    val end = start + part.length
                    val partSpans = spans.filter { it.start < end && it.end > start }
                        .map { it.copy(start = maxOf(it.start, start) - start, end = minOf(it.end, end) - start) }
                    val json = App.json.encodeToString(ListSerializer(AREditText.SpanJson.serializer()), partSpans)
                    val content = "$part<--style-->$json<-->"
                    items += if (i == 0) block.copy(frontContent = content) else block.copy(frontContent = content, blockId = BlockId())
                    start = end + key.length
                }
            }
            viewModel.contextualState.update { it.copy(blockItems = items) }
        }
        withContext(Dispatchers.Main) { baseViewModel.tipsState.value = "" }
    }

    /**
     * The format painter of the item's slot (block_unchecked_to_option_block_and_format_0 to _2)
     * styles the checked text blocks; each is unchecked once formatted.
     */
    suspend fun uncheckedToOptionBlockAndFormat(cardId: () -> Long, itemId: Int) {
        if (viewModel.contextualFlow.value.cardId != cardId()) return
        val slot = listOf(
            R.id.block_unchecked_to_option_block_and_format_0,
            R.id.block_unchecked_to_option_block_and_format_1,
            R.id.block_unchecked_to_option_block_and_format_2,
        ).indexOf(itemId)
        viewModel.formatPainterArticleBlocks(slot.toByte(), null)
    }

    /**
     * The checked text and image blocks become one option block in place of the first of them:
     * a text option per text block, an image option per image block, none marked correct; the
     * options are shuffled when the stored option mode says so.
     */
    suspend fun uncheckedToOptionBlock(cardId: () -> Long) {
        val contextual = viewModel.contextualFlow.value
        if (contextual.cardId != cardId()) return
        val selected = contextual.multipleBlock ?: return
        val parts = contextual.blockItems.filter { it.blockId.fixed in selected && (it is ArticleBlockData || it is ImageBlockData) }
        if (parts.isEmpty()) return
        val options = parts.map { block ->
            when (block) {
                is ArticleBlockData -> OptionsData(type = 1, text = block.getArticleBlockText(true))
                else -> OptionsData(type = 2, imageName = (block as ImageBlockData).imageName)
            }
        }
        val optionBlock = OptionBlockData(
            content = App.json.encodeToString(ListSerializer(OptionsData.serializer()), options),
            randomFlag = viewModel.blocksUncheckedToOptionBlock(),
        )
        viewModel.contextualState.update { current ->
            val items = current.blockItems.toMutableList()
            val at = items.indexOfFirst { it.blockId.fixed == parts.first().blockId.fixed }
            items.removeAll { part -> parts.any { it.blockId.fixed == part.blockId.fixed } }
            items.add(at.coerceIn(0, items.size), optionBlock)
            current.copy(blockItems = items, multipleBlock = emptySet())
        }
    }

    /**
     * Offers the back colours (none, then the warm palette); the pick goes to the text and formula
     * block at [position], or to the blocks checked now when it is null.
     */
    fun showBackColorPicker(position: Int?) {
        val contextual = viewModel.contextualFlow.value
        val ids = if (position == null) contextual.multipleBlock.orEmpty()
        else setOfNotNull(contextual.blockItems.getOrNull(position)?.blockId?.fixed)
        if (ids.isEmpty()) return
        val context = requireContext()
        val size = SizeUtils.dp2px(36f)
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(SizeUtils.dp2px(16f), SizeUtils.dp2px(8f), SizeUtils.dp2px(16f), SizeUtils.dp2px(8f))
        }
        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle("Back colour")
            .setView(HorizontalScrollView(context).apply { addView(row) })
            .create()
        (listOf<Int?>(null) + Util.warmThemeColors.map { it.first }).forEach { color ->
            row.addView(View(context).apply {
                layoutParams = LinearLayout.LayoutParams(size, size).apply { marginEnd = SizeUtils.dp2px(8f) }
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(color ?: Color.TRANSPARENT)
                    setStroke(SizeUtils.dp2px(1f), Color.GRAY)
                }
                setOnClickListener {
                    viewModel.contextualState.update { current ->
                        current.copy(blockItems = current.blockItems.map { block ->
                            when {
                                block.blockId.fixed !in ids -> block
                                block is ArticleBlockData -> block.copy(backColor = color)
                                block is LaTexBlockData -> block.copy(backColor = color)
                                else -> block
                            }
                        })
                    }
                    dialog.dismiss()
                }
            })
        }
        dialog.show()
    }

    /** The stored settings, read for the formula colour and size. */
    suspend fun transFormulaPreferences(): Preferences = readFormulaPreferences()

    /** Offers the card bags, each as "category/bag", to move the card into; the chosen one goes to [ModifyType.EditCardWithCardBag]. */
    suspend fun modifyCardBag() {
        val docs = withContext(Dispatchers.IO) { baseViewModel.fmSystemRepository.dao.loadDocManagements() }
        val items = ArrayList<ViewData>()
        docs.filter { it.category is Type.Category }.forEach { category ->
            docs.filter { it.category is Type.Pocket && it.parentId == category.id }
                .forEach { items += ViewData(it.id, "${category.name}/${it.name}") }
        }
        openModifyDialog(ModifyType.EditCardWithCardBag, items)
    }

    /** Offers the groups of the card's bag to move the card into; the chosen one goes to [ModifyType.EditCardWithGroup]. */
    suspend fun modifyCatalogue() {
        openModifyDialog(ModifyType.EditCardWithGroup, groupItems())
    }

    /** The groups of the card's bag. */
    private suspend fun groupItems(): List<ViewData> {
        val cardBagId = viewModel.contextualFlow.value.cardBagId
        val docs = withContext(Dispatchers.IO) { baseViewModel.fmSystemRepository.dao.loadDocManagements() }
        return docs.filter { it.category is Type.Group && it.parentId == cardBagId }.map { ViewData(it.id, it.name) }
    }

    private fun openModifyDialog(type: ModifyType, items: List<ViewData>) {
        val navController = findNavController()
        if (navController.currentDestination?.id != R.id.blocksListFragment) return
        baseViewModel.setModifyState(ModifyData(type, listOf(mCurCardId), items), "")
        navController.navigate(HomeNavDirections.actionGlobalModifyManageDialog())
    }

    /** Closes the popups of the text selection and the block popup. */
    fun dismissPopups() {
        maskPopup?.dismiss()
        maskPopup = null
        underlinePopup?.dismiss()
        underlinePopup = null
        popupWindow?.dismiss()
        popupWindow = null
    }

    /** Stores the style of the text selected in the focused block in the format painter [slot]. */
    fun applySelectionStyle(slot: Int) {
        val editText = binding.root.findFocus() as? AREditText ?: return
        ApplyPaintBlockAction(this, editText, editText.selectionStart, editText.selectionEnd, slot).invoke()
    }

    /** The selection menu's brush [slot] gives the selected text of the focused block the slot's styles. */
    fun applyBrush(slot: Int) {
        val editText = binding.root.findFocus() as? AREditText ?: return
        val data = viewModel.brushAt(slot)?.first ?: return
        val start = editText.selectionStart
        val end = editText.selectionEnd
        if (start >= end) return
        editText.pushHistory(com.chinalwb.are.EditHistory(start, end, editText.getStyleString()))
        val spans = listOfNotNull<Any>(
            data.boldStyle?.let { com.chinalwb.are.spans.AreBoldSpan() },
            data.fontSizeStyle?.firstOrNull()?.let { com.chinalwb.are.spans.AreFontSizeSpan(it.size) },
            data.fontColorStyle?.firstOrNull()?.let { com.chinalwb.are.spans.AreForegroundColorSpan(it.color) },
            data.underLineStyle?.firstOrNull()?.let { com.chinalwb.are.spans.AreMulticolorUnderlineSpan(it.styleId, it.color) },
            data.strikeStyle?.let { android.text.style.StrikethroughSpan() },
            data.italicStyle?.let { com.chinalwb.are.spans.AreItalicSpan() },
            data.maskStyle?.firstOrNull()?.let { com.chinalwb.are.spans.AreMaskSpan(it.color) },
            data.subscriptStyle?.let { com.chinalwb.are.spans.AreSubscriptSpan() },
            data.superscriptStyle?.let { com.chinalwb.are.spans.AreSuperscriptSpan() },
        )
        spans.forEach { editText.editableText.setSpan(it, start, end, android.text.Spanned.SPAN_EXCLUSIVE_INCLUSIVE) }
        saveFocusedArticle()
    }

    /**
     * A toolbar tool (to-do list, underline, mask, fixed point) restyled the focused text block:
     * its styled text goes into the block, since a style change alone fires no text watcher.
     */
    fun saveFocusedArticle() {
        val editText = binding.root.findFocus() as? AREditText ?: return
        val index = binding.documentRecyclerView.findContainingViewHolder(editText)?.bindingAdapterPosition ?: return
        val block = viewModel.contextualFlow.value.blockItems.getOrNull(index) as? ArticleBlockData ?: return
        viewModel.replaceBlock(block.copy(frontContent = editText.getStyleString()), index, false)
    }

    /** Turns the edit mode of the card on or off. */
    fun setEditMode(edit: Boolean) {
        viewModel.contextualState.update { it.copy(isEditMode = edit) }
    }

    /** Leaves the edit mode once the editing focus is gone. */
    fun finishEditing() {
        closeEditor()
        setEditMode(false)
    }

    /** Ends the editing of the text block being edited: drops the focus and hides the keyboard. */
    fun closeEditor() {
        blocksAdapter.editingPosition = -1
        blocksAdapter.pendingPosition = -1
        binding.root.findFocus()?.clearFocus()
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(binding.root)
    }

    override fun onDestroyView() {
        dismissPopups()
        anchorBalloon?.dismiss()
        anchorBalloon = null
        editToolbar = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        if (httpClientLazy.isInitialized()) httpClient.close()
        super.onDestroy()
    }
}
