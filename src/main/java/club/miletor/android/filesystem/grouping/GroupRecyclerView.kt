/*
 * Lets a user drag a card out of the list and drop it to the left or right of another card, onto
 * it, or after a non-card item, with feedback drawn in two sibling overlays of the parent
 * ConstraintLayout. startDrag snapshots the item into an ImageView in frameDrag.
 * dispatchTouchEvent then moves that image with the finger, auto-scrolls near the edges of
 * frameDraw, hit-tests the cached screen rectangles in itemRects and draws a drop hint in
 * frameDraw. dragState holds the start position and hoverState the current target; on finger up,
 * endDrag compares them and hands the drop to the GroupingFragment's view model. All touch math
 * uses raw screen coordinates, which become overlay margins by subtracting each overlay's screen
 * location.
 */
package club.miletor.android.filesystem.grouping

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.createBitmap
import androidx.core.view.allViews
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.database.entitys.CardArrangement
import club.miletor.android.getThemeColor
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.vibrate2

import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.shape.view.ShapeView

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi

import kotlin.math.abs
import kotlin.time.Duration.Companion.milliseconds

/**
 * A drag runs from startDrag until the next ACTION_UP or ACTION_CANCEL. The listener given to
 * setListen must be a GroupingFragment, since it is cast to that while moving and dropping.
 */
