package club.miletor.android.blocks.latex_utils

import androidx.activity.OnBackPressedCallback

/**
 * 管理 LaTeX 编辑对话框的返回操作
 * Manages the back pressing action from LaTeX edit dialog.
 *
 * @param fragment 来自 LaTeX 编辑对话框的触发源
 * The triggered source from LaTeX edit dialog
 */
class LaTexBackPressedCallback(private val fragment: LaTexEditDialogFragment) :
  OnBackPressedCallback(true) {

  /**
   * The callback is enabled from construction, so every back press goes through confirmClose.
   */
  override fun handleOnBackPressed() {
    fragment.confirmClose()
  }
}
