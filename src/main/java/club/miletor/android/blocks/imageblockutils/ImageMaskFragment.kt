package club.miletor.android.blocks.imageblockutils

import club.miletor.android.blocks.colorSwatchIds
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.children
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import club.miletor.android.BaseFragment
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.getDataStore2
import club.miletor.android.vibrate2
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.imageblockutils.view.InterfaceDragScale
import club.miletor.android.blocks.imageblockutils.view.InterfaceMask
import club.miletor.android.blocks.imageblockutils.view.MaskDragScaleView
import club.miletor.android.blocks.imageblockutils.view.PinchImageView
import club.miletor.android.databinding.FragmentImageMaskBinding
import club.miletor.android.utils.AllViewModelFactory
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.Util
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.target
import coil3.size.ViewSizeResolver
import com.chinalwb.are.Util as AreUtil
import com.chinalwb.are.styles.basePopup.CommonPopupWindow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import unnamed.BlockMenuClickListener
import unnamed.ImageMaskFragmentAction
import unnamed.ImageMaskFragmentHandler
import unnamed.MultiTouchListener
import unnamed.PopupClickListener

/**
 * Covers parts of a card's images with masks. Each image block of the card is one page; the masks
 * of a page are kept in its block's maskJson, sized against the image as shown.
 */
