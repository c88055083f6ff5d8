/*
 * Rebuilds the text selection toolbar so that a " $…$ " item comes first, followed by the items
 * the toolbar already had. Choosing that item puts dollar signs around the selection, or one at
 * the caret, and closes the toolbar.
 */
package club.miletor.android.blocks.latex_utils

import android.text.Editable
import android.text.Selection
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import androidx.core.view.iterator
import club.miletor.android.R

/**
 * 管理 LaTeX 编辑对话框的文本选择工具条的动作条目
 * Manages the action items in the text selection toolbar from the LaTeX edit dialog.
 *
 * @param fragment 来自 LaTeX 编辑对话框的触发源
 * The triggered source from LaTeX edit dialog.
 */
class LaTexSelectionActionModeCallback(private val fragment: LaTexEditDialogFragment) :
  ActionMode.Callback2() {

  override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
    menu.apply {
      val menuItemList: MutableList<MenuItem> = mutableListOf()

      // Copies the existing items first, because clear() drops them.
      iterator().forEach(menuItemList::add)

      clear()

      add(Menu.NONE, R.id.selection_action_latex_menu, Menu.NONE, " $…$ ")
        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

      // Re-added items take order i + 1 after the LaTeX item's Menu.NONE order, and they keep only
      // their id and title.
      menuItemList.forEachIndexed { i: Int, menuItem: MenuItem ->
        add(Menu.NONE, menuItem.itemId, i + 1, menuItem.title)
      }
    }

    return true
  }

  /**
   * Returning false reports that the menu was not changed.
   */
  override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
    return false
  }

  override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.selection_action_latex_menu -> {
        val editText: EditText =
          fragment.binding.editText
        val selectionStart: Int = editText.selectionStart
        val selectionEnd: Int = editText.selectionEnd

        // A selection index of -1 means the field has no selection.
        if (
          selectionStart > -1
          && selectionEnd > -1
        ) {
          // With a bare caret at 4, a "$" goes in at 4 and the caret moves to 5.
          if (selectionStart == selectionEnd) {
            val text: Editable? = editText.text

            text?.insert(selectionStart, "$")

            Selection.setSelection(text, selectionStart + 1)
          } else if (selectionStart < selectionEnd) {
            val text: Editable? = editText.text

            text?.insert(selectionStart, "$")

            // The first "$" shifted the text by one, so the end moves up one. For example,
            // selecting 2..5 puts "$" at 2 and 6, and the caret lands at 7 after the closing sign.
            text?.insert(selectionEnd + 1, "$")

            Selection.setSelection(text, selectionEnd + 2)
          }
        }

        // Closes the toolbar whether or not anything was inserted.
        mode.finish()

        true
      }

      else -> false
    }
  }

  override fun onDestroyActionMode(mode: ActionMode?) = Unit
}
