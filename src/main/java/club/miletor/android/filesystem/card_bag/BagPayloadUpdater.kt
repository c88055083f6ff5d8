/*
 * Applies a BagDiffCallback payload to an already bound cell without rebinding all of it. It reads
 * the first payload as a list of key/value pairs and handles each key in turn. Name, cover and
 * default hint are patched in place, and "otherData" calls adapter.onBindViewHolder for a full
 * rebind.
 */
package club.miletor.android.filesystem.card_bag

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.drake.brv.BindingAdapter
import club.miletor.android.R
import club.miletor.android.utils.ImageSelectionUtil

internal class BagPayloadUpdater(
    private val adapter: BindingAdapter
) : (BindingAdapter.BindingViewHolder, List<Any>) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, payloads: List<Any>) {
        val itemView = holder.itemView
        // Only the first payload is read. If it is not a list, the method returns and the view is
        // left unchanged.
        val changes = payloads[0] as? MutableList<*> ?: return
        for (change in changes) {
            val pair = change as? Pair<*, *> ?: continue
            val key = pair.first as String? ?: continue
            // Because BagDiffCallback puts "otherData" last, any full rebind runs after the
            // targeted updates. Keys this when does not list are skipped.
            when (key) {
                "otherData" -> adapter.onBindViewHolder(holder, holder.modelPosition)
                "name" -> {
                    // A null name skips only this entry, and the old text stays.
                    val name = pair.second as String? ?: continue
                    itemView.findViewById<TextView>(R.id.cardBagName).text = name
                }
                "coverImageName" -> {
                    val cover = itemView.findViewById<ImageView>(R.id.coverImageView)
                    val imageModel = ImageSelectionUtil.resolveImagePath(pair.second as String?)
                        ?: R.drawable.card_bag_default_cover
                    val imageLoader = SingletonImageLoader.get(cover.context)
                    val request = ImageRequest.Builder(cover.context).data(imageModel)
                        .target(cover).build()
                    imageLoader.enqueue(request)
                }
                "isDefault" -> {
                    // The payload string is only checked for null. Visibility is read from the
                    // adapter's model at the holder's current position.
                    if (pair.second as String? == null) continue
                    itemView.findViewById<TextView>(R.id.defaultHint).visibility =
                        if (adapter.getModel<CardBagViewData>(holder.modelPosition).isDefault) View.VISIBLE
                        else View.INVISIBLE
                }
            }
        }
    }
}
