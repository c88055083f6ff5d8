/*
 * Switches the card-back text mode by writing a new state to backTipsAccept, carrying the dialog's
 * current text along so that unsaved typing survives the switch.
 */
package club.miletor.android.filesystem.grouping

import android.view.View
import android.widget.EditText
import club.miletor.android.R
import club.miletor.android.database.entitys.BackTipsData
import club.miletor.android.database.entitys.BackTipsTextMode
import com.kongzue.dialogx.dialogs.CustomDialog

/**
 * 在浅色与深色之间切换卡背文字模式，并同步当前输入的文字。
 */
internal class BackTipsTextModeToggleAction(
  private val fragment: GroupingFragment,
  private val tipsData: BackTipsData,
  private val dialog: CustomDialog
) : Function1<View?, Unit> {
  override fun invoke(v: View?) {
    // The target comes from tipsData captured at construction, not from the live state: with LIGHT
    // captured, every click targets DARK.
    val targetMode = when (tipsData.textMode) {
      BackTipsTextMode.LIGHT -> BackTipsTextMode.DARK
      BackTipsTextMode.DARK -> BackTipsTextMode.LIGHT
    }
    val textView = dialog.customView.findViewById<EditText>(R.id.textView)
    val text = textView.text.toString()
    val (groupId, stableState) = fragment.groupViewModel.backTipsAccept.value
    // A groupId of 0L leaves the state unchanged.
    if (groupId == 0L) return
    // If the live state already has the target mode, the write is skipped, so repeat clicks do
    // nothing.
    if (stableState.textMode == targetMode) return

    fragment.groupViewModel.backTipsAccept.value = groupId to
        stableState.copy(
          textMode = targetMode,
          text = text
        )

  }

}
