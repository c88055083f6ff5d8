/*
 * Binds paged market entries into card views and turns each card tap into a
 * BlockMenuClickListener. The diff callback keeps rows stable by id while redrawing the ones that
 * changed. onCreateViewHolder inflates one layout for every row, and onBindViewHolder fills in the
 * text, starts a Coil cover load and installs the click listener. One default cover image is
 * shared by every row as both placeholder and error image.
 */
package club.miletor.android.filesystem.market

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.database.entitys.MarketItemEntity
import coil3.asImage
import coil3.request.target
import com.blankj.utilcode.util.StringUtils
import unnamed.BlockMenuClickListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 市场商品列表适配器。只负责绑定卡包基础信息，点击事件统一交给外部处理。
 */
class MarketAdapter(
    val actionHandler: MarketProductNavigator,
) :
    PagingDataAdapter<MarketItemEntity, MarketViewHolder>(diffCallback) {
    companion object {
        /**
         * Two rows count as the same entry when their ids match, and a row is redrawn only when
         * the entity's equals reports a change.
         */
        val diffCallback = object : DiffUtil.ItemCallback<MarketItemEntity>() {
            override fun areItemsTheSame(oldItem: MarketItemEntity, newItem: MarketItemEntity): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: MarketItemEntity, newItem: MarketItemEntity): Boolean {
                return oldItem == newItem
            }
        }
    }

    private val defaultCover = App.appContext.resources.getDrawable(
        R.drawable.card_bag_default_cover, null,
    )?.asImage()

    override fun onBindViewHolder(holder: MarketViewHolder, position: Int) {
        val item = holder.itemView
        // The item is looked up through bindingAdapterPosition. getItem yields null for a slot
        // that is not loaded yet, and binding then stops.
        val item1: MarketItemEntity? = getItem(holder.bindingAdapterPosition)
        item1 ?: return
        val cardBagName = item1.shareName
        val introductionText = item1.introText
        val coverUrl = item1.coverUrl
        val authorText = item1.authorName
        // createTime is read as epoch milliseconds and formatted as year-month-day in the device's
        // default locale and time zone. A new formatter is created on each bind.
        val createTimeText = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
            Date(item1.createTime)
        )
        item.findViewById<TextView>(R.id.cardBagName).text = cardBagName
        item.findViewById<TextView>(R.id.introductionText).text = introductionText
        // An empty author name is replaced by the empty-author string, so the line never shows the
        // title alone.
        item.findViewById<TextView>(R.id.authorText).text = StringUtils.getString(
            R.string.public_card_bag_author_title
        ) + authorText.ifEmpty {
            StringUtils.getString(R.string.public_card_bag_author_empty)
        }
        item.findViewById<TextView>(R.id.createTimeText).text =
            "｜" + createTimeText
        val coverImageView = item.findViewById<ImageView>(R.id.coverImageView)

        val loader = coil3.SingletonImageLoader.get(coverImageView.context)
        val builder = coil3.request.ImageRequest.Builder(coverImageView.context)
        builder.data(coverUrl)
        builder.target(coverImageView)
        // Because the placeholder and the error image are the same default cover, an empty or
        // failing cover URL still leaves the default image in place.
        builder.placeholder(defaultCover)
        builder.error(defaultCover)
        val req = builder.build()
        loader.enqueue(req)

        // The listener receives this adapter and the bound item.
        item.findViewById<androidx.cardview.widget.CardView>(R.id.card_view).setOnClickListener(
            BlockMenuClickListener(
                this,
                item1,
                17,
            )
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): MarketViewHolder {
        val item1 = LayoutInflater.from(parent.context).inflate(R.layout.market_item_view, parent, false)
        return MarketViewHolder(item1)
    }

}
