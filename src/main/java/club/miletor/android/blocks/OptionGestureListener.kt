/*
 * Handles gestures on an option block, whose options are rows inside a LinearLayout. A confirmed
 * single tap on a row flips that option's isTrue flag. A long press on a row asks for confirmation
 * before OptionDeleteAction removes it. Both find the row by hit-testing the touch point and
 * vibrate briefly on a hit. A double tap adds an article block below, and the tap-up is forwarded
 * as a click. Each edit writes a copy of the block with re-encoded JSON content through the view
 * model.
 */
package club.miletor.android.blocks

import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import club.miletor.android.R
import club.miletor.android.blocks.blocktypes.OptionBlockData
import club.miletor.android.blocks.options_utils.OptionsData
import club.miletor.android.blocks.view_holder.editorblock.EditorOptionViewHolder
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.vibrate2
import com.blankj.utilcode.util.StringUtils
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import unnamed.CommonUtils

class OptionGestureListener(
    private val view: View,
    private val adapter: BlocksListRVAdapter,
    private val holder: EditorOptionViewHolder,
    private val longPressHolder: EditorOptionViewHolder,
    initialDataAttached: OptionBlockData,
    private val singleTapHolder: EditorOptionViewHolder,
    singleTapDataAttached: OptionBlockData
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent) = true
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        view.performClick()
        return true
    }
    /**
     * A touch outside every row leaves cb at -1, so the tap changes nothing.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val position = singleTapHolder.bindingAdapterPosition
        val linearLayout = singleTapHolder.itemView.findViewById<LinearLayout>(R.id.linearLayout)
        // Index of the option row under the touch point, or -1
        var cb = -1
        for (i in 0 until linearLayout.childCount) {
            val view = linearLayout.getChildAt(i)
            // Child bounds are relative to linearLayout, so its own left and top are added before
            // the touch point is compared. For example, linearLayout at left 16 and top 40 with a
            // child spanning 0..300 by 0..60 gives Rect(16, 40, 316, 100).
            val rect = Rect(
                view.left + linearLayout.left,
                view.top + linearLayout.top,
                view.right + linearLayout.left,
                view.bottom + linearLayout.top
            )
            if (rect.contains(e.x.toInt(), e.y.toInt())) {
                cb = i
                break
            }
        }
        if (cb > -1) {
            singleTapHolder.itemView.context.vibrate2(50)
            adapter.blockViewModel.let {
                if (position >= 0 && cb >= 0) {
                    (it.contextualState.value.blockItems.getOrNull(position) as? OptionBlockData)?.run {
                        val currentOptions = options
                        val newOptions = currentOptions.toMutableList()
                        // getOrNull skips the toggle when cb is beyond the stored options; the
                        // block is still rewritten, just unchanged. For example, options [A false,
                        // B true] with cb 1 become [A false, B false].
                        currentOptions.getOrNull(cb)?.let { option ->
                            newOptions[cb] = option.copy(isTrue = !option.isTrue)
                        }
                        it.replaceBlock(
                            copy(
                                content = Json.encodeToString(ListSerializer(OptionsData.serializer()), newOptions)
                            ),
                            position,
                            false
                        )
                    }
                }
            }
        }
        return true
    }
    override fun onDoubleTap(e: MotionEvent) = true.also {
        adapter.addArticleBlock(holder.bindingAdapterPosition + 1)
    }
    /**
     * Unlike the other block listeners, a long press here never starts a drag. It acts only when
     * the press lands on an option row.
     */
    override fun onLongPress(e: MotionEvent) {
        val linearLayout = longPressHolder.itemView.findViewById<LinearLayout>(R.id.linearLayout)
        // Index of the option row under the touch point, or -1
        var cb = -1
        for (i in 0 until linearLayout.childCount) {
            val view = linearLayout.getChildAt(i)
            val rect = Rect(
                view.left + linearLayout.left,
                view.top + linearLayout.top,
                view.right + linearLayout.left,
                view.bottom + linearLayout.top
            )
            if (rect.contains(e.x.toInt(), e.y.toInt())) {
                cb = i
                break
            }
        }
        if (cb > -1) {
            longPressHolder.itemView.context.vibrate2(50)
            val title = StringUtils.getString(R.string.important_text)
            // The confirm action carries cb, the row index found at press time, and removes that
            // option when the dialog runs it.
            PopupDialogManage.showAlertDialog(
                title,
                CommonUtils.formatString(title, R.string.delete_option_item_tips, null),
                OptionDeleteAction(adapter, longPressHolder, cb),
            )
        }
    }
}
