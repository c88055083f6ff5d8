/*
 * Turns one chosen popup-menu item on one block into a change to the card being edited. invoke
 * first branches on blockKind and then on the menu item id, and each branch calls into the
 * fragment, its adapter, the block view model or the base view model. Inserting, copying, pasting,
 * duplicating and deleting recur in almost every kind with small differences, for example whether
 * a delete asks for confirmation first. Several kinds add their own items, such as titles,
 * anchors, image crops, separator colours or LaTeX-to-image conversion. The top-level helpers
 * below the class build and commit the separator colour dialog, store a new card-bag cover, and
 * read the current contextual state that many branches use.
 */
package club.miletor.android.blocks

import unnamed.BlockTitleUpdater
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.MenuItem
import androidx.core.view.allViews
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import club.miletor.android.App
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.AudioBlockData
import club.miletor.android.blocks.blocktypes.CardLinkBlockData
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.blocktypes.LaTexBlockData
import club.miletor.android.blocks.blocktypes.SeparatorBlockData
import club.miletor.android.blocks.blocktypes.renderToBitmap
import club.miletor.android.getThemeColor
import club.miletor.android.duplicateBlocks
import club.miletor.android.pasteBlock
import club.miletor.android.utils.ImageExt
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.database.entitys.Type
import club.miletor.android.utils.ImageTranType
import club.miletor.android.utils.PopupDialogManage
import com.blankj.utilcode.util.KeyboardUtils
import com.chinalwb.are.AREditText
import com.chinalwb.are.Util
import com.kongzue.dialogx.dialogs.CustomDialog
import club.miletor.android.blocks.view_holder.SeparatorView
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.interfaces.OnBindView
import com.blankj.utilcode.util.SizeUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.HorizontalScrollView
import android.graphics.drawable.GradientDrawable
import android.graphics.Color
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.io.File
import kotlin.jvm.internal.Ref
import unnamed.UiUtils.showStringRes

/**
 * Handles a block's popup-menu item. [blockKind] selects the block type:
 * 0 audio, 1 separator, 2 LaTeX, 3 card link, 4 article, 5 image, 6 link, other values option.
 */
