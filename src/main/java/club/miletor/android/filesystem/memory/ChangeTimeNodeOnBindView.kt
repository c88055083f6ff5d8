/*
 * Fills the add-time-node dialog's layout when it is bound. It limits the dialog's width, wires
 * throttled cancel and confirm buttons, and styles and fills a linkage wheel picker. Confirm
 * passes the bound view, dialog, fragment, time node type and index to TimeNodePickHandler, while
 * cancel goes through DialogDismissAction. Both clicks use the constructor dialog's lifecycleScope
 * and a 500 ms throttle.
 */
package club.miletor.android.filesystem.memory

import android.util.TypedValue
import android.view.View
import androidx.lifecycle.lifecycleScope
import club.miletor.android.R
import club.miletor.android.filesystem.grouping.getFontStyle
import club.miletor.android.getThemeColor
import club.miletor.android.utils.Util
import com.blankj.utilcode.util.SizeUtils
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import kotlinx.coroutines.runBlocking
import unnamed.DialogDismissAction
import unnamed.UiUtils

class ChangeTimeNodeOnBindView(
    private val dialog: CustomDialog,
    private val fragment: MemoryDetailsFragment,
    private val timeNodeType: MemoryDetailsFragment.TimeNodeType,
    private val index: Int
) : OnBindView<CustomDialog>(R.layout.popup_memory_add_tme_node_layout) {
    override fun onBind(dialog: CustomDialog, v: View) {
        val lp = UiUtils.getDialogImpl(dialog, v)
        lp?.boxCustom?.let {
            // The custom box is never wider than 560 dp, converted to pixels for the current
            // screen density.
            val maxWidth: Int = SizeUtils.dp2px(560f)
            it.setMaxWidth(maxWidth)
        }

        Util.setThrottledClickWithInterval(
            v.findViewById(R.id.cancelButton), this.dialog.lifecycleScope, 500L,
            DialogDismissAction(this.dialog, 6)::invoke
        )

        Util.setThrottledClickWithInterval(
            v.findViewById(R.id.confirmButton), this.dialog.lifecycleScope, 500L,
            TimeNodePickHandler(v, this.dialog, fragment, timeNodeType, index)::invoke
        )

        val pickView = v.findViewById<LinkageWheelLayout>(R.id.wheel_view)

        // runBlocking makes the bind wait for the suspend font-style lookup, so the wheels are
        // styled before any data is set.
        val fontStyle = runBlocking { fragment.getFontStyle() }

        // 字体样式为 0 时滚轮使用 lxgw 字体
        if (fontStyle == 0) {
            pickView.firstWheelView.typeface = pickView.resources.getFont(R.font.lxgw_normal)
            pickView.secondWheelView.typeface = pickView.resources.getFont(R.font.lxgw_normal)
        }

        // The label size is given in pixels, so the 12 sp value is converted first to keep it
        // scaling with the user's font size.
        pickView.firstLabelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.sp2px(12f).toFloat())
        // 获取 MD3 主题的 onSurface 颜色
        pickView.firstLabelView.setTextColor(
            fragment.requireContext().getThemeColor(R.attr.colorOnSurface)
        )

        // Data is set last, after the typefaces and label styling.
        pickView.setData(PickerDataModel())

    }

}
