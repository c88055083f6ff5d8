/*
 * Routes callbacks from a fragment's controls and from a floating-ball service to the matching
 * action, choosing the branch by a byte code. Each branch casts the stored receiver and the
 * argument to the types it expects and usually starts the action in a coroutine: view-model scopes
 * for editing and saving, lifecycle scopes for popups and selection. Kinds 0–3 take text from an
 * input and return true; every other kind returns Unit. Kind 11 turns a drawn path into per-block
 * character ranges before handing them to the fragment. A kind paired with the wrong receiver or
 * argument type fails with a ClassCastException.
 */
package club.miletor.android.blocks

import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import club.miletor.android.R
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.blocks.view_holder.editorblock.EditorArticleViewHolder
import club.miletor.android.utils.PathRectIntersection
import club.miletor.android.vibrate2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * One instance holds a receiver and a fixed kind, so the same class can stand in for many
 * one-argument listeners; self must be a BlocksListFragment for kinds 0–23 and a
 * FloatingBallService for any other value.
 */
class BlocksListCallback(val self: Any, val kind: Byte) : Function1<Any?, Any?> {
    /**
     * p1 is the listener's argument, and its type depends on kind: a String, a nullable String, a
     * View, a Path, an Int position or a block list.
     */
    override fun invoke(p1: Any?): Any? {
        when(kind){
            // An empty string does nothing. Otherwise the tip is set on the calling thread before
            // the prepend work moves to the IO dispatcher.
            0.toByte() -> {
                val self = self as BlocksListFragment
                val chars = p1 as String
                if (chars != "") {
                    self.run {
                        baseViewModel.tipsState.value = getString(R.string.multiple_select_add_chars_tips)
                        blockViewModel.viewModelScope.launch(Dispatchers.IO) { self.prependCharsToChecked(chars) }
                    }
                }
                return true
            }
            // Same flow as kind 0, but the characters are appended to the checked items rather
            // than prepended.
            1.toByte() -> {
                val self = self as BlocksListFragment
                val chars = p1 as String
                if (chars != "") {
                    self.run {
                        baseViewModel.tipsState.value = getString(R.string.multiple_select_add_chars_tips)
                        blockViewModel.viewModelScope.launch(Dispatchers.IO) { self.appendCharsToChecked(chars) }
                    }
                }
                return true
            }
            // Unlike kinds 0, 1 and 3, an empty name is reported to the user instead of being
            // ignored, and the rename runs on the view-model scope's default dispatcher rather
            // than IO.
            2.toByte() -> {
                val self = self as BlocksListFragment
                val name = p1 as String
                if (name.isNotEmpty()) {
                    self.blockViewModel.viewModelScope.launch {
                        self.renameTemplateAction(name)
                    }
                } else {
                    self.showStringRes(R.string.rename_template_empty)
                }
                return true
            }
            // Shows a waiting tip first, then runs the named action off the main thread; an empty
            // name is ignored silently.
            3.toByte() -> {
                val self = self as BlocksListFragment
                val name = p1 as String
                if (name != "") {
                    self.run {
                        baseViewModel.tipsState.value = getString(R.string.hold_on_a_second_tips)
                        blockViewModel.viewModelScope.launch(Dispatchers.IO) { self.holdOnAction(name) }
                    }
                }
                return true
            }
            // Kinds 4 and 6–9 share one pattern: vibrate right away, then apply one style to the
            // current slide selection in a coroutine. The View argument is cast but not read.
            4.toByte() -> {
                val self = self as BlocksListFragment
                val event = p1 as View
                self.requireContext().vibrate2()
                self.blockModel.viewModelScope.launch { self.boldSlideSelection() }
            }
            // A null name is passed straight through to the action, which runs on the IO
            // dispatcher.
            5.toByte() -> {
                val self = self as BlocksListFragment
                val name = p1 as String?
                self.blockModel.viewModelScope.launch(Dispatchers.IO) { self.imageSwarmClickedAction(name) }
            }
            6.toByte() -> {
                val self = self as BlocksListFragment
                val event = p1 as View
                self.requireContext().vibrate2()
                self.blockModel.viewModelScope.launch { self.strikethroughSlideSelection() }
            }
            7.toByte() -> {
                val self = self as BlocksListFragment
                val event = p1 as View
                self.requireContext().vibrate2()
                self.blockModel.viewModelScope.launch { self.italicSlideSelection() }
            }
            8.toByte() -> {
                val self = self as BlocksListFragment
                val event = p1 as View
                self.requireContext().vibrate2()
                self.blockModel.viewModelScope.launch { self.subscriptSlideSelection() }
            }
            9.toByte() -> {
                val self = self as BlocksListFragment
                val event = p1 as View
                self.requireContext().vibrate2()
                self.blockModel.viewModelScope.launch { self.superscriptSlideSelection() }
            }
            // Undoing the selection style gives no vibration, unlike the style kinds around it.
            10.toByte() -> {
                val self = self as BlocksListFragment
                val event = p1 as View
                self.blockModel.viewModelScope.launch { self.undoSlideSelectionStyle() }
            }
            // Converts a drawn path into character ranges inside every visible editor block that
            // the path touches, then sends the collected list to the fragment.
            11.toByte() -> {
                val self = self as BlocksListFragment
                val path = p1 as Path
                // Each entry pairs the inclusive character ranges found in one block with that
                // block's adapter position.
                val slideSelection = mutableListOf<Pair<List<IntRange>, Int>>()
                // 视图包围盒
                val mRvBlocksList = self.binding.documentRecyclerView
                // Keyed by adapter position; values are item bounds in screen coordinates.
                val intersectionRectM: MutableMap<Int, Rect> = mutableMapOf()
                // If the layout manager is not a LinearLayoutManager, the map stays empty and an
                // empty selection is still sent on.
                val lm = mRvBlocksList.layoutManager as? LinearLayoutManager
                lm?.let { layoutManager ->
                    val start = layoutManager.findFirstVisibleItemPosition()
                    val end = layoutManager.findLastVisibleItemPosition()
                    for (i in start..end) {
                        val item = layoutManager.findViewByPosition(i) ?: continue
                        val location = IntArray(2)
                        item.getLocationOnScreen(location)
                        intersectionRectM[i] = Rect(
                            location[0],
                            location[1],
                            location[0] + item.width,
                            location[1] + item.height
                        )
                    }
                }
                // 视图包围盒和视图内的 span 坐标
                intersectionRectM.forEach { (i, rect) ->
                    val viewHolder = self.binding.documentRecyclerView.findViewHolderForAdapterPosition(i)
                    // Only editor article holders have text to select; holders of other types are
                    // skipped.
                    if (viewHolder !is EditorArticleViewHolder) return@forEach
                    // 相交矩形（以 RecyclerView 为原点）
                    val rvLocation = IntArray(2)
                    // The item rectangle is moved so that its origin is the RecyclerView's
                    // top-left corner on screen, the frame in which it is tested against the path.
                    self.binding.documentRecyclerView.getLocationOnScreen(rvLocation)
                    val itemRect = Rect(rect)
                    itemRect.offset(-rvLocation[0], -rvLocation[1])
                    // A tiny path is treated as a tap: only its centre point is tested against the
                    // item.
                    val intersection: Rect? = if (PathRectIntersection.isTinyPath(path)) {
                        // 路径近似为一个点：取路径中心
                        val center: PointF? = if (!PathRectIntersection.isTinyPath(path)) {
                            null
                        } else {
                            val bounds = RectF()
                            path.computeBounds(bounds, true)
                            PointF(bounds.centerX(), bounds.centerY())
                        }
                        // Example: centre (120.4, 130.6) inside the item gives Rect(119, 130, 120,
                        // 131), a 1×1 rectangle, so the hit is not empty.
                        val hit = if (center == null) {
                            Rect()
                        } else if (itemRect.contains(center.x.toInt(), center.y.toInt())) {
                            Rect(
                                (center.x - 0.5f).toInt(),
                                (center.y - 0.5f).toInt(),
                                (center.x + 0.5f).toInt(),
                                (center.y + 0.5f).toInt()
                            )
                        } else {
                            Rect()
                        }
                        if (hit.isEmpty) null else hit
                    } else {
                        // For a larger path, the filled area of the path is clipped to its own
                        // bounds and intersected with the item.
                        val region = Region()
                        val bounds = RectF()
                        path.computeBounds(bounds, true)
                        // A path less than 5 px wide or tall encloses little or no area, so a
                        // filled region could come out empty. Such paths use plain bounding-box
                        // overlap instead.
                        if (!(abs(bounds.left - bounds.right) < 5f) && !(abs(bounds.top - bounds.bottom) < 5f)) {
                            region.setPath(
                                path,
                                Region(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt())
                            )
                            val overlap = Region()
                            overlap.op(region, Region(itemRect), Region.Op.INTERSECT)
                            // Only the bounding box of the overlap is kept, not its exact shape.
                            val overlapBounds = overlap.bounds
                            if (overlapBounds.isEmpty) null else overlapBounds
                        } else {
                            // 路径过窄时直接用包围盒求交
                            val pathRect = Rect()
                            bounds.roundOut(pathRect)
                            if (Rect.intersects(itemRect, pathRect)) {
                                // Example: item (0, 100, 500, 200) and path box (40, 150, 43, 260)
                                // overlap in (40, 150, 43, 200).
                                Rect(
                                    max(itemRect.left, pathRect.left),
                                    max(itemRect.top, pathRect.top),
                                    min(itemRect.right, pathRect.right),
                                    min(itemRect.bottom, pathRect.bottom)
                                )
                            } else {
                                null
                            }
                        }
                    }
                    // 相交矩形转为 spans
                    if (intersection != null) {
                        val editText = viewHolder.editText
                        // 转为屏幕坐标
                        val overlayLocation = IntArray(2)
                        // The intersection is shifted by the doodle overlay's screen position, and
                        // roundOut widens any fraction to whole pixels.
                        self.binding.doodleView.getLocationOnScreen(overlayLocation)
                        val d2 = Rect()
                        RectF(intersection).let {
                            RectF(
                                it.left + overlayLocation[0],
                                it.top + overlayLocation[1],
                                it.right + overlayLocation[0],
                                it.bottom + overlayLocation[1]
                            )
                        }.roundOut(d2)
                        val ranges: List<IntRange> = run {
                            val result = ArrayList<IntRange>()
                            // A text view that has no layout yet yields no ranges.
                            val layout = editText.layout ?: return@run result
                            val editLocation = IntArray(2)
                            editText.getLocationOnScreen(editLocation)
                            // 偏移坐标（以 editText 为原点）
                            val local = Rect(
                                d2.left - editLocation[0],
                                d2.top - editLocation[1],
                                d2.right - editLocation[0],
                                d2.bottom - editLocation[1]
                            )
                            // If the band lies wholly above or below the text view, it covers no
                            // lines.
                            if (local.bottom < 0 || local.top > editText.height) return@run result

                            // 横坐标对应的字符偏移，落在字符外时按字符边界修正；取不到字符区域时返回 null
                            fun offsetAt(line: Int, x: Float, lineStart: Int, lineVisibleEnd: Int): Int? {
                                var offset = layout.getOffsetForHorizontal(line, x)
                                if (offset >= lineVisibleEnd) {
                                    offset = max(lineStart, lineVisibleEnd - 1)
                                } else {
                                    val charRect = com.chinalwb.are.Util.getCharBounds(editText, offset) ?: return null
                                    if (x < charRect.left) {
                                        offset = max(lineStart, offset - 1)
                                    } else if (x > charRect.right) {
                                        offset = min(lineVisibleEnd - 1, offset + 1)
                                    }
                                }
                                return offset
                            }

                            // Lines are taken from the band's top and bottom edges, so a band
                            // touching a line only partly still includes it.
                            val firstLine = layout.getLineForVertical(local.top)
                            val lastLine = layout.getLineForVertical(local.bottom)
                            for (line in firstLine..lastLine) {
                                val lineStart = layout.getLineStart(line)
                                val lineVisibleEnd = layout.getLineVisibleEnd(line)
                                val currentLayout = editText.layout
                                // The line bounds are narrowed to the text's own left and right
                                // edges, so empty space after short lines does not count.
                                val lineRect = if (currentLayout != null && line >= 0 && line < currentLayout.lineCount) {
                                    Rect().also {
                                        currentLayout.getLineBounds(line, it)
                                        it.left = currentLayout.getLineLeft(line).toInt()
                                        it.right = currentLayout.getLineRight(line).toInt()
                                    }
                                } else {
                                    null
                                }
                                // Any failure discards every range already gathered for this
                                // block, not only the current line.
                                if (lineRect == null) return@run emptyList()
                                val left = max(lineRect.left, local.left)
                                val right = min(lineRect.right, local.right)
                                // The band must overlap the text horizontally on this line;
                                // otherwise the line adds nothing.
                                if (left < right) {
                                    val startOffset = offsetAt(line, left.toFloat(), lineStart, lineVisibleEnd)
                                        ?: return@run emptyList()
                                    val endOffset = offsetAt(line, right.toFloat(), lineStart, lineVisibleEnd)
                                        ?: return@run emptyList()
                                    val startIndex = startOffset.coerceIn(lineStart, lineVisibleEnd)
                                    val endIndex = (endOffset + 1).coerceIn(lineStart, lineVisibleEnd)
                                    if (startIndex <= endIndex) {
                                        result.add(startIndex..endIndex)
                                    }
                                }
                            }
                            result
                        }
                        // Blocks where no text was hit are left out of the selection.
                        if (ranges.isNotEmpty()) {
                            slideSelection.add(Pair(ranges, i))
                        }

                    }
                }
                // The work runs on IO in the fragment's own lifecycle scope, and it runs even when
                // the list is empty.
                self.lifecycleScope.launch(Dispatchers.IO) { self.slideSelectionAction(slideSelection) }
            }
            // The colour popup runs in the view's lifecycle scope, so it is cancelled when the
            // fragment's view is destroyed.
            12.toByte() -> {
                val self = self as BlocksListFragment
                val event = p1 as View
                self.viewLifecycleOwner.lifecycleScope.launch { self.showSlideFontColorPopup() }
            }
            13.toByte() -> {
                val self = self as BlocksListFragment
                val event = p1 as View
                // Uses explicit vibration arguments instead of the defaults used by the style
                // kinds.
                self.requireContext().vibrate2(30L, 20)
                self.lifecycleScope.launch { self.showSlideFontSizePopup() }
            }
            // Kinds 14–18 each save one default chosen by a list position, on the IO dispatcher
            // within the base view model's scope.
            14.toByte() -> {
                val self = self as BlocksListFragment
                val position = p1 as Int
                self.baseViewModel.viewModelScope.launch(Dispatchers.IO) {
                    self.run {
                        saveDefaultUnderlineColor(position)
                    }
                }
            }
            // The Int argument is the chosen position, passed through unchanged to the save call.
            15.toByte() -> {
                val self = self as BlocksListFragment
                val position = p1 as Int
                self.baseViewModel.viewModelScope.launch(Dispatchers.IO) {
                    self.run {
                        saveDefaultUnderlineModel(position)
                    }
                }
            }
            16.toByte() -> {
                val self = self as BlocksListFragment
                val position = p1 as Int
                self.baseViewModel.viewModelScope.launch(Dispatchers.IO) {
                    self.run {
                        saveDefaultFontSize(position)
                    }
                }
            }
            17.toByte() -> {
                val self = self as BlocksListFragment
                val position = p1 as Int
                self.baseViewModel.viewModelScope.launch(Dispatchers.IO) {
                    self.run {
                        saveDefaultFontColor(position)
                    }
                }
            }
            18.toByte() -> {
                val self = self as BlocksListFragment
                val position = p1 as Int
                self.baseViewModel.viewModelScope.launch(Dispatchers.IO) {
                    self.run {
                        saveDefaultMaskColor(position)
                    }
                }
            }
            // Updates are applied only in edit mode, keeping the editing position, and the article
            // is then saved on the main thread. Outside edit mode the list is ignored.
            19.toByte() -> {
                val self = self as BlocksListFragment
                val updateList = p1 as List<InterfaceBlockType>
                if (self.blockViewModel.contextualFlow.value.isEditMode) {
                    self.submitBlocks(updateList, self.blocksAdapter.editingPosition)
                    self.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main){
                        self.saveArticleEntity()
                    }
                }
            }
            // An empty list ends the import at the current editing position. Any other list is
            // submitted, which happens on the main thread after a hop through IO.
            20.toByte() -> {
                val self = self as BlocksListFragment
                val updateList = p1 as List<InterfaceBlockType>
                if (updateList.isEmpty()) {
                    self.finishImport(self.blocksAdapter.editingPosition)
                } else
                    self.baseViewModel.viewModelScope.launch(Dispatchers.IO) {
                        self.run {
                            withContext(Dispatchers.Main) { submitBlocks(updateList, blocksAdapter.editingPosition) }
                        }
                    }
            }
            // Submits the list with a null position.
            21.toByte() -> {
                val self = self as BlocksListFragment
                val list = p1 as List<InterfaceBlockType>
                self.baseViewModel.viewModelScope.launch(Dispatchers.IO) {
                    self.run {
                        withContext(Dispatchers.Main) { submitBlocks(list, null) }
                    }
                }
            }
            // Masks the current slide selection, without vibration.
            22.toByte() -> {
                val self = self as BlocksListFragment
                val event = p1 as View
                self.blockModel.viewModelScope.launch { self.run {
                    maskSlideSelection()
                } }
            }
            // Underlines the current slide selection, also without vibration.
            23.toByte() -> {
                val self = self as BlocksListFragment
                val event = p1 as View
                self.blockModel.viewModelScope.launch { self.run {
                    underlineSlideSelection()
                } }
            }
            else -> {
                // Reached by every kind not listed above. The action runs only while the floating
                // view exists.
                val self = self as FloatingBallService
                val moveEvent = p1 as View
                if (self.floatingView != null) {
                    self.lifecycleScope.launch {
                        FloatingBallService.showFloatingBallAction()
                    }
                }
            }
        }
        // Kinds other than 0–3 reach this line and return Unit rather than true.
        return Unit
    }
}
