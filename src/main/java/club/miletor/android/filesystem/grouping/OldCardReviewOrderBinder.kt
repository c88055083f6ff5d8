/*
 * Fills the old-card review order dialog with two entries, ordered review and random review. Each
 * entry is built from a background view, a title view and an intro view. The binder caps the
 * dialog's width and appends both entries to the caller's items list. It recolours the entry that
 * matches selected, then attaches a CardReviewClickListener to each entry and hands it the shared
 * selected reference and items list.
 */
package club.miletor.android.filesystem.grouping

import android.view.View
import club.miletor.android.R
import club.miletor.android.database.entitys.CardReviewOrder
import com.blankj.utilcode.util.SizeUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import kotlin.jvm.internal.Ref
import unnamed.CardReviewClickListener

class OldCardReviewOrderBinder(
    private val items: ArrayList<OldCardReviewedItemView>,
    private val selected: Ref.ObjectRef<CardReviewOrder?>,
    private val fragment: CardBagMemoryFragment
) : OnBindView<CustomDialog>(R.layout.popup_old_card_review_order_dialog) {
    override fun onBind(dialog: CustomDialog, v: View) {
        // Uses the same 560dp cap as the new-card order dialog, and does nothing when dialogImpl
        // or boxCustom is null.
        dialog.dialogImpl?.let { it.boxCustom?.setMaxWidth(SizeUtils.dp2px(560f)) }
        items += listOf(
            OldCardReviewedItemView(
                v.findViewById(R.id.reviewOrderOrder),
                v.findViewById(R.id.reviewOrderOrderTitle),
                v.findViewById(R.id.reviewOrderOrderIntro),
                CardReviewOrder.REVIEW_ORDER
            ),
            OldCardReviewedItemView(
                v.findViewById(R.id.reviewOrderRandom),
                v.findViewById(R.id.reviewOrderRandomTitle),
                v.findViewById(R.id.reviewOrderRandomIntro),
                CardReviewOrder.REVIEW_RANDOM
            )
        )
        // Both orders are non-null, so when selected.element is null no entry is highlighted at
        // bind time.
        items.forEach { item ->
            if (item.order == selected.element)
                CardBagMemoryFragment.updateOldCardItemColors(items, fragment, item)
            // 设置 ClickListener
            item.bgView.setOnClickListener(
                @Suppress("UNCHECKED_CAST")
                CardReviewClickListener(selected as Ref.ObjectRef<Any?>, item, items, fragment)
            )
        }
    }
}
