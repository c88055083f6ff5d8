package club.miletor.android.blocks.imageblockutils

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import club.miletor.android.BaseFragment
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.imageblockutils.view.CropDragScaleView
import club.miletor.android.blocks.imageblockutils.view.CustomDrawable
import club.miletor.android.databinding.FragmentCropImageBinding
import club.miletor.android.utils.AllViewModelFactory
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.Util
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import coil3.request.target
import coil3.size.ViewSizeResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import unnamed.ClickDispatcher
import unnamed.CropSaveConfirmHandler

/**
 * Crops a card's images. Each image block of the card is one page; the frame on the mark layer
 * picks the part of the image to keep, and saving points the block at a new file of that part.
 */
class CropImageFragment : BaseFragment<FragmentCropImageBinding>() {

    val blockViewModel: BlockViewModel by activityViewModels { AllViewModelFactory }
    private val navArgs: CropImageFragmentArgs by navArgs()

    /** Only one guarded save or page switch at a time. */
    @JvmField
    val guard = Mutex()

    /** The indexes in the card's blocks of its image blocks, in order: one page each. */
    @JvmField
    var values = ArrayList<Int>()

    /** The block index of the page shown. */
    @JvmField
    var currentValue = 0

    /** The block index whose image is on screen; a crop is saved into this block. */
    private var shownValue = -1

    /** The crop frame's inner rect on the shown image, in mark layer pixels; null until moved. */
    private var cropRect: Rect? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        blockViewModel.contextualState.value.blockItems.forEachIndexed { index, block ->
            if (block is ImageBlockData) values.add(index)
        }
        currentValue = savedInstanceState?.getInt("currentValue") ?: navArgs.position
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("currentValue", currentValue)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener(ClickDispatcher(this, 18))
        Util.setThrottledClickWithInterval(binding.finishButton, viewLifecycleOwner.lifecycleScope, 500L,
            ImageFragmentClickHandler(this, 3)::invoke)
        showPage(currentValue)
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

    /** Saves the crop of the page shown, then shows the page of block index [position]. */
    fun applyValue(position: Int) {
        saveCrop()
        showPage(position)
    }

    /** Shows the image of block index [position], without saving the page shown. */
    fun showPage(position: Int) {
        currentValue = position
        shownValue = position
        cropRect = null
        binding.markLayout.removeAllViews()
        binding.pinchImageView.setImageDrawable(null)
        val blockData = blockViewModel.contextualState.value.blockItems.getOrNull(position) as? ImageBlockData
        val imagePath = ImageSelectionUtil.resolveImagePath(blockData?.imageName)
        if (imagePath == null) {
            findNavController().popBackStack()
            return
        }
        val index = values.indexOf(position)
        binding.upButton.visibility = if (index > 0) View.VISIBLE else View.GONE
        binding.nextButton.visibility = if (index in 0 until values.size - 1) View.VISIBLE else View.GONE
        val scope = viewLifecycleOwner.lifecycleScope
        // A page with a moved frame asks whether to save it before the switch.
        Util.setThrottledClickWithInterval(binding.nextButton, scope, 500L) {
            if (cropRect == null) showPage(values[index + 1]) else CropSaveConfirmHandler(this, binding.nextButton, index, 0).invoke(it)
        }
        Util.setThrottledClickWithInterval(binding.upButton, scope, 500L) {
            if (cropRect == null) showPage(values[index - 1]) else CropSaveConfirmHandler(this, binding.upButton, index, 1).invoke(it)
        }
        val request = ImageRequest.Builder(requireContext())
            .data(Uri.parse(imagePath))
            .target(binding.pinchImageView)
            .size(ViewSizeResolver(binding.pinchImageView))
            // A software bitmap, so the crop can be cut out of it.
            .allowHardware(false)
            .listener(object : ImageRequest.Listener {
                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    binding.pinchImageView.post { showFrame() }
                }
            })
            .build()
        SingletonImageLoader.get(requireContext()).enqueue(request)
    }

    /** Fits the mark layer to the image and puts a crop frame over the whole of it. */
    private fun showFrame() {
        if (view == null) return
        val bound = binding.pinchImageView.getImageBound(null)
        if (bound.isEmpty) return
        val width = bound.width().toInt()
        val height = bound.height().toInt()
        binding.markLayout.layoutParams = (binding.markLayout.layoutParams as FrameLayout.LayoutParams).apply {
            setMargins(bound.left.toInt(), bound.top.toInt(), -1000, -1000)
            this.width = width
            this.height = height
        }
        // The dimmed layer has a hole where the frame is; the frame moves the hole as it is dragged.
        binding.markLayout.background = CustomDrawable(ColorDrawable(Color.argb(128, 0, 0, 0))).apply {
            clipPath = Path().apply { addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW) }
        }
        binding.markLayout.removeAllViews()
        val frame = CropDragScaleView(requireContext())
        val inset = frame.clickArea.toInt()
        frame.onViewDragging = { rect ->
            // The reported rect includes the frame's touch band, so the kept part is inset by it.
            cropRect = Rect(rect.left + inset, rect.top + inset, rect.right - inset, rect.bottom - inset)
                .takeIf { it.intersect(0, 0, width, height) }
        }
        binding.markLayout.addView(frame, FrameLayout.LayoutParams(width, height))
    }

    /** Points the shown page's block at a new image file of the part inside the crop frame. */
    fun saveCrop() {
        val rect = cropRect ?: return
        val drawable = binding.pinchImageView.drawable ?: return
        val bound = binding.pinchImageView.getImageBound(null)
        if (bound.isEmpty) return
        val bitmap = drawable.toBitmap()
        val scaleX = bitmap.width / bound.width()
        val scaleY = bitmap.height / bound.height()
        val left = (rect.left * scaleX).toInt().coerceIn(0, bitmap.width - 1)
        val top = (rect.top * scaleY).toInt().coerceIn(0, bitmap.height - 1)
        val width = (rect.width() * scaleX).toInt().coerceIn(1, bitmap.width - left)
        val height = (rect.height() * scaleY).toInt().coerceIn(1, bitmap.height - top)
        val fileName = ImageSelectionUtil.saveBitmap(Bitmap.createBitmap(bitmap, left, top, width, height)) ?: return
        val position = shownValue
        blockViewModel.contextualState.update { state ->
            val block = state.blockItems.getOrNull(position) as? ImageBlockData ?: return@update state
            state.copy(blockItems = state.blockItems.toMutableList().also {
                it[position] = block.copy(imageName = fileName)
            })
        }
        cropRect = null
    }
}
