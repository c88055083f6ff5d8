/*
 * A single click listener whose numeric kind selects one of many behaviours. The behaviours are:
 * forwarding balloon clicks, invoking a callback stored in a map entry, flipping a flag on the
 * article block being edited, building per-block-type popup menus, navigating, and forwarding to
 * adapter or flow callbacks. The constructor stores a target, an extra argument and the kind, and
 * onClick casts target and extra to whatever that kind expects, so a caller pairing the wrong
 * objects with a kind gets a ClassCastException at click time. The menus shown here set item
 * visibility and titles from the block's current state, the view model's paste ability and its
 * format-painter slots. Item selection then goes to BlocksMenuItemClickListener or
 * FragmentMenuItemClickListener, together with the adapter position read at click time and a
 * separate code for the menu family.
 */
package unnamed

import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.PopupMenu

import androidx.core.view.allViews
import androidx.navigation.fragment.findNavController

import club.miletor.android.App
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.vibrate2
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.blocks.BlocksListFragment
import club.miletor.android.blocks.BlocksListRVAdapter
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.blocks.blocktypes.LaTexBlockData
import club.miletor.android.blocks.blocktypes.LinkBlockData
import club.miletor.android.blocks.imageblockutils.ImageMaskFragment
import club.miletor.android.blocks.imageblockutils.image_fixed_point.ImageFixedPointFragment
import club.miletor.android.blocks.imageblockutils.view.MaskDragScaleView
import club.miletor.android.blocks.view_holder.editorblock.EditorArticleViewHolder
import club.miletor.android.blocks.view_holder.editorblock.EditorAudioViewHolder
import club.miletor.android.blocks.view_holder.editorblock.EditorCardLinkViewHolder
import club.miletor.android.blocks.view_holder.editorblock.EditorImageViewHolder
import club.miletor.android.blocks.view_holder.editorblock.EditorLaTexViewHolder
import club.miletor.android.blocks.view_holder.editorblock.EditorLikeViewHolder
import club.miletor.android.blocks.view_holder.editorblock.EditorOptionViewHolder
import club.miletor.android.blocks.view_holder.editorblock.EditorSeparatorViewHolder
import club.miletor.android.blocks.view_holder.showblock.UneditedCardLinkViewHolder
import club.miletor.android.blocks.view_holder.showblock.UneditedLikeViewHolder
import club.miletor.android.database.entitys.MarketItemEntity
import club.miletor.android.filesystem.card.CardWithCardBlockLinkDialog
import club.miletor.android.filesystem.card.OpenType
import club.miletor.android.filesystem.market.MarketAdapter
import club.miletor.android.filesystem.memory.ItemView
import club.miletor.android.filesystem.memory.peermemory.InterFacePeerMemory
import club.miletor.android.filesystem.user.share_mgmt.ShareRecordAdapter
import club.miletor.android.utils.CardBuildData

import com.blankj.utilcode.util.KeyboardUtils
import com.chinalwb.are.styles.basePopup.CommonPopupWindow
import com.drake.brv.BindingAdapter
import com.google.android.material.snackbar.Snackbar
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.OnBalloonClickListener
import com.skydoves.balloon.OnBalloonOverlayClickListener

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the click target, an extra object and the kind byte, exposed to Java as plain fields
 * through JvmField. The kind alone decides which branch of onClick runs and how target and extra
 * are cast. Kinds 0 to 21 have their own branches, and any other value, for example 22 or -1,
 * falls into the else branch.
 */
class BlockMenuClickListener(@JvmField val target: Any, @JvmField val extra: Any, @JvmField val kind: Byte): View.OnClickListener {

    /**
     * Builds a kind 2 listener, storing the map entry as target and the view holder as extra; the
     * BindingAdapter argument is not kept.
     */
    constructor(target: Map.Entry<*, *>, bindingAdapter: BindingAdapter, holder: BindingAdapter.BindingViewHolder) : this(target, holder, 2)