@ExperimentalSerializationApi
class ImageMaskFragment :
    BaseFragment<FragmentImageMaskBinding>(),
    PinchImageView.OuterMatrixChangedListener,
    CommonPopupWindow.ViewInterface,
    InterfaceMask,
    InterfaceDragScale,
    InterFaceMaskFixed {

    /**
     * The masks' grouping: while the first value is true, a touched mask takes the mark id in the
     * second value, so masks that share an id open together.
     */
    class MaskEditViewModel : ViewModel() {
        val editRectState = MutableStateFlow<Pair<Boolean, Int?>>(false to null)

        @JvmField
        val groupState = editRectState

        fun selectEditRect(markId: Int) {
            editRectState.value = true to markId
        }

        fun clearEditRect() {
            editRectState.update { it.first to null }
        }

        /** Opens a group, joined first by the mask with this id, or closes the open one. */
        fun toggleGroup(markId: Int?) {
            editRectState.value = if (editRectState.value.first) false to null else true to markId
        }
    }

    val viewModel: MaskEditViewModel by viewModels()
    val maskViewModel: MaskImageViewModel by viewModels { AllViewModelFactory }
    val blockViewModel: BlockViewModel by activityViewModels { AllViewModelFactory }

    /** Only one page switch at a time. */
    @JvmField
    val guard = Mutex()

    /** The indexes in the card's blocks of its image blocks, in order: one page each. */
    @JvmField
    var imageList = ArrayList<Int>()

    /** The block index of the page shown. */
    var currentPos = 0

    /** The masks stored for the page shown. */
    @JvmField
    var maskData: List<ImageBlockMaskData> = emptyList()

    /** The mark ids of the page's masks, in order, and the id of the mask last touched. */
    @JvmField
    var markIds: List<Int> = emptyList()

    @JvmField
    var currentMarkId = 0

    /** A mask being added, until it is placed. */
    @JvmField
    var newMaskView: MaskDragScaleView? = null

    /** The mask colour for new masks. */
    var maskColor = 0

    override val isFixedPointMode: Boolean
        get() = false

    override fun setFixedHeight(height: Int) {
    }

    override fun fixedPointStateData(position: Int) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        blockViewModel.contextualState.value.blockItems.forEachIndexed { index, block ->
            if (block is ImageBlockData) imageList.add(index)
        }
        currentPos = savedInstanceState?.getInt("currentPos") ?: requireArguments().getInt("position")
        maskColor = requireContext().getColor(R.color.LiteFlushRedColor)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("currentPos", currentPos)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.maskImageView.setDoubleChangeSize(false)
        binding.maskImageView.interfaceMask = this
        binding.maskImageView.addOuterMatrixChangedListener(this)
        binding.markLayout.setOnTouchListener(MultiTouchListener(this, 2))
        binding.settingButton.setOnClickListener(BlockMenuClickListener(this, binding.settingButton, 16))
        val scope = viewLifecycleOwner.lifecycleScope
        Util.setThrottledClickWithInterval(binding.backButton, scope, 500L, ImageMaskFragmentHandler(this, 4)::invoke)
        Util.setThrottledClickWithInterval(binding.paletteButton, scope, 500L, ImageMaskFragmentHandler(this, 0)::invoke)
        Util.setThrottledClickWithInterval(binding.addMaskViewButton, scope, 500L, ImageMaskFragmentHandler(this, 5)::invoke)
        Util.setThrottledClickWithInterval(binding.groupButton, scope, 500L) { ImageMaskFragmentAction(this, 1).invoke() }
        binding.jumpButton.visibility = if (imageList.size < 2) View.GONE else View.VISIBLE
        binding.unbindGroupButton.visibility = View.GONE
        Util.setThrottledClickWithInterval(binding.jumpButton, scope, 500L, ImageMaskFragmentHandler(this, 3)::invoke)
        loadImage(currentPos)
    }

    override fun onDestroyView() {
        saveMask(requireContext(), false)
        binding.maskImageView.removeOuterMatrixChangedListener(this)
        super.onDestroyView()
    }

    /** Runs [block] in the view's scope unless a guarded job is still running. */
    fun runGuarded(guard: Mutex, block: suspend CoroutineScope.() -> Unit) {
        if (!guard.tryLock()) return
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                block()
            } finally {
                guard.unlock()
            }
        }
    }

    /** Saves the page shown and shows the image at [index] of [imageList]. */
    fun skipToImage(index: Int) {
        val position = imageList.getOrNull(index) ?: return
        saveMask(requireContext(), false)
        currentPos = position
        loadImage(position)
    }

    fun loadImage(position: Int) {
        binding.markLayout.removeAllViews()
        // Until the new image shows, saveMask keeps the page's stored masks.
        binding.maskImageView.setImageDrawable(null)
        val blockData = blockViewModel.contextualState.value.blockItems.getOrNull(position) as? ImageBlockData
        val imagePath = ImageSelectionUtil.resolveImagePath(blockData?.imageName)
        if (blockData == null || imagePath == null) {
            findNavController().popBackStack()
            return
        }
        maskData = blockData.getMaskData()
        updateMarkIds()
        val index = imageList.indexOf(position)
        binding.upButton.visibility = if (index > 0) View.VISIBLE else View.GONE
        binding.nextButton.visibility = if (index in 0 until imageList.size - 1) View.VISIBLE else View.GONE
        val scope = viewLifecycleOwner.lifecycleScope
        Util.setThrottledClickWithInterval(binding.nextButton, scope, 500L, ImageMaskSkipStateAction(this, index + 1, 0)::invoke)
        Util.setThrottledClickWithInterval(binding.upButton, scope, 500L, ImageMaskSkipStateAction(this, index - 1, 1)::invoke)
        val request = ImageRequest.Builder(requireContext())
            .data(Uri.parse(imagePath))
            .target(binding.maskImageView)
            .size(ViewSizeResolver(binding.maskImageView))
            .listener(object : ImageRequest.Listener {
                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    binding.maskImageView.post { showMasks() }
                }
            })
            .build()
        SingletonImageLoader.get(requireContext()).enqueue(request)
    }

    /** Fits the mark layer to the image and puts the page's stored masks on it. */
    private fun showMasks() {
        if (view == null) return
        val rect = binding.maskImageView.getImageBound(null)
        if (rect.isEmpty) return
        updateMaskLayout(rect)
        binding.markLayout.removeAllViews()
        maskData.forEach { data ->
            if (data.fLowLayoutW == 0 || data.fLowLayoutH == 0) return@forEach
            val maskView = MaskDragScaleView(
                requireContext(), AreUtil.getMaskColor(requireContext(), data.markColor),
                data.oneselfRect, data.fLowLayoutW, data.fLowLayoutH, this
            )
            maskView.markId = data.maskId
            registerMaskView(maskView)
            binding.markLayout.addView(maskView, maskParams(maskView, rect))
        }
    }

    /** The place of a mask on an image shown in [rect], its handles around it. */
    private fun maskParams(maskView: MaskDragScaleView, rect: RectF) =
        FrameLayout.LayoutParams(
            (rect.width().toInt() * maskView.oneselfRect.width() / maskView.fLowLayoutW) + maskView.iconSize * 2,
            (rect.height().toInt() * maskView.oneselfRect.height() / maskView.fLowLayoutH) + maskView.iconSize * 2
        ).apply {
            leftMargin = (rect.width() * maskView.oneselfRect.left / maskView.fLowLayoutW).toInt() - maskView.iconSize
            topMargin = (rect.height() * maskView.oneselfRect.top / maskView.fLowLayoutH).toInt() - maskView.iconSize
        }

    fun updateMaskLayout(rect: RectF) {
        binding.markLayout.layoutParams = (binding.markLayout.layoutParams as FrameLayout.LayoutParams).apply {
            setMargins(rect.left.toInt(), rect.top.toInt(), -1000, -1000)
            width = rect.width().toInt()
            height = rect.height().toInt()
        }
    }

    override fun onOuterMatrixChanged(pinchImageView: PinchImageView) {
        val rect = pinchImageView.getImageBound(null)
        if (rect.isEmpty) return
        updateMaskLayout(rect)
        maskViews().forEach { maskView ->
            if (maskView.fLowLayoutW != 0 && maskView.fLowLayoutH != 0) {
                maskView.layoutParams = maskParams(maskView, rect)
            }
        }
    }

    fun maskViews() = binding.markLayout.children.filterIsInstance<MaskDragScaleView>()

    /**
     * Writes the masks on the mark layer into the shown page's block; with [close], leaves the
     * screen after.
     */
    fun saveMask(context: Context, close: Boolean) {
        val masks = maskViews()
            .filter { it.oneselfRect.width() > 0 && it.oneselfRect.height() > 0 }
            .map { toMaskData(it) }.toList()
        val position = currentPos
        // A page whose image never showed keeps its stored masks.
        if (masks.isNotEmpty() || binding.maskImageView.drawable != null) {
            val json = Json.encodeToString(ListSerializer(ImageBlockMaskData.serializer()), masks)
            blockViewModel.contextualState.update { state ->
                val block = state.blockItems.getOrNull(position) as? ImageBlockData ?: return@update state
                state.copy(blockItems = state.blockItems.toMutableList().also {
                    it[position] = block.copy(maskJson = json)
                })
            }
            maskData = masks
        }
        if (close && findNavController().currentDestination?.id == R.id.imageMaskFragment) {
            findNavController().popBackStack()
        }
    }

    /** The stored form of a mask, against the size of the layer it was drawn on. */
    private fun toMaskData(maskView: MaskDragScaleView) =
        ImageMaskFragmentHandler(this, 1).invoke(maskView) as ImageBlockMaskData

    /** Puts the page's masks marked for a new card into the pending list of new cards. */
    fun prepareMaskState() {
        maskViewModel.removeExcreteCards(currentPos)
        val marked = maskViews().filter { it.excreteCardState && it.oneselfRect.width() > 0 && it.oneselfRect.height() > 0 }
            .map { MaskImageViewModel.ExcreteCardData(currentPos, toMaskData(it)) }.toList()
        maskViewModel.excreteCards.value = maskViewModel.excreteCards.value + marked
    }

    fun registerMaskView(maskView: MaskDragScaleView) {
        maskView.listen = this
    }

    fun maxMarkId(): Int = maskViews().maxOfOrNull { it.markId } ?: 0

    private fun updateMarkIds() {
        markIds = maskData.map { it.maskId }.distinct().sorted()
    }

    fun clearMaskSelection() {
        maskViews().filter { it.touchFlag }.forEach {
            it.touchFlag = false
            it.invalidate()
        }
    }

    /** A touch on the mark layer outside every mask. */
    fun onTouchDown() {
        clearMaskSelection()
    }

    fun onMaskSelected(maskView: MaskDragScaleView) {
        currentMarkId = maskView.markId
        markIds = (markIds + maskView.markId).distinct().sorted()
        showUnbindGroup(maskView)
    }

    /** The unbind button shows while the touched mask shares its group with another mask; a tap takes it out. */
    private fun showUnbindGroup(maskView: MaskDragScaleView) {
        val button = binding.unbindGroupButton
        button.visibility = if (maskViews().count { it.markId == maskView.markId } > 1) View.VISIBLE else View.GONE
        button.setOnClickListener { ImageMaskUnbindGroupAction(this, maskView, button).invoke(it) }
    }

    /** The mask leaves its group: it takes a mark id of its own, and the unbind button hides. */
    suspend fun changeUnbindGroupState(maskView: MaskDragScaleView, button: Button) {
        maskView.markId = maxMarkId() + 1
        maskView.invalidate()
        onMaskSelected(maskView)
        button.visibility = View.GONE
    }

    override fun getDragScaleView(): MaskDragScaleView? = null

    override fun onMaskTouchEvent(event: MotionEvent) {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) clearMaskSelection()
    }

    /** Forgets the masks' mark ids, so no mask is in a group. */
    fun clearMarkIds() {
        markIds = emptyList()
        currentMarkId = 0
    }

    /**
     * Makes new cards in the card's group of the masks marked for it, cut out of their images:
     * with [isRoot] one card holds all the pieces, else each piece is a card.
     */
    fun sendToNewCard(context: Context, isRoot: Boolean) {
        saveMask(context, false)
        prepareMaskState()
        val contextual = blockViewModel.contextualState.value
        val images = ArrayList(contextual.blockItems.mapIndexedNotNull { index, block -> (block as? ImageBlockData)?.let { index to it } })
        viewLifecycleOwner.lifecycleScope.launch {
            if (maskViewModel.saveExcreteCard(images, contextual.cardId, contextual.groupId, isRoot, context)) {
                PopupDialogManage.showToast(context.getString(R.string.added_successfully))
            }
        }
    }

    /** Cuts each mask of the page out of its image and opens a new option block, one picture option a mask. */
    suspend fun maskToOption() {
        saveMask(requireContext(), false)
        val block = blockViewModel.contextualState.value.blockItems.getOrNull(currentPos) as? ImageBlockData ?: return
        val path = ImageSelectionUtil.resolveImagePath(block.imageName) ?: return
        val masks = maskData.filter { it.fLowLayoutW > 0 && it.fLowLayoutH > 0 && !it.oneselfRect.isEmpty }
        val names = withContext(Dispatchers.IO) {
            val image = BitmapFactory.decodeFile(path) ?: return@withContext emptyList()
            masks.mapNotNull { mask ->
                // The mask was drawn on a layer of fLowLayoutW by fLowLayoutH; its rect is scaled to image pixels.
                val rect = mask.oneselfRect
                val left = (rect.left * image.width / mask.fLowLayoutW).coerceIn(0, image.width - 1)
                val top = (rect.top * image.height / mask.fLowLayoutH).coerceIn(0, image.height - 1)
                val width = (rect.width() * image.width / mask.fLowLayoutW).coerceIn(1, image.width - left)
                val height = (rect.height() * image.height / mask.fLowLayoutH).coerceIn(1, image.height - top)
                ImageSelectionUtil.saveBitmap(Bitmap.createBitmap(image, left, top, width, height))
            }
        }
        if (names.isEmpty()) return
        findNavController().navigate(HomeNavDirections.actionGlobalOptionsDialogFragment(currentPos, Json.encodeToString(names), true))
    }

    /** Stores the mask colour as the default for new masks; a toast confirms it. */
    suspend fun saveMaskColor(layout: FrameLayout) {
        val context = layout.context
        context.getDataStore2().edit {
            it[intPreferencesKey(context.getString(R.string.image_mark_default_color))] = AreUtil.getMaskColorIndex(context, maskColor)
        }
        withContext(Dispatchers.Main) {
            context.vibrate2()
            PopupDialogManage.showToast(getString(R.string.card_edit_change_mask_color_success))
        }
    }

    /** Fills the colour popup: a tap on a swatch takes its colour. */
    override fun onPopupViewCreated(popupWindow: CommonPopupWindow, view: View) {
        val icons = colorSwatchIds
        for (i in icons.indices) {
            val triple = icons[i]
            if (view.findViewById<ImageView>(triple.second).imageTintList?.defaultColor == maskColor) {
                view.findViewById<View>(triple.third).visibility = View.VISIBLE
            }
            val colorFrameLayout = view.findViewById<FrameLayout>(triple.first)
            colorFrameLayout.setOnClickListener(PopupClickListener(view, i, this, icons, 5))
            colorFrameLayout.setOnLongClickListener(ImageMaskChildLongClickListener(view, i, this, icons, colorFrameLayout))
        }
    }

    companion object {
        /**
         * Takes the colour of the swatch at [index] for new masks and for the touched mask, and
         * shows the check on that swatch alone.
         */
        @JvmStatic
        fun selectColorAt(fragment: ImageMaskFragment, icons: List<Triple<Int, Int, Int>>, view: View, index: Int) {
            val tintList = view.findViewById<ImageView>(icons[index].second).imageTintList ?: return
            fragment.maskColor = tintList.defaultColor
            fragment.maskViews().firstOrNull { it.touchFlag }?.let {
                it.maskColor = fragment.maskColor
                it.invalidate()
            }
            icons.forEachIndexed { i, triple ->
                view.findViewById<View>(triple.third).visibility = if (i == index) View.VISIBLE else View.INVISIBLE
            }
        }
    }
}
