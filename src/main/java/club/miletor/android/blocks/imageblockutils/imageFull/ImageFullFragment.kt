/*
 * Shows a card's image blocks full screen in a swipeable pager, and reacts to taps on fixed points
 * drawn over those images. onViewCreated loads the images on the IO dispatcher: one image in
 * fixed-point mode, otherwise the image blocks of the stored article, or the editor's blocks when
 * no article is found. It then picks the start page, fills the counter and sets the adapter on the
 * main thread. The adapter calls back through InterFaceFixedPointView: a tapped point's JSON list
 * is decoded and acted on by type, either by navigating, showing a text or image popup, or
 * toggling audio. The popupWindow field is shared state: while it is set, new point taps are
 * ignored, and its dismiss listener clears it again.
 */
package club.miletor.android.blocks.imageblockutils.imageFull

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import club.miletor.android.App
import club.miletor.android.BaseFragment
import club.miletor.android.HomeNavDirections
import club.miletor.android.MainActivity
import club.miletor.android.R
import club.miletor.android.vibrate2
import club.miletor.android.audioPlay.KeAudioPlay
import club.miletor.android.blocks.blocktypes.BlockType
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.fixed_Point.FixedPointData
import club.miletor.android.blocks.fixed_Point.FixedPointEditDialogFragment
import club.miletor.android.blocks.fixed_Point.FixedType
import club.miletor.android.blocks.imageblockutils.view.ImageMaskView
import club.miletor.android.blocks.imageblockutils.view.InterFaceFixedPointView
import club.miletor.android.databinding.FragmentImageFullBinding
import club.miletor.android.filesystem.card.OpenType
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.ImageExt
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.ScaleInTransformer
import club.miletor.android.utils.Util

import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.target

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.chinalwb.are.render.AreTextView
import com.chinalwb.are.styles.basePopup.CommonPopupWindow
import com.google.android.material.card.MaterialCardView

import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Full-screen image pager that also receives fixed-point taps from the images it shows.
 */
@ExperimentalSerializationApi
class ImageFullFragment : BaseFragment<FragmentImageFullBinding>(), InterFaceFixedPointView {

    /**
     * Page index kept from onDestroyView so a re-created view reopens on the same page; it wins
     * over the page found from the navigation arguments.
     */
    var savedPagePosition: Int? = null
    /**
     * Start page found from navArgs.imageName during loading; it is null when the name is absent,
     * and it is cleared again once used.
     */
    var pendingPagePosition: Int? = null
    private val navArgs: ImageFullFragmentArgs by navArgs()
    /**
     * The one fixed-point popup currently shown; non-null blocks further point taps in
     * onFixedPointMaskChanged until the popup is dismissed.
     */
    var popupWindow: CommonPopupWindow? = null
    /**
     * Blocks shown by the pager, assigned on the IO coroutine in onViewCreated and also read by
     * the download button for the current page.
     */
    var imageBlocks: List<ImageBlockData> = listOf()
    /**
     * Scoped to the activity, so it holds the editor's blocks for a card that has no stored
     * article.
     */
    private val blockViewModel: club.miletor.android.blocks.BlockViewModel by activityViewModels { club.miletor.android.utils.AllViewModelFactory }


    override fun onSetupUi() {
    }

    /**
     * Ignores row, column and the anchor view, and opens the point dialog with the whole raw list,
     * dismissing any open popup first; the destination check means a tap arriving after navigation
     * has left this screen does nothing.
     */
    override fun onFixedPointAction(row: Int, column: Int, rootData: String, textView: View) {
        viewLifecycleOwner.lifecycleScope.launch (Dispatchers.Main){
            val navController = findNavController()
            if (navController.currentDestination?.id == R.id.imageFullFragment) {
                navController.context.vibrate2(30)
                popupWindow?.dismiss()
                navController.navigate(HomeNavDirections.actionGlobalFixedPointShowDialogFragment(-1, rootData))
            }
        }
    }


