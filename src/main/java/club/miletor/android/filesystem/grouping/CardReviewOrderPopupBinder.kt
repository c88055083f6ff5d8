/*
 * Builds the card review order popup: it caps the dialog width, creates three rows each tied to
 * one MemoryCardSortMode, and highlights the row whose mode matches the shared ref. Tapping a row
 * writes that row's mode into the ref and repaints all rows, so the ref always holds the last
 * tapped choice. The dismiss callback created next to this binder in cardReviewOrder reads the
 * same ref to learn the choice.
 */
package club.miletor.android.filesystem.grouping

import android.view.View
import club.miletor.android.R
import club.miletor.android.database.entitys.MemoryCardSortMode
import com.blankj.utilcode.util.SizeUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import kotlin.jvm.internal.Ref

 class CardReviewOrderPopupBinder(
        private val items: ArrayList<CardBagMemoryFragment.ItemView>,
        private val selectedModeRef: Ref.ObjectRef<MemoryCardSortMode?>,
        private val fragment: CardBagMemoryFragment
    ) : OnBindView<CustomDialog>(R.layout.popup_card_review_order_dialog) {

        override fun onBind(dialog: CustomDialog, v: View) {
            // 560 dp is converted to pixels for the screen density, so wide screens get a bounded
            // dialog while narrow ones are unaffected.
            dialog.dialogImpl?.boxCustom?.setMaxWidth(SizeUtils.dp2px(560f))

            // All three rows are non-null, so all three are appended to items; appending is why
            // each open needs a fresh list.
            items.addAll(listOfNotNull(
                CardBagMemoryFragment.ItemView(
                    v.findViewById(R.id.reviewOrderOne),
                    v.findViewById(R.id.reviewOrderOneTitle),
                    v.findViewById(R.id.reviewOrderOneIntro),
                    null,
                    MemoryCardSortMode.MemoryCardSortOldToNew
                ),
                CardBagMemoryFragment.ItemView(
                    v.findViewById(R.id.reviewOrderTwo),
                    v.findViewById(R.id.reviewOrderTwoTitle),
                    v.findViewById(R.id.reviewOrderTwoIntro),
                    null,
                    MemoryCardSortMode.MemoryCardSortNewToOld
                ),
                CardBagMemoryFragment.ItemView(
                    v.findViewById(R.id.reviewOrderThree),
                    v.findViewById(R.id.reviewOrderThreeTitle),
                    v.findViewById(R.id.reviewOrderThreeIntro),
                    null,
                    MemoryCardSortMode.MemoryCardSortReplaces
                )
            ))

            // If the ref is null, as before the entity loads, no row matches and none is
            // highlighted until one is tapped.
            items.forEach {  itemView ->
                if (itemView.memoryCardSortMode == selectedModeRef.element) {
                    CardBagMemoryFragment.updateItemColors(items, fragment, itemView)
                }
                itemView.bgView.setOnClickListener {
                    selectedModeRef.element = itemView.memoryCardSortMode
                    CardBagMemoryFragment.updateItemColors(items, fragment, itemView)
                }
            }
        }
    }