class MenuActionTask(
    private val menuItem: MenuItem, private val fragment: BlocksListFragment,
    private val position: Int, private val blockKind: Byte
) : () -> Any? {

    /**
     * Takes the fragment first and the menu item second, then forwards to the primary constructor
     * with the two swapped, so both argument orders build the same task.
     */
    constructor(fragment: BlocksListFragment, menuItem: MenuItem, position: Int, blockKind: Byte) :
            this(menuItem, fragment, position, blockKind)

    /**
     * Handles the menu for blockKind 6. Focus is cleared and the keyboard hidden before any item
     * is looked at. An unmatched item id does nothing, and every path returns Unit. Unlike kinds
     * 4, 0, 2 and 5, deleteBlock is called at once, with no confirmation dialog.
     */
    private fun onLinkItemClicked(): Any? {
        // findFocus searches the whole fragment view, so the focused view is cleared wherever it
        // sits before the list is changed.
        fragment.binding.root.findFocus()?.clearFocus()
        KeyboardUtils.hideSoftInput(fragment.binding.root)
        when (menuItem.itemId) {
            // The blank article block is inserted at position itself, so it takes the clicked
            // block's index. Both adapter markers are set to that same index before insertBlock is
            // called. Example: a click on block 3 sets editingPosition and pendingPosition to 3,
            // then inserts at 3.
            R.id.beforeAddBlock -> {
                fragment.blocksAdapter.apply {
                    editingPosition = position
                    pendingPosition = position
                }
                fragment.blockViewModel().insertBlock(
                    ArticleBlockData(), position
                )
            }

            // In edit mode this first tries to open the external-link dialog for this position,
            // passing false.
            R.id.changeBlock -> {
                if (currentContextual(fragment).isEditMode) {
                    val linkController = fragment.findNavController()
                    if (linkController.currentDestination?.id == R.id.blocksListFragment) {
                        linkController.navigate(
                            BlocksListFragmentDirections
                                .actionBlocksListFragmentToExternalLinkDialogFragment(position, false)
                        )
                    }
                }
                // The options dialog check runs whether or not the card is in edit mode, and it
                // reads the destination again after the navigate above. It opens the global
                // options dialog with (position, 4) only while the controller still reports
                // blocksListFragment.
                val controller = fragment.findNavController()
                if (controller.currentDestination?.id == R.id.blocksListFragment) {
                    controller.navigate(
                        HomeNavDirections.actionGlobalOptionsDialogFragment(position, 4)
                    )
                }
            }

            // The copy is aimed at position + 1, so the adapter markers point there before the
            // copy starts. Example: copying block 2 sets both markers to 3 and copies from 2 into
            // 3.
            R.id.copyBlock -> {
                val target = position + 1
                fragment.blocksAdapter.apply {
                    editingPosition = target
                    pendingPosition = target
                }
                // copyBlockAt runs on Dispatchers.IO inside the block view model's scope, not the
                // fragment's lifecycle scope.
                fragment.blockViewModel().viewModelScope.launch(Dispatchers.IO) {
                    copyBlockAt(
                        fragment,
                        position,
                        target
                    )
                }
            }

            // The recycler's focused child is cleared before deletion, and deleteBlock is passed
            // true.
            R.id.deleteBlock -> {
                fragment.binding.documentRecyclerView.focusedChild?.clearFocus()
                fragment.blockViewModel().deleteBlock(position, true)
            }

            // The block is read from the current contextual state. getOrNull gives null for an
            // out-of-range position, and the task then returns Unit without duplicating anything.
            R.id.duplicateBlock -> {
                val model = fragment.baseViewModel()
                val singleBlock =
                    currentContextual(fragment).blockItems.getOrNull(position)
                        ?: return Unit

                // duplicateBlocks is an extension on the base view model. It receives a
                // one-element list and is launched in the block view model's scope.
                fragment.blockViewModel().viewModelScope.launch { model.duplicateBlocks(listOf(singleBlock)) }
            }

            // Works like beforeAddBlock but at position + 1, so the blank article block comes
            // after the clicked one. Example: a click on block 3 inserts at 4 and sets both
            // markers to 4.
            R.id.endAddBlock -> {
                val target = position + 1
                fragment.blocksAdapter.apply {
                    editingPosition = target
                    pendingPosition = target
                }
                fragment.blockViewModel().insertBlock(
                    ArticleBlockData(), target
                )
            }

            // Multi-paste is handed to the fragment with the clicked position as its anchor.
            R.id.multiPasteBlock -> fragment.multiPaste(position)

            // pasteBlock is suspended in the fragment's lifecycleScope. A null result ends the
            // coroutine with no paste and no message; otherwise the returned blocks go to
            // pasteBlocks at position.
            R.id.pasteBlock -> {
                fragment.lifecycleScope.launch {
                    val newBlocks = fragment.baseViewModel().pasteBlock() ?: return@launch
                    fragment.pasteBlocks(newBlocks, position)
                }
            }
        }
        // This Unit is also the result that invoke passes on for kind 6.
        return Unit
    }

    /**
     * The only entry point. An item id that no branch matches falls through to return Unit, so
     * every call returns Unit. Kinds 0, 1, 3, 5 and the else branch first clear focus and hide the
     * keyboard. Kinds 2 and 4 don't, and kind 6 leaves that to onLinkItemClicked.
     */
    override fun invoke(): Any? {
        when (blockKind.toInt()) {
            // Article blocks. Delete and the three format items open an alert dialog, and their
            // action runs only in its positive callback, using the position captured when the menu
            // was chosen.
            4 -> {
                when (menuItem.itemId) {
                    // Same insert-before step as elsewhere, but the keyboard is not hidden first
                    // in this kind.
                    R.id.beforeAddBlock -> {
                        fragment.blocksAdapter.apply {
                            editingPosition = position
                            pendingPosition = position
                        }
                        fragment.blockViewModel().insertBlock(
                            ArticleBlockData(), position
                        )
                    }

                    R.id.endAddBlock -> {
                        val target = position + 1
                        fragment.blocksAdapter.apply {
                            editingPosition = target
                            pendingPosition = target
                        }
                        fragment.blockViewModel().insertBlock(
                            ArticleBlockData(), target
                        )
                    }

                    // Same copy step as in onLinkItemClicked: markers at position + 1, then
                    // copyBlockAt on Dispatchers.IO.
                    R.id.copyBlock -> {
                        val target = position + 1
                        fragment.blocksAdapter.apply {
                            editingPosition = target
                            pendingPosition = target
                        }
                        fragment.blockViewModel().viewModelScope.launch(Dispatchers.IO) {
                            copyBlockAt(
                                fragment,
                                position,
                                target
                            )
                        }
                    }

                    // deleteBlock(position, true) runs only if the user confirms the alert.
                    // Closing the alert any other way leaves the block in place.
                    R.id.deleteBlock -> {
                        PopupDialogManage.showAlertDialog(
                            fragment.getString(R.string.important_text),
                            fragment.getString(R.string.card_edit_block_delete_block_text),
                            { fragment.blockViewModel().deleteBlock(position, true) },
                        )
                    }

                    // formatBlock0, formatBlock1 and formatBlock2 differ only in the last argument
                    // passed to formatArticleBlock (0, 1 or 2). Each one asks for the same
                    // confirmation first.
                    R.id.formatBlock0 -> {
                        PopupDialogManage.showAlertDialog(
                            fragment.getString(R.string.important_text),
                            fragment.getString(R.string.card_edit_block_format_block_text),
                            { formatArticleBlock(fragment, position, 0) },
                        )
                    }

                    R.id.formatBlock1 -> {
                        PopupDialogManage.showAlertDialog(
                            fragment.getString(R.string.important_text),
                            fragment.getString(R.string.card_edit_block_format_block_text),
                            { formatArticleBlock(fragment, position, 1) },
                        )
                    }

                    R.id.formatBlock2 -> {
                        PopupDialogManage.showAlertDialog(
                            fragment.getString(R.string.important_text),
                            fragment.getString(R.string.card_edit_block_format_block_text),
                            { formatArticleBlock(fragment, position, 2) },
                        )
                    }

                    R.id.multiPasteBlock -> fragment.multiPaste(position)

                    R.id.pasteBlock -> {
                        fragment.lifecycleScope.launch {
                            val newBlocks = fragment.baseViewModel().pasteBlock() ?: return@launch
                            fragment.pasteBlocks(newBlocks, position)
                        }
                    }

                    // The block at position is handed to sendCardBack. Kinds 5 and 0 offer the
                    // same item.
                    R.id.sendBlockBackground -> {
                        fragment.blockViewModel().sendCardBack(position)
                    }
                    // 单独标题
                    R.id.setBlockTitle -> {
                        // Title toggling writes a new Contextual into contextualState instead of
                        // going through insert or replace calls, so collectors of the flow receive
                        // a fresh list object.
                        val model = fragment.blockViewModel()
                        // 当前标题
                        val block = model.contextualState.value.blockItems.getOrNull(position)
                        // A missing block (getOrNull returned null) fails this check as well, so
                        // an out-of-range position shows the error string and returns.
                        if (block !is ArticleBlockData) {
                            showStringRes(fragment, R.string.alter_profile_error)
                            return Unit
                        }
                        val contextualFlow = model.contextualState
                        // 单标题或多标题
                        if (block.isTitleState) {
                            // If this block is already the title, only this block's flag is
                            // cleared. The other blocks are copied into the new list unchanged.
                            val flowValue = model.contextualState.value
                            val newValue = flowValue.copy(
                                blockItems = model.contextualState.value.blockItems.toMutableList().apply {
                                    this[position] = (this[position] as ArticleBlockData)
                                        .copy(isTitleState = false)
                                }
                            )
                            contextualFlow.value = newValue
                        } else {
                            val flowValue = model.contextualState.value
                            contextualFlow.value = flowValue.copy(
                                blockItems = model.contextualState.value.blockItems.toMutableList().apply {
                                    // Otherwise every article block is rewritten so that only the
                                    // clicked index has isTitleState true. Non-article blocks are
                                    // left as they are. Example: [A0 title, Image1, A2] clicked at
                                    // 2 becomes [A0 false, Image1, A2 true].
                                    for (index in 0 until size) {
                                        val item = this[index]
                                        if (item is ArticleBlockData) {
                                            this[index] = item.copy(isTitleState = index == position)
                                        }
                                    }
                                }
                            )
                        }
                        // Success is reported on both the set and the clear paths.
                        showStringRes(fragment, R.string.alter_profile_success)
                    }

                    // transFormulaBlock is launched in viewModelScope, which runs on the main
                    // dispatcher unless told otherwise.
                    R.id.transFormula -> {
                        fragment.blockViewModel().viewModelScope.launch {
                            transFormulaBlock(fragment, position)
                        }
                    }

                    // The colour choice is handed to the fragment's picker for this position.
                    // LaTeX blocks use the same item.
                    R.id.backColorBlock -> {
                        fragment.showBackColorPicker(position)
                    }

                    R.id.setBlockAnchor -> {
                        //锚点更改
                        fragment.blockViewModel().let {
                            // toggleArchState reports a Boolean. true shows the success string and
                            // false the error string, and no other UI changes here.
                            val result = it.toggleArchState(position)
                            val msg =
                                if (result) R.string.alter_profile_success else R.string.alter_profile_error
                            showStringRes(fragment, msg)
                        }
                    }

                    // The duplicate path is identical in every kind: a missing block returns
                    // early, and one block is passed to duplicateBlocks.
                    R.id.duplicateBlock -> {
                        val model = fragment.baseViewModel()
                        val singleBlock =
                            currentContextual(fragment).blockItems.getOrNull(position)
                                ?: return Unit

                        fragment.blockViewModel().viewModelScope.launch { model.duplicateBlocks(listOf(singleBlock)) }
                    }

                }

            }

            // Card-link blocks. Delete asks for confirmation, and rename is the only item specific
            // to this kind.
            3 -> {
                fragment.binding.root.findFocus()?.clearFocus()
                KeyboardUtils.hideSoftInput(fragment.binding.root)
                when (menuItem.itemId) {
                    R.id.copyBlock -> {
                        val target = position + 1
                        fragment.blocksAdapter.apply {
                            editingPosition = target
                            pendingPosition = target
                        }
                        fragment.blockViewModel().viewModelScope.launch(Dispatchers.IO) {
                            copyBlockAt(
                                fragment,
                                position,
                                target
                            )
                        }
                    }

                    R.id.beforeAddBlock -> {
                        fragment.blocksAdapter.apply {
                            editingPosition = position
                            pendingPosition = position
                        }
                        fragment.blockViewModel().insertBlock(
                            ArticleBlockData(), position
                        )
                    }

                    R.id.endAddBlock -> {
                        val target = position + 1
                        fragment.blocksAdapter.apply {
                            editingPosition = target
                            pendingPosition = target
                        }
                        fragment.blockViewModel().insertBlock(
                            ArticleBlockData(), target
                        )
                    }

                    R.id.deleteBlock -> {
                        PopupDialogManage.showAlertDialog(
                            fragment.getString(R.string.important_text),
                            fragment.getString(R.string.card_edit_block_delete_block_text),
                            { fragment.blockViewModel().deleteBlock(position, true) },
                        )
                    }

                    R.id.pasteBlock -> {
                        fragment.lifecycleScope.launch {
                            val newBlocks = fragment.baseViewModel().pasteBlock() ?: return@launch
                            fragment.pasteBlocks(newBlocks, position)
                        }
                    }

                    R.id.multiPasteBlock -> fragment.multiPaste(position)

                    // Rename works only in edit mode. The input is prefilled with linkName, or
                    // with an empty string when the block at position isn't a CardLinkBlockData.
                    // The contextual snapshot taken here, not a fresh read, is what
                    // renameCardLinkBlock receives with the user's text.
                    R.id.renameBlock -> {
                        val contextual = currentContextual(fragment)
                        if (contextual.isEditMode) {
                            PopupDialogManage.showInputDialog(fragment.getString(R.string.card_edit_block_card_link_rename),
                                (contextual.blockItems[position] as? CardLinkBlockData)?.linkName ?: "",
                                onPositiveListener = { userInputValue ->
                                    renameCardLinkBlock(fragment, contextual, position, userInputValue)
                                }
                            )
                        }

                    }

                    R.id.duplicateBlock -> {
                        val model = fragment.baseViewModel()
                        val singleBlock =
                            currentContextual(fragment).blockItems.getOrNull(position)
                                ?: return Unit

                        fragment.blockViewModel().viewModelScope.launch { model.duplicateBlocks(listOf(singleBlock)) }
                    }
                }

            }

            // Separator blocks. Delete has no confirmation here, and separatorStyleBlock opens the
            // colour dialog.
            1 -> {
                fragment.binding.root.findFocus()?.clearFocus()
                KeyboardUtils.hideSoftInput(fragment.binding.root)
                when (menuItem.itemId) {
                    R.id.copyBlock -> {
                        val target = position + 1
                        fragment.blocksAdapter.apply {
                            editingPosition = target
                            pendingPosition = target
                        }
                        fragment.blockViewModel().viewModelScope.launch(Dispatchers.IO) {
                            copyBlockAt(
                                fragment,
                                position,
                                target
                            )
                        }
                    }

                    R.id.beforeAddBlock -> {
                        fragment.blocksAdapter.apply {
                            editingPosition = position
                            pendingPosition = position
                        }
                        fragment.blockViewModel().insertBlock(
                            ArticleBlockData(), position
                        )
                    }

                    R.id.endAddBlock -> {
                        val target = position + 1
                        fragment.blocksAdapter.apply {
                            editingPosition = target
                            pendingPosition = target
                        }
                        fragment.blockViewModel().insertBlock(
                            ArticleBlockData(), target
                        )
                    }

                    R.id.deleteBlock -> {
                        fragment.binding.documentRecyclerView.focusedChild?.clearFocus()
                        fragment.blockViewModel().deleteBlock(position, true)
                    }

                    R.id.pasteBlock -> {
                        fragment.lifecycleScope.launch {
                            val newBlocks = fragment.baseViewModel().pasteBlock() ?: return@launch
                            fragment.pasteBlocks(newBlocks, position)
                        }
                    }

                    R.id.multiPasteBlock -> fragment.multiPaste(position)
                    // The recycler's focus is cleared again before the dialog opens. Anything
                    // other than a SeparatorBlockData at position, including a missing block, ends
                    // the task with no dialog.
                    R.id.separatorStyleBlock -> {
                        fragment.binding.documentRecyclerView.focusedChild?.clearFocus()
                        // Starts false, and only a swatch tap sets it to true. onDismiss saves
                        // nothing while it stays false, so closing the dialog without tapping
                        // leaves the block unchanged.
                        val isNeedReset = Ref.BooleanRef()
                        val block = currentContextual(fragment)
                            .blockItems.getOrNull(position) as? SeparatorBlockData ?: return Unit
                        val value = Pair(Util.getMaskColor(fragment.requireContext(), block.separatorColor), block.separatorStyle)
                        // Seeded with the block's current colour, passed through Util.getMaskColor, and
                        // its separator style. The view and the lifecycle callback both read and
                        // write this same flow.
                        val stateFlow = MutableStateFlow(value)
                        // updateList and changeUi start empty. The dialog view fills changeUi with
                        // one redraw per swatch and copies all of them into updateList. A tap runs
                        // updateList, and onShow and onBind run changeUi, so every ring is redrawn
                        // against the current colour.
                        val updateList = mutableListOf<Runnable>()
                        val changeUi = mutableListOf<Runnable>()

                        // The custom view and the lifecycle callback are both attached before
                        // show, and both share the same stateFlow, flag and lists. The save
                        // happens in onDismiss, not in a dialog button.
                        CustomDialog.build().apply {
                            setCustomView(
                                changeSeparatorStyleDialogView(
                                    changeUi, updateList, fragment,
                                    isNeedReset, stateFlow
                                )
                            )
                            setDialogLifecycleCallback(
                                changeSeparatorStyleDialogLifecycle(
                                    stateFlow, updateList, fragment, changeUi, isNeedReset, position
                                )
                            )

                            // The mask colour comes from the theme attribute colorDialogMask of
                            // the fragment's context.
                            setMaskColor(fragment.requireContext().getThemeColor(R.attr.colorDialogMask))
                            setCancelable(true)
                            show()
                        }
                    }

                    R.id.duplicateBlock -> {
                        val model = fragment.baseViewModel()
                        val singleBlock =
                            currentContextual(fragment).blockItems.getOrNull(position)
                                ?: return Unit

                        fragment.blockViewModel().viewModelScope.launch { model.duplicateBlocks(listOf(singleBlock)) }
                    }

                }


            }

            // Image blocks. Crop, mask and fixed-point are reachable only from the list
            // destination in edit mode, while hide checks only edit mode.
            5 -> {
                fragment.binding.root.findFocus()?.clearFocus()
                KeyboardUtils.hideSoftInput(fragment.binding.root)
                when (menuItem.itemId) {
                    // Flips reverseFlag by replacing the block at the same position, passing false
                    // to replaceBlock. The cast assumes the block at position is an
                    // ImageBlockData.
                    R.id.hide -> {
                        if (currentContextual(fragment).isEditMode) {
                            val value = currentContextual(fragment).blockItems[position] as ImageBlockData
                            fragment.blockViewModel().replaceBlock(
                                value.copy(reverseFlag = !value.reverseFlag), position, false
                            )
                        }
                    }

                    R.id.clip -> {
                        val controller = fragment.findNavController()
                        // Crop, mask and fixed-point screens open only from the list destination
                        // and while the card is editable.
                        if (controller.currentDestination?.id == R.id.blocksListFragment
                            && currentContextual(fragment).isEditMode) {
                            controller.navigate(
                                BlocksListFragmentDirections
                                    .actionBlocksListFragmentToCropImageFragment(position)
                            )
                        }
                    }

                    R.id.mark -> {
                        val controller = fragment.findNavController()
                        if (controller.currentDestination?.id == R.id.blocksListFragment
                            && currentContextual(fragment).isEditMode) {
                            controller.navigate(
                                BlocksListFragmentDirections
                                    .actionBlocksListFragmentToImageMaskFragment(position)
                            )
                        }
                    }

                    R.id.fixedPoint -> {
                        val controller = fragment.findNavController()
                        if (controller.currentDestination?.id == R.id.blocksListFragment
                            && currentContextual(fragment).isEditMode) {
                            // Every AREditText in the list drops its undo history, only when the
                            // card is editable and the list is the current destination.
                            for (view in fragment.binding.documentRecyclerView.allViews) {
                                (view as? AREditText)?.clearHistory()
                            }
                            controller.navigate(
                                BlocksListFragmentDirections
                                    .actionBlocksListFragmentToImageFixedPointFragment(position)
                            )
                        }
                    }

                    R.id.sendBlockBackground -> {
                        fragment.blockViewModel().sendCardBack(position)
                    }

                    // A missing or non-image block returns with no dialog. The input is prefilled
                    // with remark, and BlockTitleUpdater is built with (fragment, position, 2) to
                    // handle the confirmed text.
                    R.id.templateBlock -> {
                        val flowData = currentContextual(fragment).blockItems.getOrNull(position) as? ImageBlockData
                            ?: return Unit
                        // An empty annotation still opens the dialog.
                        val templateAnnotation = flowData.remark
                        val title = fragment.getString(R.string.card_block_set_menu_template_annotation)
                        PopupDialogManage.showInputDialog(title, templateAnnotation, onPositiveListener = BlockTitleUpdater(fragment, position, 2))
                    }

                    // Flips isInvertColor by writing a new Contextual straight into
                    // contextualState, without replaceBlock and without an edit-mode check. A
                    // missing or non-image block only triggers the error toast.
                    R.id.isInvertColor -> {
                        val model = fragment.blockViewModel()
                        val cacheValue = model.contextualState.value.blockItems.getOrNull(position) as? ImageBlockData
                        val message = if (cacheValue != null) {
                            val contextualState = model.contextualState
                            val old = model.contextualState.value
                            val newList = model.contextualState.value.blockItems.toMutableList().apply {
                                this[position] = cacheValue.copy(
                                    isInvertColor = !cacheValue.isInvertColor
                                )
                            }
                            contextualState.value = old.copy(blockItems = newList)
                            fragment.getString(R.string.alter_profile_success)
                        } else {
                            fragment.getString(R.string.alter_profile_error)
                        }
                        PopupDialogManage.showToast(message)

                    }

                    // Nothing happens, and no toast is shown, if there is no image block, no
                    // imageName, or no resolvable path. Otherwise the file is decoded and saved to
                    // the gallery. A non-null save result shows the success string and null shows
                    // the error string.
                    R.id.saveBitmap -> {
                        val targetBlock: ImageBlockData? =
                            currentContextual(fragment).blockItems.getOrNull(position) as? ImageBlockData
                        // 安全校验：检查 Block 是否存在且包含图片路径
                        // 如果任何一步为空，最终这个值就是 null
                        targetBlock?.imageName?.let {
                            ImageSelectionUtil.resolveImagePath(it)?.let { imgPath ->
                                val sourceBitmap = BitmapFactory.decodeFile(imgPath)
                                // App.nextId() supplies the base of the gallery file name, to
                                // which ".png" is appended.
                                val res = ImageExt.saveBitmapToGallery(
                                    sourceBitmap, fragment.requireContext(), App.nextId().toString() + ".png"
                                )?.let {
                                    fragment.getString(R.string.image_block_save_bitmap_success)
                                } ?: run { fragment.getString(R.string.image_block_save_bitmap_error) }
                                PopupDialogManage.showToast(res)
                            }
                        }
                    }

                    // Card-bag cover: the image's resolved file is sent through the cropping flow,
                    // and the crop result is stored as the cover.
                    R.id.sendCardBagCover -> {
                        // The block at position must be an ImageBlockData. An empty imageName is
                        // passed on as null, and if no path can be resolved the task returns
                        // without saving a cover.
                        val targetBlock: ImageBlockData = currentContextual(fragment).blockItems[position] as ImageBlockData
                        val filePath = ImageSelectionUtil.resolveImagePath(
                            targetBlock.imageName.takeIf { it.isNotEmpty() }
                        ) ?: return Unit
                        // saveCroppingImage gets the cover type, the view model scope, a file Uri
                        // built from the resolved path, 0 and the context. Its callback result, a
                        // name or null, goes to coverSaved, which ignores null.
                        ImageSelectionUtil.saveCroppingImage(
                            ImageTranType.TRAN_PACKAGE_COVER,
                            fragment.blockViewModel().viewModelScope,
                            Uri.fromFile(File(filePath)),
                            0,
                            fragment.requireContext()
                        ) { coverSaved(fragment, it) }
                    }

                    // Text extraction takes a list of positions. Here it gets a one-element list
                    // and runs on Dispatchers.Main in the block view model's scope.
                    R.id.extractText -> {
                        val positions = listOf(position)
                        fragment.blockViewModel().viewModelScope.launch(Dispatchers.Main) {
                            imageBlockText(fragment, positions)
                        }
                    }

                    R.id.beforeAddBlock -> {
                        fragment.blocksAdapter.apply {
                            editingPosition = position
                            pendingPosition = position
                        }
                        fragment.blockViewModel().insertBlock(
                            ArticleBlockData(), position
                        )
                    }

                    R.id.pasteBlock -> {
                        fragment.lifecycleScope.launch {
                            val newBlocks = fragment.baseViewModel().pasteBlock() ?: return@launch
                            fragment.pasteBlocks(newBlocks, position)
                        }
                    }

                    R.id.copyBlock -> {
                        val target = position + 1
                        fragment.blocksAdapter.apply {
                            editingPosition = target
                            pendingPosition = target
                        }
                        fragment.blockViewModel().viewModelScope.launch(Dispatchers.IO) {
                            copyBlockAt(
                                fragment,
                                position,
                                target
                            )
                        }
                    }

                    R.id.endAddBlock -> {
                        val target = position + 1
                        fragment.blocksAdapter.apply {
                            editingPosition = target
                            pendingPosition = target
                        }
                        fragment.blockViewModel().insertBlock(
                            ArticleBlockData(), target
                        )
                    }

                    R.id.deleteBlock -> {
                        PopupDialogManage.showAlertDialog(
                            fragment.getString(R.string.important_text),
                            fragment.getString(R.string.card_edit_block_delete_block_text),
                            { fragment.blockViewModel().deleteBlock(position, true) },
                        )

                    }

                    R.id.multiPasteBlock -> fragment.multiPaste(position)

                    // Same anchor toggle as for article blocks. The outcome is shown only as a
                    // success or error string.
                    R.id.setBlockAnchor -> {
                        //锚点更改
                        fragment.blockViewModel().let {
                            val result = it.toggleArchState(position)
                            val msg =
                                if (result) R.string.alter_profile_success else R.string.alter_profile_error
                            showStringRes(fragment, msg)
                        }
                    }

                    R.id.duplicateBlock -> {
                        val model = fragment.baseViewModel()
                        val singleBlock =
                            currentContextual(fragment).blockItems.getOrNull(position)
                                ?: return Unit

                        fragment.blockViewModel().viewModelScope.launch { model.duplicateBlocks(listOf(singleBlock)) }
                    }

                }


            }

            // Audio blocks. Rename and template annotation open input dialogs that are handled by
            // BlockTitleUpdater.
            0 -> {
                fragment.binding.root.findFocus()?.clearFocus()
                KeyboardUtils.hideSoftInput(fragment.binding.root)
                when (menuItem.itemId) {
                    R.id.copyBlock -> {
                        val target = position + 1
                        fragment.blocksAdapter.apply {
                            editingPosition = target
                            pendingPosition = target
                        }
                        fragment.blockViewModel().viewModelScope.launch(Dispatchers.IO) {
                            copyBlockAt(
                                fragment,
                                position,
                                target
                            )
                        }
                    }

                    R.id.beforeAddBlock -> {
                        fragment.blocksAdapter.apply {
                            editingPosition = position
                            pendingPosition = position
                        }
                        fragment.blockViewModel().insertBlock(
                            ArticleBlockData(), position
                        )
                    }

                    R.id.endAddBlock -> {
                        val target = position + 1
                        fragment.blocksAdapter.apply {
                            editingPosition = target
                            pendingPosition = target
                        }
                        fragment.blockViewModel().insertBlock(
                            ArticleBlockData(), target
                        )
                    }

                    R.id.deleteBlock -> {
                        PopupDialogManage.showAlertDialog(
                            fragment.getString(R.string.important_text),
                            fragment.getString(R.string.card_edit_block_delete_block_text),
                            { fragment.blockViewModel().deleteBlock(position, true) },
                        )
                    }

                    R.id.multiPasteBlock -> fragment.multiPaste(position)

                    R.id.pasteBlock -> {
                        fragment.lifecycleScope.launch {
                            val newBlocks = fragment.baseViewModel().pasteBlock() ?: return@launch
                            fragment.pasteBlocks(newBlocks, position)
                        }
                    }

                    // Reads contextualFlow rather than contextualState and casts the block at
                    // position to AudioBlockData. The input is prefilled with audioName, and
                    // BlockTitleUpdater receives 0 as its last argument.
                    R.id.renameBlock -> {
                        val title = fragment.getString(R.string.card_edit_block_rename_audio_block)
                        val flowData = fragment.blockViewModel().contextualFlow
                            .value.blockItems[position] as AudioBlockData
                        val contextAudio = flowData.audioName
                        PopupDialogManage.showInputDialog(title, contextAudio, onPositiveListener = BlockTitleUpdater(fragment, position, 0))

                    }

                    R.id.sendBlockBackground -> {
                        fragment.blockViewModel().sendCardBack(position)
                    }

                    // Unlike rename, this uses getOrNull and a safe cast, so a missing or
                    // non-audio block returns without a dialog. The last argument passed to
                    // BlockTitleUpdater is 1.
                    R.id.templateBlock -> {
                        val flowValue = currentContextual(fragment).blockItems.getOrNull(position)
                        val flowData = flowValue as? AudioBlockData ?: return Unit
                        val templateAnnotation = flowData.remark
                        val title = fragment.getString(R.string.card_block_set_menu_template_annotation)
                        PopupDialogManage.showInputDialog(title, templateAnnotation, onPositiveListener = BlockTitleUpdater(fragment, position, 1))

                    }

                    R.id.duplicateBlock -> {
                        val model = fragment.baseViewModel()
                        val singleBlock =
                            currentContextual(fragment).blockItems.getOrNull(position)
                                ?: return Unit

                        fragment.blockViewModel().viewModelScope.launch { model.duplicateBlocks(listOf(singleBlock)) }
                    }

                }


            }

            // Kind 6 returns onLinkItemClicked's Unit directly, so the final return below isn't
            // reached for it.
            6 -> return onLinkItemClicked()

            // LaTeX blocks. No focus is cleared and the keyboard is not hidden before these items
            // run.
            2 -> {
                when (menuItem.itemId) {
                    R.id.latexTransImageBlock -> {
                        if (currentContextual(fragment).isEditMode) {
                            val cacheValue = currentContextual(fragment).blockItems[position] as LaTexBlockData
                            val isHide = cacheValue.reverseFlag
                            val backColor = cacheValue.backColor
                            // The LaTeX block is kept and an image copy is inserted right after
                            // it, carrying over isHide and the tip text. If rendering or saving
                            // returns null, nothing is inserted and no message is shown.
                            val bitmap = renderToBitmap(cacheValue)
                            // Either null step, a failed render or a failed save, leaves
                            // imageBlock null, so the let below is skipped. The new block copies
                            // reverseFlag and reverseContent and points imageName at the saved
                            // absolute path.
                            val imageBlock: ImageBlockData? = bitmap?.let {
                                val path = ImageSelectionUtil.saveBitmap(it)
                                path?.let { absolutePath ->
                                    ImageBlockData(reverseFlag = isHide, reverseContent = cacheValue.reverseContent, imageName = absolutePath)
                                }
                            }

                            // The image block goes to position + 1 without setting the adapter
                            // markers, unlike endAddBlock. Example: converting the LaTeX block at
                            // 4 leaves it at 4 and inserts the image at 5.
                            imageBlock?.let {
                                fragment.blockViewModel().insertBlock(
                                    imageBlock, position + 1
                                )
                            }
                        }
                    }
                    R.id.hide -> {
                        if (currentContextual(fragment).isEditMode) {
                            val value = currentContextual(fragment).blockItems[position] as LaTexBlockData
                            // Flips the hidden state on the LaTeX block by replacing it at the same
                            // position. The card must be editable.
                            fragment.blockViewModel().replaceBlock(
                                value.copy(reverseFlag = !value.reverseFlag), position, false
                            )
                        }
                    }

                    R.id.backColorBlock -> {
                        fragment.showBackColorPicker(position)
                    }

                    // The insert, copy, paste and duplicate items behave as in the other kinds.
                    // Only delete differs, by asking for confirmation.
                    R.id.beforeAddBlock -> {
                        fragment.blocksAdapter.apply {
                            editingPosition = position
                            pendingPosition = position
                        }
                        fragment.blockViewModel().insertBlock(
                            ArticleBlockData(), position
                        )
                    }

                    R.id.endAddBlock -> {
                        val target = position + 1
                        fragment.blocksAdapter.apply {
                            editingPosition = target
                            pendingPosition = target
                        }
                        fragment.blockViewModel().insertBlock(
                            ArticleBlockData(), target
                        )
                    }

                    R.id.multiPasteBlock -> fragment.multiPaste(position)

                    R.id.copyBlock -> {
                        val target = position + 1
                        fragment.blocksAdapter.apply {
                            editingPosition = target
                            pendingPosition = target
                        }
                        fragment.blockViewModel().viewModelScope.launch(Dispatchers.IO) {
                            copyBlockAt(
                                fragment,
                                position,
                                target
                            )
                        }
                    }

                    R.id.duplicateBlock -> {
                        val model = fragment.baseViewModel()
                        val singleBlock =
                            currentContextual(fragment).blockItems.getOrNull(position)
                                ?: return Unit

                        fragment.blockViewModel().viewModelScope.launch { model.duplicateBlocks(listOf(singleBlock)) }
                    }


                    R.id.deleteBlock -> {
                        PopupDialogManage.showAlertDialog(
                            fragment.getString(R.string.important_text),
                            fragment.getString(R.string.card_edit_block_delete_block_text),
                            { fragment.blockViewModel().deleteBlock(position, true) },
                        )

                    }

                    R.id.pasteBlock -> {
                        fragment.lifecycleScope.launch {
                            val newBlocks = fragment.baseViewModel().pasteBlock() ?: return@launch
                            fragment.pasteBlocks(newBlocks, position)
                        }
                    }

                }

            }

            else -> {
                // Every other blockKind value lands here, including the option-block items split
                // and change.
                fragment.binding.root.findFocus()?.clearFocus()
                KeyboardUtils.hideSoftInput(fragment.binding.root)
                when (menuItem.itemId) {
                    R.id.beforeAddBlock -> {
                        fragment.blocksAdapter.apply {
                            editingPosition = position
                            pendingPosition = position
                        }
                        fragment.blockViewModel().insertBlock(
                            ArticleBlockData(), position
                        )
                    }

                    R.id.endAddBlock -> {
                        val target = position + 1
                        fragment.blocksAdapter.apply {
                            editingPosition = target
                            pendingPosition = target
                        }
                        fragment.blockViewModel().insertBlock(
                            ArticleBlockData(), target
                        )
                    }


                    R.id.copyBlock -> {
                        val target = position + 1
                        fragment.blocksAdapter.apply {
                            editingPosition = target
                            pendingPosition = target
                        }
                        fragment.blockViewModel().viewModelScope.launch(Dispatchers.IO) {
                            copyBlockAt(
                                fragment,
                                position,
                                target
                            )
                        }
                    }

                    R.id.pasteBlock -> {
                        fragment.lifecycleScope.launch {
                            val newBlocks = fragment.baseViewModel().pasteBlock() ?: return@launch
                            fragment.pasteBlocks(newBlocks, position)
                        }
                    }

                    R.id.multiPasteBlock -> fragment.multiPaste(position)

                    R.id.deleteBlock -> {
                        fragment.binding.documentRecyclerView.focusedChild?.clearFocus()
                        fragment.blockViewModel().deleteBlock(position, true)
                    }

                    R.id.duplicateBlock -> {
                        val model = fragment.baseViewModel()
                        val singleBlock =
                            currentContextual(fragment).blockItems.getOrNull(position)
                                ?: return Unit

                        fragment.blockViewModel().viewModelScope.launch { model.duplicateBlocks(listOf(singleBlock)) }
                    }

                    // splitOptionBlock runs on Dispatchers.IO in the block view model's scope with
                    // only the position. No adapter markers are set.
                    R.id.splitBlock -> {
                        fragment.blockViewModel().viewModelScope.launch(Dispatchers.IO) {
                            fragment.blockViewModel().splitOptionBlock(position)
                        }
                    }

                    // Opens the global options dialog with (position, 4) only while the list is
                    // the current destination. There is no edit-mode branch here, unlike kind 6.
                    R.id.changeBlock -> {
                        val controller = fragment.findNavController()
                        if (controller.currentDestination?.id == R.id.blocksListFragment) {
                            controller.navigate(
                                HomeNavDirections.actionGlobalOptionsDialogFragment(position, 4)
                            )
                        }
                    }


                }


            }
        }
        // The shared exit for every kind except 6, whether or not an item matched.
        return Unit

    }


}

