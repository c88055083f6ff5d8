/*
 * Binds paged MarketItemEntity rows into share record cards. Each card shows the name, intro text,
 * a "downloads｜yyyy-MM-dd" line and a cover loaded through Coil's singleton loader. The
 * diffCallback lets paging update only the rows that changed. Each settings button gets a
 * BlockMenuClickListener that receives this adapter, the bound item and the byte 20.
 */
package club.miletor.android.filesystem.user.share_mgmt

import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.database.entitys.MarketItemEntity
import coil3.SingletonImageLoader
import coil3.asImage
import coil3.request.ImageRequest
import coil3.request.target
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.BlockMenuClickListener
import unnamed.DispatchingLambda
import unnamed.TextUtils2

internal class ShareRecordAdapter(
    val listener: DispatchingLambda
) :
    PagingDataAdapter<MarketItemEntity, ShareRecordViewHolder>(diffCallback) {
    /**
     * Built once per adapter and reused as both the placeholder and the error image for every
     * cover. It is null if the drawable cannot be loaded.
     */
    private val defaultCover = ResourcesCompat.getDrawable(
        App.appContext.resources,
        R.drawable.card_bag_default_cover,
        null
    )?.asImage()

    override fun onBindViewHolder(holder: ShareRecordViewHolder, position: Int) {
        val view = holder.itemView
        // getItem can return null for a paging placeholder. In that case run is skipped and the
        // row keeps whatever it showed before.
        val item = getItem(holder.bindingAdapterPosition)
        item?.run {
            val cardBagName = shareName
            val introductionText = introText
            val url = coverUrl
            // createTime is read as epoch milliseconds and formatted in the device's locale and
            // time zone. A new formatter is built on every bind.
            val date = SimpleDateFormat(
                "yyyy-MM-dd",
                Locale.getDefault()
            ).format(Date(createTime))
            val viewCountText = downloadsTotal

            view.findViewById<TextView>(R.id.cardBagName).text = cardBagName //配置名称
            view.findViewById<TextView>(R.id.introductionText).text = introductionText //名称下方的介绍
            view.findViewById<TextView>(R.id.informText).text =
                "$viewCountText｜$date" //下载次数与发布日期

            // The request targets the ImageView itself. Until the URL loads, or if it fails, the
            // row shows defaultCover.
            view.findViewById<ImageView>(R.id.coverImageView).apply {
                (SingletonImageLoader.get(context).enqueue(
                    ImageRequest.Builder(context)
                        .data(url) //加载数据
                        .target(this) //显示到这里
                        .placeholder(defaultCover) //直到加载出来为止如果远程没有封面就使用本地的
                        .error(defaultCover)
                        .build()
                ))

            }

            // A new listener is set on every bind, so a recycled row never keeps an older item's
            // listener.
            view.findViewById<Button>(R.id.settingButton).setOnClickListener(
                BlockMenuClickListener(this@ShareRecordAdapter, this, 20.toByte())
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ShareRecordViewHolder =
        ShareRecordViewHolder(TextUtils2.inflateLayout(parent, R.layout.share_record_item_view, parent, false))

    companion object {
        // Rows count as the same when their ids match. They are redrawn only when the entities are
        // not equal under MarketItemEntity's equals.
        private val diffCallback = object : DiffUtil.ItemCallback<MarketItemEntity>() {
            override fun areItemsTheSame(
                oldItem: MarketItemEntity,
                newItem: MarketItemEntity
            ): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: MarketItemEntity,
                newItem: MarketItemEntity
            ): Boolean =
                oldItem == newItem
        }
    }
}
