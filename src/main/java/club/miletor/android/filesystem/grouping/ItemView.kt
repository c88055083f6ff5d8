package club.miletor.android.filesystem.grouping

import android.widget.TextView
import club.miletor.android.database.entitys.CardArrangement
import com.google.android.material.card.MaterialCardView

/**
 * 封装 Dialog 中显示的每一行选项的视图引用。
 */
data class ItemView(
    val bgView: MaterialCardView,
    val titleView: TextView,
    val cardArr: CardArrangement,
    val intro: TextView?,
)