/**
 * The separator's colour choice: one swatch per mask-palette colour; a tap puts the colour in
 * [stateFlow] and marks the block for saving ([isNeedReset]). Each swatch adds to [changeUi] the
 * redraw of its mark (a thick ring on the chosen colour); [updateList] runs them after a choice.
 */
private fun changeSeparatorStyleDialogView(
    changeUi: MutableList<Runnable>,
    updateList: MutableList<Runnable>,
    fragment: BlocksListFragment,
    isNeedReset: Ref.BooleanRef,
    stateFlow: MutableStateFlow<Pair<Int, SeparatorView.Companion.SeparatorStyle>>,
): OnBindView<CustomDialog> {
    // Everything is sized in pixels from dp: each swatch is a 36dp square with an 8dp end margin,
    // inside a row padded by 16dp on all sides.
    val context = fragment.requireContext()
    val size = SizeUtils.dp2px(36f)
    val row = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        setPadding(SizeUtils.dp2px(16f), SizeUtils.dp2px(16f), SizeUtils.dp2px(16f), SizeUtils.dp2px(16f))
    }
    // One swatch per entry of maskColorRes, laid out left to right in list order. Each resource is
    // resolved once to a colour int, and taps and redraws compare against that int.
    com.chinalwb.are.Util.maskColorRes.forEach { res ->
        val color = context.getColor(res)
        val swatch = View(context).apply {
            layoutParams = LinearLayout.LayoutParams(size, size).apply { marginEnd = SizeUtils.dp2px(8f) }
            // A tap changes only the colour half of the pair and keeps the style. It sets the save
            // flag and then runs updateList, so the rings move at once while the dialog stays
            // open.
            setOnClickListener {
                stateFlow.value = stateFlow.value.copy(first = color)
                isNeedReset.element = true
                updateList.forEach { it.run() }
            }
        }
        // The redraw builds a new oval drawable filled with the swatch colour. The stroke is 4dp
        // gray when the colour equals stateFlow's current colour and 1dp otherwise. The check
        // compares colour values, so two palette entries with the same colour would both get the
        // thick ring.
        changeUi.add(Runnable {
            swatch.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(color)
                setStroke(SizeUtils.dp2px(if (stateFlow.value.first == color) 4f else 1f), Color.GRAY)
            }
        })
        row.addView(swatch)
    }
    // The copy happens after the loop, so updateList holds every swatch's redraw. Click listeners
    // read updateList only when tapped, so they see the full list.
    updateList.addAll(changeUi)
    // The row is wrapped in a HorizontalScrollView, so a palette wider than the dialog can scroll.
    // onBind runs all redraws, and the first rings then reflect the seeded colour.
    return object : OnBindView<CustomDialog>(HorizontalScrollView(context).apply { addView(row) }) {
        override fun onBind(dialog: CustomDialog, v: View) = changeUi.forEach { it.run() }
    }
}

