/*
 * Lets the user draw rectangular fixed-point marks over the images of the page's image blocks, one
 * image at a time, while the block editor is in edit mode. onCreate collects the indexes of the
 * image blocks and picks currentPos, and loadImage clears the marks and loads that image into
 * maskImageView with Coil. Each change of the image's matrix moves markLayout over the displayed
 * image and rescales every mark from its stored rectangle. Touches on the mask create and resize
 * MaskDragScaleView children through the shared startX/startY, anchor and currentMaskView fields.
 * saveFixedPointData snapshots those children into ImageBlockFixedPointData and stores them off
 * the main thread, and colour and fixed-height mode live in blockViewModel.imageFixedPointData.
 */
package club.miletor.android.blocks.imageblockutils.image_fixed_point

import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import club.miletor.android.BaseFragment
import club.miletor.android.R
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.imageblockutils.InterFaceMaskFixed
import club.miletor.android.blocks.imageblockutils.view.InterfaceMask
import club.miletor.android.blocks.imageblockutils.view.MaskDragScaleView
import club.miletor.android.blocks.imageblockutils.view.PinchImageView
import club.miletor.android.blocks.imageblockutils.view.ScaleViewType
import club.miletor.android.databinding.FragmentImageFixedPointBinding
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.Util
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.target
import coil3.size.Scale
import coil3.size.ViewSizeResolver
import com.google.android.material.button.MaterialButton
import com.blankj.utilcode.util.SizeUtils
import com.chinalwb.are.styles.basePopup.CommonPopupWindow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BlockMenuClickListener
import unnamed.ClickDispatcher
import unnamed.ImageFixedPointViewHandler
import unnamed.MultiTouchListener
import unnamed.PopupClickListener
import unnamed.ViewModelFactoryProducer
import unnamed.UiUtils.getViewId
import kotlin.math.abs
import kotlin.math.roundToInt

