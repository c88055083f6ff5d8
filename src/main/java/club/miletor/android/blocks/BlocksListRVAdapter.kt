/*
 * Shows a document's blocks in a RecyclerView, one row per block, using one of two holder sets
 * chosen by the view model's edit mode. In edit mode the rows have settings buttons, drag handles
 * and a rich text editor; in read-only mode taps and long presses go to small action objects. The
 * list is diffed by block type and id, and each change becomes a Bundle of the changed fields. A
 * Bundle with exactly one key that the row knows is applied to the bound row in place, and
 * anything else leads to a full bind. The shared editingPosition and pendingPosition let a newly
 * added text block take focus once drawn, and the adapter also drives the fragment's text toolbar,
 * merge buttons, checked indicator and drag preview image.
 */
package club.miletor.android.blocks

import unnamed.ArticleBlockAction
import unnamed.ArticleLongClickListener
import unnamed.EditorImageLongClickListener
import unnamed.EditorLongClickListener
import club.miletor.android.utils.PopupDialogManage
import unnamed.AudioBlockAction
import unnamed.BlocksAdapterAction
import unnamed.BlocksAdapterAction2
import unnamed.CardLinkBlockAction
import unnamed.ContentUpdateFunction
import unnamed.MultiDragListener
import unnamed.OptionBlockAction
import unnamed.SeparatorBlockAction
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.getThemeColor
import club.miletor.android.vibrate2
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.AudioBlockData
import club.miletor.android.blocks.blocktypes.BlockType
import club.miletor.android.blocks.blocktypes.CardLinkBlockData
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.blocks.blocktypes.LaTexBlockData
import club.miletor.android.blocks.blocktypes.LinkBlockData
import club.miletor.android.blocks.blocktypes.OptionBlockData
import club.miletor.android.blocks.blocktypes.SeparatorBlockData
import club.miletor.android.blocks.options_utils.OptionsData
import club.miletor.android.blocks.view_holder.BlockBackgroundView.Companion.BlockBackFrameStyle
import club.miletor.android.blocks.view_holder.BlockBackgroundView.Companion.BlockBackGroundStyle
import club.miletor.android.blocks.view_holder.BlockViewHolder
import club.miletor.android.blocks.view_holder.SeparatorView
import club.miletor.android.blocks.view_holder.editorblock.EditorArticleViewHolder
import club.miletor.android.blocks.view_holder.editorblock.EditorAudioViewHolder
import club.miletor.android.blocks.view_holder.editorblock.EditorCardLinkViewHolder
import club.miletor.android.blocks.view_holder.editorblock.EditorImageViewHolder
import club.miletor.android.blocks.view_holder.editorblock.EditorLaTexViewHolder
import club.miletor.android.blocks.view_holder.editorblock.EditorLikeViewHolder
import club.miletor.android.blocks.view_holder.editorblock.EditorOptionViewHolder
import club.miletor.android.blocks.view_holder.editorblock.EditorSeparatorViewHolder
import club.miletor.android.blocks.view_holder.editorblock.resetImageLayout
import club.miletor.android.blocks.view_holder.showblock.UneditedArticleViewHolder
import club.miletor.android.blocks.view_holder.showblock.UneditedAudioViewHolder
import club.miletor.android.blocks.view_holder.showblock.UneditedCardLinkViewHolder
import club.miletor.android.blocks.view_holder.showblock.UneditedImageViewHolder
import club.miletor.android.blocks.view_holder.showblock.UneditedLaTexViewHolder
import club.miletor.android.blocks.view_holder.showblock.UneditedLikeViewHolder
import club.miletor.android.blocks.view_holder.showblock.UneditedOptionViewHolder
import club.miletor.android.blocks.view_holder.showblock.UneditedSeparatorViewHolder
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.ImageInvertColorsTransformation
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.TimeUtil
import club.miletor.android.utils.Util
import coil3.load
import coil3.request.allowHardware
import coil3.request.crossfade
import coil3.request.transformations
import coil3.size.Precision
import coil3.transform.RoundedCornersTransformation
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.chinalwb.are.AREditText
import com.google.android.material.card.MaterialCardView
import com.hjq.shape.layout.ShapeConstraintLayout
import io.ktor.client.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlin.math.roundToInt

/**
 * Takes the block list as InterfaceBlockType items and reads edit mode, checked blocks and the
 * block list from blockViewModel's contextualFlow. The fragment is passed three times: as the
 * owner of the toolbar and menus, as the rich text span click listener, and as the listener for
 * image and mask taps. blockRecyclerView may be null, and formula widths then assume a 1920 pixel
 * wide list. lifecycleOwner and httpClient are handed to the audio, link and card rows when they
 * bind.
 */
