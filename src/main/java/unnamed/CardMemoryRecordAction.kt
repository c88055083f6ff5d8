/*
 * Handles two kinds of callbacks for the card memory-record dialog, chosen by mode. Mode 0 reacts
 * to a View click: it counts the models in the dialog's recycler adapter and either asks for
 * confirmation before running CardFragmentTask kind 2, or shows a toast. Any other mode binds one
 * BindingAdapter row, colouring, filling and showing or hiding the row's views from its
 * MemoryRecordDataView model. Both paths read the dialog's binding or context, so the dialog must
 * still be attached with a live view.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import club.miletor.android.R
import club.miletor.android.databinding.PopupCardMemoryRecordDialogBinding
import club.miletor.android.filesystem.card.CardFragmentTask
import club.miletor.android.filesystem.card.CardMemoryRecordDialog
import club.miletor.android.getThemeColor
import club.miletor.android.utils.PopupDialogManage
import com.drake.brv.BindingAdapter
import com.google.android.material.card.MaterialCardView

/**
 * One instance serves one mode, and invoke yields Unit on both paths because the binding path ends
 * with an assignment.
 */
class CardMemoryRecordAction(private val dialog: CardMemoryRecordDialog, private val mode: Byte): Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        return when (mode) {
            0.toByte() ->  run {
                p1 as View
                
                // binding!! throws if the dialog's view binding has already been released.
                val recyclerView = (dialog.binding!! as PopupCardMemoryRecordDialogBinding).recyclerView
                val adapter = recyclerView.adapter as? BindingAdapter
                // A missing adapter, or one that is not a BindingAdapter, counts as 0 items.
                val itemCount = adapter?.models?.size ?: 0
                // Only more than one model opens the confirm dialog: 2 models ask for
                // confirmation, while 0 or 1 show the empty-record toast.
                if (itemCount > 1) {
                    val title = dialog.getString(R.string.important_text)
                    val message = dialog.getString(R.string.card_Memory_record_dialog_clear_record_hint)
                    // CardFragmentTask is built and run only from the confirm callback, after the
                    // user accepts.
                    PopupDialogManage.showAlertDialog(title, message, { CardFragmentTask(dialog, 2.toByte()).invoke() })
                } else {
                    val tips = dialog.getString(R.string.card_Memory_record_empty)
                    PopupDialogManage.showToast(tips)
                }
                Unit
                
            }
            else ->  run {
                val holder = p1 as BindingAdapter.BindingViewHolder
                
                val record = holder.getModel<CardMemoryRecordDialog.CardMemoryRecordViewModel.MemoryRecordDataView>()
                val memoryStateIcon = record.memoryStateIcon
                val itemView = holder.itemView
                val itemCard = itemView.findViewById<MaterialCardView>(R.id.itemCard)
                val cardContext = dialog.requireContext()
                val memoryState = record.memoryState
                // memoryState is a nullable Boolean, so every state, null included, maps to a
                // background colour; the text colour below uses the same three-way split.
                val cardColorAttr = when (memoryState) {
                    true -> R.attr.colorPrimary_0_08
                    false -> R.attr.colorError_0_08
                    null -> R.attr.colorCustom_1_0_08
                }
                itemCard.setCardBackgroundColor(cardContext.getThemeColor(cardColorAttr))
                itemView.findViewById<TextView>(R.id.memoryStage).text = record.memoryStageText
                itemView.findViewById<TextView>(R.id.memoryTime).text = record.createTime
                val memoryStateIconView = itemView.findViewById<ImageView>(R.id.memoryStateIcon)
                // INVISIBLE keeps the icon's space, so rows with and without an icon lay out the
                // same.
                if (memoryStateIcon == null) {
                    memoryStateIconView.visibility = View.INVISIBLE
                } else {
                    memoryStateIconView.visibility = View.VISIBLE
                    memoryStateIconView.setImageDrawable(AppCompatResources.getDrawable(memoryStateIconView.context, memoryStateIcon))
                }
                itemView.findViewById<TextView>(R.id.nextTimeDistance).run {
                    val textContext = dialog.requireContext()
                    val textColorAttr = when (memoryState) {
                        true -> com.hjq.shape.R.attr.colorPrimary
                        false -> com.hjq.shape.R.attr.colorError
                        null -> R.attr.colorCustom_1
                    }
                    setTextColor(textContext.getThemeColor(textColorAttr))
                    // Null distances are set to empty text so a recycled row does not keep the
                    // previous record's text.
                    text = record.nextTimeDistance ?: ""
                }
                itemView.findViewById<TextView>(R.id.memoryStageDistance).text = record.memoryStageDistance ?: ""
                
            }
        }
    }
}