    /**
     * The kinds 0, 2, 5, 6, 7, 8, 11, 13 and 20 dereference view with !!, so those kinds require a
     * non-null view. The kinds 4 and 12 anchor their menu on a button looked up from the holder
     * instead.
     */
    override fun onClick(view: View?) {
        // The byte is widened to Int so that it can be matched against plain integer literals.
        when (kind.toInt()) {
            // Kinds 0 and 1 hand the click on the balloon (`extra`) or its overlay to the listener
            // in `target`.
            0 -> (target as OnBalloonClickListener).onBalloonClick(view!!)
            1 -> (target as OnBalloonOverlayClickListener).onBalloonOverlayClick()
            // The entry's value must be a Pair whose second element is a nullable callback taking
            // the holder and a view id. For example, a click on a view with id 42 calls
            // callback(holder, 42); a null second element makes the click do nothing.
            2 -> {
                val entry = target as Map.Entry<*, *>
                val holder = extra as BindingAdapter.BindingViewHolder

                // The cast to a function type is checked at runtime only as a two-argument
                // function, not for its parameter types, so a mismatched lambda fails only when it
                // runs.
                @Suppress("UNCHECKED_CAST")
                ((entry.value as Pair<*, *>).second as ((BindingAdapter.BindingViewHolder, Int) -> Unit)?)?.invoke(holder, view!!.id)
            }
            // Reads edit mode from the fragment's own blockViewModel but reads and replaces blocks
            // through the view model passed as extra. Outside edit mode the click does nothing.
            3 -> {
                val fragment = target as BlocksListFragment
                val editorViewModel = extra as BlockViewModel
                // The flow value must be a Contextual state; any other state type makes this cast
                // throw.
                val editMode = (fragment.blockViewModel.contextualFlow.value as BlockViewModel.Contextual).isEditMode

                if (editMode) {
                    when {
                        // An editing position of -1 means no block is being edited, so nothing
                        // happens. A block that is not an ArticleBlockData matches neither case
                        // and is likewise left alone.
                        fragment.blocksAdapter.editingPosition == -1 -> {

                        }
                        (editorViewModel.contextualFlow.value as BlockViewModel.Contextual).blockItems[fragment.blocksAdapter.editingPosition] is ArticleBlockData -> {
                            // The 30 ms vibration gives feedback before the block changes.
                            fragment.requireContext().vibrate2(30L)

                            val oldEditingNode = ((editorViewModel.contextualFlow.value as BlockViewModel.Contextual).blockItems[fragment.blocksAdapter.editingPosition] as ArticleBlockData)

                            // The data-class copy keeps every other field and flips only
                            // reverseFlag, for example true becomes false.
                            val newEditingNote: ArticleBlockData = oldEditingNode.copy(
                                reverseFlag = oldEditingNode.reverseFlag.not()
                            )

                           // The flipped copy replaces the block at the same position instead of
                           // mutating it, so the previous instance stays unchanged wherever else
                           // it is held.
                           editorViewModel.replaceBlock(newEditingNote, fragment.blocksAdapter.editingPosition, false)
                        }
                    }
                }
            }
            // Opens the article block's settings menu, anchored on the holder's blockSettingButton
            // rather than on the clicked view.
            4 -> {
                val userData = target as BlocksListRVAdapter
                val holder = extra as EditorArticleViewHolder
                val anchor: View = holder.itemView.findViewById(R.id.blockSettingButton)
                // If the holder is no longer bound, this position is -1, and elementAtOrNull below
                // then yields null, so the title and anchor states fall back to null.
                val position = holder.bindingAdapterPosition
                with(userData.blocksFragment) {
                    // Clears the focused child and hides the soft keyboard first, so that any text
                    // editing ends before the menu appears.
                    binding.rootLayout.focusedChild?.clearFocus()
                    KeyboardUtils.hideSoftInput(binding.rootLayout)

                    // This is null when the position is out of range or the block is not an
                    // article; in that case the title item reads as "set title".
                    val editingNode: ArticleBlockData? = (blockViewModel.contextualFlow.value as BlockViewModel.Contextual).blockItems.elementAtOrNull(position) as? ArticleBlockData
                    val isTitleState: Boolean? = editingNode?.run {
                        this.isTitleState
                    }

                    // Read in the same way as isTitleState; a non-article or missing block gives
                    // null.
                    val anchorState = ((blockViewModel.contextualFlow.value as BlockViewModel.Contextual).blockItems.elementAtOrNull(position) as? ArticleBlockData).run {
                        this?.anchorState
                    }

                    // The context is null when the fragment is detached, and then both the
                    // vibration and the menu are skipped.
                    context?.vibrate2(30L)

                    context?.let {
                        // 创建PopupMenu实例
                        val popupMenu = PopupMenu(it, anchor, Gravity.END)

                        // 加载菜单资源
                        popupMenu.menuInflater.inflate(R.menu.block_text_set_menu, popupMenu.menu)

                        // Each of the three format-painter items is visible only when the view
                        // model holds a painter in the matching slot 0, 1 or 2.
                        popupMenu.menu.findItem(R.id.formatBlock0).run {
                            isVisible = blockViewModel.getFormatPainter(0) != null

                            // When stageIndex is above 1 (for example 2), the first format item
                            // gets a replacement title; at 0 or 1 it keeps the title from the menu
                            // resource.
                            if (App.stageIndex > 1) {
                                // Inside run, this is the MenuItem, so the fragment's context is
                                // reached through the labelled this@with.
                                title = this@with.requireContext().getText(R.string.card_block_set_menu_format_a_block)
                            }
                        }

                        popupMenu.menu.findItem(R.id.formatBlock1).run {
                            isVisible = blockViewModel.getFormatPainter(1) != null
                        }

                        popupMenu.menu.findItem(R.id.formatBlock2).run {
                            isVisible = blockViewModel.getFormatPainter(2) != null
                        }

                        // The comparison with true treats a null state as false, so a missing
                        // block shows the set-title text.
                        popupMenu.menu.findItem(R.id.setBlockTitle).run {
                            title = if (isTitleState == true) getString(R.string.card_edit_block_delete_title) else getString(R.string.card_edit_block_set_title)
                        }

                        // Both paste entries follow the same canPaste check, so they are shown or
                        // hidden together.
                        popupMenu.menu.findItem(R.id.pasteBlock).run {
                            isVisible = baseViewModel.canPaste()
                        }

                        popupMenu.menu.findItem(R.id.multiPasteBlock).run {
                            isVisible = baseViewModel.canPaste()
                        }

                        // Any state other than None, including null from a non-article block,
                        // selects the delete-anchor title; only an explicit None selects the
                        // set-anchor title.
                        popupMenu.menu.findItem(R.id.setBlockAnchor).run {
                            title = if (anchorState != InterfaceBlockType.Companion.BlockArchState.None) getString(R.string.card_edit_block_delete_anchor) else getString(R.string.card_block_set_menu_set_anchor)
                        }

                        // Icons are forced visible through ApiCompat only on API 29 and above.
                        // After this, item clicks go to BlocksMenuItemClickListener with the
                        // fragment, the position read above and menu code 1.
                        if (Build.VERSION.SDK_INT >= 29) {
                            ApiCompat.forceShowIcon(popupMenu)
                        }

                        // 设置菜单项点击事件
                        popupMenu.setOnMenuItemClickListener(
                            BlocksMenuItemClickListener(this, position, 1)
                        )

                        // 显示PopupMenu
                        popupMenu.show()
                    }
                }
            }
            // Separator menu, anchored on the clicked view. Like the article menu, it first drops
            // focus and hides the keyboard, and it hands item clicks over with menu code 4.
            5 -> {
                val userData = target as BlocksListRVAdapter
                val holder = extra as EditorSeparatorViewHolder
                val position = holder.bindingAdapterPosition
                with(userData.blocksFragment) {
                    binding.rootLayout.focusedChild?.clearFocus()
                    KeyboardUtils.hideSoftInput(binding.rootLayout)

                    context?.vibrate2(30L)

                    context?.let {
                        // 创建PopupMenu实例
                        val popupMenu = PopupMenu(it, view!!, Gravity.END)

                        // 加载菜单资源
                        popupMenu.menuInflater.inflate(R.menu.block_separator_set_menu, popupMenu.menu)

                        popupMenu.menu.findItem(R.id.pasteBlock).run {
                            isVisible = baseViewModel.canPaste()
                        }

                        popupMenu.menu.findItem(R.id.multiPasteBlock).run {
                            isVisible = baseViewModel.canPaste()
                        }

                        if (Build.VERSION.SDK_INT >= 29) {
                            ApiCompat.forceShowIcon(popupMenu)
                        }

                        // 设置菜单项点击事件
                        popupMenu.setOnMenuItemClickListener(
                            BlocksMenuItemClickListener(this, position, 4)
                        )

                        // 显示PopupMenu
                        popupMenu.show()
                    }
                }
            }
            // Audio block menu. Unlike kinds 4 and 5, it does not clear focus or hide the keyboard
            // before showing; menu code 2.
            6 -> {
                val userData = target as BlocksListRVAdapter
                val holder = extra as EditorAudioViewHolder
                val position = holder.bindingAdapterPosition
                with(userData.blocksFragment) {
                    context?.vibrate2(30L)

                    context?.let {
                        // 创建PopupMenu实例
                        val popupMenu = PopupMenu(it, view!!, Gravity.END)

                        // 加载菜单资源
                        popupMenu.menuInflater.inflate(R.menu.block_audio_set_menu, popupMenu.menu)

                        popupMenu.menu.findItem(R.id.pasteBlock).run {
                            isVisible = baseViewModel.canPaste()
                        }

                        popupMenu.menu.findItem(R.id.multiPasteBlock).run {
                            isVisible = baseViewModel.canPaste()
                        }

                        if (Build.VERSION.SDK_INT >= 29) {
                            ApiCompat.forceShowIcon(popupMenu)
                        }

                        // 设置菜单项点击事件
                        popupMenu.setOnMenuItemClickListener(
                            BlocksMenuItemClickListener(this, position, 2)
                        )

                        // 显示PopupMenu
                        popupMenu.show()
                    }
                }
            }
            // Card-link block menu in the editor, with only the paste entries adjusted; item
            // clicks use menu code 0.
            7 -> {
                val userData = target as BlocksListRVAdapter
                val holder = extra as EditorCardLinkViewHolder
                val position = holder.bindingAdapterPosition
                with(userData.blocksFragment) {
                    context?.vibrate2(30L)

                    context?.let {
                        // 创建PopupMenu实例
                        val popupMenu = PopupMenu(it, view!!, Gravity.END)

                        // 加载菜单资源
                        popupMenu.menuInflater.inflate(R.menu.block_card_link_set_menu, popupMenu.menu)

                        popupMenu.menu.findItem(R.id.pasteBlock).run {
                            isVisible = baseViewModel.canPaste()
                        }

                        popupMenu.menu.findItem(R.id.multiPasteBlock).run {
                            isVisible = baseViewModel.canPaste()
                        }

                        if (Build.VERSION.SDK_INT >= 29) {
                            ApiCompat.forceShowIcon(popupMenu)
                        }

                        // 设置菜单项点击事件
                        popupMenu.setOnMenuItemClickListener(
                            BlocksMenuItemClickListener(this, position, 0)
                        )

                        // 显示PopupMenu
                        popupMenu.show()
                    }
                }
            }
            // Option block menu, built the same way as the card-link menu, with menu code 3.
            8 -> {
                val userData = target as BlocksListRVAdapter
                val holder = extra as EditorOptionViewHolder
                val position = holder.bindingAdapterPosition
                with(userData.blocksFragment) {
                    context?.vibrate2(30L)

                    context?.let {
                        // 创建PopupMenu实例
                        val popupMenu = PopupMenu(it, view!!, Gravity.END)

                        // 加载菜单资源
                        popupMenu.menuInflater.inflate(R.menu.block_option_set_menu, popupMenu.menu)

                        popupMenu.menu.findItem(R.id.pasteBlock).run {
                            isVisible = baseViewModel.canPaste()
                        }

                        popupMenu.menu.findItem(R.id.multiPasteBlock).run {
                            isVisible = baseViewModel.canPaste()
                        }

                        if (Build.VERSION.SDK_INT >= 29) {
                            ApiCompat.forceShowIcon(popupMenu)
                        }

                        // 设置菜单项点击事件
                        popupMenu.setOnMenuItemClickListener(
                            BlocksMenuItemClickListener(this, position, 3)
                        )

                        // 显示PopupMenu
                        popupMenu.show()
                    }
                }
            }
            // In the non-editing list, a card-link click opens the card block at the holder's
            // current adapter position.
            9 -> {
                (target as BlocksListRVAdapter).openCardBlock((extra as UneditedCardLinkViewHolder).bindingAdapterPosition)
            }
            // In the non-editing list, a link click navigates to the explorer screen with the link
            // block's url.
            10 -> {
                val userData = target as BlocksListRVAdapter
                val holder = extra as UneditedLikeViewHolder
                val position = holder.bindingAdapterPosition
                with(userData.blocksFragment) {
                    // Indexes directly and casts without a fallback, so the block at this position
                    // must exist and be a LinkBlockData.
                    val url = (blockViewModel.contextualFlow.value as BlockViewModel.Contextual).blockItems[position] as LinkBlockData

                    findNavController().navigate(HomeNavDirections.actionGlobalExplorerFragment(url.url))
                }
            }
            // External-link block menu in the editor; item clicks use menu code 7.
            11 -> {
                val userData = target as BlocksListRVAdapter
                val holder = extra as EditorLikeViewHolder
                val position = holder.bindingAdapterPosition
                with(userData.blocksFragment) {
                    context?.vibrate2(30L)

                    context?.let {
                        // 创建PopupMenu实例
                        val popupMenu = PopupMenu(it, view!!, Gravity.END)

                        // 加载菜单资源
                        popupMenu.menuInflater.inflate(R.menu.block_external_link_set_menu, popupMenu.menu)

                        popupMenu.menu.findItem(R.id.pasteBlock).run {
                            isVisible = baseViewModel.canPaste()
                        }

                        popupMenu.menu.findItem(R.id.multiPasteBlock).run {
                            isVisible = baseViewModel.canPaste()
                        }

                        if (Build.VERSION.SDK_INT >= 29) {
                            ApiCompat.forceShowIcon(popupMenu)
                        }

                        // 设置菜单项点击事件
                        popupMenu.setOnMenuItemClickListener(
                            BlocksMenuItemClickListener(this, position, 7)
                        )

                        // 显示PopupMenu
                        popupMenu.show()
                    }
                }
            }
            // LaTeX block menu, anchored on the holder's blockSettingButton like the article menu.
            12 -> {
                val userData = target as BlocksListRVAdapter
                val holder = extra as EditorLaTexViewHolder
                val anchor: View = holder.itemView.findViewById(R.id.blockSettingButton)
                val position = holder.bindingAdapterPosition
                with(userData.blocksFragment) {
                    // This is null when the position is out of range or the block at it is not
                    // LaTeX.
                    val editingNode: LaTexBlockData? = (blockViewModel.contextualFlow.value as BlockViewModel.Contextual).blockItems.elementAtOrNull(position) as? LaTexBlockData

                    context?.vibrate2(30L)

                    context?.let {
                        // 创建PopupMenu实例
                        val popupMenu = PopupMenu(it, anchor, Gravity.END)

                        // 加载菜单资源
                        popupMenu.menuInflater.inflate(R.menu.block_latex_set_menu, popupMenu.menu)

                        // A reverseFlag of true offers removing the hidden state. A false flag or
                        // a missing block both offer setting it.
                        popupMenu.menu.findItem(R.id.hide).run {
                            title = editingNode?.run {
                                if (reverseFlag) getString(R.string.card_edit_block_delete_hide_state) else getString(R.string.card_edit_block_set_hide_state)
                            } ?: run {
                                getString(R.string.card_edit_block_set_hide_state)
                            }
                        }

                        popupMenu.menu.findItem(R.id.pasteBlock).run {
                            isVisible = baseViewModel.canPaste()
                        }

                        popupMenu.menu.findItem(R.id.multiPasteBlock).run {
                            isVisible = baseViewModel.canPaste()
                        }

                        if (Build.VERSION.SDK_INT >= 29) {
                            ApiCompat.forceShowIcon(popupMenu)
                        }

                        // 设置菜单项点击事件
                        popupMenu.setOnMenuItemClickListener(
                            BlocksMenuItemClickListener(this, position, 5)
                        )

                        // 显示PopupMenu
                        popupMenu.show()
                    }
                }
            }
            // Image block menu, anchored on the clicked view; item clicks use menu code 6.
            13 -> {
                val userData = target as BlocksListRVAdapter
                val holder = extra as EditorImageViewHolder
                val position = holder.bindingAdapterPosition
                with(userData.blocksFragment) {
                    val editingNode = (blockViewModel.contextualFlow.value as BlockViewModel.Contextual).blockItems.elementAtOrNull(position) as? ImageBlockData

                    // Null when editingNode is null, which then selects the delete-anchor title
                    // below because null is not None.
                    val anchorState = editingNode.run {
                        this?.anchorState
                    }

                    context?.vibrate2(30L)

                    context?.let {
                        // 创建PopupMenu实例
                        val popupMenu = PopupMenu(it, view!!, Gravity.END)

                        // 加载菜单资源
                        popupMenu.menuInflater.inflate(R.menu.block_image_set_menu, popupMenu.menu)

                        popupMenu.menu.findItem(R.id.hide).run {
                            title = editingNode?.run {
                                if (reverseFlag) getString(R.string.card_edit_block_delete_hide_state) else getString(R.string.card_edit_block_set_hide_state)
                            } ?: run {
                                getString(R.string.card_edit_block_set_hide_state)
                            }
                        }

                        // The title offers turning colour inversion off when isInvertColor is
                        // true, and on when it is false or when the block is missing.
                        popupMenu.menu.findItem(R.id.isInvertColor).run {
                            title =  editingNode?.run {
                                if (isInvertColor) getString(R.string.card_block_set_menu_close_invert_color) else getString(R.string.card_block_set_menu_open_invert_color)
                            } ?: kotlin.run {
                                getString(R.string.card_block_set_menu_open_invert_color)
                            }
                        }

                        // Same anchor-title rule as the article menu: only an explicit None shows
                        // set-anchor.
                        popupMenu.menu.findItem(R.id.setBlockAnchor).run {
                            title = if (anchorState != InterfaceBlockType.Companion.BlockArchState.None) getString(R.string.card_edit_block_delete_anchor) else getString(R.string.card_block_set_menu_set_anchor)
                        }

                        popupMenu.menu.findItem(R.id.pasteBlock).run {
                            isVisible = baseViewModel.canPaste()
                        }

                        popupMenu.menu.findItem(R.id.multiPasteBlock).run {
                            isVisible = baseViewModel.canPaste()
                        }

                        if (Build.VERSION.SDK_INT >= 29) {
                            ApiCompat.forceShowIcon(popupMenu)
                        }

                        // 设置菜单项点击事件
                        popupMenu.setOnMenuItemClickListener(
                            BlocksMenuItemClickListener(this, position, 6)
                        )

                        // 显示PopupMenu
                        popupMenu.show()
                    }
                }
            }
            // Links a chosen card from the dialog. The extra must be a Triple whose second element
            // is a Pair ending in a numeric card id.
            14 -> {
                val fragment = target as CardWithCardBlockLinkDialog
                val card = extra as Triple<*, *, *>
                val navController = fragment.findNavController()
                val navStateBundle = navController.currentDestination

                // Proceeds only while the dialog is still the current destination, so a repeated
                // click after navigation has already left it does not navigate again.
                if (navStateBundle?.id == R.id.cardWithCardBlockLinkDialog) {
                    // toLong accepts the id whether it is stored as Int or Long, and the linked id
                    // is recorded on the dialog's view model before navigating away.
                    fragment.viewModel.linkedCardId = ((card.second as Pair<*, *>).second as Number).toLong()

                    val cardId = fragment.args.cardId

                    // Opens the browse screen for the dialog's own card id in block-link mode; the
                    // remaining literal arguments are passed as they stand.
                    navController.navigate(HomeNavDirections.actionGlobalBrowseCardFragment(OpenType.BROWSE_WITH_BLOCK_LINK, cardId, "", 0, 0, false, "", 0x7C))
                }

            }
            // Menu for the image fixed-point screen; item clicks go to
            // FragmentMenuItemClickListener with code 1.
            15 -> {
                val fragment = target as ImageFixedPointFragment
                val anchor = extra as View
                fragment.requireContext().vibrate2(30L)

                fragment.requireContext().let {
                    // 创建PopupMenu实例
                    val popupMenu = PopupMenu(it, anchor, Gravity.END)  //默认使用END效果

                    // 加载菜单资源
                    popupMenu.menuInflater.inflate(R.menu.block_image_fixed_point_set_menu, popupMenu.menu)

                    if (Build.VERSION.SDK_INT >= 29) {
                        ApiCompat.forceShowIcon(popupMenu)
                    }

                    // 设置菜单项点击事件
                    popupMenu.setOnMenuItemClickListener(
                        FragmentMenuItemClickListener(fragment, 1)
                    )

                    // 显示PopupMenu
                    popupMenu.show()
                }
            }
            // Menu for the image mask screen; item clicks go to FragmentMenuItemClickListener with
            // code 2.
            16 -> {
                val fragment = target as ImageMaskFragment
                val anchor = extra as View

                // The mask state is prepared before the menu is built, ahead of reading
                // excreteCards and the mask views below.
                fragment.prepareMaskState()

                fragment.requireContext().vibrate2(30L)

                fragment.requireContext().let {
                    // 创建PopupMenu实例
                    val popupMenu = PopupMenu(it, anchor, Gravity.END)  //默认使用END效果

                    // 加载菜单资源
                    popupMenu.menuInflater.inflate(R.menu.block_image_mask_set_menu, popupMenu.menu)

                    // Sending to a new card is offered only when the mask view model's list of
                    // excreteCards is not empty.
                    popupMenu.menu.findItem(R.id.sendToNewCard).run {
                        isVisible = fragment.maskViewModel.excreteCards.value.isNotEmpty()
                    }

                    // allViews walks markLayout and all of its descendants, so the item appears if
                    // at least one MaskDragScaleView is present at any depth.
                    popupMenu.menu.findItem(R.id.maskToOption).run {
                        isVisible = fragment.binding.markLayout.allViews.any {
                            it is MaskDragScaleView
                        }
                    }

                    if (Build.VERSION.SDK_INT >= 29) {
                        ApiCompat.forceShowIcon(popupMenu)
                    }

                    // 设置菜单项点击事件
                    popupMenu.setOnMenuItemClickListener(
                        FragmentMenuItemClickListener(fragment, 2)
                    )

                    // 显示PopupMenu
                    popupMenu.show()
                }
            }
            // Passes the clicked market item's id and share name to the adapter's action handler.
            17 -> {
                val adapter = target as MarketAdapter
                val marketItem = extra as MarketItemEntity

                adapter.actionHandler.invoke(marketItem.id, marketItem.shareName)
            }
            // Reports the mask view's own rect height to maskFixed when one is set; the popup is
            // dismissed either way.
            18 -> {
                (target as MaskDragScaleView).apply {
                    maskFixed?.onImageSizeFixed(this.oneselfRect.height())
                }
                (extra as CommonPopupWindow).dismiss()
            }
            // Selects the clicked item's peer memory in a shared state flow.
            19 -> {
                @Suppress("UNCHECKED_CAST")
                val value = target as MutableStateFlow<InterFacePeerMemory?>
                val itemView = extra as ItemView

                // Writes only when the new memory differs by equals from the current one.
                if (value.value != itemView.peerMemory) {
                    value.value = itemView.peerMemory
                }
            }
            // Passes the record's id and the clicked view to the adapter's listener.
            20 -> {
                val adapter = target as ShareRecordAdapter
                val marketItem = extra as MarketItemEntity
                adapter.listener.invoke(marketItem.id, view!!)
            }
            21 -> {
                // The Snackbar is the target, and the listener it wraps is the extra.
                val that = target as Snackbar
                val listener = extra as View.OnClickListener

                // The wrapped listener runs first, and only then is the Snackbar dismissed.
                listener.onClick(view)

                that.dismiss()
            }
            else -> {
                // Catch-all for unmatched kinds: target must be a one-argument function, and it
                // receives the cardId of the CardBuildData given as extra.
                @Suppress("UNCHECKED_CAST")
                val action = target as (Any) -> Unit
                val template = extra as CardBuildData
                action(template.cardId)
            }
        }
    }
}
