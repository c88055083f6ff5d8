/*
 * Bundles many unrelated small callbacks into one Function1, so a single class can stand in for
 * the lambdas of UI code and of Room-style database work. invoke switches on opcode and casts
 * target and payload to the types that body expects. Depending on the body, the invoke argument is
 * ignored or is its input: a view holder, a view, a block list, a string, an SQLite connection or
 * a statement. The UI bodies bind RecyclerView rows, show popups and menus, and pass clicks on to
 * other action objects, while the database bodies run or bind SQL on an androidx.sqlite
 * connection. Bodies share no state; each instance keeps only its three constructor values, so
 * whoever builds it and whoever calls invoke must agree on the opcode, the payload types and the
 * argument.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.text.TextWatcher
import android.view.DragEvent
import android.view.GestureDetector
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import club.miletor.android.App
import club.miletor.android.BaseFragment
import club.miletor.android.BaseViewModel
import club.miletor.android.DoodleRelaData
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.getThemeColor
import club.miletor.android.vibrate2
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.blocks.BlocksListCallback
import club.miletor.android.blocks.BlocksListFragment
import club.miletor.android.blocks.BlocksListRVAdapter
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.blocks.fixed_Point.FixedPointData
import club.miletor.android.blocks.fixed_Point.FixedPointEditDialogFragment
import club.miletor.android.blocks.template.CardTemplateTagDisplayItem
import club.miletor.android.blocks.template.ComplexTemplateFragment
import androidx.core.widget.doAfterTextChanged
import club.miletor.android.blocks.view_holder.editorblock.EditorArticleViewHolder
import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.database.entitys.ArticleAmdtEntity
import club.miletor.android.database.entitys.CardMemoryLogEntity
import club.miletor.android.database.entitys.CardTemplateEntity
import club.miletor.android.database.entitys.ConvertersEntity
import club.miletor.android.database.entitys.DoubleLinkEntity
import club.miletor.android.database.entitys.LadleCrossRef
import club.miletor.android.database.entitys.TemporaryRapidType
import club.miletor.android.database.fmsdaos.CardTemplateDao_Impl
import club.miletor.android.database.fmsdaos.ViewData
import club.miletor.android.databinding.FragmentBlocksListBinding
import club.miletor.android.databinding.FragmentCardItemBinding
import club.miletor.android.filesystem.card.BrowseCardFragment
import club.miletor.android.filesystem.card.CardItemFragment
import club.miletor.android.filesystem.card.CardItemLongClickListener
import club.miletor.android.filesystem.card.CardMemoryLevelDialog
import club.miletor.android.filesystem.card.CardViewModel
import club.miletor.android.filesystem.card.CardMemoryLevelClickListener
import club.miletor.android.filesystem.domain.DomainManageFragment
import club.miletor.android.filesystem.double_linke_related.DoubleLinkDialogFragment
import club.miletor.android.filesystem.double_linke_related.DoubleLinkItemAction
import club.miletor.android.filesystem.grouping.CardBagMemoryFilterDialog
import club.miletor.android.filesystem.grouping.CardBagMemoryFilterViewModel
import club.miletor.android.filesystem.grouping.GroupCardViewHolder
import club.miletor.android.filesystem.grouping.GroupingFragment
import club.miletor.android.filesystem.grouping.ItemView
import club.miletor.android.filesystem.grouping.GroupingRVAdapter
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.CardBuildData
import club.miletor.android.utils.CardViewBuild
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.ShortcutMenuView
import club.miletor.android.utils.TimeUtil
import club.miletor.android.utils.Util
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import coil3.size.Precision
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.chinalwb.are.render.AreTextView
import com.chinalwb.are.styles.basePopup.CommonPopupWindow
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.android.material.card.MaterialCardView
import com.hjq.shape.layout.ShapeConstraintLayout
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowOrientationRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import kotlinx.coroutines.flow.MutableStateFlow

// One Function1 that carries several small bodies; `opcode` picks the body,
// `target` and `payload` hold the two captured values it works on.
class DropPermissionCallback(
    val target: Any?,
    val payload: Any?,
    val opcode: Byte,
) : Function1<Any?, Any?> {

    /**
     * Takes the opcode first and the fragment second, then forwards them in the primary
     * constructor's order, so this form always puts a BlocksListFragment in target.
     */
    constructor(opcode: Byte, fragment: BlocksListFragment, payload: Any?) : this(fragment, payload, opcode)

    /**
     * Picks the body by opcode; any value of the wrong type in target, payload or the argument
     * fails its cast with ClassCastException. Bodies 0, 2, 4, 5, 8, 9, 10, 27 and 28 ignore the
     * argument. Most bodies return Unit, but 14 returns the template list, 20 and 23 return
     * counts, and 21, 25 and 26 return whatever their upsert call returns.
     */
    override fun invoke(o: Any?): Any? {
        return when (opcode.toInt()) {
            0 -> {
                // Opens the add-block popup above the add-block button, with a short vibration
                // first when the fragment still has a context.
                val frame = this.target as BlocksListFragment
                val m = this.payload as BlockViewModel
                val context = frame.context
                if (context != null) context.vibrate2(30L, 50)
                // requireContext throws if the fragment is detached, so this body must only run
                // while the fragment is attached.
                val popupContext = frame.context ?: frame.requireContext()
                val builder = CommonPopupWindow.Builder(popupContext)
                builder.setLayoutRes(R.layout.popup_add_block)
                builder.params.showBackground = true
                builder.lifecycleOwner = frame.viewLifecycleOwner
                // The popup's contents and actions come from the fragment's addBlockPopup view
                // interface, and the popup is tied to the view lifecycle owner set on the line
                // above.
                builder.viewInterface = frame.addBlockPopup()
                builder.dimAmount = 1.0F
                val popupWindow = builder.build()
                val anchor: View = (frame.binding!! as FragmentBlocksListBinding).addBlockButton
                // Moves the popup left by half its width from the button's right edge. For
                // example, a 56 px button and a 200 px popup give 56 - 100 = -44.
                val xOffset = (frame.binding!! as FragmentBlocksListBinding).addBlockButton.width - popupWindow.width / 2
                val popupHeight = popupWindow.height
                val yOffset = (frame.binding!! as FragmentBlocksListBinding).addBlockButton.height + popupHeight
                // showAsDropDown places the popup's top at the anchor's bottom plus the y offset,
                // so the negative offset lifts it above the button. With a 56 px button, a 300 px
                // popup and 8 dp = 24 px, the offset is -380, which leaves the popup's bottom 24
                // px above the button's top.
                popupWindow.showAsDropDown(anchor, xOffset, (SizeUtils.dp2px(8.0f) + yOffset) * -1)
                Unit
            }
            1 -> {
                val fragment = this.target as BlocksListFragment
                val blocks = o as List<*>
                // Blocks that arrive before the contextual state reports loaded are dropped, not
                // queued.
                if ((fragment.blockViewModel().contextualFlow.value as BlockViewModel.Contextual).loaded) {
                    // The payload is an optional Int position handed to submitBlocks together with
                    // the list.
                    fragment.submitBlocks(blocks, this.payload as Int?)
                }
                Unit
            }
            2 -> {
                val frame1 = this.target as BlocksListFragment
                val event = this.payload as DragEvent
                // Only the first item of the drag's clip data is imported, as a TXT import, with
                // BlocksListCallback(frame1, 19) as its callback.
                frame1.baseViewModel().importFile(
                    BaseViewModel.ImportType.TXT_TYPE,
                    listOf(event.clipData.getItemAt(0).uri),
                    BlocksListCallback(frame1, 19),
                    null
                )
                Unit
            }
            3 -> {
                val target1 = this.payload as Pair<*, *>
                val fragment1 = this.target as BlocksListFragment
                val blocks = o as List<*>
                // A first element that is not a Long becomes null, which fails the check below and
                // skips the submit.
                val currentCardId: Long? = target1.first as? Long
                val cardId = (fragment1.blockViewModel().contextualFlow.value as BlockViewModel.Contextual).cardId
                // Blocks are submitted only for the card currently shown, and only once it is
                // loaded, at the adapter's current editing position.
                if (currentCardId != null && currentCardId == cardId &&
                    (fragment1.blockViewModel().contextualFlow.value as BlockViewModel.Contextual).loaded
                ) {
                    fragment1.submitBlocks(blocks, fragment1.blocksAdapter.editingPosition)
                }
                Unit
            }
            4 -> {
                val button = this.payload as Button
                val fragment = this.target as BlocksListFragment
                // 8388613 is the value of Gravity.END, so the menu lines up with the end edge of
                // the fragment's view.
                val popupMenu = PopupMenu(button.context, fragment.view, 8388613)
                // Clearing focus and hiding the keyboard before the menu opens keeps the soft
                // input from covering it.
                val focusedChild: View? = (fragment.binding!! as FragmentBlocksListBinding).documentRecyclerView.focusedChild
                if (focusedChild != null) {
                    focusedChild.clearFocus()
                }
                KeyboardUtils.hideSoftInput((fragment.binding!! as FragmentBlocksListBinding).documentRecyclerView)
                popupMenu.menuInflater.inflate(R.menu.block_edit_set_menu, popupMenu.menu)
                // forceShowIcon is only called on API 29 and above; on older versions the menu
                // keeps its default icon behaviour.
                if (Build.VERSION.SDK_INT >= 29) {
                    ApiCompat.forceShowIcon(popupMenu)
                }
                // When App.stageIndex is above 1, the first format item takes its multi-block
                // title.
                if (App.stageIndex > 1) {
                    popupMenu.menu.findItem(R.id.block_unchecked_to_option_block_and_format_0)
                        .setTitle(fragment.requireContext().getText(R.string.multiple_block_unchecked_to_option_block_and_format_a))
                }
                // A selection that exists but is empty hides every item that acts on blocks. A
                // null selection goes to the else branch instead, as does a non-empty one.
                val selectedIds = (fragment.blockViewModel().contextualFlow.value as BlockViewModel.Contextual).multipleBlock
                if (selectedIds != null && selectedIds.isEmpty()) {
                    popupMenu.menu.findItem(R.id.option_block_items).setVisible(false)
                    popupMenu.menu.findItem(R.id.split_cards_items).setVisible(false)
                    popupMenu.menu.findItem(R.id.merge_block).setVisible(false)
                    popupMenu.menu.findItem(R.id.merge_scope_text_block).setVisible(false)
                    popupMenu.menu.findItem(R.id.hide_block).setVisible(false)
                    popupMenu.menu.findItem(R.id.hide_change_black_tips_block).setVisible(false)
                    popupMenu.menu.findItem(R.id.cancel_hide_block).setVisible(false)
                    popupMenu.menu.findItem(R.id.copy_block).setVisible(false)
                    popupMenu.menu.findItem(R.id.delete_block).setVisible(false)
                    popupMenu.menu.findItem(R.id.line_break_split_block).setVisible(false)
                    popupMenu.menu.findItem(R.id.add_chars_first_block).setVisible(false)
                    popupMenu.menu.findItem(R.id.add_chars_end_block).setVisible(false)
                    popupMenu.menu.findItem(R.id.key_split_block).setVisible(false)
                    popupMenu.menu.findItem(R.id.block_back_color).setVisible(false)
                    popupMenu.menu.findItem(R.id.invert_block).setVisible(false)
                    popupMenu.menu.findItem(R.id.pasteBlock).setVisible(false)
                    popupMenu.menu.findItem(R.id.multiPasteBlock).setVisible(false)
                    popupMenu.menu.findItem(R.id.template_block).setVisible(false)
                } else {
                    // Each of the three format items is shown only when formatAt returns a format
                    // for its index 0, 1 or 2.
                    popupMenu.menu
                        .findItem(R.id.block_unchecked_to_option_block_and_format_0)
                        .setVisible(fragment.blockViewModel().formatAt(0) != null)
                    popupMenu.menu
                        .findItem(R.id.block_unchecked_to_option_block_and_format_1)
                        .setVisible(fragment.blockViewModel().formatAt(1) != null)
                    popupMenu.menu
                        .findItem(R.id.block_unchecked_to_option_block_and_format_2)
                        .setVisible(fragment.blockViewModel().formatAt(2) != null)
                    // Both paste items follow canPaste in this branch; the other branch hides them
                    // whatever canPaste says.
                    popupMenu.menu.findItem(R.id.pasteBlock).setVisible(fragment.baseViewModel().canPaste())
                    popupMenu.menu.findItem(R.id.multiPasteBlock).setVisible(fragment.baseViewModel().canPaste())
                }
                // Blocks whose id is in the current selection
                val downloadItem = popupMenu.menu.findItem(R.id.block_download_images)
                // Collects the blocks whose blockId.fixed is in the selection. A null selection is
                // treated as empty, so nothing is collected and the download item is hidden.
                val selectedBlocks = ArrayList<InterfaceBlockType>()
                // The contextual state is read from the flow again on each pass, so these three
                // scans use the value current at the time of each read.
                for (block in (fragment.blockViewModel().contextualFlow.value as BlockViewModel.Contextual).blockItems as Iterable<*>) {
                    val type = block as InterfaceBlockType
                    val ids: Set<Long> = (fragment.blockViewModel().contextualFlow.value as BlockViewModel.Contextual).multipleBlock ?: emptySet()
                    if (ids.any { it == type.blockId.fixed }) {
                        selectedBlocks.add(type)
                    }
                }
                // Download images is shown only if at least one selected block is an
                // ImageBlockData.
                downloadItem.setVisible(selectedBlocks.any { it is ImageBlockData })
                val formulaItem = popupMenu.menu.findItem(R.id.trans_formula_block)
                // Repeats the same selection scan; the formula item is shown only if at least one
                // selected block is an ArticleBlockData.
                val selectedBlocks1 = ArrayList<InterfaceBlockType>()
                for (block in (fragment.blockViewModel().contextualFlow.value as BlockViewModel.Contextual).blockItems as Iterable<*>) {
                    val type = block as InterfaceBlockType
                    val ids: Set<Long> = (fragment.blockViewModel().contextualFlow.value as BlockViewModel.Contextual).multipleBlock ?: emptySet()
                    if (ids.any { it == type.blockId.fixed }) {
                        selectedBlocks1.add(type)
                    }
                }
                formulaItem.setVisible(selectedBlocks1.any { it is ArticleBlockData })
                val anchorItem = popupMenu.menu.findItem(R.id.set_text_block_anchor)
                // The anchor item is shown when any selected block is an article or an image
                // block. Example: a selection holding one image block id shows it, and one holding
                // only other block types hides it.
                anchorItem.setVisible(
                    ((fragment.blockViewModel().contextualFlow.value as BlockViewModel.Contextual).blockItems as Iterable<*>).any { block ->
                        val type = block as InterfaceBlockType
                        val ids: Set<Long> = (fragment.blockViewModel().contextualFlow.value as BlockViewModel.Contextual).multipleBlock ?: emptySet()
                        ids.contains(type.blockId.fixed) && (type is ArticleBlockData || type is ImageBlockData)
                    }
                )
                // The title shows the delete-anchor text when the view model reports an anchor
                // set, and the set-anchor text otherwise.
                if (anchorItem.isVisible()) {
                    anchorItem.setTitle(
                        fragment.getString(
                            if (fragment.blockViewModel().isAnchorSet()) {
                                R.string.card_edit_block_delete_anchor
                            } else {
                                R.string.card_block_set_menu_set_anchor
                            }
                        )
                    )
                }
                // Item clicks go to MenuItemClickListener, which gets the fragment, the button and
                // this menu.
                popupMenu.setOnMenuItemClickListener(MenuItemClickListener(fragment, button, popupMenu, 0))
                popupMenu.show()
                Unit
            }
            5 -> {
                val root = this.target as View
                val holder: BindingAdapter.BindingViewHolder = this.payload as BindingAdapter.BindingViewHolder
                // Inserts the row's model text into the old-string field at the cursor.
                val editText = root.findViewById<EditText>(R.id.oldStrEditView)
                val selectionStart = editText.getSelectionStart()
                val editable = editText.getText()
                // A cursor inside the text inserts there, while a cursor at the end or a selection
                // start of -1 appends. With "abc" and model "x", cursor 1 gives "axbc", and cursor
                // 3 gives "abcx".
                if (selectionStart >= 0 && selectionStart < editable.length) {
                    editable.insert(selectionStart, holder.getModel<CharSequence>())
                } else {
                    editable.append(holder.getModel<CharSequence>())
                }
                Unit
            }
            6 -> {
                val adapter = this.target as BlocksListRVAdapter
                val holder = this.payload as EditorArticleViewHolder
                // The invoke argument is the focused text, passed to the fragment with the
                // holder's edit text and adapter position.
                adapter.blocksFragment.onArticleFocused(holder.editText, o as String, holder.bindingAdapterPosition)
                Unit
            }
            7 -> {
                val adapter = this.target as BlocksListRVAdapter
                val content = this.payload as ImageBlockData
                val v = o as ImageView
                // Opens the full-screen image for this block's image name under the current card
                // id, with false as the third argument.
                Navigation.findNavController(v).navigate(
                    HomeNavDirections.actionGlobalImageFullFragment(
                        adapter.blockViewModel.contextualFlow.value.cardId,
                        content.imageName,
                        false
                    )
                )
                Unit
            }
            8 -> {
                val fragment: BaseFragment<*> = this.target as BrowseCardFragment
                val holder = this.payload as BindingAdapter.BindingViewHolder
                App.appContext.vibrate2(30L, 50)
                val model = fragment.baseViewModel
                // The color index is the second element of the row's Pair model; it is mapped
                // through getMaskColorIndex before being selected.
                val colorIndex = (holder.getModel<Pair<*, *>>().second as Number).toInt()
                // The mapped mask color index becomes the view model's selected value.
                model.selectValue(com.chinalwb.are.Util.getMaskColorIndex(holder.context, colorIndex))
                Unit
            }
            9 -> {
                val fragment = this.target as BrowseCardFragment
                val shortcutMenu = this.payload as ShortcutMenuView
                // Refreshes three shortcut labels from the current doodle state. Each lookup uses
                // safe calls, so a fragment without a view, or a missing text view, skips that
                // label.
                fragment.view
                    ?.findViewById<TextView>(R.id.laserPointerText)
                    ?.text = shortcutMenu.context.getString(
                    if ((fragment.baseViewModel.doodleFlow.value as DoodleRelaData).laserPointerOn) R.string.browse_card_close_laser_pointer else R.string.browse_card_laser_pointer
                )
                fragment.view
                    ?.findViewById<TextView>(R.id.scratchPaperText)
                    ?.text = shortcutMenu.context.getString(
                    if ((fragment.baseViewModel.doodleFlow.value as DoodleRelaData).scratchPaperAlpha == 1.0f) R.string.browse_card_scratch_paper else R.string.browse_card_close_scratch_paper
                )
                fragment.view
                    ?.findViewById<TextView>(R.id.recordText)
                    ?.text = shortcutMenu.context.getString(
                    if ((fragment.baseViewModel.doodleFlow.value as DoodleRelaData).recordRatio != 1.0f) R.string.browse_card_record_tool else R.string.browse_card_close_scratch_paper
                )
                Unit
            }
            10 -> {
                val dialog = this.target as CardBagMemoryFilterDialog
                val data = this.payload as CardBagMemoryFilterViewModel.MemoryFilterData
                val viewModel = dialog.viewModel as CardBagMemoryFilterViewModel
                val id = data.memoryModel.id
                // Sets the filter view model's cardMemoryId to the id of the tapped filter entry's
                // memory model.
                viewModel.cardMemoryId.value = id
                Unit
            }
            11 -> {
                val fragment = this.target as CardItemFragment
                val cardAnchors = this.payload as List<*>
                val p0 = o as View
                fragment.requireContext().vibrate2()
                // The balloon is built only while anchorBalloon is null, so a second tap while it
                // exists just vibrates. The dismiss listener below is handed
                // CardItemFragmentAction(fragment, 1).
                if (fragment.anchorBalloon == null) {
                    // Width and height are turned from pixels into dp by dividing by density, with
                    // + 0.5 to round. For width: a 1080 px root at density 3 gives 1080 * 0.7 / 3
                    // + 0.5 = 252.5, which becomes 252 and is capped at 360. For height, each
                    // anchor takes 10% of the root height up to 90%: 4 anchors on a 2000 px root
                    // at density 2.5 give 0.4 * 2000 / 2.5 + 0.5 = 320, capped at 560.
                    val balloon = Balloon
                        .Builder(fragment.requireContext())
                        .setLayout(R.layout.popup_anchor_details)
                        .setArrowSize(10)
                        .setIsVisibleOverlay(true)
                        .setDismissWhenTouchOutside(false)
                        .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                        .setArrowOrientation(ArrowOrientation.END)
                        .setArrowOrientationRules(ArrowOrientationRules.ALIGN_FIXED)
                        .setArrowPosition(0.5f)
                        .setWidth(Math.min(
                            ((fragment.binding!! as FragmentCardItemBinding)
                                .root.width * 0.7f / Resources.getSystem().displayMetrics.density + 0.5f).toInt(),
                            360
                        ))
                        .setHeight(Math.min(
                            (Math.min(cardAnchors.size * 0.1f, 0.9f) * (fragment.binding!! as FragmentCardItemBinding)
                                .root.height.toFloat() / Resources.getSystem().displayMetrics.density + 0.5f).toInt(),
                            560
                        ))
                        .setCornerRadius(SizeUtils.dp2px(4.0f).toFloat())
                        .setBackgroundColor(
                            fragment.requireContext().getThemeColor(
                                R.attr.colorCardBackground
                            )
                        )
                        .setLifecycleOwner(fragment.viewLifecycleOwner)
                        .setBalloonStroke(
                            fragment.requireContext().getThemeColor(
                                R.attr.colorOutlineVariant
                            ), 2f
                        )
                        .build()
                    // Stored before the listeners are attached, because the lines below reach the
                    // balloon through this field.
                    fragment.anchorBalloon = balloon
                    // The anchor list lives in the balloon layout's recyclerView. If the layout
                    // has none, the balloon still shows, but with no list.
                    val recyclerView: RecyclerView? = balloon.getContentView().findViewById(R.id.recyclerView)
                    if (recyclerView != null) {
                        recyclerView.linear()
                        // Rows are set up by BindingActionDispatcher(fragment, 3), and the anchors
                        // passed in the payload become the adapter's models.
                        recyclerView.setup { BindingActionDispatcher(fragment, 3).invoke(this, it) }.models = cardAnchors
                    }
                    // Touching the overlay runs CardItemFragmentAction 0; dismissing the balloon
                    // runs action 1.
                    fragment.anchorBalloon?.setOnBalloonOverlayClickListener { CardItemFragmentAction(fragment, 0).invoke() }
                    fragment.anchorBalloon?.setOnBalloonDismissListener { CardItemFragmentAction(fragment, 1).invoke() }
                    // The balloon is shown at the start side of the tapped view with a 4 dp
                    // offset, which fits the END arrow set above.
                    fragment.anchorBalloon?.showAlignStart(p0, SizeUtils.dp2px(4.0f))
                }
                Unit
            }
            12 -> {
                val frame1 = this.target as BindingAdapter
                val fragment = this.payload as CardItemFragment
                val holder: BindingAdapter.BindingViewHolder = o as BindingAdapter.BindingViewHolder
                val itemView: View = holder.itemView
                val textView = itemView.findViewById<TextView>(R.id.textView)
                // The model is read at layoutPosition, so it follows the row's current position in
                // the layout.
                val viewData = frame1.getModel<CardViewModel.AnchorData>(holder.layoutPosition)
                // Styles 1 and 0 are Typeface.BOLD and Typeface.NORMAL, so marked anchors are
                // bold. Both cases are set on every bind, so a reused row never keeps an older
                // style.
                textView.setTypeface(if (viewData.isMark) {
                    Typeface.create(textView.getTypeface(), 1)
                } else {
                    Typeface.create(textView.getTypeface(), 0)
                })
                textView.setText(viewData.text)
                val cardView = itemView.findViewById<MaterialCardView>(R.id.card_view)
                // Unmarked rows get color 0, which is fully transparent, so a recycled row drops
                // the marked tint.
                var itemBackground = 0
                if (frame1.getModel<CardViewModel.AnchorData>(holder.layoutPosition).isMark) {
                    itemBackground = fragment.requireContext().getThemeColor(R.attr.colorPrimaryContainer_0_38)
                }
                cardView.setCardBackgroundColor(itemBackground)
                val clickView: View = itemView.findViewById<MaterialCardView>(R.id.card_view)
                // Taps go through a throttled click bound to the view lifecycle scope and run
                // CardAnchorClickAction with code 3.
                Util.setThrottledClick(
                    clickView,
                    fragment.viewLifecycleOwner.lifecycleScope,
                    CardAnchorClickAction(fragment, frame1, holder, 3)
                )
                // A long press on the same card view goes to CardItemLongClickListener with the
                // fragment, adapter and holder.
                clickView.setOnLongClickListener(
                    CardItemLongClickListener(fragment, frame1, holder)
                )
                Unit
            }
            13 -> {
                val cardMemoryLevelDialog: CardMemoryLevelDialog = this.target as CardMemoryLevelDialog
                val adapter: BindingAdapter = this.payload as BindingAdapter
                val holder: BindingAdapter.BindingViewHolder = o as BindingAdapter.BindingViewHolder
                val memoryLevelData: CardMemoryLevelDialog.MemoryLevelData =
                    holder.getModel<CardMemoryLevelDialog.MemoryLevelData>()
                val itemView: View = holder.itemView
                // The row for the card's own level uses secondary-container colors and the others
                // use surface colors. Both branches set the background and both text colors, so
                // recycled rows are fully restyled.
                if (memoryLevelData.cardLevel) {
                    itemView.findViewById<MaterialCardView>(R.id.memoryItem)
                        .setCardBackgroundColor(
                            cardMemoryLevelDialog.requireContext().getThemeColor(
                                R.attr.colorSecondaryContainer
                            )
                        )
                    itemView.findViewById<TextView>(R.id.memoryName).setTextColor(
                        cardMemoryLevelDialog.requireContext().getThemeColor(
                            R.attr.colorOnSecondaryContainer
                        )
                    )
                    itemView.findViewById<TextView>(R.id.memoryIntro).setTextColor(
                        cardMemoryLevelDialog.requireContext().getThemeColor(
                            R.attr.colorOnSecondaryContainer
                        )
                    )
                } else {
                    itemView.findViewById<MaterialCardView>(R.id.memoryItem)
                        .setCardBackgroundColor(
                            cardMemoryLevelDialog.requireContext().getThemeColor(
                                R.attr.colorSurfaceContainerHighest
                            )
                        )
                    itemView.findViewById<TextView>(R.id.memoryName).setTextColor(
                        cardMemoryLevelDialog.requireContext().getThemeColor(
                            R.attr.colorOnSurfaceVariant
                        )
                    )
                    itemView.findViewById<TextView>(R.id.memoryIntro).setTextColor(
                        cardMemoryLevelDialog.requireContext().getThemeColor(
                            R.attr.colorOnSurfaceVariant
                        )
                    )
                }
                // The name and explanation are bound after the colors, on every bind.
                itemView.findViewById<TextView>(R.id.memoryName).text = memoryLevelData.name
                itemView.findViewById<TextView>(R.id.memoryIntro).text = memoryLevelData.explain
                // The throttled click uses the dialog's own lifecycleScope, not a view lifecycle
                // scope, and hands the holder and adapter to CardMemoryLevelClickListener.
                Util.setThrottledClick(
                    itemView.findViewById<View>(R.id.memoryItem),
                    cardMemoryLevelDialog.lifecycleScope,
                    { CardMemoryLevelClickListener(cardMemoryLevelDialog, holder, adapter).invoke(it) }
                )
                Unit
            }
            14 -> {
                val searchQuery: String = this.target as String
                val dao: CardTemplateDao_Impl = this.payload as CardTemplateDao_Impl
                val connection: SQLiteConnection = o as SQLiteConnection
                // Matches names that contain the search text anywhere, listing starred templates
                // first and the newest first within each group.
                val sql = "\n" +
                        "        SELECT * FROM card_templates \n" +
                        "        WHERE name LIKE '%' || ? || '%' \n" +
                        "        ORDER BY is_starred DESC, created_at DESC\n" +
                        "    "
                // The statement is closed in the finally block, even when binding, a column
                // lookup, a step or a decode throws.
                val statement = connection.prepare(sql)
                try {
                    // The search text is bound as a parameter, not joined into the SQL string.
                    statement.bindText(1, searchQuery)
                    // getColumnIndexOrThrow throws if a column is missing, so every row read below
                    // can use these indexes without checks.
                    val _columnIndexOfId = getColumnIndexOrThrow(statement, "id")
                    val _columnIndexOfName = getColumnIndexOrThrow(statement, "name")
                    val _columnIndexOfCoverImageName = getColumnIndexOrThrow(statement, "cover_image_name")
                    val _columnIndexOfArticleImage = getColumnIndexOrThrow(statement, "article_image")
                    val _columnIndexOfArticleAudio = getColumnIndexOrThrow(statement, "article_audio")
                    val _columnIndexOfFixedContent = getColumnIndexOrThrow(statement, "fixed_point_card")
                    val _columnIndexOfContent = getColumnIndexOrThrow(statement, "content")
                    val _columnIndexOfDisplayTemplate = getColumnIndexOrThrow(statement, "display_text")
                    val _columnIndexOfTemplateGroup = getColumnIndexOrThrow(statement, "tag_identifier")
                    val _columnIndexOfIsTop = getColumnIndexOrThrow(statement, "is_starred")
                    val _columnIndexOfCreatedTime = getColumnIndexOrThrow(statement, "created_at")
                    // Rows are appended in the order step returns them, so the list keeps the
                    // ORDER BY order. When nothing matches, the list is empty.
                    val _result = ArrayList<CardTemplateEntity>()
                    while (statement.step()) {
                        // The content column is decoded through the DAO's converters and the tag
                        // column through ConvertersEntity. is_starred becomes true for any nonzero
                        // stored value.
                        val _item = CardTemplateEntity(
                            statement.getLong(_columnIndexOfId),
                            statement.getText(_columnIndexOfName),
                            statement.getText(_columnIndexOfCoverImageName),
                            statement.getText(_columnIndexOfArticleImage),
                            statement.getText(_columnIndexOfArticleAudio),
                            statement.getText(_columnIndexOfFixedContent),
                            dao.converters.decodeBlockTypes(statement.getText(_columnIndexOfContent)),
                            statement.getText(_columnIndexOfDisplayTemplate),
                            ConvertersEntity.decodeCardTemplateTags(statement.getText(_columnIndexOfTemplateGroup)),
                            statement.getLong(_columnIndexOfIsTop).toInt() != 0,
                            statement.getLong(_columnIndexOfCreatedTime)
                        )
                        _result.add(_item)
                    }
                    // This list is the body's return value; the finally block runs after it is
                    // produced.
                    _result
                } finally {
                    statement.close()
                }
            }
            15 -> {
                val adapter = this.target as BindingAdapter
                val fragment = this.payload as ComplexTemplateFragment
                val holder: BindingAdapter.BindingViewHolder = o as BindingAdapter.BindingViewHolder
                val itemView: View = holder.itemView
                val textView = itemView.findViewById<TextView>(R.id.tagText)
                // The label always shows the tag's origin content, whatever the row type.
                textView.text =
                    adapter.getModel<CardTemplateTagDisplayItem>(holder.bindingAdapterPosition).originItem.content as CharSequence
                // Posting the runnable to the text view makes it run on a later pass of the UI
                // thread, after this bind finishes.
                textView.post(ViewInputRunnable(textView, 4))
                // Layout resource ids act as view types here, and each of the three known layouts
                // binds its own widgets. Any other view type only gets the label.
                if (holder.itemViewType == R.layout.complex_template_audio_item_layout) {
                    val displayItem = adapter.getModel<CardTemplateTagDisplayItem>(holder.bindingAdapterPosition)
                    // The hint text appears only while the tag value is empty.
                    itemView.findViewById<TextView>(R.id.tipsText).text =
                        if (displayItem.value.length <= 0) fragment.getString(R.string.complex_template_suffix_selector) else ""
                    itemView.findViewById<TextView>(R.id.audioNameText).text = displayItem.value
                    val selectAudio = itemView.findViewById<View>(R.id.selectAudio)
                    Util.setThrottledClick(
                        selectAudio,
                        fragment.viewLifecycleOwner.lifecycleScope,
                        TemplateMediaSelectAction(fragment, holder, 1)
                    )
                } else if (holder.itemViewType == R.layout.complex_template_image_item_layout) {
                    val displayItem = adapter.getModel<CardTemplateTagDisplayItem>(holder.bindingAdapterPosition)
                    itemView.findViewById<TextView>(R.id.tipsText).text =
                        if (displayItem.value.length == 0) fragment.getString(R.string.complex_template_suffix_selector) else ""
                    // A value that resolves to no path clears the image, so a recycled row does
                    // not keep another tag's picture.
                    val path = ImageSelectionUtil.resolveImagePath(displayItem.value)
                    if (path == null) {
                        itemView.findViewById<ImageView>(R.id.imageView).setImageDrawable(null)
                    }
                    if (path != null) {
                        val imageView = itemView.findViewById<ImageView>(R.id.imageView)
                        val loader = SingletonImageLoader.get(imageView.context)
                        // Coil loads the resolved path into the image view; INEXACT precision lets
                        // it decode at a size that may not match the view exactly.
                        val request = ImageRequest.Builder(imageView.context)
                            .data(path)
                            .target(imageView)
                            .precision(Precision.INEXACT)
                            .build()
                        loader.enqueue(request)
                    }
                    Util.setThrottledClick(
                        itemView.findViewById<View>(R.id.selectImage),
                        fragment.viewLifecycleOwner.lifecycleScope,
                        TemplateMediaSelectAction(fragment, holder, 0)
                    )
                } else if (holder.itemViewType == R.layout.complex_template_text_item_layout) {
                    val displayItem = adapter.getModel<CardTemplateTagDisplayItem>(holder.bindingAdapterPosition)
                    val editText =
                        itemView.findViewById<EditText>(R.id.editView)
                    // The previous watcher, kept in the view tag under R.id.editView, is removed
                    // before setText. Without this, recycled rows would stack watchers, and
                    // setText would push this row's value into another position.
                    editText.hint = fragment.getString(R.string.complex_template_suffix_text)
                    (editText.getTag(R.id.editView) as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
                    editText.setText(displayItem.value)
                    // The watcher is added after setText, so filling the field during bind does
                    // not call updateTagValue. It reads modelPosition when the text changes, not
                    // when the row is bound.
                    val watcher = editText.doAfterTextChanged {
                        fragment.templateViewModel.updateTagValue(position = holder.modelPosition, value = it.toString())
                    }
                    // Stores the watcher so that the next bind of this view can remove it.
                    editText.setTag(R.id.editView, watcher)
                    // Text selection in this field uses the fragment's formula action mode
                    // callback.
                    editText.setCustomSelectionActionModeCallback(
                        fragment.formulaActionModeCallback(editText)
                    )
                }
                Unit
            }
            // Opcode 16 was WorkManager's own dependency insert, which only its private code ran.
            17 -> {
                val adapter = this.target as BindingAdapter
                val fragment = this.payload as DomainManageFragment
                val holder: BindingAdapter.BindingViewHolder = o as BindingAdapter.BindingViewHolder
                val itemView: View = holder.itemView
                // The row label is the name of the ViewData model at the holder's layout position.
                itemView.findViewById<TextView>(R.id.name)
                    .setText(adapter.getModel<ViewData>(holder.layoutPosition).name as CharSequence)
                // The whole row gets ControlClickListener(1). The edit and delete buttons get
                // their own throttled handlers, with codes 0 and 1.
                itemView.setOnClickListener(ControlClickListener(1))
                Util.setThrottledClick(
                    itemView.findViewById<View>(R.id.editButton),
                    fragment.viewLifecycleOwner.lifecycleScope,
                    { DomainManageHandler(fragment, adapter, holder, 0).invoke(it) }
                )
                Util.setThrottledClick(
                    itemView.findViewById<View>(R.id.deleteButton),
                    fragment.viewLifecycleOwner.lifecycleScope,
                    { DomainManageHandler(fragment, adapter, holder, 1).invoke(it) }
                )
                Unit
            }
            18 -> {
                val frame1 = this.target as DoubleLinkDialogFragment
                val adapter = this.payload as BindingAdapter
                val holder: BindingAdapter.BindingViewHolder = o as BindingAdapter.BindingViewHolder
                val itemView: View = holder.itemView
                // The card is sized to 165 dp wide with a 3:4 width to height ratio. At density 3
                // that is 495 px wide and 495 * 1.3333334 = 660 px high.
                val viewLayoutParams = itemView.findViewById<View>(R.id.card_view).layoutParams
                viewLayoutParams.width = SizeUtils.dp2px(165f)
                viewLayoutParams.height = (viewLayoutParams.width * 1.3333334f).toInt()
                itemView.findViewById<View>(R.id.card_view).setLayoutParams(viewLayoutParams)
                val view: View = itemView.findViewById<View>(R.id.card_view)
                // CardViewBuild draws the row's CardBuildData into the resized card view, with
                // null as the third argument.
                val cardData = holder.getModel<CardBuildData>()
                CardViewBuild.bindCard(view, cardData, null)
                // The fragment's SingleTapListener gets the card view twice, plus the adapter, the
                // holder and the fragment, and is fed through a GestureDetector attached by
                // UiUtils.setDoubleTapListener.
                val gestureListener =
                    frame1.SingleTapListener(
                        view, view, adapter, holder, frame1
                    )
                UiUtils.setDoubleTapListener(
                    GestureDetector(view.context, gestureListener),
                    view
                )
                // Both buttons are throttled at 500 ms. The details button uses the view lifecycle
                // scope and the delete button uses the fragment's lifecycleScope. Their two
                // DoubleLinkItemAction instances differ only in argument order, which selects a
                // different constructor.
                Util.setThrottledClickWithInterval(
                    itemView.findViewById<View>(R.id.linkDetails),
                    frame1.viewLifecycleOwner.lifecycleScope,
                    500L,
                    DoubleLinkItemAction(frame1, adapter, holder)
                )
                Util.setThrottledClickWithInterval(
                    itemView.findViewById<View>(R.id.deleteDoubleLink),
                    frame1.lifecycleScope,
                    500L,
                    DoubleLinkItemAction(adapter, frame1, holder)
                )
                Unit
            }
            19 -> {
                val adapter = this.target as BindingAdapter
                val dialog = this.payload as FixedPointEditDialogFragment
                val holder: BindingAdapter.BindingViewHolder = o as BindingAdapter.BindingViewHolder
                val context = holder.context
                val itemView: View = holder.itemView
                // The row's layout resource decides which fields are bound and which
                // FixedPointItemAction code each delete or tap uses. Any other layout is left
                // unbound.
                when (holder.itemViewType) {
                    R.layout.fixed_point_audio_item_layout -> {
                        // Shows firstParam as the audio name. secondParam is resolved to a music
                        // path and used to read the clip's duration.
                        itemView.findViewById<TextView>(R.id.audioName).text =
                            adapter.getModel<FixedPointData>(holder.bindingAdapterPosition).firstParam
                        val timeView = itemView.findViewById<TextView>(R.id.audioTime)
                        val path = AudioSelectionUtil.resolveMusicPath(adapter.getModel<FixedPointData>(holder.bindingAdapterPosition).secondParam)
                        val uri = Uri.parse(path ?: "")
                        // Examples for the seconds value passed to formatCountdown: 500 ms gives 0
                        // + 1 = 1; 1500 ms gives 1, because anything from 1000 ms up rounds down;
                        // 0 or 1 ms gives 0.
                        val durationMs = AudioSelectionUtil.getAudioDuration(itemView.context, uri).toInt()
                        // Clips shorter than a second are shown as one second
                        timeView.text = TimeUtil.formatCountdown(
                            durationMs / 1000 + if (durationMs % 1000 <= 1 || durationMs >= 1000) 0 else 1
                        )
                        Util.setThrottledClick(
                            itemView.findViewById<View>(R.id.deleteItem),
                            dialog.viewLifecycleOwner.lifecycleScope,
                            FixedPointItemAction(dialog, holder, 3)
                        )
                        // The stroke and the row tap below are only set when the item view is a
                        // ShapeConstraintLayout.
                        val layout = itemView as? ShapeConstraintLayout
                        if (layout != null) {
                            // Checked items get an outline stroke, and unchecked ones get color 0,
                            // which hides the stroke. intoBackground then applies the change to
                            // the view.
                            layout.shapeDrawableBuilder
                                .setStrokeColor(
                                    if (holder.getModel<FixedPointData>().isChecked) context.getThemeColor(R.attr.colorOutline) else 0
                                )
                                .intoBackground()
                            // Tapping the audio row runs FixedPointItemAction code 4, throttled to
                            // one run per 500 ms.
                            Util.setThrottledClickWithInterval(
                                layout,
                                dialog.viewLifecycleOwner.lifecycleScope,
                                500L,
                                FixedPointItemAction(dialog, holder, 4)
                            )
                        }
                    }
                    R.layout.fixed_point_card_item_layout -> {
                        itemView.findViewById<TextView>(R.id.cardName).text =
                            adapter.getModel<FixedPointData>(holder.bindingAdapterPosition).firstParam
                        // Card rows use delete code 7. Their row tap goes to FixedPointEditHandler
                        // code 6 instead of a FixedPointItemAction.
                        Util.setThrottledClick(
                            itemView.findViewById<View>(R.id.deleteItem),
                            dialog.viewLifecycleOwner.lifecycleScope,
                            FixedPointItemAction(dialog, holder, 7)
                        )
                        Util.setThrottledClickWithInterval(
                            itemView,
                            dialog.viewLifecycleOwner.lifecycleScope,
                            500L,
                            { FixedPointEditHandler(dialog, 6).invoke(it) }
                        )
                    }
                    R.layout.fixed_point_image_item_layout -> {
                        // A secondParam that does not resolve to a path starts no load, and the
                        // image view keeps whatever it showed before.
                        val path = ImageSelectionUtil.resolveImagePath(adapter.getModel<FixedPointData>(holder.bindingAdapterPosition).secondParam)
                        if (path != null) {
                            val imageView = itemView.findViewById<ImageView>(R.id.imageView)
                            val loader = SingletonImageLoader.get(imageView.context)
                            val request = ImageRequest.Builder(imageView.context)
                                .data(path)
                                .target(imageView)
                                .precision(Precision.INEXACT)
                                .build()
                            loader.enqueue(request)
                        }
                        Util.setThrottledClick(
                            itemView.findViewById<View>(R.id.deleteItem),
                            dialog.viewLifecycleOwner.lifecycleScope,
                            FixedPointItemAction(dialog, holder, 2)
                        )
                        // Tapping an image row opens FixedPointEditHandler code 5, throttled at
                        // 500 ms.
                        Util.setThrottledClickWithInterval(
                            itemView,
                            dialog.viewLifecycleOwner.lifecycleScope,
                            500L,
                            { FixedPointEditHandler(dialog, 5).invoke(it) }
                        )
                    }
                    R.layout.fixed_point_link_item_layout -> {
                        // Link rows show firstParam as the name and secondParam as the URL, use
                        // delete code 5 and row tap code 6, and get the same checked outline as
                        // audio rows.
                        itemView.findViewById<TextView>(R.id.linkName).text =
                            adapter.getModel<FixedPointData>(holder.bindingAdapterPosition).firstParam
                        itemView.findViewById<TextView>(R.id.linkUrl).text =
                            adapter.getModel<FixedPointData>(holder.bindingAdapterPosition).secondParam
                        Util.setThrottledClick(
                            itemView.findViewById<View>(R.id.deleteItem),
                            dialog.viewLifecycleOwner.lifecycleScope,
                            FixedPointItemAction(dialog, holder, 5)
                        )
                        val layout = itemView as? ShapeConstraintLayout
                        if (layout != null) {
                            layout.shapeDrawableBuilder
                                .setStrokeColor(
                                    if (holder.getModel<FixedPointData>().isChecked) context.getThemeColor(R.attr.colorOutline) else 0
                                )
                                .intoBackground()
                            Util.setThrottledClickWithInterval(
                                layout,
                                dialog.viewLifecycleOwner.lifecycleScope,
                                500L,
                                FixedPointItemAction(dialog, holder, 6)
                            )
                        }
                    }
                    R.layout.fixed_point_text_item_layout -> {
                        // The text item's firstParam is styled by applyFixStyle with a null second
                        // argument before AreTextView renders it. It uses delete code 0 and row
                        // tap code 1.
                        AreTextView.setStyledText(
                            itemView.findViewById<AreTextView>(R.id.textView),
                            FixedPointEditDialogFragment.applyFixStyle(adapter.getModel<FixedPointData>(holder.bindingAdapterPosition).firstParam, null)
                        )
                        Util.setThrottledClick(
                            itemView.findViewById<View>(R.id.deleteItem),
                            dialog.viewLifecycleOwner.lifecycleScope,
                            FixedPointItemAction(dialog, holder, 0)
                        )
                        val layout = itemView as? ShapeConstraintLayout
                        if (layout != null) {
                            layout.shapeDrawableBuilder
                                .setStrokeColor(
                                    if (holder.getModel<FixedPointData>().isChecked) context.getThemeColor(R.attr.colorOutline) else 0
                                )
                                .intoBackground()
                            Util.setThrottledClickWithInterval(
                                layout,
                                dialog.viewLifecycleOwner.lifecycleScope,
                                500L,
                                FixedPointItemAction(dialog, holder, 1)
                            )
                        }
                    }
                    else -> Unit
                }
                Unit
            }
            20 -> {
                val articleId: Long? = this.target as Long?
                val managementId: Long? = this.payload as Long?
                val connection = o as SQLiteConnection
                // The CASE decides which ids must match. Both ids set: delete the row with that
                // pair. Only articleId set: every row for that article. Only managementId set:
                // every row for that management id. Both null: the CASE gives NULL, so no row is
                // deleted.
                val sql = "DELETE FROM ladleCrossRef_table WHERE CASE WHEN (? IS NOT NULL AND ? IS NOT NULL) THEN (management_id = ? AND article_Id = ?) " +
                        " WHEN (? IS NOT NULL AND ? IS NULL) THEN article_Id = ? " +
                        " WHEN (? IS NULL AND ? IS NOT NULL) THEN management_id = ? END"
                // Parameters are numbered by where they appear in the SQL: 1 and 2 are the first
                // null checks, 3 and 4 are the pair match, 5 to 7 are the article-only branch, and
                // 8 to 10 are the management-only branch.
                val statement = connection.prepare(sql)
                try {
                    // Each parameter is bound on its own because every placeholder needs a value.
                    // Null ids are bound as SQL NULL, so the IS NULL tests inside the CASE see
                    // them.
                    if (articleId == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindLong(1, articleId.toLong())
                    }
                    if (managementId == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindLong(2, managementId.toLong())
                    }
                    // Slot 3 compares with management_id and slot 4 with article_Id, matching the
                    // column order of the first THEN clause.
                    if (managementId == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindLong(3, managementId.toLong())
                    }
                    if (articleId == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindLong(4, articleId.toLong())
                    }
                    // Slots 5 to 7 belong to the article-only branch. For example, articleId 5
                    // with a null managementId binds 5, NULL, 5, and every row with article_Id 5
                    // is deleted.
                    if (articleId == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindLong(5, articleId.toLong())
                    }
                    if (managementId == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindLong(6, managementId.toLong())
                    }
                    // Slots 8 to 10 belong to the management-only branch: slot 8 checks that
                    // articleId is NULL, and slots 9 and 10 carry managementId.
                    if (articleId == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindLong(7, articleId.toLong())
                    }
                    if (articleId == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindLong(8, articleId.toLong())
                    }
                    if (managementId == null) {
                        statement.bindNull(9)
                    } else {
                        statement.bindLong(9, managementId.toLong())
                    }
                    if (managementId == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindLong(10, managementId.toLong())
                    }
                    // A DELETE returns no rows, so one step runs it to completion.
                    statement.step()
                    // Returns how many rows the delete changed, read from the connection before
                    // the statement is closed.
                    getTotalChangedRows(connection)
                } finally {
                    // The statement is closed even when a bind or the step throws.
                    statement.close()
                }
            }
            21 -> {
                val dao: FmSystemDao_Impl = this.target as FmSystemDao_Impl
                val ref: LadleCrossRef = this.payload as LadleCrossRef
                // Inserts or updates the cross-ref row through the DAO's upsert adapter, on the
                // connection passed to invoke.
                dao.__upsertAdapterOfLadleCrossRef.upsert(o as SQLiteConnection, ref)
            }
            22 -> {
                val viewModel: String? = this.target as String?
                val tableName: String? = this.payload as String?
                val statement: SQLiteStatement = o as SQLiteStatement
                // Binds only; the statement is prepared by the caller. Slots 1, 3 and 5 all take
                // the first string, or NULL if it is null.
                if (viewModel == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, viewModel)
                }
                // Slots 2, 4, 6, 7 and 8 always take the fixed values 800, 2, 2, 800 and 800,
                // whatever the inputs.
                statement.bindLong(2, 800L)
                if (viewModel == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, viewModel)
                }
                statement.bindLong(4, 2L)
                if (viewModel == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, viewModel)
                }
                statement.bindLong(6, 2L)
                statement.bindLong(7, 800L)
                statement.bindLong(8, 800L)
                // Slots 9, 10 and 11 all take the second string, or NULL when it is null.
                if (tableName == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, tableName)
                }
                if (tableName == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, tableName)
                }
                if (tableName == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, tableName)
                }
                Unit
            }
            23 -> {
                val type: TemporaryRapidType = this.payload as TemporaryRapidType
                val connection = o as SQLiteConnection
                // Counts the rows of one rapid-access type; target is never read in this body.
                val statement = connection.prepare("SELECT COUNT(*) FROM temporary_rapid_table WHERE rapid_access_type = ?")
                try {
                    // The enum is stored as an integer, so it is converted with the same
                    // ConvertersEntity mapping before binding.
                    statement.bindLong(1, ConvertersEntity.temporaryRapidTypeToInt(type).toLong())
                    // COUNT(*) returns one row, and if step returned no row the body would give 0.
                    // The Long count is narrowed to Int.
                    if (statement.step()) statement.getLong(0).toInt() else 0
                } finally {
                    // Closed in finally, so the statement is released even when the bind or step
                    // throws.
                    statement.close()
                }
            }
            24 -> {
                val dao: FmSystemDao_Impl = this.target as FmSystemDao_Impl
                val amdt: ArticleAmdtEntity = this.payload as ArticleAmdtEntity
                // Unlike 21, 25 and 26, this body drops the upsert result and returns Unit.
                dao.__upsertAdapterOfCardBackup.upsert(o as SQLiteConnection, amdt)
                Unit
            }
            25 -> {
                val dao: FmSystemDao_Impl = this.target as FmSystemDao_Impl
                val doubleLinkEntity: DoubleLinkEntity = this.payload as DoubleLinkEntity
                // Returns the upsert adapter's result for the double-link entity on the given
                // connection.
                dao.__upsertAdapterOfDoubleLinkEntity.upsert(o as SQLiteConnection, doubleLinkEntity)
            }
            26 -> {
                val dao: FmSystemDao_Impl = this.target as FmSystemDao_Impl
                val memoryLog: CardMemoryLogEntity = this.payload as CardMemoryLogEntity
                // The memory log entity goes through the adapter the DAO names
                // __upsertAdapterOfSystemIdentification, and its result is returned.
                dao.__upsertAdapterOfSystemIdentification.upsert(o as SQLiteConnection, memoryLog)
            }
            27 -> {
                val frame: GroupingFragment = this.target as GroupingFragment
                val event: DragEvent = this.payload as DragEvent
                // The nav controller is looked up before the quota check, because only the dialog
                // branch needs it, and the lookup has to happen here.
                val model = frame.baseViewModel
                val controller = frame.findNavController()
                // An import needs at least one unit of quota; the user state is checked again
                // right after the import is started. Without quota, the limit event is logged and the subscription
                // dialog is shown instead of importing.
                if (model.remainingDailyUsage >= 1) {
                    // Imports only the first dropped clip item as TXT. This importFile call passes
                    // null third and GroupingImportCallback(frame, 17) fourth, unlike the call in
                    // body 2.
                    frame.baseViewModel.importFile(
                        BaseViewModel.ImportType.TXT_TYPE,
                        listOf(event.clipData.getItemAt(0).uri),
                        null,
                        GroupingImportCallback(frame, 17),
                        null
                    )
                    model.checkUserState()
                } else {
                    CommonUtils.reportAnalyticsEvent(
                        App.appContext,
                        "Actions",
                        "function",
                        "limit_trigger"
                    )
                    val title = StringUtils.getString(R.string.dialog_present_subscription_title)
                    CommonUtils.showPopupDialog(
                        model,
                        controller,
                        title,
                        CommonUtils.formatString(
                            title,
                            R.string.free_run_out_text,
                            null
                        ),
                        App.currentActivity
                    )
                }
                Unit
            }
            28 -> {
                // Publishes the item's card array as the flow's new value; collectors of the flow
                // receive it.
                val stateFlow: MutableStateFlow<Any?> = this.target as MutableStateFlow<Any?>
                val item = this.payload as ItemView
                stateFlow.value = item.cardArr
                Unit
            }
            else -> {
                // Every opcode not matched above lands here, 16 included. It vibrates on the
                // tapped view's context and passes the row's card id to
                // changeGroupMultiSelectCardId.
                val adapter = this.target as GroupingRVAdapter
                val holder: RecyclerView.ViewHolder = this.payload as GroupCardViewHolder
                (o as View).context.vibrate2(30L, 50)
                // peek reads the item at the holder's current position. A null result, such as a
                // placeholder, leaves the multi-select state unchanged.
                val data = adapter.peek(holder.bindingAdapterPosition)
                if (data != null) {
                    adapter.fragment.groupViewModel.changeGroupMultiSelectCardId(data.cardData.cardId)
                }
                Unit
            }
        }
    }
}
