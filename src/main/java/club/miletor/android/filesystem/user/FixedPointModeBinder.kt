/*
 * Builds the fixed point border style picker. Three preview texts are rendered in their own border
 * styles. Three buttons each write their style into the shared flow. Each button, preview and
 * style is then appended to rows as a triple. Because rows pairs every view with its style, the
 * selected option can be found by comparing each triple's style with the flow value.
 */
package club.miletor.android.filesystem.user

import android.view.View
import androidx.lifecycle.lifecycleScope
import club.miletor.android.R
import club.miletor.android.utils.Util
import com.blankj.utilcode.util.SizeUtils
import com.chinalwb.are.render.AreTextView
import com.chinalwb.are.spans.AreFixedPointSpan
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 对固定记录点模式选择对话框进行视图绑定，配置三个边框样式选项。
 * 它在绑定阶段把每个选项的图形化示例应用到 AreTextView 并设置最大宽度，点击选项时更新选中的样式，随后把每个选项的视图引用加入共享数组。
 */
class FixedPointModeBinder(
    private val fragment: UserMgmtFragment,
    private val rows: ArrayList<Triple<View, AreTextView, AreFixedPointSpan.BorderStyle>>,
    private val flow: MutableStateFlow<AreFixedPointSpan.BorderStyle>,
) : OnBindView<CustomDialog>(R.layout.popup_fixed_point_mode_dialog) {

    // 当弹出 dialogx 对话框时为目标布局绑定监听器并初始化按钮样式。
    override fun onBind(dialog: CustomDialog, v: View) {
        val impl = dialog.dialogImpl

        // Caps the custom content box at 560 dp, converted to pixels for the device density. If
        // dialogImpl or boxCustom is null, the cap is skipped.
        impl?.boxCustom?.setMaxWidth(SizeUtils.dp2px(560f))

        // 实心填色样式
        v.findViewById<AreTextView>(R.id.fullSolidTextView).apply {
            // Each preview block sets fixedPointStyle first, then the styled text, then disables
            // the view. The two blocks below follow the same order with their own style.
            fixedPointStyle = AreFixedPointSpan.BorderStyle.FULL_SOLID
            AreTextView.setStyledText(this, context.getString(R.string.dialog_fixed_point_style_solod_button_text))
            isEnabled = false
        }

        // 宽幅虚线样式
        v.findViewById<AreTextView>(R.id.fullDashWideTextView).apply {
            fixedPointStyle = AreFixedPointSpan.BorderStyle.FULL_DASH_WIDE
            AreTextView.setStyledText(this, context.getString(R.string.dialog_fixed_point_style_dash_wide_button_text))
            isEnabled = false
        }

        // 部分边框样式
        v.findViewById<AreTextView>(R.id.partialFrameTextView).apply {
            fixedPointStyle = AreFixedPointSpan.BorderStyle.PARTIAL_FRAME
            AreTextView.setStyledText(this, context.getString(R.string.dialog_fixed_point_style_partial_button_text))
            isEnabled = false
        }

        // 点击各选项时把对应的边框样式设为当前选中值。
        Util.run {
            // Each listener gets a 500 ms interval and the fragment's view lifecycle scope. A
            // click only assigns a style to flow.value. Because a StateFlow drops equal values,
            // clicking the style that is already selected emits nothing new.
            v.findViewById<View>(R.id.fullSolidButton).setThrottledClickWithInterval(
                fragment.viewLifecycleOwner.lifecycleScope,
                500L,
            ) { flow.value = AreFixedPointSpan.BorderStyle.FULL_SOLID }
            v.findViewById<View>(R.id.fullDashWideButton).setThrottledClickWithInterval(
                fragment.viewLifecycleOwner.lifecycleScope,
                500L,
            ) { flow.value = AreFixedPointSpan.BorderStyle.FULL_DASH_WIDE }
            v.findViewById<View>(R.id.partialFrameButton).setThrottledClickWithInterval(
                fragment.viewLifecycleOwner.lifecycleScope,
                500L,
            ) { flow.value = AreFixedPointSpan.BorderStyle.PARTIAL_FRAME }
        }

        // The triples use the same view ids as the listeners above, so each row's style is the one
        // its button writes. The list is only appended to, so binding again with the same list
        // adds three more entries.
        rows.run {
            add(
                Triple(
                    v.findViewById(R.id.fullSolidButton),
                    v.findViewById(R.id.fullSolidTextView),
                    AreFixedPointSpan.BorderStyle.FULL_SOLID,
                )
            )
            add(
                Triple(
                    v.findViewById(R.id.fullDashWideButton),
                    v.findViewById(R.id.fullDashWideTextView),
                    AreFixedPointSpan.BorderStyle.FULL_DASH_WIDE,
                )
            )
            add(
                Triple(
                    v.findViewById(R.id.partialFrameButton),
                    v.findViewById(R.id.partialFrameTextView),
                    AreFixedPointSpan.BorderStyle.PARTIAL_FRAME,
                )
            )
        }
    }
}