    /**
     * Decodes rootData as a list of FixedPointData, acts on the first usable entry, and may use
     * the second entry as audio to play alongside a popup.
     */
    override fun onFixedPointMaskChanged(rootData: String, textView: ImageMaskView) {
        // Audio and image entries with an empty secondParam are dropped before choosing; malformed
        // JSON yields an empty list, so the next line returns without doing anything.
        val fixedDataList = rootData.let {
            try {
                (Json.decodeFromString(ListSerializer(FixedPointData.serializer()), rootData))
                    .filter {
                        !((it.type == FixedType.FIXED_TYPE_AUDIO)&&(it.secondParam.isEmpty()))
                        &&!((it.type == FixedType.FIXED_TYPE_IMAGE)&&(it.secondParam.isEmpty()))
                    } }
            catch (e: Exception) { emptyList() }
        }
        val fixedData = fixedDataList.firstOrNull() ?: return
        val command = fixedData.firstParam
        val param2 = fixedData.secondParam

        // In verbose mode every tap opens the full point dialog instead of acting on the first
        // entry, and no popup or playback starts.
        if(App.isFixedPointVerboseMode) {
            val navController = findNavController()
            if (navController.currentDestination?.id == R.id.imageFullFragment) {
                navController.context.vibrate2(30)
                popupWindow?.dismiss()
                navController.navigate(HomeNavDirections.actionGlobalFixedPointShowDialogFragment(-1, rootData))
            }
            return
        }else{
            context?.vibrate2(30)
        }

        // Acts only when no popup is open, because both popup branches keep their window here
        // until its dismiss listener clears it.
        if (popupWindow == null) {
            when (fixedData.type) {
                FixedType.FIXED_TYPE_LINK -> {
                    val navController = findNavController()
                    if (navController.currentDestination?.id == R.id.imageFullFragment) {
                        val action = HomeNavDirections.actionGlobalExplorerFragment(param2)
                        navController.navigate(action)
                    }
                }
                FixedType.FIXED_TYPE_CARD -> {
                    viewLifecycleOwner.lifecycleScope.launch (Dispatchers.IO){
                        // secondParam holds the card uid; a value that is not a number skips the
                        // lookup entirely.
                        val uid = fixedData.secondParam.toLongOrNull()
                        uid?.let {
                            val articleData = baseViewModel.cardRepository.dao.findArticle(it)
                            if (articleData == null) {
                                withContext(Dispatchers.Main) {
                                    PopupDialogManage.showToast(getString(R.string.card_edit_block_loss_card))
                                }
                                // Leaves only the let block, so nothing is navigated to after the
                                // toast.
                                return@let
                            }
                            withContext(Dispatchers.Main) {
                                val navController = findNavController()
                                if (navController.currentDestination?.id == R.id.imageFullFragment) {
                                    // browseCardId is set just before navigating, and only when
                                    // this fragment is still the current destination.
                                    baseViewModel.browseCardId = articleData.id
                                    val action = HomeNavDirections.actionGlobalBrowseCardFragment(OpenType.BROWSE_OPEN_CARD, articleData.id, "", 0, 0, false, "", 0x7C)
                                    navController.navigate(action)
                                }
                            }
                        }
                    }
                }
                FixedType.FIXED_TYPE_TEXT -> {
                    val popupView = LayoutInflater.from(requireContext()).inflate(R.layout.popup_pixed_point_text_layout, null)
                    val shapeLinearLayout: LinearLayout = popupView.findViewById(R.id.shapeLinearLayout)
                    val  layoutParams = shapeLinearLayout.layoutParams as ConstraintLayout.LayoutParams
                    // Caps the text bubble at 68% of the root layout width and at 200dp high;
                    // longer text is constrained to this box.
                    layoutParams.matchConstraintMaxWidth = (((App.currentActivity as MainActivity).binding.rootLayout.width) * 0.68).toInt()
                    layoutParams.matchConstraintMaxHeight = SizeUtils.dp2px(200f)
                    shapeLinearLayout.layoutParams = layoutParams
                    // The point's firstParam is the text, styled through applyFixStyle before
                    // display.
                    AreTextView.setStyledText(popupView.findViewById(R.id.textView), FixedPointEditDialogFragment.applyFixStyle(command, null))
                    val seeMoreButton: MaterialCardView = popupView.findViewById(R.id.seeMoreButton)

                    // The see-more button opens the full list and is shown only when more than one
                    // usable entry survived the filter.
                    if(fixedDataList.size>1) {
                        Util.setThrottledClickWithInterval(
                            seeMoreButton,
                            viewLifecycleOwner.lifecycleScope,
                            500
                        ) {
                            val navController = findNavController()
                            if (navController.currentDestination?.id == R.id.imageFullFragment) {
                                popupWindow?.dismiss()
                                navController.navigate(HomeNavDirections.actionGlobalFixedPointShowDialogFragment(-1, rootData))
                            }
                        }
                        seeMoreButton.visibility = View.VISIBLE
                    }else{
                        seeMoreButton.visibility = View.GONE
                    }

                    // Measuring with unspecified specs gives the popup's natural size, which both
                    // setSize and the vertical offset below rely on.
                    popupView.measure(0,0)
                    val builder = CommonPopupWindow.Builder(requireContext())
                    builder.lifecycleOwner = viewLifecycleOwner
                    builder.setCustomView(popupView)
                    // Height is the measured height, capped at 224dp.
                    builder.setSize(popupView.measuredWidth, minOf(SizeUtils.dp2px(224f), popupView.measuredHeight))
                    builder.params.showBackground = true
                    builder.dimAmount = 0.85f
                    popupWindow = builder.build().also {
                        it.setFocusable(true)
                    }
                    // Allow a new popup to be opened once this one is closed
                    popupWindow?.setOnDismissListener { popupWindow = null }
                    // This negative offset lifts the popup above the anchor by the anchor's height
                    // plus the popup's height. The popup height is capped the same way as in
                    // builder.setSize above, and the two must stay in sync or the popup will overlap
                    // or float off the anchor.
                    val popupWindowOffsetY = -(textView.height + minOf(SizeUtils.dp2px(224f), popupView.measuredHeight))
                    // Example at density 3 with a 40px anchor and a 300px popup: the offset is
                    // -340. If the anchor's top is at y=200, then 200+40-340 = -100, which is
                    // above the 72px (24dp) margin, so the popup drops below the anchor instead;
                    // otherwise it sits above it, 4dp clear.
                    val location = IntArray(2)
                    textView.getLocationOnScreen(location)
                    if ((location[1] + textView.height + popupWindowOffsetY) < (SizeUtils.dp2px(24f))) {
                        popupWindow?.showAsDropDown(
                            textView,
                            textView.width - (popupView.measuredWidth / 2),
                            SizeUtils.dp2px(4f)
                        )
                    } else {
                        popupWindow?.showAsDropDown(
                            textView,
                            -(popupView.measuredWidth / 2),
                            popupWindowOffsetY - SizeUtils.dp2px(4f)
                        )
                    }
                    //自动播放音频
                    val audioData = fixedDataList.getOrNull(1)
                    // When the second entry is audio, current playback stops first so only this
                    // clip plays; an unresolved path returns before playing.
                    if (audioData != null
                        && audioData.type == FixedType.FIXED_TYPE_AUDIO
                    ) {
                        KeAudioPlay.stopPlayback()
                        KeAudioPlay.playAudio(audioData.firstParam, AudioSelectionUtil.resolveMusicPath(audioData.secondParam)?:return,null)
                    }
                    // Returning here skips the audio branch, so a text point never reaches it.
                    return
                }
                FixedType.FIXED_TYPE_IMAGE -> {
                    // Bounds-only decoding reads the file's width and height without allocating a
                    // bitmap.
                    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                    val imagePath = ImageSelectionUtil.resolveImagePath(param2) ?: return
                    BitmapFactory.decodeFile(imagePath, options)
                    var imageHeight = options.outHeight
                    var imageWidth = options.outWidth
                    // A zero dimension ends the tap without a popup.
                    if ((imageHeight == 0) || (imageWidth == 0)) {
                        return
                    }
                    // Both limits derive from the root layout width. Example: width 1000 gives
                    // maxHeight 800 and maxWidth 600, and a 1200x900 image scales by min(600/1200,
                    // 800/900) = 0.5 to 600x450; smaller images keep their size.
                    val maxHeight = ((App.currentActivity as MainActivity).binding.rootLayout.width * 0.80).toInt()
                    val maxWidth  = ((App.currentActivity as MainActivity).binding.rootLayout.width * 0.60).toInt()
                    if (imageHeight > maxHeight || imageWidth > maxWidth) {
                        val scale = min(maxWidth.toFloat() / imageWidth, maxHeight.toFloat() / imageHeight)
                        imageHeight = (imageHeight * scale).toInt()
                        imageWidth  = (imageWidth * scale).toInt()
                    }
                    val popupView = LayoutInflater.from(requireContext()).inflate(R.layout.popup_pixed_point_image_layout, null)
                    val imageView: ImageView = popupView.findViewById(R.id.imageView)
                    val layoutParams = imageView.layoutParams as FrameLayout.LayoutParams
                    layoutParams.width = imageWidth
                    layoutParams.height = imageHeight
                    imageView.layoutParams = layoutParams
                    // The path is resolved again here for Coil, which loads the image into the
                    // sized view; hardware bitmaps are turned off when App.isImageHdv is set.
                    val imagePath2 = ImageSelectionUtil.resolveImagePath(param2)
                    val request = ImageRequest.Builder(imageView.context)
                        .data(imagePath2)
                        .target(imageView)
                        .allowHardware(!App.isImageHdv)
                        .build()
                    SingletonImageLoader.get(imageView.context).enqueue(request)
                    //链接跳转
                    Util.setThrottledClickWithInterval(
                        imageView,
                        viewLifecycleOwner.lifecycleScope,
                        500
                    ) {
                        // Tapping the image opens the explorer with the image entry's firstParam,
                        // after closing this popup.
                        val navController = findNavController()
                        if (navController.currentDestination?.id == R.id.imageFullFragment) {
                            popupWindow?.dismiss()
                            navController.navigate(HomeNavDirections.actionGlobalExplorerFragment(fixedData.firstParam))
                        }
                    }
                    val seeMoreButton: MaterialCardView = popupView.findViewById(R.id.seeMoreButton)
                    if(fixedDataList.size>1) {
                        Util.setThrottledClickWithInterval(
                            seeMoreButton,
                            viewLifecycleOwner.lifecycleScope,
                            500
                        ) {
                            val navController = findNavController()
                            if (navController.currentDestination?.id == R.id.imageFullFragment) {
                                popupWindow?.dismiss()
                                navController.navigate(HomeNavDirections.actionGlobalFixedPointShowDialogFragment(-1, rootData))
                            }
                        }
                        seeMoreButton.visibility = View.VISIBLE
                    }else{
                        seeMoreButton.visibility = View.GONE
                    }
                    popupView.measure(0,0)
                    val builder = CommonPopupWindow.Builder(requireContext())
                    builder.lifecycleOwner = viewLifecycleOwner
                    builder.setCustomView(popupView)
                    // Unlike the text popup, the size is the measured size with no height cap.
                    builder.setSize(popupView.measuredWidth, popupView.measuredHeight)
                    builder.params.showBackground = true
                    builder.dimAmount = 0.85f
                    popupWindow = builder.build().also {
                        it.setFocusable(true)
                    }

                    // Allow a new popup to be opened once this one is closed
                    popupWindow?.setOnDismissListener { popupWindow = null }
                    // Offset uses the built popup's height plus the anchor's height, and the same
                    // 24dp test as the text popup decides above or below.
                    val popupWindowOffsetY = -(textView.height + (popupWindow?.height ?: 0))
                    val location = IntArray(2)
                    textView.getLocationOnScreen(location)
                    if ((location[1] + textView.height + popupWindowOffsetY) < (SizeUtils.dp2px(24f)) ) {
                        popupWindow?.showAsDropDown(
                            textView,
                            textView.width - (popupView.measuredWidth / 2),
                            SizeUtils.dp2px(4f)
                        )
                    } else {
                        popupWindow?.showAsDropDown(
                            textView,
                            -(popupView.measuredWidth / 2),
                            popupWindowOffsetY - SizeUtils.dp2px(4f)
                        )
                    }

                    //自动播放音频
                    val audioData = fixedDataList.getOrNull(1)
                    // The image popup also starts a second-entry audio clip the same way, stopping
                    // any playing clip first.
                    if (audioData != null
                        && audioData.type == FixedType.FIXED_TYPE_AUDIO
                    ) {
                        KeAudioPlay.stopPlayback()
                        KeAudioPlay.playAudio(audioData.firstParam, AudioSelectionUtil.resolveMusicPath(audioData.secondParam)?:return,null)
                    }
                }
                // Toggles playback: if the resolved path is already playing it stops; otherwise it
                // stops whatever plays and starts this clip, with firstParam passed as the first
                // argument.
                FixedType.FIXED_TYPE_AUDIO ->{
                    val playingUrl = KeAudioPlay.getPlayingAudioUrl()
                    val targetUrl = AudioSelectionUtil.resolveMusicPath(param2) ?: return

                    if (playingUrl == targetUrl) {
                        KeAudioPlay.stopPlayback()
                        return
                    }
                    KeAudioPlay.stopPlayback()
                    KeAudioPlay.playAudio(command, AudioSelectionUtil.resolveMusicPath(param2)?:return,null)
                    return
                }
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back simply pops this screen off the back stack.
        binding.backButton.setOnClickListener { findNavController().popBackStack() }
        // Saves the current page's image to the gallery under its imageName, decoding the full
        // file on tap; pages with no block or unresolved paths do nothing.
        Util.setThrottledClickWithInterval(
            binding.downloadButton,
            viewLifecycleOwner.lifecycleScope,
            500
        ) {
            //加载图片的uri和名字
            imageBlocks.getOrNull(binding.imageFullViewPager.currentItem)?.let { imageBlock ->
                ImageSelectionUtil.resolveImagePath(imageBlock.imageName)?.let { imagePath ->
                    ImageExt.saveBitmapToGallery(BitmapFactory.decodeFile(imagePath), requireContext(), imageBlock.imageName)
                }
            }
        }

        // Loading runs on IO because of the database lookup; navArgs values are read on the main
        // thread inside it.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO){
            if (navArgs.isFixedPoint) {
                // Fixed-point mode shows just the one named image and always starts on page 0.
                imageBlocks = listOf(ImageBlockData(imageName = navArgs.imageName))
            } else {

                // Each image block gets the article's exclMaskColor set as its excludeColors, so
                // masks on every page share the same excluded colours.
                baseViewModel.cardRepository.dao.findArticle(withContext(Dispatchers.Main){navArgs.cardId})?.let { article ->
                    imageBlocks = article.articleJson?.filter {it.blockType is BlockType.TYPE_IMAGE }?.map {
                        (it as ImageBlockData).copy(excludeColors = article.exclMaskColor.toHashSet())
                    }?: listOf()
                } ?: run {
                    // A card not saved yet: its images are those of the card open in the editor.
                    imageBlocks = blockViewModel.contextualFlow.value.blockItems.filterIsInstance<ImageBlockData>()
                }
            }
            // indexOfFirst gives -1 when no block has the requested name, which becomes a null
            // pending page.
            val page = if (navArgs.isFixedPoint) 0 else imageBlocks.indexOfFirst { it.imageName == (withContext(Dispatchers.Main){navArgs.imageName})}
            pendingPagePosition = if (page == -1) null else page
            // Order of precedence: saved page, then requested page, then 0. Example: returning
            // from a card opened from page 3 restores 3 even if the argument named page 1.
            val currentPageIndex = savedPagePosition ?: pendingPagePosition?:0
            // Both are cleared so a later view creation does not reuse a stale position.
            savedPagePosition = null
            pendingPagePosition = null
            withContext(Dispatchers.Main) {
                if (imageBlocks.isEmpty()) { findNavController().popBackStack() }
                // Counter is one-based, e.g. index 2 of 5 images shows "3/5".
                binding.pagerCount.text = "${currentPageIndex + 1}/${imageBlocks.size}"
                // Passing this fragment as fixedPointView routes fixed-point taps on any page to
                // the two callbacks above.
                binding.imageFullViewPager.adapter = ImageFullAdapter().also {
                    it.items = imageBlocks
                    it.fixedPointView = this@ImageFullFragment
                }
                // Jumping without smooth scroll avoids animating through earlier pages on open.
                binding.imageFullViewPager.setCurrentItem(currentPageIndex, false)
            }
        }

        // Keeps the one-based counter in step with swipes, using the adapter's current item count.
        binding.imageFullViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                val currentPageCount = position+1
                val itemCount = binding.imageFullViewPager.adapter?.itemCount
                binding.pagerCount.text = "$currentPageCount/$itemCount"
            }
        })

        // Scale-in effect plus a 10pt page gap; at xdpi 320 that is 10*320/72+0.5 = 44.9,
        // truncated to 44px.
        binding.imageFullViewPager.setPageTransformer(CompositePageTransformer().also {
            it.addTransformer(ScaleInTransformer())
            // 10pt converted to pixels
            it.addTransformer(MarginPageTransformer((10.0f * Utils.getApp().resources.displayMetrics.xdpi / 72.0f + 0.5).toInt()))
        })
    }

    override fun onDestroyView() {
        // Captured before the binding is released so the next onViewCreated can restore this page.
        savedPagePosition = binding.imageFullViewPager.currentItem
        super.onDestroyView()
    }
}