class ImageFixedPointFragment:
    BaseFragment<FragmentImageFixedPointBinding>(),
    PinchImageView.OuterMatrixChangedListener,
    CommonPopupWindow.ViewInterface,
    InterfaceMask,
    InterFaceMaskFixed {
    /**
     * Fragment-scoped model that keeps the points of each position, with their JSON, and the
     * selectedId counter that gives each new mark its id.
     */
    val viewModel: ImageFixedPointViewModel by viewModels(factoryProducer = ViewModelFactoryProducer(23))
    /**
     * Activity-scoped model shared with the block editor: contextualState supplies edit mode and
     * blockItems, imageFixedPointData holds colour and fixed-height settings, and
     * pendingFixedPointEdit feeds edits back here.
     */
    val blockViewModel: BlockViewModel by activityViewModels(factoryProducer = ViewModelFactoryProducer(24))
    val navArgs: ImageFixedPointFragmentArgs by navArgs()
    /**
     * Indexes into blockItems of the image blocks, in order, used for previous/next navigation and
     * the jump button. For example, blocks [text, image, text, image] give [1, 3].
     */
    @JvmField
    var pointIndexes = ArrayList<Int>()
    /**
     * Index into blockItems, not into pointIndexes, of the image now shown.
     */
    @JvmField
    var currentPos = 0
    override fun getTitle(): String = "图片定点标注"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Outside edit mode the fragment leaves at once, and pointIndexes stays empty.
        if (blockViewModel.contextualState.value.isEditMode) {
            pointIndexes = ArrayList<Int>().apply {
                blockViewModel.contextualState.value.blockItems.forEachIndexed { index, blockData ->
                    if (blockData is ImageBlockData) add(index)
                }
            }
            // Saved state takes precedence over the navigation argument, so a recreated fragment
            // keeps the image the user had moved to.
            if (savedInstanceState != null) {
                currentPos = savedInstanceState.getInt("currentPos")
            } else {
                currentPos = navArgs.position
            }
        } else {
            findNavController().navigateUp()
        }
    }

    override fun onDestroyView() {
        // The marks are read from markLayout's children, so they are saved here while the binding
        // is still reachable, before the listener is removed and the view goes.
        saveFixedPointData(currentPos, null)
        binding.maskImageView.removeOuterMatrixChangedListener(this@ImageFixedPointFragment)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.maskImageView.setDoubleChangeSize(false)
        binding.maskImageView.interfaceMask = this@ImageFixedPointFragment
        // Each handler is built with this fragment and its own numeric code, and the throttled
        // ones ignore clicks within 500 ms of the last.
        binding.settingButton.setOnClickListener(BlockMenuClickListener(this@ImageFixedPointFragment,
            view, 15
        ))
        binding.fixedHeightButton.setOnClickListener(ClickDispatcher(this@ImageFixedPointFragment, 25))
        Util.setThrottledClickWithInterval(binding.addFixedViewButton, viewLifecycleOwner.lifecycleScope, 500L,
            ImageFixedPointViewHandler(this@ImageFixedPointFragment, 1)::invoke)
        binding.jumpButton.apply{
            // Jumping needs at least two image blocks to choose between.
            visibility = if (pointIndexes.size < 2) View.GONE else View.VISIBLE
            Util.setThrottledClickWithInterval(this, viewLifecycleOwner.lifecycleScope, 500L,
                ImageFixedPointViewHandler(this@ImageFixedPointFragment, 2)::invoke)
        }
        Util.setThrottledClickWithInterval(binding.backButton, viewLifecycleOwner.lifecycleScope, 500L,
            ImageFixedPointViewHandler(this@ImageFixedPointFragment, 3)::invoke)

        Util.setThrottledClickWithInterval(binding.paletteButton, viewLifecycleOwner.lifecycleScope, 500L,
            ImageFixedPointViewHandler(this@ImageFixedPointFragment, 4)::invoke)
        binding.markLayout.setOnTouchListener(MultiTouchListener(this, 1))
        binding.maskImageView.addOuterMatrixChangedListener(this@ImageFixedPointFragment)
        // Runs after the matrix listener is added, so the first layout of the loaded image also
        // positions markLayout.
        loadImage(currentPos, null)
        // Tints the fixed-height button red while fixed-height mode is on and blue otherwise,
        // following every change of imageFixedPointData.
        launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED, blockViewModel.imageFixedPointData,
            Dispatchers.Main) { it ->
            (binding.fixedHeightButton as MaterialButton).setIconTintResource(if (it.isFixedHeightModel) R.color.LiteFlushRedColor
                else R.color.DeepSkyBlueColor)
        }
        // Each pending edit triple is handed to FixedPointStateCollector on the IO dispatcher
        // while the view is at least STARTED.
        launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED, blockViewModel.pendingFixedPointEdit,
            Dispatchers.IO) {
            FixedPointStateCollector<Triple<Int, Int, String>>(this@ImageFixedPointFragment).emit(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle){
        super.onSaveInstanceState(outState)
        outState.putInt("currentPos", currentPos)
    }

    /**
     * The mark being drawn by the current gesture, or null when no gesture has created one.
     */
    @JvmField
    var currentMaskView: MaskDragScaleView? = null
    /**
     * startX/startY hold the last touch point used as the base for resize deltas, in markLayout
     * coordinates.
     */
    var startX = 0f
    var startY = 0f //保存点击点的初始位置
    /**
     * Down position of the gesture; the 0 value written after a mark is finished means no gesture
     * is under way.
     */
    var anchorX = 0f // 锚点
    var anchorY = 0f
    override fun getDragScaleView() = currentMaskView
    /**
     * Fixed-point mode is the fixed-height setting of the shared data.
     */
    override val isFixedPointMode: Boolean
        get() = blockViewModel.imageFixedPointData.value.isFixedHeightModel
    /**
     * Turns the touch into markLayout-local coordinates by subtracting the offsets of markLayout
     * and maskImageView, then creates a mark on the first large enough move and resizes it on
     * later moves. Any action other than down or move ends the gesture.
     */
    override fun onMaskTouchEvent(event: MotionEvent) {
        val x: Float = event.x - binding.markLayout.x - binding.maskImageView.x
        val y: Float = event.y - binding.markLayout.y - binding.maskImageView.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = x
                startY = y
                anchorX = startX
                anchorY = startY
            }

            MotionEvent.ACTION_MOVE -> {
                val scaleView = currentMaskView
                // A mark is created only when none is active, a down was recorded, and the finger
                // has moved more than 5 dp from the anchor on either axis. At 3x density 5 dp is
                // 15 px, so a 16 px move starts one.
                if (scaleView == null && anchorX != 0f && anchorY != 0f
                    && (abs(x - anchorX) > SizeUtils.dp2px(5f)
                    || abs(y - anchorY) > SizeUtils.dp2px(5f))) {
                    currentMaskView = MaskDragScaleView(
                        requireContext(),
                        blockViewModel.imageFixedPointData.value.fixedPointColor,
                        this,
                        ScaleViewType.FIXED_POINT,
                        ++viewModel.selectedId
                    )
                    // The smallest mark is minSize plus an icon band on each side, e.g. minSize 40
                    // and iconSize 20 give 80 px.
                    var minWidth = currentMaskView!!.minSize + currentMaskView!!.iconSize * 2
                    // In fixed-height mode the stored pixel height is scaled from the layout
                    // height it was set at to the current one. For example, 100 px set at layout
                    // height 1000 gives 50 px at height 500, plus 40 for the icon bands.
                    val minHeight = if (blockViewModel.imageFixedPointData.value.isFixedHeightModel) {
                        ((binding.markLayout.layoutParams.height.toFloat() /
                                blockViewModel.imageFixedPointData.value.fixedHeight.second)
                                * blockViewModel.imageFixedPointData.value.fixedHeight.first).toInt() +
                                currentMaskView!!.iconSize * 2
                    } else {
                        currentMaskView!!.minSize + currentMaskView!!.iconSize * 2
                    }
                    // Places the new view up and left of the down point by iconSize + minSize. For
                    // example, startX 300, iconSize 20 and minSize 40 give leftMargin 240.
                    val layoutParams = FrameLayout.LayoutParams(minWidth, minHeight).apply {
                        topMargin = startY.toInt() - currentMaskView!!.iconSize - currentMaskView!!.minSize
                        leftMargin = startX.toInt() - currentMaskView!!.iconSize - currentMaskView!!.minSize
                    }
                    binding.markLayout.addView(currentMaskView, layoutParams)
                } else {
                    // Width grows by the x movement since the last accepted point, and height by
                    // the y movement except in fixed-height mode, where it keeps the size set at
                    // creation.
                    val layoutParams = scaleView?.layoutParams as? FrameLayout.LayoutParams
                    layoutParams?.let { lp ->
                        lp.width = lp.width + (x - startX).roundToInt()
                        if (!blockViewModel.imageFixedPointData.value.isFixedHeightModel) {
                            lp.height = lp.height + (y - startY).roundToInt()
                        }
                        // While a side is clamped to the minimum its start coordinate is not
                        // advanced, so the finger must first move back past where clamping began
                        // before that side grows again.
                        val minSize = currentMaskView!!.minSize + currentMaskView!!.iconSize * 2
                        if (lp.width < minSize) {
                            lp.width = minSize
                        } else {
                            startX = x
                        }
                        if (lp.height < minSize) {
                            lp.height = minSize
                        } else {
                            startY = y
                        }
                        currentMaskView?.layoutParams = lp
                    }
                }
            }

            else -> {
                // updateOneselfRect's false result drops the mark from markLayout; either way the
                // gesture state is reset so the next move can start a new mark.
                currentMaskView?.let {
                    if (!it.updateOneselfRect()) {
                        (it.parent as FrameLayout).removeView(it)
                    }
                    currentMaskView = null
                    anchorX = 0f
                    anchorY = 0f
                }
            }
        }
    }

    /**
     * After a zoom or pan, markLayout is moved onto the image's new display rectangle and every
     * mark is rescaled from its stored rectangle.
     */
    override fun onOuterMatrixChanged(pinchImageView: PinchImageView) {
        this.clearTouchFlags()
        // With all flags cleared, this drops marks whose recorded layout width or height is 0, as
        // the rescaling below divides by them.
        binding.markLayout.children
            .filter {
                val maskDragScaleView = it as? MaskDragScaleView
                maskDragScaleView != null && (maskDragScaleView.touchFlag || maskDragScaleView.fLowLayoutW == 0 || maskDragScaleView.fLowLayoutH == 0)
            }
            .toList()
            .forEach {
            (it.parent as FrameLayout).removeView(it)
        }
        // Any half-drawn mark was just removed or is no longer the active one.
        this.currentMaskView = null
        val rectF = pinchImageView.getDisplayRect(null)
        updateMaskLayout(rectF)
        // Each stored rectangle is in the coordinates of a layout of size fLowLayoutW by
        // fLowLayoutH, so it is scaled by displayed size over that size. The margin is shifted
        // back by iconSize so the handle band sits outside the rectangle. For example, left 100 at
        // fLowLayoutW 500 shown 1000 wide gives margin 200 - 20 = 180.
        binding.markLayout.children
            .filter {
                val maskDragScaleView = it as? MaskDragScaleView
                maskDragScaleView?.touchFlag == false
            }.forEach {
                val maskDragScaleView = it as MaskDragScaleView
                val layoutParams = it.layoutParams as FrameLayout.LayoutParams
                layoutParams.apply {
                    val vlTopMargin: Int = (rectF.height() * maskDragScaleView.oneselfRect.top / maskDragScaleView.fLowLayoutH).toInt() - maskDragScaleView.iconSize
                    val vlLeftMargin: Int = (rectF.width() * maskDragScaleView.oneselfRect.left / maskDragScaleView.fLowLayoutW).toInt() - maskDragScaleView.iconSize
                    setMargins(vlLeftMargin, vlTopMargin, -1000, -1000)
                    width = (rectF.width()
                            .toInt() * maskDragScaleView.oneselfRect.width() / maskDragScaleView.fLowLayoutW) +
                            maskDragScaleView.iconSize * 2
                    height = (rectF.height()
                            .toInt() * maskDragScaleView.oneselfRect.height() / maskDragScaleView.fLowLayoutH) +
                            maskDragScaleView.iconSize * 2
                    maskDragScaleView.layoutParams = this
                }
            }
    }
    /**
     * While the image itself is being touched every mark is flagged with outerTouching, and
     * onTouchEnd clears the flag again.
     */
    override fun onTouchStart() {
        binding.markLayout.children.forEach {
            (it as? MaskDragScaleView)?.apply{
                this.outerTouching = true
            }
        }
    }

    override fun onTouchEnd() {
        binding.markLayout.children.forEach {
            (it as? MaskDragScaleView)?.apply{
                this.outerTouching = false
            }
        }
    }

    /**
     * Stores the chosen pixel height with the current markLayout height, so onMaskTouchEvent can
     * scale it when the image is shown at another size. For example, 120 px at layout height 600
     * becomes 240 px at 1200.
     */
    override fun setFixedHeight(height: Int) {
        val layoutHeight = binding.markLayout.layoutParams.height.toFloat()
        val data = blockViewModel.imageFixedPointData.value
        blockViewModel.imageFixedPointData.value =
            data.copy(isFixedHeightModel = true, fixedHeight = Pair(height, layoutHeight))
    }

    /**
     * Makes markLayout cover exactly the image's display rectangle, so mark margins are measured
     * from the image's top-left corner.
     */
    fun updateMaskLayout(rectF: RectF) {
        binding.markLayout.layoutParams = (binding.markLayout.layoutParams as FrameLayout.LayoutParams).apply {
            setMargins(rectF.left.toInt(), rectF.top.toInt(), -1000, -1000)
            width = rectF.width().toInt()
            height = rectF.height().toInt()
        }
    }

    /** Removes every fixed point of the image shown; its block loses them with the page's next save. */
    fun deleteAllFixedPoints() {
        binding.markLayout.removeAllViews()
        viewModel.setPoints(currentPos, emptyList())
    }

    /**
     * touchFlag marks the selected mark, the one selectColorAt recolours. Clearing it and
     * invalidating redraws each such mark unselected.
     */
    fun clearTouchFlags() {
        binding.markLayout.children
            .filter {
                (it as? MaskDragScaleView)?.touchFlag == true
            }.forEach {
            (it as MaskDragScaleView).also { v -> v.touchFlag = false }
            it.invalidate()
        }
    }
    /**
     * Clears the marks and the points of position first, so nothing from the previous image
     * remains. If the block at position is not an image or its path cannot be resolved, navigation
     * pops back past imageMaskFragment.
     */
    fun loadImage(position: Int, pointId: Int?) {
        binding.markLayout.removeAllViews()
        viewModel.setPoints(position, emptyList())
        val blockData = blockViewModel.contextualState.value.blockItems.getOrNull(position) as? ImageBlockData
        val imageFilePathStr = ImageSelectionUtil.resolveImagePath(blockData?.imageName)
        if (imageFilePathStr == null) {
            findNavController().popBackStack(R.id.imageMaskFragment, true)
            return
        }
        // The up/next buttons are set from currentPos, not position, so callers must update
        // currentPos first, as fixedPointStateData does. For example, pointIndexes [1, 3, 6] and
        // currentPos 3 give index 1, showing both buttons. If currentPos is not in the list, both
        // stay hidden.
        var index = 0
        binding.upButton.visibility = View.GONE
        binding.nextButton.visibility = View.GONE
        for (pos in pointIndexes) {
            if (pos == currentPos) {
                if (index < pointIndexes.size - 1) {
                    binding.nextButton.apply {
                        visibility = View.VISIBLE
                        val clickIndex = index
                        Util.setThrottledClickWithInterval(this, viewLifecycleOwner.lifecycleScope, 500L,
                            SkipStateClickAction(this@ImageFixedPointFragment, clickIndex, 0))
                    }
                }
                if (index > 0) {
                    binding.upButton.apply{
                        visibility = View.VISIBLE
                        val clickIndex = index
                        Util.setThrottledClickWithInterval(this, viewLifecycleOwner.lifecycleScope, 500L,
                            SkipStateClickAction(this@ImageFixedPointFragment, clickIndex, 1))
                    }
                }
                break
            }
            index++
        }
        // The image is sized to the view, fitted inside it and cross-faded over 200 ms. The
        // listener receives pointId once loading finishes.
        val loader = SingletonImageLoader.get(binding.maskImageView.context)
        val request = ImageRequest.Builder(binding.maskImageView.context)
            .data(Uri.parse(imageFilePathStr))
            .target(binding.maskImageView)
            .size(ViewSizeResolver(binding.maskImageView))
            .scale(Scale.FIT)
            .crossfade(200)
            .listener(ImageLoadListener(this@ImageFixedPointFragment, pointId))
            .build()
        loader.enqueue(request)
    }
    /**
     * The marks are snapshotted on the main thread, keeping only those with a positive width and
     * height, and each colour is stored as a colour index. The snapshot is then written on IO in
     * the activity model's scope, so it completes even when called from onDestroyView. The
     * callback, if given, runs on the main thread with the position.
     */
    fun saveFixedPointData(position: Int, callback: ((Any?) -> Unit)?) {
        val maskDragScaleViews = mutableListOf<ImageBlockFixedPointData>()
        binding.markLayout.children
            .filter {
                val maskDragScaleView = it as? MaskDragScaleView
                maskDragScaleView != null && maskDragScaleView.oneselfRect.width() > 0 &&
                        maskDragScaleView.oneselfRect.height() > 0
            }
            .forEach {
                val maskDragScaleView = it as MaskDragScaleView
                val maskDragScaleData = ImageBlockFixedPointData(
                    fixedPointId = maskDragScaleView.dragScaleViewId,
                    fixePointColor = com.chinalwb.are.Util.getMaskColorIndex(requireContext(), maskDragScaleView.maskColor),
                    fLowLayoutW = maskDragScaleView.fLowLayoutW,
                    fLowLayoutH = maskDragScaleView.fLowLayoutH,
                    oneselfRect = maskDragScaleView.oneselfRect,
                    fixedPointJson = viewModel.getPointJson(position, maskDragScaleView.dragScaleViewId)
                )
                maskDragScaleViews.add(maskDragScaleData)
            }
        blockViewModel.viewModelScope.launch(Dispatchers.IO) {
            // The marks are written into the image block, then kept as the page's points.
            saveFixedPointData(position, ArrayList(maskDragScaleViews), null)
            viewModel.setPoints(position, maskDragScaleViews)
            withContext(Dispatchers.Main) {
                callback?.invoke(position)
            }
        }
    }

    /** A tap on a fixed point saves the page, so the point stands in the image block, then opens its edit dialog. */
    override fun onFixedPointClick(id: Int) {
        // The dialog opens only in the save's callback, after the point is stored, and the
        // callback launches it in the view lifecycle scope.
        saveFixedPointData(currentPos) {
            viewLifecycleOwner.lifecycleScope.launch { updateFixedPointStateData(id, findNavController()) }
        }
    }

    /**
     * Saves the current image's marks under the old currentPos, then switches to position. The
     * destination is checked again inside the launch because the coroutine runs later, when
     * navigation may already have moved on.
     */
    override fun fixedPointStateData(position: Int) {
        val controller = findNavController()
        if (controller.currentDestination?.id == R.id.imageFixedPointFragment) {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                if (controller.currentDestination?.id != R.id.imageFixedPointFragment) return@launch
                saveFixedPointData(currentPos, null)
                currentPos = position
                loadImage(position, null)
            }
        }
    }

    override fun onPopupViewCreated(window: CommonPopupWindow, view: View) {
        // Each triple holds a palette entry's clickable frame, its colour swatch and its check
        // icon.
        val icons = listOf(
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
            Triple(getViewId(R.id.color29Button, view), getViewId(R.id.color29, view), getViewId(R.id.color29Icon, view)))
        for (i in icons.indices) {
            val triple = icons[i]
            // The check icon is shown on the entry whose swatch tint equals the current mark
            // colour.
            if (view.findViewById<ImageView>(triple.second).imageTintList?.defaultColor ==
                blockViewModel.imageFixedPointData.value.fixedPointColor) {
                view.findViewById<ImageView>(triple.third).visibility = View.VISIBLE
            }
            val colorFrameLayout = view.findViewById<FrameLayout>(triple.first)
            // Clicks go to PopupClickListener with the entry's index and the whole table, so it
            // can call selectColorAt; long clicks get a ChildViewLongClickListener.
            colorFrameLayout.setOnClickListener(
                PopupClickListener(view, i, this@ImageFixedPointFragment, icons, 4)
            )
            colorFrameLayout.setOnLongClickListener(
                ChildViewLongClickListener(view, i, this, icons, colorFrameLayout))
        }
    }
    companion object{
        @JvmStatic
        fun selectColorAt(fragment: ImageFixedPointFragment, icons: List<Triple<Int, Int, Int>>, view: View, i : Int) {
            val tintList = view.findViewById<ImageView>(icons[i].second).imageTintList
            val selectedColor = tintList!!.defaultColor
            val model = fragment.blockViewModel
            val data = model.imageFixedPointData.value
            model.imageFixedPointData.value = data.copy(fixedPointColor = selectedColor)
            for (childView in fragment.binding.markLayout.children) {
                if (childView is MaskDragScaleView &&
                    (childView as MaskDragScaleView).touchFlag) {
                    childView.maskColor = fragment.blockViewModel.imageFixedPointData.value.fixedPointColor
                    childView.invalidate()
                    break
                }
            }
            // An entry's check stays visible only when its frame id matches the id of the frame
            // looked up for entry i.
            for (triple in icons) {
                view.findViewById<View>(triple.third).visibility =
                    if (triple.first != view.findViewById<FrameLayout>(icons[i].first).id) View.INVISIBLE
                    else View.VISIBLE
            }
        }
    }
}
