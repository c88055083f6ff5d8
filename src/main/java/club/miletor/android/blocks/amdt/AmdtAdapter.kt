/*
 * Pages saved text entries into a RecyclerView. Each row shows the creation time, a copy button
 * and a star toggle. Row, copy and star clicks go to AmdtClickListener with codes 0, 1 and 2. The
 * DiffUtil callback matches rows by id; when the star flag changed, it sends a Bundle payload that
 * lets the payload overload of onBindViewHolder redraw only the star button instead of rebinding
 * the whole row.
 */
package club.miletor.android.blocks.amdt

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import club.miletor.android.R
import club.miletor.android.database.fmsdaos.AmdtDao
import club.miletor.android.getThemeColor
import com.google.android.material.button.MaterialButton
import java.text.SimpleDateFormat
import java.util.Date
import unnamed.AmdtClickListener
import unnamed.AmdtItemAction

/** 收藏文本适配器的实现 */
class AmdtAdapter(
    @JvmField val dismissDialog: AmdtItemAction,
    @JvmField val createNewCard: AmdtItemAction,
    @JvmField val action: CardAmdtLongSelectAction
) : PagingDataAdapter<AmdtDao.AmdtData, AmdtViewHolder>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<AmdtDao.AmdtData>() {
            override fun areItemsTheSame(
                oldItem: AmdtDao.AmdtData,
                newItem: AmdtDao.AmdtData
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: AmdtDao.AmdtData,
                newItem: AmdtDao.AmdtData
            ): Boolean = oldItem == newItem

            // This is called only when the contents differ. If isStar is unchanged the Bundle is
            // empty, and the payload branch below then does a full rebind.
            override fun getChangePayload(
                oldItem: AmdtDao.AmdtData,
                newItem: AmdtDao.AmdtData
            ): Any? = Bundle().apply {
                if (oldItem.isStar != newItem.isStar)
                    putBoolean("isStar", newItem.isStar)
            }
        }
    }

    fun bindItem(holder: AmdtViewHolder) {

        val itemView = holder.itemView

        // The position is read from the holder rather than passed in. A null item leaves the
        // recycled row showing whatever it was last bound to.
        val item = getItem(holder.bindingAdapterPosition)

        if (item != null) {
            // 获取当前收藏时间文本
            val currentTimeTv = itemView.findViewById<TextView>(R.id.timeText)
            // createTime is used as epoch milliseconds and formatted in the default locale and
            // time zone, time before date.
            val format = SimpleDateFormat("HH:mm:ss | yyyy-MM-dd").format(Date(item.createTime))
            currentTimeTv.text = format

            /* 逻辑块1：点击条目 */
            itemView.setOnClickListener(AmdtClickListener(this, item, 0))

            /* 逻辑块2：复制内容 */
            val copyBtn = itemView.findViewById<Button>(R.id.copyButton)
            copyBtn.setOnClickListener(AmdtClickListener(this, item, 1))

            /* 逻辑块 3：星标 */
            val isStarBtn = itemView.findViewById<MaterialButton>(R.id.isStarButton)
            // The same tint and icon choice is repeated in the payload path of onBindViewHolder,
            // so the two must stay in sync.
            if (item.isStar) {
                isStarBtn.iconTint =
                    ColorStateList.valueOf(getThemeColor(isStarBtn.context, R.attr.colorOnSurface))
                isStarBtn.setIconResource(R.drawable.ic_amdt_star_24dp)
            } else {
                isStarBtn.iconTint = ColorStateList.valueOf(
                    getThemeColor(
                        isStarBtn.context,
                        R.attr.colorOnSurfaceVariant
                    )
                )
                isStarBtn.setIconResource(R.drawable.ic_amdt_not_star_24dp)
            }
            isStarBtn.setOnClickListener(AmdtClickListener(this, item, 2))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AmdtViewHolder =
        AmdtViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.amdt_item, parent, false))

    override fun onBindViewHolder(holder: AmdtViewHolder, position: Int) {

        bindItem(holder)

    }

    override fun onBindViewHolder(
        holder: AmdtViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // No payloads means a full bind was requested.
        if (payloads.isEmpty()) {
            bindItem(holder)
        } else {
            // Only the first payload is read; any further queued payloads are ignored.
            val bundle = payloads[0] as Bundle
            // A partial update happens only when the bundle holds exactly the isStar key; any
            // other shape, including an empty bundle, rebinds the whole row.
            if (bundle.keySet().size == 1 && bundle.keySet().elementAt(0) == "isStar") {

                val isStar = bundle.getBoolean("isStar")

                val w = holder.itemView.findViewById<MaterialButton>(R.id.isStarButton)

                if (isStar) {
                    w.iconTint = ColorStateList.valueOf(
                        getThemeColor(
                            w.context,
                            R.attr.colorOnSurface
                        )
                    )
                    w.setIconResource(R.drawable.ic_amdt_star_24dp)
                } else {
                    w.iconTint = ColorStateList.valueOf(
                        getThemeColor(
                            w.context,
                            R.attr.colorOnSurfaceVariant
                        )
                    )
                    w.setIconResource(R.drawable.ic_amdt_not_star_24dp)
                }
            } else {
                // Full rebind, used when the bundle is not a star-only change.
                bindItem(holder)
            }
        }
    }
}
