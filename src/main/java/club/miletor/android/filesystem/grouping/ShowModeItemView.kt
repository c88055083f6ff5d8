/*
 * Pairs one show-mode option's card and label with the CardShowMode it stands for, so a selected
 * mode can be matched back to its views.
 */
package club.miletor.android.filesystem.grouping

import android.widget.TextView
import club.miletor.android.database.entitys.CardShowMode
import com.google.android.material.card.MaterialCardView

data class ShowModeItemView(
    val bgView: MaterialCardView,
    val intro: TextView,
    val showMode: CardShowMode
) {
    override fun toString(): String = "ItemView(bgView=$bgView, intro=$intro, showMode=$showMode)"
}
