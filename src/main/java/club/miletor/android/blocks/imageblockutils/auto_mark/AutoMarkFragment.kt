/*
 * Lets the user pick, merge and split word rectangles laid over an image block's picture, then
 * writes the selected ones back to that block as mask JSON. When the image loads, OCR results from
 * args.markJson become AutoMaskLocation rectangles, unless autoMarkViewModel already has history,
 * in which case its latest snapshot is restored. Each time the PinchImageView reports an outer
 * matrix change, applyMaskRect rescales every rectangle and moves the AutoMaskView over the
 * displayed image area. Touches reach onMaskTouchEvent, which changes the rectangles according to
 * the TouchModel in autoMarkViewModel's state and records history. The back press path calls
 * saveMarkData, which hands the new block to blockViewModel.
 */
package club.miletor.android.blocks.imageblockutils.auto_mark

import android.content.res.ColorStateList
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import club.miletor.android.BaseFragment
import club.miletor.android.R
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.imageblockutils.ImageBlockMaskData
import club.miletor.android.blocks.imageblockutils.view.InterfaceMask
import club.miletor.android.blocks.imageblockutils.view.MaskDragScaleView
import club.miletor.android.blocks.imageblockutils.view.PinchImageView
import club.miletor.android.databinding.FragmentAutoMaskBinding
import club.miletor.android.getThemeColor
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.PathLineIntersectionUtils
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.Util
import club.miletor.android.vibrate2
import coil3.load
import coil3.request.crossfade
import coil3.size.Scale
import coil3.size.ViewSizeResolver
import com.blankj.utilcode.util.SizeUtils
import com.chinalwb.are.styles.basePopup.CommonPopupWindow
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import unnamed.AutoMarkClickHandler
import unnamed.NavigateAction
import unnamed.PopupClickListener
import unnamed.UiUtils.getViewId
import kotlin.time.Duration.Companion.milliseconds
import kotlin.math.abs

/**
 * The fragment acts as three things: matrix listener for the image view, InterfaceMask receiving
 * touch events, and view initialiser for the colour palette popup.
 */
