package club.miletor.android.blocks.amdt

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** 收藏文本页面的视图容器 */
class AmdtViewHolder(view: View) : RecyclerView.ViewHolder(view)
