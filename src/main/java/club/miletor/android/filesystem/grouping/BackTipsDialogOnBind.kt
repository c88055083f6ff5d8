/*
 * Binds the card-back tips dialog: caps its width, sizes the text field and card preview from the
 * constructor values, and wires cancel and save as throttled clicks on the fragment's view
 * lifecycle scope.
 */
package club.miletor.android.filesystem.grouping

import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import club.miletor.android.R
import club.miletor.android.utils.Util
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.card.MaterialCardView
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import unnamed.DialogDismissAction
import unnamed.UiUtils

/**
 * 绑定卡背提示弹窗：设置字号、卡片尺寸以及取消、保存按钮。
 */
internal class BackTipsDialogOnBind(
  private val selectedTextSize: Float,
  private val fragment: GroupingFragment,
  private val cardWidth: Int,
  private val cardHeight: Int,
  private val dialog: CustomDialog
) : OnBindView<CustomDialog>(R.layout.popup_group_card_back_tips) {
  override fun onBind(dialogBase: CustomDialog, v: View) {
    // Safe call: if no dialog implementation is found for this view, the 560dp width cap is
    // skipped.
    UiUtils.getDialogImpl(dialogBase, v)?.boxCustom?.setMaxWidth(SizeUtils.dp2px(560f))
    // A text size set through this property is read in sp.
    v!!.findViewById<EditText>(R.id.textView).textSize = selectedTextSize
    val cardLayoutParams = (v.findViewById<MaterialCardView>(R.id.cardLayout).layoutParams)
    // Written into the existing params object, with cardWidth and cardHeight taken as pixels.
    cardLayoutParams.width = cardWidth
    cardLayoutParams.height = cardHeight
    Util.setThrottledClickWithInterval(
      v.findViewById<View>(R.id.cancelButton),
      fragment.viewLifecycleOwner.lifecycleScope,
      500L,
      { DialogDismissAction(dialog, 1).invoke(it) }
    )

    // Save passes the bound view and the dialog to GroupFilterClickHandler with code 3.
    Util.setThrottledClickWithInterval(
      v.findViewById<View>(R.id.saveButton),
      fragment.viewLifecycleOwner.lifecycleScope,
      500L,
      { GroupFilterClickHandler(fragment, v, dialog, 3).invoke(it) }
    )

  }

}