/**
 * On close, a changed colour (see [changeSeparatorStyleDialogView]) goes into the separator block
 * at [position] (stored as its mask-palette index) and the card is saved.
 */
private fun changeSeparatorStyleDialogLifecycle(
    stateFlow: MutableStateFlow<Pair<Int, SeparatorView.Companion.SeparatorStyle>>,
    updateList: MutableList<Runnable>,
    fragment: BlocksListFragment,
    changeUi: MutableList<Runnable>,
    isNeedReset: Ref.BooleanRef,
    position: Int,
): DialogLifecycleCallback<CustomDialog> = object : DialogLifecycleCallback<CustomDialog>() {
    // The rings are drawn again on show, after the view has been bound.
    override fun onShow(dialog: CustomDialog) {
        super.onShow(dialog)
        changeUi.forEach { it.run() }
    }

    // Both runnable lists are emptied first, so no redraw holding swatch views is kept after the
    // dialog closes, whether or not anything is saved.
    override fun onDismiss(dialog: CustomDialog) {
        super.onDismiss(dialog)
        updateList.clear()
        changeUi.clear()
        // Without a tap there is nothing to save.
        if (!isNeedReset.element) return
        // The block is read again at dismiss time. If the index no longer holds a separator, the
        // choice is dropped without a message.
        val block = currentContextual(fragment).blockItems.getOrNull(position) as? SeparatorBlockData ?: return
        val (color, style) = stateFlow.value
        // The chosen colour int is turned back into a palette index before it is stored, and the
        // style is written back from stateFlow unchanged. replaceBlock gets true here, unlike the
        // hide toggles, which pass false.
        fragment.blockViewModel().replaceBlock(
            block.copy(separatorColor = com.chinalwb.are.Util.getMaskColorIndex(fragment.requireContext(), color), separatorStyle = style),
            position, true
        )
    }
}