class AutoMarkFragment : BaseFragment<FragmentAutoMaskBinding>(),
    PinchImageView.OuterMatrixChangedListener, InterfaceMask, CommonPopupWindow.ViewInterface {
    /**
     * Previous touch point in mask-local coordinates; it is the control point for the next quadTo
     * segment of the stroke.
     */
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Point of ACTION_DOWN in mask-local coordinates; on release it tells a tap (under 5dp of
     * travel on both axes) from a drag.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * Activity-scoped, so the rewritten block list is shared beyond this fragment and outlives it.
     */
    val blockViewModel: BlockViewModel by activityViewModels()
    /**
     * Fragment-scoped, so mode, colour and history survive the view being destroyed and recreated;
     * onViewCreated relies on that to restore the last snapshot.
     */
    val autoMarkViewModel: AutoMarkViewModel by viewModels()
    val args: AutoMarkFragmentArgs by navArgs()
    /**
     * Original image size in pixels from the navigation args, set in onCreate; OCR rectangles are
     * clamped to it and start in this coordinate space.
     */
    private var imageSize = 0f to 0f
    override fun getTitle(): String = "图片辅助挖空"

    /**
     * This screen has no drag-scale view.
     */
    override fun getDragScaleView(): MaskDragScaleView? = null

    /**
     * The image view passes its current displayed bound so the mask overlay can follow zooming and
     * panning.
     */
    override fun onOuterMatrixChanged(pinchImageView: PinchImageView) {
        val rect = pinchImageView.getImageBound(null)
        applyMaskRect(rect)
    }

    /**
     * Every location carries the width and height of the space its bounds were measured in. This
     * method maps the bounds proportionally into the new displayed size, then stores that size, so
     * repeated calls build on each other. Example: left 100 with imageWidth 1000, shown 500 wide,
     * gives left 50 and imageWidth 500. A later zoom to 1000 wide brings it back to 100.
     */
    fun applyMaskRect(rect: RectF) {
        val autoMaskView = binding.autoMaskView
        val w = rect.width()
        val h = rect.height()
        // A zero-sized bound is skipped, because storing 0 as imageWidth/imageHeight would make
        // every later rescale divide by zero and produce Infinity or NaN bounds.
        if (w != 0f && h != 0f) {
            autoMaskView.apply {
                viewWidth = w
                viewHeight = h
                val locations = autoMaskView.locations

                if (locations.isNotEmpty()) {
                    autoMaskView.locations = locations.map {
                        val b = it.bounds
                        it.copy(
                            bounds = RectF(
                                b.left * viewWidth / it.imageWidth,
                                b.top * viewHeight / it.imageHeight,
                                b.right * viewWidth / it.imageWidth,
                                b.bottom * viewHeight / it.imageHeight
                            ), imageHeight = viewHeight, imageWidth =  viewWidth
                        )
                    }
                    // Redraw only when bounds actually changed.
                    invalidate()
                }
            }
        }
        // 让遮罩视图与图片的显示区域对齐
        val lp = autoMaskView.layoutParams as FrameLayout.LayoutParams
        // The left and top margins are exactly what toLocalX/toLocalY subtract, so touch mapping
        // stays correct only while these margins track the image bound. The size is applied even
        // when the scaling above was skipped.
        lp.setMargins(rect.left.toInt(), rect.top.toInt(), -1000, -1000)
        lp.width = rect.width().toInt()
        lp.height = rect.height().toInt()
        autoMaskView.layoutParams = lp
    }

    // 把触摸坐标换算为遮罩视图内的坐标
    fun toLocalX(rawX: Float): Float {
        // Example: leftMargin 40 and raw x 140 give local x 100, the same space the rescaled
        // bounds live in.
        val lp = binding.autoMaskView.layoutParams as FrameLayout.LayoutParams
        return rawX - lp.leftMargin
    }

    fun toLocalY(rawY: Float): Float {
        val lp = binding.autoMaskView.layoutParams as FrameLayout.LayoutParams
        return rawY - lp.topMargin
    }
    /**
     * Only selected, non-empty rectangles are saved. Colour becomes an index, bounds are rounded
     * outward to an integer Rect, and the coordinate-space size goes with them. isMerge appends to
     * the block's existing mask list; otherwise that list is replaced. The work runs in
     * blockViewModel's scope, so it outlives this fragment when the back handler pops right after
     * calling it.
     */
    fun saveMarkData(isMerge: Boolean) {
        binding.autoMaskView.apply {
            // roundOut takes floor of left/top and ceiling of right/bottom: RectF(10.2, 5.7, 20.1,
            // 30.0) becomes Rect(10, 5, 21, 30), so the saved mask never shrinks the rectangle.
            val maskData = locationData.filter { !it.bounds.isEmpty && it.selected }
                .map {
                    ImageBlockMaskData(
                        markColor = com.chinalwb.are.Util.getMaskColorIndex(requireContext(), it.color),
                        oneselfRect = Rect().apply { it.bounds.roundOut(this) },
                        fLowLayoutH = it.imageHeight.toInt(),
                        fLowLayoutW = it.imageWidth.toInt()
                    )
                }
            // 没有选中的遮罩时不保存
            if (maskData.isEmpty()) return
            // The block list is read when the coroutine runs, not when the save was requested.
            blockViewModel.viewModelScope.launch(Dispatchers.IO) {
                try {
                    // If the position is out of range or no longer holds an ImageBlockData, the
                    // whole expression is null and nothing is written.
                    val newImageBlockData =
                        (blockViewModel.contextualFlow.value.blockItems.getOrNull(args.position) as? ImageBlockData)?.copy(
                            maskJson = Json.encodeToString<List<ImageBlockMaskData>>(
                                if (isMerge)
                                    Json.decodeFromString<List<ImageBlockMaskData>>(
                                        (blockViewModel.contextualFlow.value.blockItems.getOrNull(args.position) as? ImageBlockData)?.maskJson
                                            ?: "[]"
                                    ) + maskData
                                else
                                    maskData
                            )
                        ) ?: return@launch

                    // The block at args.position is replaced with the copy carrying the new
                    // maskJson.
                    blockViewModel.replaceBlock(newImageBlockData, args.position, false)
                } catch (e: IllegalArgumentException) {
                    // 数据格式不正确时忽略
                }
            }
        }
    }

    /**
     * Gesture handling. DOWN starts a fresh stroke and clears the per-gesture sets. MOVE extends
     * the stroke and, depending on mode, toggles rectangles or collects the ones crossed.
     * UP/CANCEL records history, then treats short travel as a tap toggle, or applies a merge or
     * split built from the collected rectangles or the stroke path.
     */
    override fun onMaskTouchEvent(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = toLocalX(event.x)
                lastY = toLocalY(event.y)
                downX = lastX
                downY = lastY
                // The path is both drawn as feedback and, in split mode, used later for edge
                // intersection tests, so it must start at the touch-down point.
                binding.autoMaskView.path.apply { reset(); moveTo(lastX, lastY) }
                // locationSet holds the rectangles crossed during this gesture only; stale entries
                // would be merged again.
                binding.autoMaskView.locationSet.clear()
                binding.autoMaskView.selectedLocations.clear()
            }

            MotionEvent.ACTION_MOVE -> {
                // The previous point is the control point and the current point is the end, so the
                // stroke passes through every sampled position.
                binding.autoMaskView.path.quadTo(lastX, lastY, toLocalX(event.x), toLocalY(event.y))
                val localX = toLocalX(event.x); val localY = toLocalY(event.y)
                when (autoMarkViewModel.state.value.model) {
                    // Free mode applies toggleLocationAt continuously while dragging, passing
                    // true. A tap on release passes null instead.
                    AutoMarkViewModel.TouchModel.FREE_MODEL -> binding.autoMaskView.toggleLocationAt(localX, localY, true, autoMarkViewModel.state.value.color)
                    AutoMarkViewModel.TouchModel.MERGE_MODEL, AutoMarkViewModel.TouchModel.SPLIT_MODEL ->
                        binding.autoMaskView.locations.toList().forEach {
                            // The == check adds each rectangle once per gesture, so the 30 ms
                            // vibration fires only when the finger first enters it.
                            if (it.bounds.contains(localX, localY) && binding.autoMaskView.locationSet.any { l -> l == it }.not()) {
                                vibrate2(binding.autoMaskView.context, 30L)
                                binding.autoMaskView.locationSet.add(it)
                            }
                        }
                }
                binding.autoMaskView.invalidate()
                lastX = toLocalX(event.x)
                lastY = toLocalY(event.y)
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // addHistory runs before the tap toggle, merge or split below changes locations;
                // free-mode drag changes are already included.
                autoMarkViewModel.addHistory(binding.autoMaskView.locationData)
                binding.autoMaskView.apply {
                    // Both axes must move less than 5dp. At density 3 that is under 15px, so a
                    // 10px jitter still counts as a tap and toggles the rectangle under the
                    // finger.
                    if (abs(downX - toLocalX(event.x)) < SizeUtils.dp2px(5f) &&
                        abs(downY - toLocalY(event.y)) < SizeUtils.dp2px(5f))
                        binding.autoMaskView.toggleLocationAt(toLocalX(event.x), toLocalY(event.y), null, autoMarkViewModel.state.value.color)
                    else when (autoMarkViewModel.state.value.model) {
                        // Free-mode drag changes were already applied during MOVE.
                        AutoMarkViewModel.TouchModel.FREE_MODEL -> {}
                        // Merge builds the bounding box of all crossed rectangles. Example:
                        // A(10,10,50,30) "ab" and B(60,12,90,28) "c" become (10,10,90,30), with
                        // text joined in locationSet's iteration order, e.g. "abc". The result
                        // starts unselected with colour 0 and takes its coordinate space from the
                        // topmost piece.
                        AutoMarkViewModel.TouchModel.MERGE_MODEL -> {
                            val top = binding.autoMaskView.locationSet.minByOrNull { it.bounds.top }
                            val left = binding.autoMaskView.locationSet.minByOrNull { it.bounds.left }
                            val right = binding.autoMaskView.locationSet.maxByOrNull { it.bounds.right }
                            val bottom = binding.autoMaskView.locationSet.maxByOrNull { it.bounds.bottom }

                            // With nothing crossed, this only leaves the apply block, so the path
                            // reset and redraw after it still run.
                            if (top == null || left == null || right == null || bottom == null) return@apply

                            // 1. 先把文字拼出来
                            var newText = binding.autoMaskView.locationSet.fold("") { acc, loc -> acc + loc.text }

                            // 2. 新矩形
                            val merged = AutoMaskView.AutoMaskLocation(
                                bounds = RectF(left.bounds.left, top.bounds.top, right.bounds.right, bottom.bounds.bottom),
                                text = "",
                                selected = false,
                                color = 0,
                                imageWidth = top.imageWidth,
                                imageHeight = top.imageHeight
                            )

                            // 3. 除去被合并的
                            val locations = binding.autoMaskView.locations.filterNot { binding.autoMaskView.locationSet.any{ l-> l == it } }

                            // 4, 移除被这个rect包裹的所有块，并合并内容为一个新的location
                            val reservedList = locations.filter {
                                // Containment is tested on rounded-out integer rects, so
                                // fractional edges do not drop a rectangle lying on the box
                                // border. Example: box right 90.3 and candidate right 90.6 both
                                // become 91 and count as inside.
                                val merge = Rect()
                                merged.bounds.roundOut(merge)
                                val obj = Rect()
                                it.bounds.roundOut(obj)
                                if (obj.left >= merge.left && obj.top >= merge.top
                                    && obj.right <= merge.right && obj.bottom <= merge.bottom
                                ) {
                                    // Absorbed rectangles append their text to the merged text and
                                    // are removed from the list.
                                    newText+=it.text
                                    return@filter false
                                }
                                true
                            }

                            // The merged rectangle is appended last, after the rectangles left
                            // untouched.
                            binding.autoMaskView.locations = reservedList.toMutableList().apply {
                                add(merged.copy(text = newText))
                            }
                        }

                        // Split cuts each rectangle that the stroke crosses on two opposite edges.
                        // The gap is taken on both sides of the cut line, so the halves end about
                        // 1dp apart. Going from the last index down keeps removeAt(i) valid. New
                        // pieces go to the end of result, and removals only shift entries already
                        // processed, so lower indices still match locations.
                        AutoMarkViewModel.TouchModel.SPLIT_MODEL -> {
                            val path = binding.autoMaskView.path
                            val gap = SizeUtils.dp2px(0.5f).toFloat()
                            val result = binding.autoMaskView.locations.toMutableList()

                            for (i in binding.autoMaskView.locations.size - 1 downTo 0) {
                                val rectF = binding.autoMaskView.locations[i].bounds
                                // The top edge is tested first. If the stroke crosses it, the
                                // bottom edge decides a vertical cut, and the left/right test
                                // below is not tried. A stroke that crosses top but not bottom
                                // leaves the rectangle unchanged.
                                val horizontalPoint = PathLineIntersectionUtils.findIntersections(
                                    path,
                                    PointF(rectF.left.toInt().toFloat(), rectF.top.toInt().toFloat()),
                                    PointF(rectF.right.toInt().toFloat(), rectF.top.toInt().toFloat())
                                ).firstOrNull()
                                if (horizontalPoint != null) {
                                    val horizontalPoint2 = PathLineIntersectionUtils.findIntersections(
                                        path,
                                        PointF(rectF.left, rectF.bottom),
                                        PointF(rectF.right, rectF.bottom)
                                    ).firstOrNull()
                                    if (horizontalPoint2 != null) {
                                        // The cut sits at the mean x of the two crossings.
                                        // Example: top at 40, bottom at 44, gap 1.5px give a left
                                        // piece ending at 40.5 and a right piece starting at 43.5.
                                        val left = (horizontalPoint.x + horizontalPoint2.x) / 2.0f - gap
                                        val right = (horizontalPoint.x + horizontalPoint2.x) / 2.0f + gap
                                        val new = listOf(
                                            // 分成两个 bounds
                                            binding.autoMaskView.locations[i].copy(
                                                bounds = RectF(
                                                    binding.autoMaskView.locations[i].bounds.left,
                                                    binding.autoMaskView.locations[i].bounds.top,
                                                    left,
                                                    binding.autoMaskView.locations[i].bounds.bottom
                                                )
                                            ),
                                            binding.autoMaskView.locations[i].copy(
                                                bounds = RectF(
                                                    right,
                                                    binding.autoMaskView.locations[i].bounds.top,
                                                    binding.autoMaskView.locations[i].bounds.right,
                                                    binding.autoMaskView.locations[i].bounds.bottom
                                                )
                                            )
                                        )
                                        result.removeAt(i)
                                        // A cut near an edge can give left >= right; RectF.isEmpty
                                        // is then true and that piece is dropped. Both pieces keep
                                        // the original's text, colour and selection.
                                        result.addAll(new.filter { !it.bounds.isEmpty })
                                    }
                                } else {
                                    // When the top edge is not crossed, the left and right edges
                                    // are tested and the rectangle is cut horizontally at the mean
                                    // y.
                                    val verticalPoint = PathLineIntersectionUtils.findIntersections(
                                        path,
                                        PointF(rectF.left.toInt().toFloat(), rectF.top.toInt().toFloat()),
                                        PointF(rectF.left.toInt().toFloat(), rectF.bottom.toInt().toFloat())
                                    ).firstOrNull()
                                    if (verticalPoint != null) {
                                        val verticalPoint2 = PathLineIntersectionUtils.findIntersections(
                                            path,
                                            PointF(rectF.right, rectF.top),
                                            PointF(rectF.right, rectF.bottom)
                                        ).firstOrNull()
                                        if (verticalPoint2 != null) {
                                            // Example: crossings at y 20 and 26 with gap 1.5 give
                                            // a top piece ending at 21.5 and a bottom piece
                                            // starting at 24.5.
                                            val top = (verticalPoint.y + verticalPoint2.y) / 2.0f - gap
                                            val bottom = (verticalPoint.y + verticalPoint2.y) / 2.0f + gap
                                            val new = listOf(
                                                binding.autoMaskView.locations[i].copy(
                                                    bounds = RectF(
                                                        binding.autoMaskView.locations[i].bounds.left,
                                                        binding.autoMaskView.locations[i].bounds.top,
                                                        binding.autoMaskView.locations[i].bounds.right,
                                                        top
                                                    )
                                                ),
                                                binding.autoMaskView.locations[i].copy(
                                                    bounds = RectF(
                                                        binding.autoMaskView.locations[i].bounds.left,
                                                        bottom,
                                                        binding.autoMaskView.locations[i].bounds.right,
                                                        binding.autoMaskView.locations[i].bounds.bottom
                                                    )
                                                )
                                            )
                                            result.removeAt(i)
                                            result.addAll(new.filter { !it.bounds.isEmpty })
                                        }
                                    }
                                }
                            }
                            binding.autoMaskView.locations = result
                        }
                    }
                }
                // The stroke is only feedback for this gesture, so it is cleared and the view
                // redrawn.
                binding.autoMaskView.path.reset()
                binding.autoMaskView.invalidate()
                binding.autoMaskView.apply {
                    // selectedLocations was cleared on DOWN, so a non-empty set means this gesture
                    // added selections. The other selected rectangles are put in front of them,
                    // keeping earlier selections ahead of new ones, before updateSort runs.
                    if (selectedLocations.isNotEmpty()) {
                        val unselectedLocations = locations.filterNot { loc -> selectedLocations.any { it == loc } }.filter { it.selected }
                        selectedLocations.addAll(0, unselectedLocations)
                        updateSort()
                    }
                }
            }

            else -> {
                // Any other action discards the stroke in progress.
                binding.autoMaskView.path.reset()
                binding.autoMaskView.invalidate()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here rather than in onViewCreated so the size is ready before the image load
        // callback builds OCR rectangles.
        imageSize = args.width.toFloat() to args.height.toFloat()
        // The callback is bound to the fragment's lifecycle and enabled from the start, so it
        // takes back presses while this fragment is alive.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val navController = findNavController()
                // It acts only while this fragment is the current destination; otherwise the press
                // is ignored.
                if (navController.currentDestination?.id != R.id.autoMarkFragment) return
                // When something is selected and the block already has masks, the user gets a
                // dialog offering two NavigateAction choices. Otherwise the data is saved in
                // replace mode and the screen is popped. With nothing selected, saveMarkData
                // returns without writing, so this is just a pop.
                if (binding.autoMaskView.locationData.any { it.selected } &&
                    (blockViewModel.contextualFlow.value.blockItems.getOrNull(args.position) as? ImageBlockData)?.getMaskData().orEmpty().isNotEmpty()
                )
                    PopupDialogManage.showAlertDialog(
                        getString(R.string.important_text),
                        getString(R.string.auto_mark_save_tips),
                        NavigateAction(
                            this@AutoMarkFragment,
                            navController,
                            3
                        )::invoke,
                        NavigateAction(
                            this@AutoMarkFragment,
                            navController,
                            2
                        )::invoke,
                    )
                else {
                    saveMarkData(false)
                    navController.popBackStack()
                }
            }
        })
    }

    /**
     * History is recorded first, so onViewCreated can restore this state when the view is
     * recreated. The listener is removed so the image view stops calling applyMaskRect on this
     * view. Both read binding, so they come before super.onDestroyView().
     */
    override fun onDestroyView() {
        autoMarkViewModel.addHistory(binding.autoMaskView.locationData)
        binding.maskImageView.removeOuterMatrixChangedListener(this); super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment registers as the image view's InterfaceMask and outer-matrix listener;
        // listener registration is undone in onDestroyView.
        binding.maskImageView.apply { isDoubleChangeSize = false; interfaceMask = this@AutoMarkFragment; addOuterMatrixChangedListener(this@AutoMarkFragment) }
        binding.apply {
            // Each button is throttled by the given interval in milliseconds and dispatches to
            // AutoMarkClickHandler with its own code. The return-OCR button uses 50 ms; the others
            // use 500 ms.
            Util.setThrottledClickWithInterval(backButton, viewLifecycleOwner.lifecycleScope, 500L, AutoMarkClickHandler(this@AutoMarkFragment, 1)::invoke)
            Util.setThrottledClickWithInterval(freeModeButton, viewLifecycleOwner.lifecycleScope, 500L, AutoMarkClickHandler(this@AutoMarkFragment, 2)::invoke)
            Util.setThrottledClickWithInterval(mergingModeButton, viewLifecycleOwner.lifecycleScope, 500L, AutoMarkClickHandler(this@AutoMarkFragment, 3)::invoke)
            Util.setThrottledClickWithInterval(splitModeButton, viewLifecycleOwner.lifecycleScope, 500L, AutoMarkClickHandler(this@AutoMarkFragment, 4)::invoke)
            Util.setThrottledClickWithInterval(returnOcrDataButton, viewLifecycleOwner.lifecycleScope, 50L, AutoMarkClickHandler(this@AutoMarkFragment, 5)::invoke)
            Util.setThrottledClickWithInterval(videoTutorialButton, viewLifecycleOwner.lifecycleScope, 500L, AutoMarkClickHandler(this@AutoMarkFragment, 6)::invoke)
            Util.setThrottledClickWithInterval(allButton, viewLifecycleOwner.lifecycleScope, 500L, AutoMarkClickHandler(this@AutoMarkFragment, 7)::invoke)
            Util.setThrottledClickWithInterval(paletteButton, viewLifecycleOwner.lifecycleScope, 500L, AutoMarkClickHandler(this@AutoMarkFragment, 0)::invoke)
        }

        // The state is collected only while the view is at least STARTED, restarting on each
        // return to STARTED, so button tints and title always match the current mode and colour.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0.milliseconds)
                autoMarkViewModel.state.collect {
                    currentCoroutineContext().ensureActive()
                    // All three mode buttons are first reset to the dimmed tint, then only the
                    // active one is highlighted, so switching modes never leaves two highlighted.
                    listOf(
                        binding.freeModeButton as MaterialButton,
                        binding.mergingModeButton as MaterialButton,
                        binding.splitModeButton as MaterialButton
                    ).forEach {
                        it.iconTint = ColorStateList.valueOf(requireContext().getThemeColor(R.attr.colorPrimary_0_38))
                        it.backgroundTintList = ColorStateList.valueOf(requireContext().getThemeColor(R.attr.colorSurfaceVariant_0_38))
                    }
                    binding.titleText.text = when (it.model) {
                        AutoMarkViewModel.TouchModel.FREE_MODEL -> {
                            (binding.freeModeButton as MaterialButton).apply {
                                iconTint = ColorStateList.valueOf(requireContext().getThemeColor(R.attr.colorPrimary))
                                backgroundTintList = ColorStateList.valueOf(requireContext().getThemeColor(R.attr.colorSecondaryContainer))
                            }; getString(R.string.auto_mark_model_free)
                        }

                        AutoMarkViewModel.TouchModel.MERGE_MODEL -> {
                            (binding.mergingModeButton as MaterialButton).apply {
                                iconTint = ColorStateList.valueOf(requireContext().getThemeColor(R.attr.colorPrimary))
                                backgroundTintList = ColorStateList.valueOf(requireContext().getThemeColor(R.attr.colorSecondaryContainer))
                            }; getString(R.string.auto_mark_model_merging)
                        }

                        AutoMarkViewModel.TouchModel.SPLIT_MODEL -> {
                            (binding.splitModeButton as MaterialButton).apply {
                                iconTint = ColorStateList.valueOf(requireContext().getThemeColor(R.attr.colorPrimary))
                                backgroundTintList = ColorStateList.valueOf(requireContext().getThemeColor(R.attr.colorSecondaryContainer))
                            }; getString(R.string.auto_mark_model_split)
                        }
                    }
                    (binding.paletteButton as MaterialButton).iconTint = ColorStateList.valueOf(it.color)
                }
            }
        }

        // If the block is missing or not an image, imageName is null. When resolveImagePath gives
        // no path, the whole screen is popped off the back stack.
        val imageName = (blockViewModel.contextualFlow.value.blockItems.getOrNull(args.position) as? ImageBlockData)?.imageName
        ImageSelectionUtil.resolveImagePath(imageName)?.also {
            binding.maskImageView.load(Uri.parse(it)) {
                // Sizing from the view with Scale.FIT letterboxes the picture, which is why
                // getImageBound, not the view size, is used to place the mask.
                size(ViewSizeResolver(binding.maskImageView))
                crossfade(200)
                scale(Scale.FIT)
                listener(
                    onSuccess = { _, _ ->
                        binding.maskImageView.post {
                            binding.maskImageView.getImageBound(null).takeIf { !it.isEmpty }
                                ?.also { applyMaskRect(it) }

                            // Empty history means first entry. Malformed markJson yields no
                            // rectangles instead of an error. Each OCR box is padded by 2dp on
                            // every side and clamped to the original image. Example: left 1, top
                            // 10, width 50, height 20, gap 6, image 1000 wide give (0, 4, 57, 36).
                            // The history is then reset and seeded with this initial state.
                            if (autoMarkViewModel.history.isEmpty()) {
                                val gap = SizeUtils.dp2px(2f)
                                binding.autoMaskView.updateLocations(
                                    (try {
                                        Json.decodeFromString<OcrResponse>(
                                            args.markJson
                                        )
                                    } catch (e: Exception) {
                                        null
                                    })?.wordsResult.orEmpty().map {
                                        AutoMaskView.AutoMaskLocation(
                                            bounds = RectF(
                                                (it.location.left - gap).coerceAtLeast(0)
                                                    .toFloat(),
                                                (it.location.top - gap).coerceAtLeast(0).toFloat(),
                                                (it.location.left + it.location.width + gap).coerceAtMost(
                                                    imageSize.first.toInt()
                                                ).toFloat(),
                                                (it.location.top + it.location.height + gap).coerceAtMost(
                                                    imageSize.second.toInt()
                                                ).toFloat()
                                            ),
                                            text = it.words,
                                            selected = false,
                                            color = autoMarkViewModel.state.value.color,
                                            imageWidth = imageSize.first,
                                            imageHeight = imageSize.second,
                                        )
                                    }
                                )
                                autoMarkViewModel.history.clear()
                                autoMarkViewModel.addHistory(binding.autoMaskView.locationData)
                            } else binding.autoMaskView.updateLocations(
                                autoMarkViewModel.history.reversed().firstOrNull().orEmpty()
                            )
                        }
                    },
                    onError = { _, result ->
                        Log.d("image", "图片加载失败：${result.throwable.message}")
                        findNavController().popBackStack()
                    }
                )
            }
        } ?: findNavController().popBackStack(R.id.autoMarkFragment, true)
    }

    /**
     * The palette popup has 30 colour entries, each a triple of ids from getViewId: clickable
     * container, colour swatch and check icon. The check icon is shown on the entry whose swatch
     * tint's default colour equals the current state colour. Every container gets a
     * PopupClickListener carrying its index and the whole list.
     */
    override fun onPopupViewCreated(popupWindow: CommonPopupWindow, view: View) {
        val list = listOf(
            Triple(getViewId(R.id.defaultColorButton, view), getViewId(R.id.defaultColor, view), getViewId(R.id.defaultColorIcon, view)),
            Triple(getViewId(R.id.color1Button, view), getViewId(R.id.color1, view), getViewId(R.id.color1Icon, view)),
            Triple(getViewId(R.id.color2Button, view), getViewId(R.id.color2, view), getViewId(R.id.color2Icon, view)),
            Triple(getViewId(R.id.color3Button, view), getViewId(R.id.color3, view), getViewId(R.id.color3Icon, view)),
            Triple(getViewId(R.id.color4Button, view), getViewId(R.id.color4, view), getViewId(R.id.color4Icon, view)),
            Triple(getViewId(R.id.color5Button, view), getViewId(R.id.color5, view), getViewId(R.id.color5Icon, view)),
            Triple(getViewId(R.id.color6Button, view), getViewId(R.id.color6, view), getViewId(R.id.color6Icon, view)),
            Triple(getViewId(R.id.color7Button, view), getViewId(R.id.color7, view), getViewId(R.id.color7Icon, view)),
            Triple(getViewId(R.id.color8Button, view), getViewId(R.id.color8, view), getViewId(R.id.color8Icon, view)),
            Triple(getViewId(R.id.color9Button, view), getViewId(R.id.color9, view), getViewId(R.id.color9Icon, view)),
            Triple(getViewId(R.id.color10Button, view), getViewId(R.id.color10, view), getViewId(R.id.color10Icon, view)),
            Triple(getViewId(R.id.color11Button, view), getViewId(R.id.color11, view), getViewId(R.id.color11Icon, view)),
            Triple(getViewId(R.id.color12Button, view), getViewId(R.id.color12, view), getViewId(R.id.color12Icon, view)),
            Triple(getViewId(R.id.color13Button, view), getViewId(R.id.color13, view), getViewId(R.id.color13Icon, view)),
            Triple(getViewId(R.id.color14Button, view), getViewId(R.id.color14, view), getViewId(R.id.color14Icon, view)),
            Triple(getViewId(R.id.color15Button, view), getViewId(R.id.color15, view), getViewId(R.id.color15Icon, view)),
            Triple(getViewId(R.id.color16Button, view), getViewId(R.id.color16, view), getViewId(R.id.color16Icon, view)),
            Triple(getViewId(R.id.color17Button, view), getViewId(R.id.color17, view), getViewId(R.id.color17Icon, view)),
            Triple(getViewId(R.id.color18Button, view), getViewId(R.id.color18, view), getViewId(R.id.color18Icon, view)),
            Triple(getViewId(R.id.color19Button, view), getViewId(R.id.color19, view), getViewId(R.id.color19Icon, view)),
            Triple(getViewId(R.id.color20Button, view), getViewId(R.id.color20, view), getViewId(R.id.color20Icon, view)),
            Triple(getViewId(R.id.color21Button, view), getViewId(R.id.color21, view), getViewId(R.id.color21Icon, view)),
            Triple(getViewId(R.id.color22Button, view), getViewId(R.id.color22, view), getViewId(R.id.color22Icon, view)),
            Triple(getViewId(R.id.color23Button, view), getViewId(R.id.color23, view), getViewId(R.id.color23Icon, view)),
            Triple(getViewId(R.id.color24Button, view), getViewId(R.id.color24, view), getViewId(R.id.color24Icon, view)),
            Triple(getViewId(R.id.color25Button, view), getViewId(R.id.color25, view), getViewId(R.id.color25Icon, view)),
            Triple(getViewId(R.id.color26Button, view), getViewId(R.id.color26, view), getViewId(R.id.color26Icon, view)),
            Triple(getViewId(R.id.color27Button, view), getViewId(R.id.color27, view), getViewId(R.id.color27Icon, view)),
            Triple(getViewId(R.id.color28Button, view), getViewId(R.id.color28, view), getViewId(R.id.color28Icon, view)),
            Triple(getViewId(R.id.color29Button, view), getViewId(R.id.color29, view), getViewId(R.id.color29Icon, view))
        )
        for (i in list.indices) {
            // 当前颜色对应的选项显示选中标记
            if ((view.findViewById<ImageView>(list[i].second)).imageTintList?.defaultColor
                    ?.let { autoMarkViewModel.state.value.color == it } == true
            )
                view.findViewById<ImageView>(list[i].third).isVisible = true
            view.findViewById<FrameLayout>(list[i].first)
                .setOnClickListener(PopupClickListener(view, i, this, list, 2))
        }
    }
}