@ExperimentalSerializationApi
class GroupRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    //! 这个地方我们有三个坐标系
    //!  1.传入点击后位置
    //!  2. 父级View 的坐标系
    //!  3. 屏幕坐标系
    // =============================
    private val indicatorThickness = SizeUtils.dp2px(2f)
    /**
     * Distance from the top or bottom edge of frameDraw within which a move starts auto-scrolling.
     */
    private val edgeThreshold = SizeUtils.dp2px(48f)

    private val itemRects = arrayListOf<Pair<Int, Pair<Int, Rect>>>() // (holder 类型, (position, holder 屏幕区域))
    private var touchDownX = 0f
    private var touchDownY = 0f
    private var dragging = false
    /**
     * startDrag sets this to (start position, true). hoverState is reset to this same value
     * whenever no target is under the finger, so equality means there is nothing to drop on.
     */
    private var dragState: Pair<Int, Boolean?>? = null // (position, null) 不拆分覆盖
    /**
     * Current target: (position, false) is left of a card, (position, true) is right of a card or
     * after a non-card item, and (position, null) covers a card.
     */
    private var hoverState: Pair<Int, Boolean?>? = null
    /**
     * Fractions of the dragged image's width and height at which the finger sits; 0.6 puts the
     * finger a little right of and below the image centre.
     */
    private var dragAnchorX = 0f
    private var dragAnchorY = 0f
    private var dragListener: GroupVRListener? = null
    /**
     * Taken from the dragged holder's touchX and passed to onDrag as the source id.
     */
    private var dragCardId: Long? = null

    /**
     * Short-lived job that marks one auto-scroll burst; while it is active, further edge moves do
     * not start another burst.
     */
    private var rollJob: Job? = null
    private var autoScrolling = false
    /**
     * Pixels per smoothScrollBy step; its sign is set on each burst and is negative when scrolling
     * up.
     */
    private var scrollSpeed = 160

    /**
     * While auto-scrolling, each scroll callback queues another step of scrollSpeed, and
     * super.onScrolled is skipped. Scrolling therefore continues until autoScrolling is cleared,
     * either by a move away from the edge or by endDrag.
     */
    override fun onScrolled(dx: Int, dy: Int) { if (autoScrolling) smoothScrollBy(0, scrollSpeed) else super.onScrolled(dx, dy)  }

    /**
     * reverse true makes the step negative: 160 becomes -160, and a later call with false turns it
     * back into 160 through abs.
     */
    private fun autoScrollRecycleView(reverse: Boolean) {
        // If no lifecycle owner is found, nothing launches and the list does not scroll.
        if (!(rollJob?.isActive ?: false)) rollJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            scrollSpeed = abs(scrollSpeed)
            scrollSpeed = if (reverse) -scrollSpeed else scrollSpeed
            // 滚动时隐藏drop hint
            getDrawFrameLayout().removeAllViews()
            // Hints and cached rectangles go stale as the list moves, so they are dropped and the
            // target is reset to "none" until the list is idle again.
            itemRects.clear()
            hoverState = dragState
            autoScrolling = true
            smoothScrollBy(0, scrollSpeed)
            // The job stays active for 100 ms after the first step, which throttles new bursts
            // from rapid move events.
            delay(100.milliseconds)
        }
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // ACTION_DOWN is recorded even when no drag is running, because startDrag is called later
        // and places the image at this down point.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.rawX
                touchDownY =  event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                // While dragging, each move is consumed here and never reaches super, so the
                // finger neither scrolls the list nor clicks items.
                if (dragging) {
                    // 关闭移动排序弹框
                    dragListener?.let {
                        // Displacement from the down point. The arrangement dialog is dismissed
                        // once either axis passes 8 dp, and only under a CardArrCustom
                        // arrangement.
                        val dragDx = event.rawX - touchDownX
                        val dragDy = event.rawY - touchDownY
                        val fragment = it as GroupingFragment
                        val currentArrangement = fragment.groupViewModel.carBagEntity.cardSort
                        if (currentArrangement is CardArrangement.CardArrCustom) {
                            val dialog = fragment.groupViewModel.dialog
                            if ( dialog != null && (abs(dragDx) > SizeUtils.dp2px(8f) || abs(dragDy) > SizeUtils.dp2px(8f)) ) {
                                if (dialog.isShow) dialog.dismiss()
                            }
                        }
                    }

                    // 实时拖拽更新ImageView触摸点的位置
                    getDragFrameLayout().allViews.forEach { ver ->
                        if (ver is ImageView) {
                            // Each margin is the screen point minus the overlay origin minus the
                            // anchor share. Example: rawX 500, frameDrag at x 0, image width 400
                            // and anchor 0.6 give leftMargin 500 - 0 - 240 = 260.
                            val frameLayoutLort = getDragLocationOnScreen()
                            val params = ver.layoutParams as FrameLayout.LayoutParams
                            params.leftMargin = event.rawX.toInt() - frameLayoutLort[0] - (params.width * dragAnchorX).toInt()
                            params.topMargin = event.rawY.toInt() - frameLayoutLort[1] - (params.height * dragAnchorY).toInt()
                            ver.layoutParams = params
                            // 自动滚动RecyclerView
                            val frameDrawLort = getDrawLocationOnScreen()
                            // Upward scroll starts when the finger is within 48dp of the top
                            // edge of frameDraw, or above it. Downward scroll starts when it is
                            // within 48dp of the bottom edge, or below it.
                            if (((event.rawY - frameDrawLort[1]) < edgeThreshold)) {
                                autoScrollRecycleView(true)
                                return true
                            } else if ( ((frameDrawLort[1] + getDrawFrameLayout().height) - event.rawY) < edgeThreshold) {
                                autoScrollRecycleView(false)
                                return true
                            } else {
                                // Clearing the flag stops the chain in onScrolled. The burst job
                                // is cancelled inside a coroutine, which swallows a
                                // CancellationException and rethrows any other failure.
                                autoScrolling = false
                                findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                                    runCatching { rollJob?.cancelAndJoin() }.also { rollJob = null }
                                        .onFailure {err -> when (err) { is CancellationException -> {  } else -> throw err } }
                                }
                                // Once the list is idle, the rectangles are rebuilt on every move.
                                // While it is still settling they are cleared, so nothing matches
                                // below and the hover is reset.
                                if (scrollState == SCROLL_STATE_IDLE) getItemPoint() else itemRects.clear()
                            }

                            // 计算拖拽点落点位置
                            itemRects.forEachIndexed { _, itemPair ->
                                val lastPixelX = event.rawX
                                val lastPixelY = event.rawY
                                val holderType = itemPair.first
                                val holderRect = itemPair.second.second
                                // 卡片：按触点水平位置区分左侧、右侧与覆盖
                                if (holderType == 11) {
                                    // Cards are split into thirds inside an 8 dp inset. Example
                                    // with 8 dp = 16 px, left 100, width 300, top 0, bottom 200: x
                                    // 150 is below 200, so Left; x 310 is at or past 300, so
                                    // Right; x 220 or 260 falls through to Cover; x 110 or y 190
                                    // lies in the inset and moves on to the next rectangle.
                                    if (
                                        lastPixelX > holderRect.left + SizeUtils.dp2px(8f) &&
                                        lastPixelX < holderRect.left + holderRect.width() / 2
                                        && lastPixelY > holderRect.top + SizeUtils.dp2px(8f) &&
                                        lastPixelY < holderRect.bottom - SizeUtils.dp2px(8f)) {
                                        if (lastPixelX < holderRect.left + holderRect.width() / 3) {
                                            // A zone change updates hoverState, calls vibrate2 and
                                            // redraws the hint once; further moves within the same
                                            // zone only return true.
                                            if (hoverState != Pair(itemPair.second.first, false)) {
                                                hoverState = Pair(itemPair.second.first, false) // Left
                                                vibrate2(context, 30)
                                                showDropHint(1, itemPair.second.second)
                                            }
                                            return true
                                        }
                                    } else if (
                                        lastPixelX < holderRect.right - SizeUtils.dp2px(8f) &&
                                        lastPixelX > holderRect.left + holderRect.width() / 2
                                        && lastPixelY > holderRect.top + SizeUtils.dp2px(8f) &&
                                        lastPixelY < holderRect.bottom - SizeUtils.dp2px(8f)) {
                                        if (lastPixelX >= holderRect.left + holderRect.width() * 2 / 3) {
                                            if (hoverState != Pair(itemPair.second.first, true)) {
                                                hoverState = Pair(itemPair.second.first, true) // Right
                                                vibrate2(context, 30)
                                                showDropHint(2, itemPair.second.second)
                                            }
                                            return true
                                        }
                                    } else {
                                        // Skips to the next rectangle instead of leaving the
                                        // method.
                                        return@forEachIndexed
                                    }

                                    if (hoverState != Pair(itemPair.second.first, null)) {
                                        hoverState = Pair(itemPair.second.first, null) // Cover
                                        vibrate2(context, 30)
                                        showDropHint(4, itemPair.second.second)
                                    }
                                    return true
                                } else if (lastPixelX in  holderRect.left.toFloat() .. (holderRect.left + holderRect.width()).toFloat()
                                    && lastPixelY in holderRect.top.toFloat() .. (holderRect.top + holderRect.height()).toFloat()
                                ) {
                                    // Non-card items have no zones. Anywhere inside them targets
                                    // (position, true) with hint 3, a bar along their bottom edge.
                                    if (hoverState != Pair(itemPair.second.first, true)) {
                                        hoverState = Pair(itemPair.second.first, true) // Up
                                        vibrate2(context, 30)
                                        showDropHint(3, itemPair.second.second)
                                    }
                                    return true
                                } else { /* Ignore */ }
                            }

                            // No rectangle matched. The target reverts to the start state, which
                            // endDrag treats as nothing to drop, and the hint is removed.
                            hoverState = dragState
                            getDrawFrameLayout().removeAllViews()
                            return true
                        }
                    }
                    // Reached when frameDrag holds no ImageView; the move is still consumed.
                    return true
                }
            }
            // endDrag returns false when no drag is running, so the up or cancel event then
            // reaches super as usual.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> { if (endDrag()) return true }
            else -> { /* Ignore */ }
        }
        return super.dispatchTouchEvent(event)
     }

    /**
     * Both overlays are looked up by id in the parent, which must be a ConstraintLayout holding
     * frameDrag and frameDraw.
     */
    private fun getDragFrameLayout(): FrameLayout { return ((this.parent as ConstraintLayout)).findViewById(R.id.frameDrag) }
    private fun getDragLocationOnScreen(): IntArray { return IntArray(2).also { getDragFrameLayout().getLocationOnScreen(it) } }

    private fun getDrawFrameLayout(): FrameLayout { return ((this.parent as ConstraintLayout)).findViewById(R.id.frameDraw) }
    private fun getDrawLocationOnScreen(): IntArray { return IntArray(2).also { getDrawFrameLayout().getLocationOnScreen(it) } }


    fun setListen(groupVRListener: GroupVRListener) { dragListener = groupVRListener }

    /**
     * Only holders that are currently laid out yield a rectangle, so off-screen positions never
     * become targets. The dragged position is skipped so it cannot target itself. Type 11 marks a
     * GroupCardViewHolder and 10 any other holder.
     */
    private fun getItemPoint() {
        itemRects.clear()
        this.adapter?.let { adapter ->
            for (i in 0..< adapter.itemCount) {
                // 跳过正在拖拽的 item
                if (dragState?.first == i) continue
                val holder = findViewHolderForAdapterPosition(i)
                val itemView = holder?.itemView
                itemView?.let {
                    val location = IntArray(2)
                    it.getLocationOnScreen(location)
                    val holderType = if (holder is GroupCardViewHolder) 11 else 10
                    this.itemRects.add( Pair(holderType, Pair(i, Rect(location[0], location[1], location[0] + it.width, location[1] + it.height) ) ))
                }
            }
        }
    }

    /**
     * Draws nothing unless both states are set. Any earlier hint is removed first, so this leaves
     * a single hint in frameDraw.
     */
    private fun showDropHint(hintType: Int, holderRect: Rect) {
        if (hoverState != null && dragState != null) {
            getDrawFrameLayout().removeAllViews()
            val dropHint = ShapeView(getDrawFrameLayout().context)
            // Cover gets a 2 dp outlined rounded frame, while the side and bottom bars are solid
            // fills.
            if (hintType == 4) { // Cover
                dropHint.getShapeDrawableBuilder().setStrokeSize(SizeUtils.dp2px(2f)).setRadius(SizeUtils.dp2px(12f).toFloat())
                    .setStrokeColor(getDrawFrameLayout().context.getThemeColor(R.attr.colorMoveBlockHintView)).intoBackground()
            } else {
                dropHint.shapeDrawableBuilder.setSolidColor(getDrawFrameLayout().context.getThemeColor(R.attr.colorMoveBlockHintView))
                    .setRadius(SizeUtils.dp2px(5f).toFloat()).intoBackground()
            }

            val location = getDrawLocationOnScreen()
            when (hintType) {
                1 -> { // left
                    // Left bar: indicatorThickness wide, 24 dp shorter than the item, 12 dp down
                    // from its top and centred on its left edge. Example: item at screen x 100,
                    // frameDraw at x 0 and a thickness of 5 px give leftMargin 100 - 0 - 2 = 98.
                    val params = FrameLayout.LayoutParams(indicatorThickness, holderRect.height() - SizeUtils.dp2px(24f)).also {
                        it.leftMargin = (holderRect.left - location[0]) - indicatorThickness / 2
                        it.topMargin = (holderRect.top - location[1] + SizeUtils.dp2px(12f))
                    }
                    getDrawFrameLayout().addView(dropHint, params)
                }
                2 -> { // right
                    val params = FrameLayout.LayoutParams(indicatorThickness, holderRect.height() - SizeUtils.dp2px(24f)).also {
                        // The same bar, shifted by the item width onto its right edge.
                        it.leftMargin = (holderRect.left - location[0]) - indicatorThickness / 2 + holderRect.width()
                        it.topMargin = (holderRect.top - location[1] + SizeUtils.dp2px(12f))
                    }
                    getDrawFrameLayout().addView(dropHint, params)
                }
                3 -> {  // Up
                    // The width follows this RecyclerView rather than the item, and the bar starts
                    // 8 dp in from the item's left. It sits just inside the item's bottom edge.
                    val params = FrameLayout.LayoutParams(getWidth() - SizeUtils.dp2px(16f), indicatorThickness).also {
                        it.leftMargin = (holderRect.left - location[0]) + SizeUtils.dp2px(8f)
                        it.topMargin = (holderRect.top - location[1] + holderRect.height()) - indicatorThickness
                    }
                    getDrawFrameLayout().addView(dropHint, params)
                }
                4 ->  { // Cover
                    // Inset 4 dp on every side of the item.
                    val params = FrameLayout.LayoutParams(holderRect.width() - SizeUtils.dp2px(8f), holderRect.height() - SizeUtils.dp2px(8f)).also {
                        it.leftMargin = (holderRect.left - location[0] + SizeUtils.dp2px(4f))
                        it.topMargin = (holderRect.top - location[1] + SizeUtils.dp2px(4f))
                    }
                    getDrawFrameLayout().addView(dropHint, params)
                }
                else -> { ToastUtils.showShort(App.appContext.getString(R.string.err_drag_position)) }
            }
        }
    }


    /**
     * Needs an earlier ACTION_DOWN, whose raw point places the image. If the position has no
     * laid-out holder, nothing happens; the holder there must be a GroupCardViewHolder or the cast
     * fails.
     */
    fun startDrag(position: Int) {
        dragAnchorX = 0.6f //View中接触点水平方向 % (0 起始点  1 结束点)
        dragAnchorY = 0.6f //View中接触点垂直方向 % (0 起始点  1 结束点)

        val holder = findViewHolderForAdapterPosition(position)
        if (holder != null) {
            dragCardId = (holder as GroupCardViewHolder).touchX
            // Focus is cleared and the soft keyboard hidden before the snapshot is taken.
            focusedChild?.clearFocus()
            KeyboardUtils.hideSoftInput(this)
            dragging = true
            dragState = Pair(position, true)
            hoverState = Pair(position, true)

            val itemView = holder.itemView
            // The item is drawn into a bitmap of its own size, and the Coil request then loads
            // that bitmap into the floating image at 80% opacity.
            val bitmap = createBitmap(itemView.width, itemView.height)
            Canvas(bitmap).also { canvas ->
                canvas.drawColor(Color.TRANSPARENT)
                itemView.draw(canvas)
            }

            // Uses the same margin formula as the move handler, so the image starts exactly where
            // it will then track the finger.
            val frameLayoutLort = getDragLocationOnScreen()
            val params = FrameLayout.LayoutParams(bitmap.width, bitmap.height).also {
                it.leftMargin = touchDownX.toInt() - frameLayoutLort[0] - (it.width * dragAnchorX).toInt()
                it.topMargin = touchDownY.toInt() - frameLayoutLort[1] - (it.height * dragAnchorY).toInt()
            }

            // Motion event splitting on the parent is switched off for the drag, so a second
            // finger's events are not split off to another child. endDrag switches it back on.
            ImageView(getDragFrameLayout().context).apply {
                val loader = SingletonImageLoader.get(context)
                val request = ImageRequest.Builder(context).data(bitmap).target(this).build()
                loader.enqueue(request)
                alpha = 0.8f
                getDragFrameLayout().addView(this, params)
                (this@GroupRecyclerView.parent as ConstraintLayout).setMotionEventSplittingEnabled(false)
            }
        }
    }


    /**
     * Runs on each up or cancel. Auto-scrolling is stopped first. A drop is attempted only when a
     * target other than the start state is set, then all drag state and overlay views are cleared.
     * Returns true only if a drag was running.
     */
    private fun endDrag(): Boolean {
        autoScrolling = false
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            runCatching {
                // 取消并等待 rollJob 结束，取消异常不向外抛出
                rollJob?.cancelAndJoin()
            }.also { rollJob = null }
                .onFailure {err ->
                    when (err) { is CancellationException -> {  } else -> throw err }
                }
        }
        if (dragging) {
            // Finish pressed
            if (dragState != null && hoverState != null && dragState != hoverState) {
                // hoverState holds the target position, and its Boolean decides the side of the
                // drop.
                val position = hoverState!!.first
                // The target is looked up by hover position. If it has scrolled out of view, the
                // holder is null and nothing is dropped, as over a holder that is no card holder.
                val holder = findViewHolderForAdapterPosition(position)
                holder?.let {
                    val dragListener = dragListener
                    dragListener?.let {
                        val srcCardId = dragCardId
                        // For a card holder, the target is (11, its touchX).
                        val dstItem = if (holder is GroupCardViewHolder) {
                            Pair(11, holder.touchX)
                        } else {
                            Pair(10, (holder as? GroupCardViewHolder)?.touchY ?: return@let)
                        }
                        val dragPosType = hoverState!!.second
                        with(dragListener as GroupingFragment) {
                            if (srcCardId != null) {
                                // null means cover, which first asks for confirmation with the
                                // merge tips dialog. Left or right calls onDrag at once. In both
                                // cases onDrag runs in the view model scope on Dispatchers.IO,
                                // with the fragment, the source id, the target pair and the side.
                                if (dragPosType != null) {
                                    groupViewModel.viewModelScope.launch(Dispatchers.IO) {
                                        groupViewModel.onDrag(this@with, srcCardId, dstItem, dragPosType)
                                    }
                                } else {
                                    PopupDialogManage.showAlertDialog(
                                        getString(R.string.important_text),
                                        getString(R.string.merge_card_card_tips),
                                        {
                                            groupViewModel.viewModelScope.launch(Dispatchers.IO) {
                                                groupViewModel.onDrag(this@with, srcCardId, dstItem, null)
                                            }
                                        },
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // 清除拖拽状态以及拖拽、提示视图
            hoverState = null
            // The reset happens even when nothing was dropped, so the next startDrag begins from a
            // clean state.
            dragState = null
            dragAnchorX = 0f
            dragAnchorY = 0f
            dragCardId = null
            // Removing both overlays' children drops the floating image and any hint.
            getDragFrameLayout().removeAllViews()
            getDrawFrameLayout().removeAllViews()
            dragging = false
            itemRects.clear()
            (parent as ConstraintLayout).setMotionEventSplittingEnabled(true)
            return true
        } else return false
    }
}
