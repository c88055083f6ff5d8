/*
 * Handles one item chosen from the block list's multi-select popup menu. When invoked, it clears
 * the adapter's editing and pending positions, then dispatches on the menu item id. Some branches
 * open an input dialog and leave the entered text to BlocksListActions or BlocksListCallback,
 * chosen by a numeric mode. Others launch a coroutine that runs a fragment operation with a lambda
 * that reads fragment.mCurCardId. The rest rewrite the view model's contextual state directly,
 * either replacing blockItems or replacing the multipleBlock selection set. Usage-limited actions
 * check baseViewModel.remainingWeeklyUsage first; when the check fails, they log an analytics
 * event and show a subscription dialog instead.
 */
package club.miletor.android.blocks

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.MenuItem
import android.widget.Button
import android.widget.PopupMenu

import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.AudioBlockData
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.blocks.blocktypes.LaTexBlockData
import club.miletor.android.blocks.blocktypes.toLatexBlock
import club.miletor.android.utils.ImageExt
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.cleanText

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import unnamed.BlocksListActions
import unnamed.CommonUtils
import unnamed.TextUtils2
import unnamed.UiUtils

/**
 * A function object with no arguments, so an instance can be passed wherever a () -> Unit callback
 * is expected. All work happens in invoke, using the fragment's view models, the chosen menu item
 * and, for one dialog title, the anchor button's context.
 */
