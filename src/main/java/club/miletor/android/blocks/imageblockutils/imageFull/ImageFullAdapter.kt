/*
 * RecyclerView adapter that shows a list of image blocks, one full-screen page each. Binding
 * resolves the block's image path and loads it through Coil's singleton loader into the holder's
 * PinchImageView. A BindDataListener then builds the masks after the load succeeds. The holder is
 * also registered for matrix changes, so zoom and pan move the masks with the image. Both items
 * and fixedPointView must be assigned before the adapter is attached.
 */
package club.miletor.android.blocks.imageblockutils.imageFull

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.imageblockutils.view.InterFaceFixedPointView
import club.miletor.android.blocks.view_holder.editorblock.clearMaskViews
import club.miletor.android.utils.ImageInvertColorsTransformation
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.doodle.Utils

import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.target
import coil3.request.transformations
import coil3.size.Scale
import coil3.size.ViewSizeResolver

import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
class ImageFullAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read in getItemCount, so using the adapter before this is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var items: List<ImageBlockData>
    lateinit var fixedPointView: InterFaceFixedPointView


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates ImageFullPagerHolder, so this cast holds for holders
        // made by this adapter.
        holder as ImageFullPagerHolder
        val imageBean = items[position]
        val imageView = holder.pinchImageView
        // A reused holder drops the previous item's masks; this item's own are built after its load.
        holder.markLayout.clearMaskViews()
        // When no path is found, nothing is loaded, the image is cleared and no masks are built, but
        // the matrix listener below is still added.
        ImageSelectionUtil.resolveImagePath(imageBean.imageName)?.let {
            val uri = Uri.parse(it)
            val imageLoader = SingletonImageLoader.get(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
                .data(uri)
                .target(imageView)
                .size(ViewSizeResolver(imageView))
                .scale(Scale.FIT)
                .allowHardware(!App.isImageHdv)
                .apply {
                    // Invert the image colors in dark mode when the block asks for it
                    if (imageBean.isInvertColor && Utils.isNightMode(App.appContext)) {
                        transformations(ImageInvertColorsTransformation())
                    }
                }
                .listener(BindDataListener(holder, imageBean, fixedPointView))
                .build()
            imageLoader.enqueue(request)
        } ?: imageView.setImageDrawable(null)
        // This runs whether or not a path was found.
        holder.pinchImageView.addOuterMatrixChangedListener(holder)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutView = LayoutInflater.from(parent.context)
            .inflate(R.layout.image_full_page_item, parent, false)
        return ImageFullPagerHolder(layoutView)
    }
}
