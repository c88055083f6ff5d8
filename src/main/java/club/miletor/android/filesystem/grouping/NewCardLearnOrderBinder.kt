/*
 * Fills the new-card learning order dialog when it is bound. It caps the dialog's width and
 * appends one entry for each of the six NewCardLearningMode options to the caller's items list. It
 * highlights the entry that matches the selected reference and gives every entry a
 * ModeSelectClickListener. The items list and the selected reference are owned by the caller and
 * passed on to each listener, so a change made through them can be seen outside this dialog.
 */
package club.miletor.android.filesystem.grouping

import android.view.View
import club.miletor.android.R
import club.miletor.android.database.entitys.NewCardLearningMode
import com.blankj.utilcode.util.SizeUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import kotlin.jvm.internal.Ref

class NewCardLearnOrderBinder(
    private val items: ArrayList<CardBagMemoryFragment.ItemView>,
    private val selected: Ref.ObjectRef<NewCardLearningMode?>,
    private val fragment: CardBagMemoryFragment
) : OnBindView<CustomDialog>(R.layout.popup_new_card_learn_order_dialog) {
    override fun onBind(dialog: CustomDialog, v: View) {
        // Caps the custom box at 560dp, converted to pixels. If dialogImpl or boxCustom is null,
        // the width is left as it is.
        dialog.dialogImpl?.let { it.boxCustom?.setMaxWidth(SizeUtils.dp2px(560f)) }
        // The list is added to, not replaced, and the six entries keep a fixed order that matches
        // the layout's One to Six views. Each entry pairs a background view and a text view with
        // its mode, and its other two slots are null.
        items += listOf(
            // 卡包（列表顺序）
            CardBagMemoryFragment.ItemView(
                v.findViewById(R.id.cardLearnOrderOne),
                v.findViewById(R.id.cardLearnOrderOneText),
                null,
                NewCardLearningMode.NewCardCardBagList,
                null
            ),
            // 卡包（倒序）
            CardBagMemoryFragment.ItemView(
                v.findViewById(R.id.cardLearnOrderTwo),
                v.findViewById(R.id.cardLearnOrderTwoText),
                null,
                NewCardLearningMode.NewCardCardBagListDe,
                null
            ),
            // 卡片創建（順序）
            CardBagMemoryFragment.ItemView(
                v.findViewById(R.id.cardLearnOrderThree),
                v.findViewById(R.id.cardLearnOrderThreeText),
                null,
                NewCardLearningMode.NewCardCardCreate,
                null
            ),
            // 卡片創建 （倒序）
            CardBagMemoryFragment.ItemView(
                v.findViewById(R.id.cardLearnOrderFour),
                v.findViewById(R.id.cardLearnOrderFourText),
                null,
                NewCardLearningMode.NewCardCardCreateDe,
                null
            ),
            // 隨機
            CardBagMemoryFragment.ItemView(
                v.findViewById(R.id.cardLearnOrderFive),
                v.findViewById(R.id.cardLearnOrderFiveText),
                null,
                NewCardLearningMode.NewCardRandom,
                null
            ),
            // 可選
            CardBagMemoryFragment.ItemView(
                v.findViewById(R.id.cardLearnOrderSix),
                v.findViewById(R.id.cardLearnOrderSixText),
                null,
                NewCardLearningMode.NewCardOptional,
                null
            )
        )
        // At bind time, only the entry whose learningMode equals selected.element is recoloured.
        // Every mode here is non-null, so a null selection highlights no entry.
        items.forEach { item ->
            if (item.learningMode == selected.element)
                // The whole list is passed along with the matching item, so the colours are set
                // for the list as a whole rather than for the single view.
                CardBagMemoryFragment.updateItemColorsNoIntro(items, fragment, item)
            // 设置 ClickListener
            item.bgView.setOnClickListener(
                @Suppress("UNCHECKED_CAST")
                ModeSelectClickListener(selected as Ref.ObjectRef<Any?>, item, items, fragment, 1)
            )
        }
    }
}