@ExperimentalSerializationApi
class BlocksListRVAdapter(
    val blockViewModel: BlockViewModel,
    val blocksFragment: BlocksListFragment,
    val spanClickListener: BlocksListFragment,
    val mediaClickListener: BlocksListFragment,
    val blockRecyclerView: BlockRecyclerView?,
    val lifecycleOwner: LifecycleOwner,
    val httpClient: HttpClient,
) : ListAdapter<InterfaceBlockType, RecyclerView.ViewHolder>(ArticleDiffCallback) {

    /**
     * Position of the row being edited, or -1. addArticleBlock sets it to the new block's index,
     * resetEditingState clears it, and onViewRecycled clears it when the recycled holder sits at
     * that position.
     */
    var editingPosition = -1
    /**
     * Position of a new text block that should take focus and put its cursor at the end once its
     * row draws, or -1. addArticleBlock sets it, and changeArticleBlockCursorPos reads and clears
     * it, so only one row takes focus for each new block.
     */
    var pendingPosition = -1
    /** The text editor rows that have their pre-draw hook; a row takes it once, on its first bind. */
    private val hookedEditors = HashSet<EditorArticleViewHolder>()

    companion object {
        // Two items are the same row when both block type and fixed block id match, so a changed
        // type under the same id replaces the row instead of rebinding it. Contents compare with
        // ==. getChangePayload returns a Bundle keyed by each changed field. onBindViewHolder with
        // payloads applies it in place only when it holds one key, so a change to two fields, say
        // frontContent and backColor, costs a full bind.
        val ArticleDiffCallback: DiffUtil.ItemCallback<InterfaceBlockType> =
            object : DiffUtil.ItemCallback<InterfaceBlockType>() {
                override fun areItemsTheSame(
                    oldItem: InterfaceBlockType,
                    newItem: InterfaceBlockType
                ): Boolean {
                    return oldItem.blockType == newItem.blockType && oldItem.blockId.fixed == newItem.blockId.fixed
                }

                override fun areContentsTheSame(
                    oldItem: InterfaceBlockType,
                    newItem: InterfaceBlockType
                ): Boolean {
                    return oldItem == newItem
                }

                override fun getChangePayload(
                    oldItem: InterfaceBlockType,
                    newItem: InterfaceBlockType
                ): Any? {
                    // The bundle is returned even when empty. A change in a field that is not
                    // checked here, or an image multipleState change to or from null, gives an
                    // empty bundle. The binder treats an empty bundle as not having one key and
                    // answers with a full bind.
                    val bundle = Bundle()
                    val type = newItem.blockType
                    // Each branch casts both items to the data class of the new item's type, which
                    // areItemsTheSame guarantees is also the old item's type. A block type with no
                    // branch here throws NoWhenBranchMatchedException and stops the diff.
                    when {
                        // Text blocks report each changed field under its own key. Booleans and
                        // Ints go in as such. Colors and multipleState go in as toString text, and
                        // the binder reads them back with toIntOrNull and toBooleanStrictOrNull,
                        // so text such as null becomes null rather than failing.
                        type is BlockType.TYPE_TEXT -> {
                            oldItem as ArticleBlockData
                            newItem as ArticleBlockData
                            // 检查 reverseFlag 是否变化
                            if (oldItem.reverseFlag != newItem.reverseFlag) {
                                bundle.putBoolean("reverseFlag", newItem.reverseFlag)
                            }
                            // 检查 frontContent 是否变化
                            if (oldItem.frontContent != newItem.frontContent) {
                                bundle.putString("frontContent", newItem.frontContent)
                            }
                            // 检查 reverseContent 是否变化
                            if (oldItem.reverseContent != newItem.reverseContent) {
                                bundle.putString("reverseContent", newItem.reverseContent)
                            }
                            // 检查 showState 是否变化
                            if (oldItem.showState != newItem.showState) {
                                bundle.putInt("showState", newItem.showState)
                            }
                            if (oldItem.multipleState != newItem.multipleState) {
                                bundle.putString("multipleState", newItem.multipleState.toString())
                            }
                            if (oldItem.backColor != newItem.backColor) {
                                bundle.putString("backColor", newItem.backColor.toString())
                            }
                            if (oldItem.borderColor != newItem.borderColor) {
                                bundle.putString("borderColor", newItem.borderColor.toString())
                            }
                            if (oldItem.borderStyle != newItem.borderStyle) {
                                // Border style and frame are sent as enum ordinals. The binder
                                // maps them back with entries.getOrNull and falls back to NOME or
                                // ALL for an index out of range, so reordering either enum changes
                                // what a sent ordinal means.
                                bundle.putInt("borderStyle", newItem.borderStyle.ordinal)
                            }
                            if (oldItem.borderFrame != newItem.borderFrame) {
                                bundle.putInt("borderFrame", newItem.borderFrame.ordinal)
                            }
                            if (oldItem.searchList != newItem.searchList) {
                                // The highlight list is sent as JSON text. If encoding throws,
                                // json stays null and a null string is stored under searchList.
                                // The text editor binder skips a null searchList and falls through
                                // to a full bind, which reads the list from the item.
                                var json: String? = null
                                try {
                                    json = Json.encodeToString(
                                        ListSerializer(AREditText.SpanJson.serializer()).nullable,
                                        newItem.searchList
                                    )
                                } catch (_: Exception) {
                                }
                                bundle.putString("searchList", json)
                            }
                            // Only whether the block is anchored is sent, true when anchorState is
                            // anything but None. Which non-None state it is does not travel.
                            if (oldItem.anchorState != newItem.anchorState) {
                                bundle.putBoolean(
                                    "anchor",
                                    newItem.anchorState != InterfaceBlockType.Companion.BlockArchState.None
                                )
                            }
                        }

                        // For image blocks, the image, mask and fixed point keys make the editing
                        // row rebind fully, while anchor, multipleState, reverseContent and
                        // reverseFlag are applied in place. excludeColors is sent but has no
                        // in-place handler, so on its own it causes a full bind.
                        type is BlockType.TYPE_IMAGE -> {
                            oldItem as ImageBlockData
                            newItem as ImageBlockData
                            if (oldItem.reverseFlag != newItem.reverseFlag) {
                                bundle.putBoolean("reverseFlag", newItem.reverseFlag)
                            }
                            if (oldItem.imageName != newItem.imageName) {
                                bundle.putString("imageName", newItem.imageName)
                            }
                            if (oldItem.reverseContent != newItem.reverseContent) {
                                bundle.putString("reverseContent", newItem.reverseContent)
                            }
                            if (oldItem.maskJson != newItem.maskJson) {
                                bundle.putString("maskJson", newItem.maskJson)
                            }
                            if (oldItem.fixedPointJson != newItem.fixedPointJson) {
                                bundle.putString("fixedPointJson", newItem.fixedPointJson)
                            }
                            if (oldItem.excludeColors != newItem.excludeColors) {
                                bundle.putString("excludeColors", newItem.excludeColors.toString())
                            }
                            // multipleState is reported only when it changes between two non-null
                            // values, e.g. false to true. A change from or to null adds no key,
                            // and if nothing else changed, the empty bundle brings a full bind.
                            val oldMultipleState = oldItem.multipleState
                            val newMultipleState = newItem.multipleState
                            if (oldMultipleState != newMultipleState) {
                                if (oldMultipleState != null && newMultipleState != null) {
                                    bundle.putString("multipleState", newMultipleState.toString())
                                }
                            }
                            if (oldItem.isInvertColor != newItem.isInvertColor) {
                                bundle.putBoolean("isInvertColor", newItem.isInvertColor)
                            }
                            if (oldItem.anchorState != newItem.anchorState) {
                                bundle.putBoolean(
                                    "anchor",
                                    newItem.anchorState != InterfaceBlockType.Companion.BlockArchState.None
                                )
                                // Returning here gives the same bundle as the final return, since
                                // anchor is the last field checked for images.
                                return bundle
                            }
                        }

                        // Audio blocks report name, path (under the key audioPath) and
                        // multipleState. Neither audio holder has an in-place handler, so every
                        // audio payload ends in a full bind of the row.
                        type is BlockType.TYPE_AUDIO -> {
                            oldItem as AudioBlockData
                            newItem as AudioBlockData

                            if (oldItem.audioName != newItem.audioName) {
                                bundle.putString("audioName", newItem.audioName)
                            }
                            if (oldItem.audioPathName != newItem.audioPathName) {
                                bundle.putString("audioPath", newItem.audioPathName)
                            }
                            if (oldItem.multipleState != newItem.multipleState) {
                                bundle.putString("multipleState", newItem.multipleState.toString())
                                return bundle
                            }
                        }

                        type is BlockType.TYPE_CARD_LINK -> {
                            oldItem as CardLinkBlockData
                            newItem as CardLinkBlockData
                            // For these block kinds a multipleState change is reported under the
                            // multipleState key, carrying multipleState's current value.
                            if (oldItem.multipleState != newItem.multipleState) {
                                bundle.putString("multipleState", newItem.multipleState.toString())
                                return bundle
                            }
                        }

                        // Both link layouts share LinkBlockData and only multipleState is
                        // compared. A changed url or title still fails areContentsTheSame, and it
                        // yields an empty bundle and so a full bind.
                        type == BlockType.TYPE_LINK_DETAILED || type == BlockType.TYPE_LINK_SIMPLE -> {
                            oldItem as LinkBlockData
                            newItem as LinkBlockData
                            if (oldItem.multipleState != newItem.multipleState) {
                                bundle.putString("multipleState", newItem.multipleState.toString())
                                return bundle
                            }
                        }

                        // Only multipleState is compared. A change to the option content or
                        // randomFlag gives an empty bundle, so the row is fully rebound and its
                        // options are rebuilt.
                        type == BlockType.TYPE_OPTION -> {
                            oldItem as OptionBlockData
                            newItem as OptionBlockData
                            if (oldItem.multipleState != newItem.multipleState) {
                                bundle.putString("multipleState", newItem.multipleState.toString())
                                return bundle
                            }
                        }

                        // Editing separator rows handle only a lone multipleState key in place. A
                        // color change, sent alone, and a style change, sent under two keys, both
                        // lead to a full bind of the separator row.
                        type == BlockType.TYPE_SEPARATOR -> {
                            oldItem as SeparatorBlockData
                            newItem as SeparatorBlockData
                            if (oldItem.separatorStyle != newItem.separatorStyle) {
                                bundle.putString("multipleState", newItem.multipleState.toString())
                            }
                            if (oldItem.separatorColor != newItem.separatorColor) {
                                bundle.putString("separatorColor", newItem.separatorColor.toString())
                            }
                            if (oldItem.separatorStyle != newItem.separatorStyle) {
                                bundle.putInt("separatorStyle", newItem.separatorStyle.ordinal)
                                return bundle
                            }
                        }

                        // Formula blocks report the same back side, display and border fields as
                        // text blocks, plus formula, color, fontSize and center. The editing
                        // formula row applies multipleState, reverseContent, reverseFlag and the
                        // border and background keys in place. Formula, showState, color, fontSize
                        // and center bring a full bind, where setLaTeX runs again.
                        type == BlockType.TYPE_LATEX -> {
                            oldItem as LaTexBlockData
                            newItem as LaTexBlockData
                            if (oldItem.reverseFlag != newItem.reverseFlag) {
                                bundle.putBoolean("reverseFlag", newItem.reverseFlag)
                            }
                            if (oldItem.formula != newItem.formula) {
                                bundle.putString("formula", newItem.formula)
                            }

                            if (oldItem.reverseContent != newItem.reverseContent) {
                                bundle.putString("reverseContent", newItem.reverseContent)
                            }
                            if (oldItem.showState != newItem.showState) {
                                bundle.putInt("showState", newItem.showState)
                            }

                            if (oldItem.multipleState != newItem.multipleState) {
                                bundle.putString("multipleState", newItem.multipleState.toString())
                            }
                            if (oldItem.color != newItem.color) {
                                bundle.putString("color", newItem.color.toString())
                            }
                            if (oldItem.fontSize != newItem.fontSize) {
                                bundle.putString("fontSize", newItem.fontSize.toString())
                            }
                            if (oldItem.backColor != newItem.backColor) {
                                bundle.putString("backColor", newItem.backColor.toString())
                            }
                            if (oldItem.center != newItem.center) {
                                bundle.putBoolean("center", newItem.center)
                            }
                            if (oldItem.borderColor != newItem.borderColor) {
                                bundle.putString("borderColor", newItem.borderColor.toString())
                            }
                            if (oldItem.borderStyle != newItem.borderStyle) {
                                bundle.putInt("borderStyle", newItem.borderStyle.ordinal)
                            }
                            if (oldItem.borderFrame != newItem.borderFrame) {
                                bundle.putInt("borderFrame", newItem.borderFrame.ordinal)
                                return bundle
                            }
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                    return bundle
                }
            }
    }

    /**
     * 更新工具栏
     */
    fun updateEditToolbar(
        editText: AREditText?, index: Int, isActivated: Boolean
    ) {
        // Called from the text editor's focus listener with the row's position at that moment.
        // Gaining focus attaches the fragment's toolbar to the editor, if the fragment has one,
        // and replays the current selection range to it without waiting for the next selection
        // change. Losing focus detaches the toolbar and hides it along with both merge buttons.
        this.blocksFragment.apply {
            if (isActivated) {
                val toolbar = this.editToolbar
                if (toolbar != null) {
                    if (editText != null) {
                        editText.setToolbar(toolbar)
                        editText.dispatchSelectionChanged(
                            editText.selectionStart, editText.selectionEnd
                        )
                    }
                    this.binding.apply { areToolbar.visibility = View.VISIBLE }
                    // Merge buttons appear only when quick merge is on and the neighbour in the
                    // view model's list is a text block. At index 3, for example, the up button
                    // checks item 2 and the down button checks item 4, and getOrNull keeps index 0
                    // and the last row from going out of range. The index is fixed in the click
                    // handlers when focus arrives.
                    if (App.isTextQuickMerge) {
                        // 如果上个选项是文本块 显示向上合并按钮
                        if (viewModel.contextualFlow.value.blockItems.getOrNull(index - 1) is ArticleBlockData) {
                            binding.mergeUpButton.apply {
                                visibility = View.VISIBLE
                                Util.setThrottledClickWithInterval(this, lifecycleScope, 500L) {
                                    ChangeFocusStateAction(this@BlocksListRVAdapter.blocksFragment, index, 0).invoke(it)
                                }
                            }
                        }
                        // 如果下个选项是文本块 显示向下合并按钮
                        if (viewModel.contextualFlow.value.blockItems.getOrNull(index + 1) is ArticleBlockData) {
                            binding.mergeDownButton.apply {
                                visibility = View.VISIBLE
                                Util.setThrottledClickWithInterval(this, lifecycleScope, 500L) {
                                    ChangeFocusStateAction(this@BlocksListRVAdapter.blocksFragment, index, 1).invoke(it)
                                }
                            }
                        }
                    }
                }
                // onArticleFocused runs on every focus gain, even when the fragment has no
                // toolbar.
                if (editText != null) {
                    onArticleFocused(
                        editText, editText.text.toString(), index
                    )
                }
            } else {
                if (editText != null) {
                    editText.detachToolbar()
                }
                this.binding.apply {
                    areToolbar.visibility = View.GONE
                }
                binding.mergeUpButton.apply {
                    visibility = View.GONE
                }
                binding.mergeDownButton.apply {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * 更新checkbox
     */
    fun updateCheckedIndicator(
        checkedFlag: Boolean,
    ) {
        // Tints the fragment's checked indicator with the theme's checked or unchecked color. It
        // gives the indicator the checked border drawable only when checkedFlag is true and
        // removes any background otherwise.
        blocksFragment.apply {
            val indicator = binding.checkedIndicator
            indicator.setColorFilter(
                if (checkedFlag) getThemeColor(
                    indicator.context, R.attr.CHECKED_COLOR
                ) else
                    getThemeColor(
                        indicator.context, R.attr.UNCHECKED_COLOR
                    ))
            indicator.background =
                if (checkedFlag) requireContext().getDrawable(R.drawable.item_checked_border) else null
        }
    }

    /**
     * 添加一个文本块
     */
    fun addArticleBlock(
        index: Int,
    ) {
        // Both positions are set before the insert. When the new row binds and its pre-draw hook
        // runs, changeArticleBlockCursorPos then finds pendingPosition equal to the row's position
        // and focuses it. The block goes in at index, so index 2 puts it between the rows now at 1
        // and 2.
        pendingPosition = index
        editingPosition = index
        val data = ArticleBlockData()
        blockViewModel.insertBlock(data, index)
    }

    /**
     * 开始拖动预览动画
     */
    fun startDragPreview(
        view: View, holder: BlockViewHolder, touchRatio: Float
    ) {
        // The mask is reset and the drag line width set before checking for a drag layer. Without
        // a drag layer, no preview is built and dragging stays unchanged.
        blocksFragment.apply {
            holder.recycledHolder(viewModel.viewModelScope)
            val recyclerView = binding.documentRecyclerView
            // The drag line spans the list's content width, e.g. a 1080 px wide list with 16 px
            // padding on each side gives 1048.
            recyclerView.dragLineW = recyclerView.width - recyclerView.paddingStart - recyclerView.paddingEnd
            var mask = holder.itemView
            recyclerView.dragViewHolder = holder
            val dragLayer = recyclerView.dragFrameLayout
            if (dragLayer != null) {
                recyclerView.focusedChild?.clearFocus()
                KeyboardUtils.hideSoftInput(recyclerView)
                recyclerView.dragging = true
                recyclerView.dragOffsetRatio = touchRatio
                recyclerView.dragFromPosition = holder.bindingAdapterPosition
                recyclerView.lastTargetPosition = holder.bindingAdapterPosition
                vibrate2(recyclerView.context)
                // For these holder types only an inner view is captured into the preview, and the
                // rest of the row is left out of the image. Other holders are captured whole.
                when (holder) {
                    is EditorArticleViewHolder -> {
                        mask = mask.findViewById(R.id.editingZone)
                    }

                    is EditorImageViewHolder -> {
                        mask = mask.findViewById(R.id.imageView)
                    }

                    is EditorOptionViewHolder -> {
                        mask = mask.findViewById(R.id.linearLayout)
                    }

                    is EditorCardLinkViewHolder -> {
                        mask = mask.findViewById(R.id.linearLayout)
                    }

                    is EditorLikeViewHolder -> {
                        mask = mask.findViewById(R.id.linkView)
                    }
                }
                // The captured view must already be laid out with non-zero width and height, as
                // Bitmap.createBitmap rejects zero sizes.
                val viewWidth = mask.width
                // 过长的块只截取两屏高度
                val viewHeight = if (mask.height > ScreenUtils.getScreenHeight() * 2) {
                    ScreenUtils.getScreenHeight() * 2
                } else {
                    mask.height
                }
                // The capture is drawn over the theme's lowest surface color, so transparent parts
                // of the row are filled in the preview.
                var bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                canvas.drawColor(getThemeColor(recyclerView.context, R.attr.colorSurfaceContainerLowest))
                mask.draw(canvas)
                // Captures taller than 200 dp are scaled down evenly to 200 dp. At density 3,
                // where 200 dp is 600 px, a 1200 px capture gets scale 0.5 and becomes 600 px tall
                // with half its width.
                if (bitmap.height > SizeUtils.dp2px(200f)) {
                    val scale = SizeUtils.dp2px(200f).toFloat() / bitmap.height
                    val matrix = Matrix()
                    matrix.postScale(scale, scale)
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
                }
                // The preview adds 4 dp of surface color on every side, so at density 3 a 900 ×
                // 600 capture becomes 924 × 624.
                val previewBitmap = Bitmap.createBitmap(
                    bitmap.width + SizeUtils.dp2px(8f),
                    bitmap.height + SizeUtils.dp2px(8f),
                    Bitmap.Config.ARGB_8888
                )
                val previewCanvas = Canvas(previewBitmap)
                val paint = Paint()
                paint.isAntiAlias = true
                previewCanvas.drawColor(getThemeColor(recyclerView.context, R.attr.colorSurfaceContainerLowest))
                previewCanvas.drawBitmap(
                    bitmap, SizeUtils.dp2px(4f).toFloat(), SizeUtils.dp2px(4f).toFloat(), paint
                )
                val layer = recyclerView.dragFrameLayout
                if (layer != null) {
                    val location = IntArray(2)
                    layer.getLocationOnScreen(location)
                    val params = FrameLayout.LayoutParams(previewBitmap.width, previewBitmap.height)
                    // The preview is placed so the touch point keeps its place on it. Its left
                    // edge sits dragOffsetRatio of the preview width left of the touch, and its
                    // top is at the touch height, both measured from the drag layer's screen
                    // position. With touch x 500, layer x 20, width 400 and ratio 0.25, leftMargin
                    // is 500 − 20 − 100 = 380.
                    params.leftMargin = recyclerView.touchDownX.toInt() - location[0] -
                            (params.width * recyclerView.dragOffsetRatio).toInt()
                    params.topMargin = recyclerView.touchDownY.toInt() - location[1]
                    val previewView = ImageView(dragLayer.context)
                    // Coil loads the in-memory bitmap with 5 dp rounded corners, and the view is
                    // 60% opaque so the rows beneath stay visible.
                    previewView.load(previewBitmap) {
                        val radius = SizeUtils.dp2px(5f).toFloat()
                        transformations(RoundedCornersTransformation(radius, radius, radius, radius))
                    }
                    previewView.alpha = 0.6f
                    dragLayer.addView(previewView, params)
                    // touchDownClick is told which holder the drag started from, after the preview
                    // has been added.
                    recyclerView.touchDownClick?.invoke(holder)
                    // 取消掉其他view的拦截
                    val parent = recyclerView.parent as ConstraintLayout
                    parent.isMotionEventSplittingEnabled = false
                }
            }
        }
    }

    /**
     * 重置编辑状态
     */
    fun resetEditingState(
        scrollFromTop: Long,
    ) {
        blocksFragment.apply {
            // Clears both shared positions so no row takes focus from a stale pending value. It
            // then drops focus and the keyboard from the whole fragment and has the view model
            // reload with scrollFromTop.
            this.blocksAdapter.editingPosition = -1
            this.blocksAdapter.pendingPosition = -1
            this.binding.root.findFocus()?.clearFocus()
            KeyboardUtils.hideSoftInput(binding.root)
            viewModel.reload(scrollFromTop)
        }
    }

    /** Who hears of a long press on a read-only block: the editor. */
    val blockListener: BlocksListFragment get() = blocksFragment

    /** A tap on a read-only block: while blocks are checked it checks or unchecks this one, else it ends the editing elsewhere. */
    fun onBlockClick(id: Long) {
        val checked = blockViewModel.contextualFlow.value.multipleBlock
        when {
            checked == null -> resetEditingState(id)
            id in checked -> blockViewModel.unselectBlock(id)
            else -> blockViewModel.selectBlock(id)
        }
    }

    /** A tap on a read-only option block is a tap on a block. */
    fun onOptionClicked(id: Long) = onBlockClick(id)

    /**
     * A tap on the shown back-side tip of a text ([kind] 0) or formula ([kind] 1) block opens the tip it shows for
     * editing. The row's position is read when the new tip is confirmed, so a row moved without a rebind updates its
     * own block, and a partial bind that shows a new tip needs no new listener.
     */
    private fun editReverseTipOnClick(holder: RecyclerView.ViewHolder, tipView: TextView, kind: Byte) {
        tipView.setOnClickListener {
            // The dialog is filled with the text shown at tap time, so a tip that a partial bind
            // has updated is the one the user edits.
            PopupDialogManage.showInputDialog(tipView.context.getString(R.string.block_reverse_label), tipView.text.toString(),
                onPositiveListener = { tip: String -> ContentUpdateFunction(kind, this, holder.bindingAdapterPosition).invoke(tip) })
        }
    }

    /** A read-only block's row: [click] on a tap, [longClick] (which gives true) on a long press. */
    private fun bindBlockActions(view: View, click: Function0<*>, longClick: Function0<*>) {
        view.setOnClickListener { click.invoke() }
        // The long click result is cast to Boolean, so each long click action must return one.
        // Returning true consumes the press, and no click follows it.
        view.setOnLongClickListener { longClick.invoke() as Boolean }
    }

    /**
     * 打开卡牌卡牌信息
     */
    fun openCardBlock(index: Int) {
        blocksFragment.apply {
            // index is read against the view model's current list, not the adapter's, and must
            // point at a card link block or the cast throws. openCard runs on the IO dispatcher in
            // the fragment's lifecycleScope, so it is cancelled with that scope.
            val data = viewModel.contextualFlow.value.blockItems[index] as CardLinkBlockData
            val cardId = data.toCardId
            lifecycleScope.launch(Dispatchers.IO) {
                openCard(cardId)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val data = this.getItem(position)
        val type = data.blockType
        // The offsets keep editing and read-only rows apart in the view type space. A text block
        // with typeCode 1 is 101 in edit mode and 151 otherwise, so holders of the two modes never
        // share a view type. For the typeCodes 1 to 9 that onCreateViewHolder handles, the ranges
        // 101–109 and 151–159 never overlap.
        return type.typeCode + if (blockViewModel.contextualFlow.value.isEditMode) 100 else 150
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // A holder whose row has left the adapter reports -1 and is left as it is. Every item read
        // below uses bindingAdapterPosition, not the position argument.
        if (holder.bindingAdapterPosition == -1) return

        // On a read-only text row, taps go to ArticleBlockAction with 0 and long presses with 1.
        // The rich text gets the front content, and bindContent draws the back side, colors and
        // border for the block's showState.
        if (holder is UneditedArticleViewHolder) {
            val textView = holder.richTextView
            val blockData = this.getItem(holder.bindingAdapterPosition) as ArticleBlockData
            textView.setSpanClickListener(this.spanClickListener)
            bindBlockActions(holder.itemView, ArticleBlockAction(this, blockData, 0), ArticleBlockAction(this, blockData, 1))
            holder.bindRichText(blockData.frontContent, "", -1, 1f, null)
            // 查看状态
            val showStateProvide = blockData.showState
            textView.showState = showStateProvide
            holder.bindContent(
                true,
                showStateProvide,
                blockData.reverseFlag,
                blockData.reverseContent,
                blockData.backColor,
                blockData.borderColor,
                blockData.borderStyle,
                blockData.borderFrame,
                1f
            )
        } else if (holder is EditorArticleViewHolder) {
            // The editing text row sets everything again on each bind, because the holder may have
            // shown another block before. Listeners are replaced, not added, except the pre-draw
            // hook, which hookedEditors limits to one per holder.
            val mask = holder.itemView
            val reverseLabel = holder.reverseLabel
            val editArea = holder.editText
            editArea.run {
                // A recycled editor drops the undo history of the block it showed before.
                clearHistory()
                setFixedPointStyle(App.borderStyle)
                // The editor accepts at most 3000 characters, and the filter cuts off typing or
                // pasting beyond that. Setting filters replaces any filters the editor had before.
                filters = arrayOf<InputFilter>(
                    InputFilter.LengthFilter(3000)
                )
                // A long press on the back side label starts dragging the row instead of toggling
                // the tip.
                reverseLabel.setOnLongClickListener {
                    blocksFragment.dragItem(holder)
                    true
                }
                // holder.bindingAdapterPosition is read when focus changes, not at bind time. Because of that the
                // toolbar and merge buttons use the holder's current value after the row has
                // moved.
                this.onFocusChangeListener =
                    View.OnFocusChangeListener { _, hasFocus ->
                        updateEditToolbar(editArea, holder.bindingAdapterPosition, hasFocus)
                    }
                // A file dropped on the text goes to the list's drop, which makes it blocks; the text itself takes
                // only dropped text.
                this.setOnDragListener { view, event ->
                    event.clipDescription?.hasMimeType("text/*") != true && MultiDragListener(blocksFragment, blockRecyclerView, 0).onDrag(view, event)
                }
                // This also reads holder.bindingAdapterPosition when the content update arrives, not the position
                // passed to this bind.
                this.handleContentUpdate = {
                    blockViewModel.updateArticleContent(holder.bindingAdapterPosition, editArea.getStyleString())
                }
                // Escape drops focus, which through the focus listener hides the toolbar, and
                // returning true keeps the key from going further. Other keys return false and
                // reach the editor as usual.
                this.setOnKeyListener { _, keyCode, _ ->
                    if (keyCode == KeyEvent.KEYCODE_ESCAPE) {
                        // 隐藏键盘
                        editArea.clearFocus()
                        KeyboardUtils.hideSoftInput(editArea)
                        true
                    } else {
                        false
                    }
                }
            }
            val data = this.getItem(holder.bindingAdapterPosition) as ArticleBlockData
            // The settings icon shows the anchor image whenever anchorState is anything but None.
            val showHeadViewFlag =
                data.anchorState != InterfaceBlockType.Companion.BlockArchState.None
            val headView = mask.findViewById<ImageView>(R.id.blockSettingImageView)
            headView.setImageDrawable(
                mask.context.getDrawable(
                    if (showHeadViewFlag) R.drawable.ic_article_block_anchor_24dp else R.drawable.ic_block_setting_24dp
                )
            )

            // On every full bind the editor is filled from the stored content and its search
            // highlight list, replacing whatever the holder showed before.
            editArea.setFormattedText(data.frontContent, data.searchList)

            // Returning true lets the frame draw. The hook only acts for the pending new block. It reads the row's
            // position when it runs, so the row keeps its first hook and a later bind adds none.
            if (hookedEditors.add(holder)) editArea.viewTreeObserver.addOnPreDrawListener {
                changeArticleBlockCursorPos(holder)
                true
            }

            // Colors may be null. The holder takes all four style values at once, so the
            // single-field payload paths below pass the item's other three values alongside the
            // changed one.
            holder.setBackgroundStyle(
                data.backColor,
                data.borderColor,
                data.borderStyle,
                data.borderFrame,
            )

            // 设置反向按钮
            if (data.reverseFlag) {
                reverseLabel.visibility = View.VISIBLE
                // With a back side, the label toggles the tip between shown and gone. Without one,
                // the label is hidden and its click listener removed, so a recycled row keeps no
                // toggle from its previous block.
                reverseLabel.setOnClickListener {
                    holder.reverseText.visibility =
                        if (holder.reverseText.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                }
            } else {
                reverseLabel.visibility = View.GONE
                reverseLabel.setOnClickListener(null)
            }
            // 加载其他文本
            val alphaValue = data.reverseContent
            holder.reverseText.text = alphaValue.ifEmpty { "" }
            editReverseTipOnClick(holder, holder.reverseText, 0)
            // A long press on the tip takes the back side away.
            holder.reverseText.setOnLongClickListener(ArticleLongClickListener(this, holder, 0))

            // 设置块弹出菜单
            val settingLabel = mask.findViewById<MaterialCardView>(R.id.blockSettingButton)
            // The settings button opens the plain popup menu anchored on itself, and a long press
            // on it drags the row.
            settingLabel.apply {
                setOnClickListener {
                    blocksFragment.openBlockPlainPopMenu(true, holder, this)
                }
                this.setOnLongClickListener {
                    blocksFragment.dragItem(holder)
                    true
                }
            }

            // The checked state and its select and unselect handlers use the fixed block id
            // captured at this bind. Payload binds for multipleState replace the handlers with the
            // id read again at that time.
            holder.updateMultipleState(data.multipleState)
            holder.setClickListeners(
                { blockViewModel.selectBlock(data.blockId.fixed) },
                { blockViewModel.unselectBlock(data.blockId.fixed) }
            )
        } else if (holder is UneditedImageViewHolder) {
            // Taps go to BlocksAdapterAction with 1 and long presses with 4, keyed by the fixed
            // block id. The image binds only when resolveImagePath gives a path, and then without
            // editing, with no hidden masks and with no mask or fixed point listeners.
            val blockData = this.getItem(holder.bindingAdapterPosition) as? ImageBlockData
            if (blockData != null) {
                bindBlockActions(holder.itemView, BlocksAdapterAction(this, blockData.blockId.fixed, 1), BlocksAdapterAction(this, blockData.blockId.fixed, 4))
                val imagePath = ImageSelectionUtil.resolveImagePath(blockData.imageName)
                if (imagePath != null) {
                    holder.bind(
                        position = holder.bindingAdapterPosition,
                        imageUrl = imagePath,
                        masks = blockData.getMaskData(),
                        hiddenIds = HashSet(),
                        editable = false,
                        text = blockData.reverseContent,
                        isInverted = blockData.isInvertColor,
                        fixedPoints = blockData.getFixedPointData().toMutableList(),
                        onFixedPointClickListener = null,
                        onMaskListener = null,
                        onClick = {},
                    )
                }
            }
        } else if (holder is EditorImageViewHolder) {
            // The editing image row reads the item at the current position for the path,
            // inversion, fixed points and masks. The image loads only when the path resolves.
            val maskLayout = holder.itemView
            val imagePath = ImageSelectionUtil.resolveImagePath(
                (this.getItem(
                    holder.bindingAdapterPosition
                ) as ImageBlockData).imageName
            )
            if (imagePath != null) {
                val blockDataIsInvertColor = (this.getItem(holder.bindingAdapterPosition) as ImageBlockData).isInvertColor
                val fixedPoints = (this.getItem(holder.bindingAdapterPosition) as ImageBlockData).getFixedPointData()
                val maskPoints = (this.getItem(holder.bindingAdapterPosition) as ImageBlockData).getMaskData()
                val onMaskChanged = { holder.imageView.invalidate() }
                resetImageLayout(maskLayout)
                // 图片
                holder.imageView.load(Uri.parse(imagePath)) {
                    crossfade(500)
                    // Hardware bitmaps are turned off when App.isImageHdv is set.
                    allowHardware(!App.isImageHdv)
                    precision(Precision.INEXACT)
                    if (blockDataIsInvertColor) {
                        if (club.miletor.doodle.Utils.isNightMode(App.appContext)) {
                            transformations(ImageInvertColorsTransformation())
                        }
                    }
                    // Fixed points and masks are shown only after a successful load, so a failed
                    // load shows none of them.
                    listener(onSuccess = { _, _ ->
                        holder.showMaskPoints(fixedPoints, maskPoints, mediaClickListener, onMaskChanged)
                    })
                }
            }
            // The blockDeleteButton card opens the plain popup menu, as the settings button does
            // on text rows, and a long press on it drags the row.
            val deleteFrameView =
                maskLayout.findViewById<MaterialCardView>(R.id.blockDeleteButton)
            deleteFrameView.apply {
                setOnClickListener {
                    blocksFragment.openBlockPlainPopMenu(true, holder, this)
                }
                this.setOnLongClickListener {
                    blocksFragment.dragItem(holder)
                    true
                }
            }
            // A long press on the back side area drags the row.
            holder.reverseLayout.setOnLongClickListener {
                blocksFragment.dragItem(holder)
                true
            }
            val imageOptionData = (this.getItem(holder.bindingAdapterPosition) as ImageBlockData)
            holder.setReverseFlag(imageOptionData.reverseFlag)
            holder.reverseText.text = imageOptionData.reverseContent.ifEmpty { "" }
            holder.reverseText.setOnLongClickListener(EditorImageLongClickListener(this, holder, 1))
            val showHeadViewFlag =
                imageOptionData.anchorState != InterfaceBlockType.Companion.BlockArchState.None
            val headView = maskLayout.findViewById<ImageView>(R.id.blockSettingImageView)
            headView.setImageDrawable(
                maskLayout.context.getDrawable(
                    if (showHeadViewFlag) R.drawable.image_block_anchor_setting else R.drawable.image_block_setting
                )
            )
            holder.updateMultipleState(
                imageOptionData.multipleState
            )
            holder.setClickListeners(
                { blockViewModel.selectBlock(imageOptionData.blockId.fixed) },
                { blockViewModel.unselectBlock(imageOptionData.blockId.fixed) }
            )
            // On the row itself a double tap opens the image browser and a long press drags; no
            // single tap action is given.
            Util.doubleOrSingeOrLongClick(
                maskLayout,
                onDoubleClick = { _, _ -> Util.openImageBrowser(holder, this.mediaClickListener) },
                onLongClick = { _, _ -> blocksFragment.dragItem(holder) }
            )
        } else if (holder is EditorAudioViewHolder) {
            // The duration is read from the audio file each time the row binds, using the path
            // resolved by AudioSelectionUtil.
            val maskLayout = holder.itemView

            val data = this.getItem(holder.bindingAdapterPosition) as AudioBlockData
            val audioName = data.audioName
            val audioPath = data.audioPathName

            holder.nameText.text = audioName
            // 时长
            val durationText = holder.durationText
            val uri = Uri.parse(AudioSelectionUtil.resolveMusicPath(audioPath))
            val playTime: Int = AudioSelectionUtil.getAudioDuration(maskLayout.context, uri).toInt()
            // Milliseconds become whole seconds by truncation, except that clips under one second
            // round up. 450 ms shows 1 s, 1450 ms shows 1 s, and 0 or 1 ms shows 0 s.
            durationText.text =
                TimeUtil.formatCountdown(playTime / 1000 + if (playTime % 1000 > 1 && playTime < 1000) 1 else 0)
            holder.updateMultipleState(data.multipleState)
            holder.setClickListeners(
                { blockViewModel.selectBlock(data.blockId.fixed) },
                { blockViewModel.unselectBlock(data.blockId.fixed) }
            )
            val settingFrameView =
                maskLayout.findViewById<MaterialCardView>(R.id.blockSettingButton)
            settingFrameView.apply {
                setOnClickListener {
                    blocksFragment.openBlockPlainPopMenu(true, holder, this)
                }
                this.setOnLongClickListener {
                    blocksFragment.dragItem(holder)
                    true
                }
            }
            // A single tap on the row opens the plain popup menu anchored on the row, and a long
            // press drags it.
            Util.doubleOrSingeOrLongClick(
                maskLayout,
                onSingleClick = { _, _ -> blocksFragment.openBlockPlainPopMenu(true, holder, maskLayout) },
                onLongClick = { _, _ -> blocksFragment.dragItem(holder) }
            )
        } else if (holder is UneditedAudioViewHolder) {
            val data = this.getItem(holder.bindingAdapterPosition) as? AudioBlockData
            if (data != null) {
                // The row binds only when the item is an audio block. The player gets the block's
                // play state and lifecycleOwner.
                holder.bind(data.audioPathName, data.audioName, 1f, data.playState, lifecycleOwner, null, null)
                bindBlockActions(holder.itemView, AudioBlockAction(this, data, 0), AudioBlockAction(this, data, 1))
            }
        } else if (holder is EditorSeparatorViewHolder) {
            // The separator's settings button opens the parameter popup menu. It has no long press
            // of its own, but a long press on the row drags it.
            val mask = holder.itemView
            mask.findViewById<MaterialCardView>(R.id.blockSettingButton).apply {
                setOnClickListener {
                    blocksFragment.openBlockParamPopMenu(true, holder, this)
                }
            }
            val holderData = this.getItem(holder.bindingAdapterPosition) as SeparatorBlockData

            holder.updateMultipleState(holderData.multipleState)
            holder.setClickListeners(
                { blockViewModel.selectBlock(holderData.blockId.fixed) },
                { blockViewModel.unselectBlock(holderData.blockId.fixed) }
            )
            val separatorStyle = holderData.separatorStyle
            val separatorColor = holderData.separatorColor
            val splitLine = mask.findViewById<SeparatorView>(R.id.separatorView)
            // The stored color goes through getMaskColor with the row's context before the line is
            // styled.
            splitLine.applyStyle(
                separatorStyle, com.chinalwb.are.Util.getMaskColor(
                    mask.context, separatorColor
                )
            )
            Util.doubleOrSingeOrLongClick(
                mask,
                onSingleClick = { _, _ -> blocksFragment.openBlockParamPopMenu(true, holder, mask) },
                onLongClick = { _, _ -> blocksFragment.dragItem(holder) }
            )
        } else if (holder is UneditedSeparatorViewHolder) {
            val blockData = this.getItem(holder.bindingAdapterPosition) as SeparatorBlockData
            holder.renderSeparator(blockData.separatorStyle, blockData.separatorColor)
            bindBlockActions(holder.itemView, SeparatorBlockAction(this, blockData, 0), SeparatorBlockAction(this, blockData, 1))
        } else if (holder is EditorOptionViewHolder) {
            // The option content must be a JSON list of OptionsData, and decodeFromString throws a
            // SerializationException on anything else.
            val data = this.getItem(holder.bindingAdapterPosition) as OptionBlockData
            val optionStr = data.content
            val optionLayout = holder.optionLayout
            // Old option views are removed first, so rebinding a recycled row does not stack the
            // new options under the previous ones.
            optionLayout.removeAllViews()
            val optionDataList: List<OptionsData> =
                Json.decodeFromString(ListSerializer(OptionsData.serializer()), optionStr)

            holder.itemView.findViewById<TextView>(R.id.questionTypesText).run {
                // The heading counts the correct options. None gives the no correct answer label,
                // one gives single choice, and two or more give multiple choice.
                this.text = optionDataList.filter { it.isTrue }.size.let {
                    when (it) {
                        0 -> {
                            StringUtils.getString(R.string.no_correct_answer_set)
                        }

                        1 -> {
                            StringUtils.getString(R.string.single_choice)
                        }

                        else -> {
                            StringUtils.getString(R.string.multiple_choice)
                        }
                    }
                }
            }

            // Type 1 options inflate a text row, type 2 an image row, and other types add nothing.
            // The letter comes from the list index, so for types [1, 3, 2] the image option is
            // labelled C and no B is shown. Correct options get their background marked by
            // markCorrect.
            optionDataList.forEachIndexed { index: Int, optionsData: OptionsData ->
                when (optionDataList[index].type) {
                    1 -> {
                        val layout = LayoutInflater.from(optionLayout.context)
                            .inflate(R.layout.option_text, optionLayout, false)
                        layout.findViewById<TextView>(R.id.textView).apply {
                            text = "${('A' + index)}. ${optionsData.text}"
                        }
                        if (optionsData.isTrue) {
                            val background = layout.findViewById<ShapeConstraintLayout>(R.id.bg)
                            EditorOptionViewHolder.markCorrect(background)
                        }
                        optionLayout.addView(layout)
                    }

                    2 -> {
                        val layout = LayoutInflater.from(optionLayout.context)
                            .inflate(R.layout.option_image, optionLayout, false)
                        layout.findViewById<TextView>(R.id.textView).apply {
                            text = "${('A' + index)}. "
                        }
                        // An image option loads only when its stored name resolves to a path, with
                        // 4 dp rounded corners. Otherwise its letter shows without an image.
                        val proceedUrl = ImageSelectionUtil.resolveImagePath(optionsData.imageName)
                        if (proceedUrl != null) {
                            val imageLayout = layout.findViewById<ImageView>(R.id.imageView)
                            imageLayout.load(Uri.parse(proceedUrl)) {
                                val radius = SizeUtils.dp2px(4f).toFloat()
                                transformations(RoundedCornersTransformation(radius, radius, radius, radius))
                                crossfade(500)
                                precision(Precision.INEXACT)
                            }
                        }
                        if (optionsData.isTrue) {
                            val background = layout.findViewById<ShapeConstraintLayout>(R.id.bg)
                            EditorOptionViewHolder.markCorrect(background)
                        }

                        optionLayout.addView(layout)
                    }

                    else -> {}
                }
            }
            holder.updateMultipleState(data.multipleState)
            holder.setClickListeners(
                { blockViewModel.selectBlock(data.blockId.fixed) },
                { blockViewModel.unselectBlock(data.blockId.fixed) }
            )
            holder.settingButton.apply {
                setOnClickListener {
                    blocksFragment.openBlockParamPopMenu(true, holder, this)
                }
                this.setOnLongClickListener {
                    blocksFragment.dragItem(holder)
                    true
                }
            }
            val mask = holder.itemView
            // On the row a single tap opens the parameter menu, a double tap checks the block, and
            // a long press drags.
            Util.doubleOrSingeOrLongClick(
                mask,
                onSingleClick = { _, _ -> blocksFragment.openBlockParamPopMenu(true, holder, mask) },
                onDoubleClick = { _, _ -> blockViewModel.selectBlock(data.blockId.fixed) },
                onLongClick = { _, _ -> blocksFragment.dragItem(holder) }
            )
        } else if (holder is UneditedOptionViewHolder) {
            val blockData = this.getItem(holder.bindingAdapterPosition) as OptionBlockData
            // bindQuestion gets the content, randomFlag and fixed id. Taps go to OptionBlockAction
            // with 0 and long presses with 1.
            holder.bindQuestion(blockData.content, blockData.randomFlag, blockData.blockId.fixed, 1f, null)
            bindBlockActions(holder.itemView, OptionBlockAction(this, blockData, 0), OptionBlockAction(this, blockData, 1))
        } else if (holder is EditorLikeViewHolder) {
            // One holder class serves both link layouts. blockType tells bind which block it
            // shows, and lifecycleOwner and httpClient are handed over with it.
            val mask = holder.itemView
            val data = this.getItem(holder.bindingAdapterPosition) as LinkBlockData
            holder.bind(data.url, data.title, data.blockType, lifecycleOwner, httpClient)
            holder.updateMultipleState(data.multipleState)
            holder.setClickListeners(
                { blockViewModel.selectBlock(data.blockId.fixed) },
                { blockViewModel.unselectBlock(data.blockId.fixed) }
            )
            mask.findViewById<MaterialCardView>(R.id.blockSettingButton).apply {
                setOnClickListener {
                    blocksFragment.openBlockParamPopMenu(true, holder, this)
                }
                this.setOnLongClickListener {
                    blocksFragment.dragItem(holder)
                    true
                }
            }
            Util.doubleOrSingeOrLongClick(
                mask,
                onSingleClick = { _, _ -> blocksFragment.openBlockParamPopMenu(true, holder, mask) },
                onLongClick = { _, _ -> blocksFragment.dragItem(holder) }
            )
        } else if (holder is UneditedLikeViewHolder) {
            // Long presses on the row go to BlocksAdapterAction with 2. A tap on the link card
            // goes to the card's own listener, which opens the plain popup menu anchored on the
            // card.
            val data = this.getItem(holder.bindingAdapterPosition) as LinkBlockData
            holder.detailed(data.title, data.url, data.blockType, lifecycleOwner, httpClient, 1f)
            bindBlockActions(holder.itemView, BlocksAdapterAction(this, data.blockId.fixed, 0), BlocksAdapterAction(this, data.blockId.fixed, 2))
            val linkView = holder.itemView.findViewById<MaterialCardView>(R.id.linkView)
            linkView.apply {
                setOnClickListener {
                    blocksFragment.openBlockPlainPopMenu(true, holder, this)
                }
            }
        } else if (holder is EditorCardLinkViewHolder) {
            val mask = holder.itemView
            val data = (this.getItem(holder.bindingAdapterPosition) as CardLinkBlockData)

            // A missing card name is shown as an empty string, and the card repository comes from
            // the view model.
            holder.bind(data.toCardId, data.toCardIdName ?: "", lifecycleOwner, this.blockViewModel.cardRepository)
            holder.updateMultipleState(data.multipleState)
            holder.setClickListeners(
                { blockViewModel.selectBlock(data.blockId.fixed) },
                { blockViewModel.unselectBlock(data.blockId.fixed) }
            )
            mask.findViewById<MaterialCardView>(R.id.blockSettingButton).apply {
                setOnClickListener {
                    blocksFragment.openBlockParamPopMenu(true, holder, this)
                }
                this.setOnLongClickListener {
                    blocksFragment.dragItem(holder)
                    true
                }
            }
            Util.doubleOrSingeOrLongClick(
                mask,
                onSingleClick = { _, _ -> blocksFragment.openBlockParamPopMenu(true, holder, mask) },
                onLongClick = { _, _ -> blocksFragment.dragItem(holder) }
            )
        } else if (holder is UneditedCardLinkViewHolder) {
            val data = (this.getItem(holder.bindingAdapterPosition) as CardLinkBlockData)

            holder.bind(data.toCardId, data.toCardIdName ?: "", lifecycleOwner, this.blockViewModel.cardRepository, 1f)
            bindBlockActions(holder.itemView, CardLinkBlockAction(this, data, 0), CardLinkBlockAction(this, data, 1))
            val linkView = holder.itemView.findViewById<MaterialCardView>(R.id.linkView)
            linkView.apply {
                setOnClickListener {
                    // The position is read at tap time, so openCardBlock reads the block now at
                    // this row.
                    openCardBlock(holder.bindingAdapterPosition)
                }
            }
        } else if (holder is EditorLaTexViewHolder) {
            // The back side label and tip of the editing formula row work as in text rows. Tip
            // editing uses kind 1, and a long press on the tip goes to EditorLongClickListener
            // with 1.
            val reverseTextView = holder.reverseLabel
            val mask = holder.itemView
            val data = (this.getItem(holder.bindingAdapterPosition) as LaTexBlockData)
            // 设置反向按钮
            if (data.reverseFlag) {
                reverseTextView.visibility = View.VISIBLE
                reverseTextView.setOnClickListener {
                    holder.reverseText.visibility =
                        if (holder.reverseText.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                }
            } else {
                reverseTextView.visibility = View.GONE
                reverseTextView.setOnClickListener(null)
            }
            // 加载其他文本
            val alphaValue = data.reverseContent
            holder.reverseText.text = alphaValue.ifEmpty { "" }
            editReverseTipOnClick(holder, holder.reverseText, 1)
            holder.reverseText.setOnLongClickListener(EditorLongClickListener(this, holder, 1))
            holder.setBackgroundStyle(data.backColor, data.borderColor, data.borderStyle, data.borderFrame)
            // A formula may use 90% of the list width minus 24 dp. At density 3, 1080 px gives
            // (1080 − 72) × 0.9 = 907.2, rounded to 907 px. Without a list the width is taken as
            // 1920 px.
            val widthLimit =
                (((blockRecyclerView?.width ?: 1920) - SizeUtils.dp2px(24f)) * 0.9f).roundToInt()
            val latexView = holder.latexView
            latexView.setTextColor(com.chinalwb.are.Util.getFontColor(mask.context, data.color))
            latexView.setTextSize(TypedValue.COMPLEX_UNIT_SP, data.fontSize.toFloat())
            latexView.gravity = if (data.center) Gravity.CENTER else Gravity.START
            latexView.setLaTeX(data.formula, widthLimit)
            // A tap on the formula itself opens the formula editor (LaTexGestureListener).
            latexView.setOnTouchListener(club.miletor.android.utils.DoubleOrSingleOrLongTouchListener(
                android.view.GestureDetector(latexView.context, LaTexGestureListener(latexView, this, holder, holder, holder))
            ))
            // A double tap only shows the tip and never hides it; the label's click toggles it
            // both ways.
            Util.doubleOrSingeOrLongClick(
                mask,
                onSingleClick = { _, _ -> blocksFragment.openBlockParamPopMenu(true, holder, mask) },
                onDoubleClick = { _, _ -> holder.reverseText.visibility = View.VISIBLE },
                onLongClick = { _, _ -> blocksFragment.dragItem(holder) }
            )
            mask.findViewById<MaterialCardView>(R.id.blockSettingButton).apply {
                setOnClickListener {
                    blocksFragment.openBlockParamPopMenu(true, holder, this)
                }
                this.setOnLongClickListener {
                    blocksFragment.dragItem(holder)
                    true
                }
            }
            reverseTextView.apply {
                this.setOnLongClickListener {
                    blocksFragment.dragItem(holder)
                    true
                }
            }
            holder.updateMultipleState(data.multipleState)
            holder.setClickListeners(
                { blockViewModel.selectBlock(data.blockId.fixed) },
                { blockViewModel.unselectBlock(data.blockId.fixed) }
            )
        } else if (holder is UneditedLaTexViewHolder) {
            // Uses the same width rule as the editing formula row. changBlockHintState draws the
            // hint state, back side and border for the block's showState.
            val blockData = this.getItem(holder.bindingAdapterPosition) as LaTexBlockData
            bindBlockActions(holder.itemView, BlocksAdapterAction2(this, blockData, 0), BlocksAdapterAction2(this, blockData, 1))
            holder.bind(
                blockData.formula,
                blockData.color,
                blockData.fontSize,
                blockData.center,
                (((blockRecyclerView?.width ?: 1920) - SizeUtils.dp2px(24f)) * 0.9f).roundToInt(),
                1f
            )
            holder.changBlockHintState(
                blockData.showState,
                blockData.reverseFlag,
                blockData.reverseContent,
                blockData.backColor,
                blockData.borderColor,
                blockData.borderStyle,
                blockData.borderFrame,
                1f,
            )
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // -1 means the row has left the adapter, and nothing is bound.
        if (holder.bindingAdapterPosition == -1) return
        // Only the first payload is read, cast to the Bundle that getChangePayload builds. A
        // Bundle with zero keys or several keys gets a full bind, so each holder below handles
        // exactly one key. A key a holder does not handle reaches the full bind at the end.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        val bundle = payloads[0] as Bundle
        if (bundle.keySet().size != 1) {
            onBindViewHolder(holder, position)
            return
        }
        if (holder is UneditedArticleViewHolder) {
            val key = bundle.keySet().firstOrNull()
            // Read-only text rows handle only showState. The rich text takes it, and when the
            // block has a back side the background is redrawn for that state from the item in
            // currentList. Any other key falls through to a full bind.
            if (key == "showState") {
                val showStateProvide = bundle.getInt(key)
                holder.richTextView.showState = showStateProvide
                val dataHasBackColor = currentList[holder.bindingAdapterPosition] as? ArticleBlockData
                if (dataHasBackColor != null && dataHasBackColor.reverseFlag) {
                    holder.applyBackground(
                        true,
                        showStateProvide,
                        dataHasBackColor.backColor,
                        dataHasBackColor.borderColor,
                        dataHasBackColor.borderStyle,
                        dataHasBackColor.borderFrame
                    )
                }
                return
            }
        } else if (holder is EditorArticleViewHolder) {
            val editArea = holder.editText
            val key = bundle.keySet().firstOrNull()
            // Editing text rows apply every key they get in place and return, except showState and
            // a null searchList, which reach the full bind.
            when (key) {
                "anchor" -> {
                    val showHeadViewFlag = bundle.getBoolean(key)
                    val mask = holder.itemView
                    val headView = mask.findViewById<ImageView>(R.id.blockSettingImageView)
                    headView.setImageDrawable(
                        mask.context.getDrawable(
                            if (showHeadViewFlag) R.drawable.ic_article_block_anchor_24dp else R.drawable.ic_block_setting_24dp
                        )
                    )
                    return
                }

                "frontContent" -> {
                    val str = bundle.getString(key)
                    // The text is reset only when it differs from what the editor already holds. A
                    // change typed in this editor comes back through handleContentUpdate with the
                    // same style string, so the editor is left untouched.
                    if (str != null && str != editArea.getStyleString()) {
                        val data = this.getItem(holder.bindingAdapterPosition) as ArticleBlockData
                        editArea.setFormattedText(str, data.searchList)
                    }
                    // A null frontContent returns without any bind.
                    return
                }

                "searchList" -> {
                    // A null searchList, as sent when encoding failed, leaves this branch and ends
                    // in a full bind. Text that fails to decode is passed on to setSearchStyle as
                    // null.
                    val str = bundle.getString(key)
                    if (str != null) {
                        var list: List<AREditText.SpanJson>? = null
                        try {
                            list = Json.decodeFromString(ListSerializer(AREditText.SpanJson.serializer()), str)
                        } catch (_: Exception) {
                        }
                        editArea.setSearchStyle(list)
                        return
                    }
                }

                "multipleState" -> {
                    // toBooleanStrictOrNull turns the toString text back into a Boolean: true and
                    // false map to themselves, and null or any other text maps to null. The
                    // handlers are set again with the id at the row's current position.
                    holder.updateMultipleState(bundle.getString(key)?.toBooleanStrictOrNull())
                    val id = (this.getItem(holder.bindingAdapterPosition) as ArticleBlockData).blockId.fixed
                    holder.setClickListeners(
                        { blockViewModel.selectBlock(id) },
                        { blockViewModel.unselectBlock(id) }
                    )
                    return
                }

                "reverseContent" -> {
                    val reverseContent = bundle.getString(key)
                    if (reverseContent != null) {
                        holder.reverseText.text = reverseContent.ifEmpty { "" }
                    }
                    return
                }

                "borderColor" -> {
                    // Each single border or color key takes its new value from the bundle and the
                    // other three from the current item. If the item is not a text block, nothing
                    // is drawn, but the bind still ends. Unknown ordinals fall back to ALL for the
                    // frame and NOME for the style.
                    val dataHasBackColor = this.getItem(holder.bindingAdapterPosition) as? ArticleBlockData
                    if (dataHasBackColor != null) {
                        holder.setBackgroundStyle(
                            dataHasBackColor.backColor,
                            bundle.getString(key)?.toIntOrNull(),
                            dataHasBackColor.borderStyle,
                            dataHasBackColor.borderFrame
                        )
                    }
                    return
                }

                "borderFrame" -> {
                    val dataHasBackColor = this.getItem(holder.bindingAdapterPosition) as? ArticleBlockData
                    if (dataHasBackColor != null) {
                        val borderFrameData = BlockBackFrameStyle.entries.getOrNull(bundle.getInt(key))
                            ?: BlockBackFrameStyle.ALL
                        holder.setBackgroundStyle(
                            dataHasBackColor.backColor,
                            dataHasBackColor.borderColor,
                            dataHasBackColor.borderStyle,
                            borderFrameData
                        )
                    }
                    return
                }

                "borderStyle" -> {
                    val dataHasBackColor = this.getItem(holder.bindingAdapterPosition) as? ArticleBlockData
                    if (dataHasBackColor != null) {
                        val borderStyleData = BlockBackGroundStyle.entries.getOrNull(bundle.getInt(key))
                            ?: BlockBackGroundStyle.NOME
                        holder.setBackgroundStyle(
                            dataHasBackColor.backColor,
                            dataHasBackColor.borderColor,
                            borderStyleData,
                            dataHasBackColor.borderFrame
                        )
                    }
                    return
                }

                "backColor" -> {
                    val dataHasBackColor = this.getItem(holder.bindingAdapterPosition) as? ArticleBlockData
                    if (dataHasBackColor != null) {
                        holder.setBackgroundStyle(
                            bundle.getString(key)?.toIntOrNull(),
                            dataHasBackColor.borderColor,
                            dataHasBackColor.borderStyle,
                            dataHasBackColor.borderFrame
                        )
                    }
                    return
                }

                "reverseFlag" -> {
                    // reverseFlag shows or hides the label and sets or clears its toggle, as in
                    // the full bind. When the editor is focusable, the fragment's checked
                    // indicator follows the item's reverseFlag.
                    val reverseIcon = holder.reverseLabel
                    val reverseFlag: Boolean = bundle.getBoolean(key)
                    if (reverseFlag) {
                        reverseIcon.visibility = View.VISIBLE
                        reverseIcon.setOnClickListener {
                            holder.reverseText.visibility =
                                if (holder.reverseText.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                        }
                    } else {
                        reverseIcon.visibility = View.GONE
                        reverseIcon.setOnClickListener(null)
                    }

                    if (editArea.isFocusable) {
                        val data = this.getItem(holder.bindingAdapterPosition) as ArticleBlockData
                        updateCheckedIndicator(data.reverseFlag)
                    }
                    return
                }
            }
        } else if (holder is EditorImageViewHolder) {
            // 返回 true 表示已局部刷新，无需重新绑定
            val handled = run payloads@{
                // Although written as a loop, the bundle holds one key here. anchor,
                // multipleState, reverseContent and reverseFlag are applied and count as handled,
                // while image, mask and fixed point changes return false and get a reload.
                // isInvertColor is handled in place only outside night mode, where no inversion is
                // drawn; in night mode it returns false so the image reloads. Other keys, such as
                // excludeColors, leave the loop unhandled.
                for (key in bundle.keySet()) {
                    when (key) {
                        "anchor" -> {
                            val showHeadViewFlag = bundle.getBoolean(key)
                            val mask = holder.itemView
                            mask.findViewById<ImageView>(R.id.blockSettingImageView).setImageDrawable(
                                mask.context.getDrawable(
                                    if (showHeadViewFlag) R.drawable.image_block_anchor_setting else R.drawable.image_block_setting
                                )
                            )
                        }

                        "imageName", "maskJson", "fixedPointJson" -> return@payloads false

                        "multipleState" -> {
                            holder.updateMultipleState(bundle.getString(key)?.toBooleanStrictOrNull())
                            val id = (this.getItem(holder.bindingAdapterPosition) as ImageBlockData).blockId.fixed
                            holder.setClickListeners(
                                { blockViewModel.selectBlock(id) },
                                { blockViewModel.unselectBlock(id) }
                            )
                        }

                        "reverseContent" -> {
                            val reverseContent = bundle.getString(key)
                            if (reverseContent != null) {
                                holder.reverseText.text = reverseContent.ifEmpty { "" }
                            }
                        }

                        "reverseFlag" -> holder.setReverseFlag(bundle.getBoolean(key))

                        "isInvertColor" -> return@payloads !club.miletor.doodle.Utils.isNightMode(App.appContext)

                        else -> continue
                    }
                    return@payloads true
                }
                false
            }
            if (handled) return
        } else if (holder is EditorCardLinkViewHolder) {
            // Card link, link, option and separator editing rows handle only multipleState in
            // place, and any other single key goes on to a full bind.
            for (key in bundle.keySet()) {
                if (key == "multipleState") {
                    holder.updateMultipleState(bundle.getString(key)?.toBooleanStrictOrNull())
                    val id = (this.getItem(holder.bindingAdapterPosition) as CardLinkBlockData).blockId.fixed
                    holder.setClickListeners(
                        { blockViewModel.selectBlock(id) },
                        { blockViewModel.unselectBlock(id) }
                    )
                    return
                }
            }
        } else if (holder is EditorLikeViewHolder) {
            for (key in bundle.keySet()) {
                if (key == "multipleState") {
                    holder.updateMultipleState(bundle.getString(key)?.toBooleanStrictOrNull())
                    val id = (this.getItem(holder.bindingAdapterPosition) as LinkBlockData).blockId.fixed
                    holder.setClickListeners(
                        { blockViewModel.selectBlock(id) },
                        { blockViewModel.unselectBlock(id) }
                    )
                    return
                }
            }
        } else if (holder is EditorOptionViewHolder) {
            for (key in bundle.keySet()) {
                if (key == "multipleState") {
                    holder.updateMultipleState(bundle.getString(key)?.toBooleanStrictOrNull())
                    val id = (this.getItem(holder.bindingAdapterPosition) as OptionBlockData).blockId.fixed
                    holder.setClickListeners(
                        { blockViewModel.selectBlock(id) },
                        { blockViewModel.unselectBlock(id) }
                    )
                    return
                }
            }
        } else if (holder is EditorSeparatorViewHolder) {
            for (key in bundle.keySet()) {
                if (key == "multipleState") {
                    holder.updateMultipleState(bundle.getString(key)?.toBooleanStrictOrNull())
                    val id = (this.getItem(holder.bindingAdapterPosition) as SeparatorBlockData).blockId.fixed
                    holder.setClickListeners(
                        { blockViewModel.selectBlock(id) },
                        { blockViewModel.unselectBlock(id) }
                    )
                    return
                }
            }
        } else if (holder is EditorLaTexViewHolder) {
            // Keys not listed here, such as formula, color, fontSize, center or showState, leave
            // the when and reach the full bind.
            val key = bundle.keySet().firstOrNull()
            when (key) {
                "multipleState" -> {
                    holder.updateMultipleState(bundle.getString(key)?.toBooleanStrictOrNull())
                    val id = (this.getItem(holder.bindingAdapterPosition) as LaTexBlockData).blockId.fixed
                    holder.setClickListeners(
                        { blockViewModel.selectBlock(id) },
                        { blockViewModel.unselectBlock(id) }
                    )
                    return
                }

                "reverseContent" -> {
                    val reverseContent = bundle.getString(key)
                    if (reverseContent != null) {
                        holder.reverseText.text = reverseContent.ifEmpty { "" }
                    }
                    return
                }

                "borderColor" -> {
                    val data = this.getItem(holder.bindingAdapterPosition) as? LaTexBlockData
                    if (data != null) {
                        holder.setBackgroundStyle(
                            data.backColor,
                            bundle.getString(key)?.toIntOrNull(),
                            data.borderStyle,
                            data.borderFrame
                        )
                    }
                    return
                }

                "borderFrame" -> {
                    val data = this.getItem(holder.bindingAdapterPosition) as? LaTexBlockData
                    if (data != null) {
                        val borderFrameData = BlockBackFrameStyle.entries.getOrNull(bundle.getInt(key))
                            ?: BlockBackFrameStyle.ALL
                        holder.setBackgroundStyle(
                            data.backColor,
                            data.borderColor,
                            data.borderStyle,
                            borderFrameData
                        )
                    }
                    return
                }

                "borderStyle" -> {
                    val data = this.getItem(holder.bindingAdapterPosition) as? LaTexBlockData
                    if (data != null) {
                        val borderStyleData = BlockBackGroundStyle.entries.getOrNull(bundle.getInt(key))
                            ?: BlockBackGroundStyle.NOME
                        holder.setBackgroundStyle(
                            data.backColor,
                            data.borderColor,
                            borderStyleData,
                            data.borderFrame
                        )
                    }
                    return
                }

                "backColor" -> {
                    val data = this.getItem(holder.bindingAdapterPosition) as? LaTexBlockData
                    if (data != null) {
                        holder.setBackgroundStyle(
                            bundle.getString(key)?.toIntOrNull(),
                            data.borderColor,
                            data.borderStyle,
                            data.borderFrame
                        )
                    }
                    return
                }

                "reverseFlag" -> {
                    val reverseIcon = holder.reverseLabel
                    if (bundle.getBoolean(key)) {
                        reverseIcon.visibility = View.VISIBLE
                        reverseIcon.setOnClickListener {
                            holder.reverseText.visibility =
                                if (holder.reverseText.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                        }
                        return
                    }
                    reverseIcon.visibility = View.GONE
                    reverseIcon.setOnClickListener(null)
                    return
                }
            }
        }
        // 没有匹配项代表有多项属性修改 或者一些非法属性
        this.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // The offset added in getItemViewType is taken away again, chosen by the current edit
        // mode. Codes 6 and 7 both give link holders, over the simple and the detailed layout. Any
        // code outside 1 to 9 throws IllegalStateException through error.
        return if (blockViewModel.contextualFlow.value.isEditMode) {
            when (viewType - 100) {
                1 -> EditorArticleViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.article_list_rv_item_editor, parent, false)
                ).apply {
                    // The selection menu offers the format brushes and the hollow mask before its own items.
                    this.editText.setCustomSelectionActionModeCallback(BlocksListRVAdapterActionCallback(this@BlocksListRVAdapter))
                }

                // The fill or normal image layout is chosen once, when the holder is created.
                // Holders that already exist keep their layout if App.isImageBlockFill changes.
                2 -> EditorImageViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        if (App.isImageBlockFill) R.layout.image_list_rv_item_editor_fill else R.layout.image_list_rv_item_editor,
                        parent,
                        false
                    )
                )

                3 -> EditorSeparatorViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.separator_list_rv_item_editor, parent, false)
                )

                4 -> EditorAudioViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.audio_list_rv_item_editor, parent, false)
                )

                5 -> EditorOptionViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.option_list_rv_item_editor, parent, false)
                )

                6 -> EditorLikeViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.link_simple_list_rv_item_editor, parent, false)
                )

                7 -> EditorLikeViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.link_detailed_list_rv_item_editor, parent, false
                    )
                )

                8 -> EditorCardLinkViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.card_link_list_rv_item_editor, parent, false)
                )

                9 -> EditorLaTexViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.latex_list_rv_item_editor, parent, false)
                )

                else -> error("Invalid editor block style")
            }
        } else {
            // Read-only holders use the same codes. Image rows also pick the fill or normal layout
            // from App.isImageBlockFill when the holder is created.
            when (viewType - 150) {
                1 -> UneditedArticleViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.article_list_rv_item_uneditor, parent, false)
                )

                9 -> UneditedLaTexViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.latex_list_rv_item_uneditor, parent, false)
                )

                2 -> UneditedImageViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        if (App.isImageBlockFill) R.layout.image_list_rv_item_uneditor_fill else R.layout.image_list_rv_item_uneditor,
                        parent,
                        false
                    )
                )

                3 -> UneditedSeparatorViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.separator_list_rv_item_uneditor, parent, false)
                )

                4 -> UneditedAudioViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.audio_list_rv_item_uneditor, parent, false)
                )

                5 -> UneditedOptionViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.option_list_rv_item_uneditor, parent, false)
                )

                6 -> UneditedLikeViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.link_simple_list_rv_item_uneditor, parent, false
                    )
                )

                7 -> UneditedLikeViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.link_detailed_list_rv_item_uneditor, parent, false
                    )
                )

                8 -> UneditedCardLinkViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.card_link_list_rv_item_uneditor, parent, false
                    )
                )

                else -> error("Invalid unedited block style")
            }
        }
    }

    /**
     * 新添加的文本块绘制后获取焦点并把光标移到末尾
     */
    private fun changeArticleBlockCursorPos(holder: Any?) {
        if (holder !is EditorArticleViewHolder) return
        // This runs on every pre-draw of a hooked editor, so it must act only once.
        // pendingPosition is cleared before focusing, and a row at -1 or at another position is
        // skipped. The cursor goes to the end, e.g. to offset 12 after 12 characters.
        if (holder.bindingAdapterPosition != -1 && holder.bindingAdapterPosition == pendingPosition) {
            pendingPosition = -1
            holder.editText.requestFocus()
            holder.editText.setSelection(holder.editText.length())
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is EditorArticleViewHolder) {
            holder.editText.run {
                this.isEnabled = false
                this.isEnabled = true
            }
        }
    }

    /**
     * Clearing focus when the row leaves the window fires its focus listener with false. That
     * detaches and hides the toolbar and the merge buttons for a row that has scrolled away.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is EditorArticleViewHolder)
            holder.editText.clearFocus()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is EditorArticleViewHolder) {
            try {
                holder.editText.viewTreeObserver.removeOnGlobalLayoutListener(null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Each recycled block holder gets the view model's scope through recycledHolder.
        // editingPosition is cleared when the holder being recycled sits at the row being edited.
        if (holder is BlockViewHolder) {
            holder.recycledHolder(blockViewModel.viewModelScope)
        }
        if (holder.bindingAdapterPosition == editingPosition) {
            editingPosition = -1
        }
    }
}