/**
 * The cropped image [name] becomes the cover of the card bag of the card being edited, and the old
 * cover file is deleted; a failed crop (null) changes nothing.
 */
private fun coverSaved(fragment: BlocksListFragment, name: String?) {
    // A null name means no cover was produced, so nothing is read or deleted.
    name ?: return
    // cardBagId is read on the calling thread before the IO coroutine starts, so a later change to
    // contextual state doesn't affect which bag is updated.
    val cardBagId = currentContextual(fragment).cardBagId
    fragment.blockViewModel().viewModelScope.launch(Dispatchers.IO) {
        val dao = fragment.baseViewModel.fmSystemRepository.dao
        // The old cover name is fetched before the update. It is null if getDocManagement finds no
        // Pocket record.
        val oldCover = dao.getDocManagement(cardBagId, Type.Pocket)?.coverImageName
        // The old file is deleted only when updateCover returns 1. Any other result keeps it, so a
        // failed update doesn't remove the current cover.
        if (dao.updateCover(cardBagId, name) == 1) ImageSelectionUtil.deleteImageFile(oldCover, true)
    }
}

/** The card being edited: its blocks and whether they are being edited. */
private fun currentContextual(fragment: BlocksListFragment): BlockViewModel.Contextual =
    fragment.blockViewModel().contextualState.value