class BlockMenuClickListener(
    val fragment: BlocksListFragment,
    val menuItem: MenuItem,
    val anchorButton: Button,
    menu: PopupMenu
) : () -> Unit {

    /**
     * Each call handles exactly one menu choice. Apart from the adapter reset below, nothing
     * happens for item ids not matched by the when.
     */
    override fun invoke() {
        // Both positions are set to -1 before any branch runs, whatever item was chosen.
        fragment.blocksAdapter.let {
            it.editingPosition = -1
            it.pendingPosition = -1
        }

        when (menuItem.itemId) {
            R.id.hide_change_black_tips_block -> {
                val messageText =
                    StringUtils.getString(R.string.block_set_black_dialog_tips_text)
                PopupDialogManage.showInputDialog(
                    messageText,
                    onPositiveListener = BlocksListActions(fragment, 1)
                )
            }

            // Allowed only while at least one weekly use remains. The work runs on Dispatchers.IO
            // in the view model's scope, not in the blocks scope used by the next branch.
            R.id.card_with_selection_and_belong_block -> {
                with(fragment) {
                    val navController = findNavController()
                    // With 0 remaining the else branch runs; with 1 or more the operation is
                    // launched.
                    if (baseViewModel.remainingWeeklyUsage >= 1) {
                        blockViewModel.viewModelScope.launch(Dispatchers.IO) {
                            cardWithSelectionAndBelongBlock({ fragment.mCurCardId })
                        }
                        // checkUserState is called right after launch returns, so it does not wait
                        // for the card operation to finish.
                        baseViewModel.checkUserState()
                    } else {
                        // Records that the usage limit was reached, before the subscription dialog
                        // is shown.
                        CommonUtils.reportAnalyticsEvent(
                            App.appContext,
                            "Actions",
                            "function",
                            "limit_trigger"
                        )
                        val tittle =
                            StringUtils.getString(R.string.dialog_present_subscription_title)
                        // The message is built from the same title string plus the run-out text
                        // resource.
                        val message =
                            CommonUtils.formatString(
                                tittle,
                                R.string.free_run_out_text,
                                null
                            )

                        // The dialog gets the base view model and the nav controller, so any
                        // follow-up it offers can use both.
                        CommonUtils.showPopupDialog(
                            baseViewModel,
                            navController,
                            tittle,
                            message,
                            App.currentActivity
                        )
                    }

                }
            }

            R.id.card_with_block -> {
                with(fragment) {
                    val navController = findNavController()
                    if (baseViewModel.remainingWeeklyUsage >= 1) {
                        // The card id is passed as a lambda, so cardWithBlock reads mCurCardId
                        // when it calls it, not when the menu item was tapped.
                        UiUtils.getBlocksScope(fragment).launch { cardWithBlock({ fragment.mCurCardId }) }
                        baseViewModel.checkUserState()
                    } else {
                        CommonUtils.reportAnalyticsEvent(
                            App.appContext,
                            "Actions",
                            "function",
                            "limit_trigger"
                        )
                        val tittle =
                            StringUtils.getString(R.string.dialog_present_subscription_title)
                        val message =
                            CommonUtils.formatString(
                                tittle,
                                R.string.free_run_out_text,
                                null
                            )

                        CommonUtils.showPopupDialog(
                            baseViewModel,
                            navController,
                            tittle,
                            message,
                            App.currentActivity
                        )
                    }
                }
            }

            // Unlike the two card branches above, the cost here scales with the size of the
            // selection.
            R.id.card_with_block_single -> {
                with(fragment) {
                    // The contextual state is cast to BlockViewModel.Contextual; a null
                    // multipleBlock skips the whole branch.
                    val contextualState = UiUtils.getContextual(fragment) as BlockViewModel.Contextual
                    contextualState.multipleBlock?.let { list ->
                        val selectSize = list.size
                        // An empty selection does nothing, with no dialog and no analytics event.
                        if (selectSize > 0) {
                            val navController = findNavController()
                            // Every selected block needs one remaining use. With 3 selected and 2
                            // remaining the limit dialog shows; with 3 remaining the operation
                            // launches.
                            if (baseViewModel.remainingWeeklyUsage >= selectSize) {
                                UiUtils.getBlocksScope(fragment).launch { cardWithBlockSingle({ fragment.mCurCardId }) }
                                baseViewModel.checkUserState()
                            } else {
                                CommonUtils.reportAnalyticsEvent(
                                    App.appContext,
                                    "Actions",
                                    "function",
                                    "limit_trigger"
                                )
                                val tittle =
                                    StringUtils.getString(R.string.dialog_present_subscription_title)
                                val message =
                                    CommonUtils.formatString(tittle, R.string.free_run_out_text, null)

                                CommonUtils.showPopupDialog(
                                    baseViewModel,
                                    navController,
                                    tittle,
                                    message,
                                    App.currentActivity
                                )
                            }
                        }
                    }
                }
            }

            R.id.delete_block -> {
                with(fragment) {
                    // deleteSelectedBlocks returns the number removed, and that count is formatted
                    // into the toast text.
                    val totalSelectCount = blockViewModel.deleteSelectedBlocks()
                    val deleteCountTips =
                        getString(R.string.multiple_select_delete_black_tips, totalSelectCount)
                    PopupDialogManage.showToast(
                        deleteCountTips
                    )
                }
            }

            R.id.merge_scope_text_block -> {
                // Runs in the view model's scope on its default dispatcher, unlike the
                // IO-dispatched split further down.
                fragment.blockViewModel.viewModelScope.launch {
                    fragment.mergeScopeTextBlock({ fragment.mCurCardId })
                }
            }

            R.id.template_block -> {
                with(fragment) {
                    // Mode 2 of BlocksListCallback receives the text entered for the template.
                    PopupDialogManage.showInputDialog(
                        getString(R.string.block_save_template_dialog_title),
                        onPositiveListener = BlocksListCallback(fragment, 2)
                    )
                }
            }

            R.id.add_chars_end_block -> {
                // This title is read through the anchor button's context, while the sibling
                // branches use the fragment's getString.
                val title =
                    anchorButton.context.getString(R.string.multiple_select_add_end_chars_popup_title)
                // Mode 1 handles text added at the end of blocks; the add-at-start branch below
                // uses mode 0.
                PopupDialogManage.showInputDialog(
                    title,
                    onPositiveListener = BlocksListCallback(fragment, 1)
                )
            }

            R.id.add_chars_first_block -> {
                with(fragment) {
                    val title =
                        getString(R.string.multiple_select_add_first_chars_popup_title)
                    PopupDialogManage.showInputDialog(
                        title,
                        onPositiveListener = BlocksListCallback(fragment, 0)
                    )
                }
            }

            R.id.copy_block -> {
                // Copying runs in the blocks scope obtained from UiUtils.
                UiUtils.getBlocksScope(fragment).launch { fragment.copyBlocks({ fragment.mCurCardId }) }
            }

            R.id.multiPasteBlock -> {
                with(fragment) {
                    // multiPaste receives null as its argument.
                    multiPaste(null)
                }
            }
            R.id.pasteBlock -> {
                with(fragment) {
                    // The single-block paste runs in the view model's scope, not the blocks scope
                    // used by copy.
                    blockViewModel.viewModelScope.launch {
                        fragment.pasteBlock { fragment.mCurCardId }
                    }
                }
            }

            R.id.key_split_block -> {
                with(fragment) {
                    val popupTitle =
                        getString(R.string.text_block_key_split_popup_title)
                    val hint =
                        getString(R.string.text_block_key_split_hint)
                    // Mode 3 of BlocksListCallback receives the split key; a hint string is also
                    // shown in the input field.
                    PopupDialogManage.showInputDialog(
                        popupTitle,
                        hint = hint,
                        onPositiveListener = BlocksListCallback(fragment, 3)
                    )
                }
            }

            R.id.line_break_split_block -> {
                with(fragment) {
                    // Splitting on line breaks runs on Dispatchers.IO.
                    blockViewModel.viewModelScope.launch(Dispatchers.IO) { lineBreakSplitBlock({ fragment.mCurCardId }) }
                }
            }

            // Converts each selected text block into a LaTeX block, styled with the stored formula
            // font settings.
            R.id.trans_formula_block -> {
                val model = fragment.blockViewModel
                val selected = model.contextualFlow.value.multipleBlock
                // Outside multi-select (null selection) nothing happens.
                if (selected != null) {
                    // runBlocking blocks the calling thread until the preferences are read, so the
                    // three settings below come from one snapshot.
                    val fontPreferences: Preferences = runBlocking { fragment.transFormulaPreferences() }
                    val defaultFormulaColor = StringUtils.getString(R.string.latex_font_default_color)
                    // The resource string serves as both key and default for the lookup; if
                    // nothing comes back, the hex literal is parsed as the fallback colour.
                    val color = TextUtils2.getPreference(
                        defaultFormulaColor, defaultFormulaColor, fontPreferences
                    ) as Int?
                        ?: Color.parseColor("#1C1C14")
                    val defaultFormulaSize = StringUtils.getString(R.string.latex_font_default_size)
                    // A stored size goes through SizeUtils.px2sp. If nothing is stored, the fallback
                    // of 20 is used as it stands, without that conversion.
                    val fontSize = (TextUtils2.getPreference(
                        defaultFormulaSize, defaultFormulaSize, fontPreferences
                    ) as Int?)?.let { SizeUtils.px2sp(it.toFloat()) } ?: 20
                    val defaultFormulaCenter = StringUtils.getString(R.string.latex_font_default_center)
                    // When no centring flag is stored, formulas are centred.
                    val center = TextUtils2.getPreference(
                        defaultFormulaCenter, defaultFormulaCenter, fontPreferences
                    ) as Boolean? ?: true
                    // Edits a copy of the current blocks, index by index, and writes it back into
                    // contextualState.
                    val list = model.contextualFlow.value.blockItems.toMutableList()
                    // The list keeps its size throughout, so walking from the last index down
                    // yields the same result as walking forward. With blocks a, b, c and selection
                    // {b}, only index 1 is checked for replacement.
                    for (i in list.size - 1 downTo 0) {
                        for (selectedId in selected) {
                            if (list.getOrNull(i)?.blockId?.fixed == selectedId) {
                                // Selected blocks of any other type are left as they are.
                                if (list.getOrNull(i) is ArticleBlockData) {
                                    // The converted block keeps whatever toLatexBlock produces,
                                    // except that colour, size and centring are overwritten with
                                    // the preference values.
                                    list[i] = (list[i] as ArticleBlockData).toLatexBlock().copy(
                                        color = color,
                                        fontSize = fontSize,
                                        center = center
                                    )
                                }
                                // Stops scanning the selection once this index has matched one id.
                                break
                            }
                        }
                        // The list is edited in place and published after each index
                        model.contextualState.value = model.contextualState.value.copy(blockItems = list)
                    }
                    // Called once after all indices are processed, with true.
                    model.refreshSelection(true)
                }
            }


            // This branch and block_unchecked_to_option_block below launch the same
            // uncheckedToOptionBlock call.
            R.id.block_to_option_block -> {
                with(fragment) {
                    UiUtils.getBlocksScope(fragment).launch {
                        uncheckedToOptionBlock({ fragment.mCurCardId })
                    }
                }
            }

            // Selects every block in the list, but only while multi-select is active.
            R.id.check_all_block -> {
                val model = fragment.blockViewModel
                if (model.contextualFlow.value.multipleBlock != null) {
                    val flow = model.contextualState
                    val value = model.contextualFlow.value
                    // Collects ids into a LinkedHashSet, so the selection keeps list order and
                    // duplicate ids collapse into one.
                    val allIds = model.contextualFlow.value.blockItems
                        .mapTo(LinkedHashSet()) { it.blockId.fixed }
                    flow.value = value.copy(multipleBlock = allIds)
                }
            }

            // Three ids share one branch; the chosen itemId is passed through so the called method
            // can tell which format was picked.
            R.id.block_unchecked_to_option_block_and_format_0,
            R.id.block_unchecked_to_option_block_and_format_1,
            R.id.block_unchecked_to_option_block_and_format_2 -> {
                with(fragment) {
                    UiUtils.getBlocksScope(fragment).launch {
                        fragment.uncheckedToOptionBlockAndFormat(
                            { fragment.mCurCardId },
                            menuItem.itemId
                        )
                    }
                }
            }

            R.id.block_unchecked_to_option_block -> {
                with(fragment) {
                    UiUtils.getBlocksScope(fragment).launch {
                        uncheckedToOptionBlock({ fragment.mCurCardId })
                    }
                }

            }

            // Sets reverseFlag to false on selected text, image and LaTeX blocks; other block
            // types are unchanged.
            R.id.cancel_hide_block -> {
                val model = fragment.blockViewModel
                val selected = model.contextualFlow.value.multipleBlock
                if (selected != null) {
                    val list = model.contextualFlow.value.blockItems.toMutableList()
                    // Same backward index walk as the formula branch: one match per index, then
                    // break.
                    for (i in list.size - 1 downTo 0) {
                        for (selectedId in selected) {
                            if (list.getOrNull(i)?.blockId?.fixed == selectedId) {
                                when (list.getOrNull(i)) {
                                    is ArticleBlockData -> list[i] = (list[i] as ArticleBlockData).copy(reverseFlag = false)
                                    is ImageBlockData -> list[i] = (list[i] as ImageBlockData).copy(reverseFlag = false)
                                    is LaTexBlockData -> list[i] = (list[i] as LaTexBlockData).copy(reverseFlag = false)
                                    else -> {}
                                }
                                break
                            }
                        }
                        // The list is edited in place and published after each index
                        model.contextualState.value = model.contextualState.value.copy(blockItems = list)
                    }
                    // Selection refresh happens once, after the list has been rewritten.
                    model.refreshSelection(true)
                }
            }

            R.id.hide_block -> {
                with(fragment) {
                    // Hiding is delegated to updateSelectedContent, called with null.
                    blockViewModel.updateSelectedContent(null)

                }
            }

            // Replaces the selection with its complement within the current block list.
            R.id.invert_block -> {
                val model = fragment.blockViewModel
                val selected = model.contextualFlow.value.multipleBlock
                if (selected != null) {
                    val flow = model.contextualState
                    val value = model.contextualFlow.value
                    // Example: blocks a, b, c with {a} selected become {b, c}. Ids in the old
                    // selection that match no block in the list are dropped.
                    val unselected = model.contextualFlow.value.blockItems.filter { block ->
                        selected.none { it == block.blockId.fixed }
                    }
                    flow.value = value.copy(multipleBlock = unselected.map { it.blockId.fixed }.toSet())
                }
            }

            R.id.merge_block -> {
                with(fragment) {
                    blockViewModel.viewModelScope.launch {
                        // The merge runs in the view model's scope.
                        mergeBlock({ fragment.mCurCardId })
                    }
                }

            }

            // Replaces the selection with the empty-looking text blocks; the previous selection is
            // not kept.
            R.id.selection_empty_block -> {
                val model = fragment.blockViewModel
                if (model.contextualFlow.value.multipleBlock != null) {
                    val flow = model.contextualState
                    val value = model.contextualFlow.value
                    // Blocks whose text holds only line breaks and spaces
                    val emptyBlocks = model.contextualFlow.value.blockItems.filter { block ->
                        block is ArticleBlockData &&
                            cleanText(block.getArticleBlockText(false), false).all { it == '\n' || it == ' ' }
                    }
                    flow.value = value.copy(multipleBlock = emptyBlocks.map { it.blockId.fixed }.toSet())
                }
            }

            // Image blocks whose path cannot be resolved are skipped without comment and still end
            // with the success message. The first failed save (a file that does not decode is one)
            // stops the loop and shows the error. Images saved before it stay saved.
            R.id.block_download_images -> {
                // Keeps only blocks that are both selected and ImageBlockData. The contextual
                // state is read again for each block checked.
                val imageBlocks = (UiUtils.getContextual(fragment) as BlockViewModel.Contextual).blockItems.filter { block ->
                    ((UiUtils.getContextual(fragment) as BlockViewModel.Contextual).multipleBlock ?: emptySet()).any { selectedId ->
                        selectedId == block.blockId.fixed && block is ImageBlockData
                    }
                }
                // With no selected images, no message is shown at all.
                if (imageBlocks.isNotEmpty()) {
                    // Starts as the success message and switches to the error only if a save
                    // fails.
                    var messageRes = R.string.image_block_save_bitmap_success
                    for (block in imageBlocks) {
                        val localPath =
                            ImageSelectionUtil.resolveImagePath((block as ImageBlockData).imageName)
                                ?: continue
                        // BitmapFactory.decodeFile returns null when the file cannot be decoded,
                        // and that null is passed on to saveBitmap as it is.
                        val bitmap: Bitmap? =
                            BitmapFactory.decodeFile(localPath)
                        // Each image is saved under a new name built from App.nextId() plus .png,
                        // so saves in one loop do not share a name.
                        val path = ImageExt.saveBitmap(
                            bitmap,
                            fragment.requireContext(),
                            "${App.nextId()}.png"
                        )
                        // A null path counts as a failed save.
                        if (path == null) {
                            messageRes = R.string.image_block_save_bitmap_error
                            break
                        }
                    }
                    // One message for the whole batch, not one per image.
                    UiUtils.showStringRes(fragment, messageRes)
                }
            }

            R.id.block_back_color -> {
                with(fragment) {
                    // The picker is opened with null.
                    showBackColorPicker(null)

                    // This refresh runs as soon as showBackColorPicker returns, not when a colour
                    // is picked.
                    blockViewModel.refreshSelection(true)
                }
            }

            // Sets the anchor state on selected text and image blocks.
            R.id.set_text_block_anchor -> {
                val model = fragment.blockViewModel
                val selected = model.contextualFlow.value.multipleBlock
                if (selected != null) {
                    val list = model.contextualFlow.value.blockItems.toMutableList()
                    // The state is chosen once, before the loop: None if isAnchorSet returns true,
                    // otherwise Normal. Every selected block then gets that same state.
                    val state = if (model.isAnchorSet()) {
                        InterfaceBlockType.Companion.BlockArchState.None
                    } else {
                        InterfaceBlockType.Companion.BlockArchState.Normal
                    }
                    for (i in list.size - 1 downTo 0) {
                        for (selectedId in selected) {
                            if (list.getOrNull(i)?.blockId?.fixed == selectedId) {
                                // Only text and image blocks carry the anchor state here; other
                                // selected types are skipped.
                                when (list.getOrNull(i)) {
                                    is ArticleBlockData -> list[i] = (list[i] as ArticleBlockData).copy(anchorState = state)
                                    is ImageBlockData -> list[i] = (list[i] as ImageBlockData).copy(anchorState = state)
                                    else -> {}
                                }
                                break
                            }
                        }
                        // The list is edited in place and published after each index
                        model.contextualState.value = model.contextualState.value.copy(blockItems = list)
                    }
                    model.refreshSelection(true)
                }
            }

            // The selection becomes every audio block in the list, and earlier picks are
            // discarded.
            R.id.selection_audio_block -> {
                val model = fragment.blockViewModel
                if (model.contextualFlow.value.multipleBlock != null) {
                    val flow = model.contextualState
                    val value = model.contextualFlow.value
                    val audioBlocks = model.contextualFlow.value.blockItems.filterIsInstance<AudioBlockData>()
                    flow.value = value.copy(multipleBlock = audioBlocks.map { it.blockId.fixed }.toSet())
                }
            }

            // The selection becomes the text blocks whose cleaned text starts with a letter.
            R.id.selection_alphabet_block -> {
                val model = fragment.blockViewModel
                if (model.contextualFlow.value.multipleBlock != null) {
                    val flow = model.contextualState
                    val value = model.contextualFlow.value
                    // Text blocks that start with a letter
                    val alphabetBlocks = model.contextualFlow.value.blockItems.filter { block ->
                        block is ArticleBlockData &&
                            cleanText(block.getArticleBlockText(false), true).firstOrNull().let { firstChar ->
                                firstChar != null && firstChar.isUpperCase() ||
                                    firstChar != null && firstChar.isLowerCase()
                            }
                    }
                    flow.value = value.copy(multipleBlock = alphabetBlocks.map { it.blockId.fixed }.toSet())
                }
            }

            // The selection becomes every image block in the list.
            R.id.selection_image_block -> {
                val model = fragment.blockViewModel
                if (model.contextualFlow.value.multipleBlock != null) {
                    val flow = model.contextualState
                    val value = model.contextualFlow.value
                    val imageBlocks = model.contextualFlow.value.blockItems.filterIsInstance<ImageBlockData>()
                    flow.value = value.copy(multipleBlock = imageBlocks.map { it.blockId.fixed }.toSet())
                }
            }

            R.id.selection_key_alphabet_block -> {
                with(fragment) {
                    val messageText =
                        getString(R.string.text_block_key_alphabet_popup_title)
                    // Mode 2 of BlocksListActions receives the key entered here.
                    PopupDialogManage.showInputDialog(
                        messageText,
                        onPositiveListener = BlocksListActions(fragment, 2)
                    )
                }
            }

            // The selection becomes the text blocks whose cleaned text starts with neither a cased
            // letter nor a digit.
            R.id.selection_no_number_alphabet_block -> {
                val model = fragment.blockViewModel
                if (model.contextualFlow.value.multipleBlock != null) {
                    val flow = model.contextualState
                    val value = model.contextualFlow.value
                    // Text blocks that start with neither a letter nor a digit
                    val otherBlocks = model.contextualFlow.value.blockItems.filter { block ->
                        block is ArticleBlockData &&
                            cleanText(block.getArticleBlockText(false), true).firstOrNull().let { firstChar ->
                                !(firstChar != null && firstChar.isUpperCase() ||
                                    firstChar != null && firstChar.isLowerCase() ||
                                    firstChar != null && firstChar.isDigit())
                            }
                    }
                    flow.value = value.copy(multipleBlock = otherBlocks.map { it.blockId.fixed }.toSet())
                }
            }

            // The selection becomes the text blocks whose cleaned text starts with a digit.
            R.id.selection_number_block -> {
                val model = fragment.blockViewModel
                if (model.contextualFlow.value.multipleBlock != null) {
                    val flow = model.contextualState
                    val value = model.contextualFlow.value
                    // Text blocks that start with a digit
                    val numberBlocks = model.contextualFlow.value.blockItems.filter { block ->
                        block is ArticleBlockData &&
                            cleanText(block.getArticleBlockText(false), true).firstOrNull().let { firstChar ->
                                firstChar != null && firstChar.isDigit()
                            }
                    }
                    flow.value = value.copy(multipleBlock = numberBlocks.map { it.blockId.fixed }.toSet())
                }
            }
        }
    }
}
