/*
 * Rebuilds the text-selection action menu of the block list and handles its items. Creation first
 * saves the system items, then adds up to three brush items and the hollow item at orders 0–3. The
 * saved items are then added again after them. A brush item goes to the fragment's applyBrush with
 * its index. The hollow item records edit history and applies every mask style in the toolbar to
 * the focused editor's selection. Items that this code adds close the action mode, and any other
 * item returns false.
 */
package club.miletor.android.blocks

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.iterator
import club.miletor.android.App
import club.miletor.android.R
import com.chinalwb.are.AREditText
import com.chinalwb.are.EditHistory
import com.chinalwb.are.styles.toolitems.styles.AREStyleMask

class BlocksListRVAdapterActionCallback(
    private val adapter: BlocksListRVAdapter,
) :
    ActionMode.Callback2() {

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        // The items have to be copied before clear(), because they are gone afterwards.
        val menuItems = menu.iterator().asSequence().toList() // 保存原有的条目
        menu.clear()
        val activityResult = with(adapter.blocksFragment) {
            // Brush i is shown only when it is set and App.stageIndex is high enough (≥1, ≥2 and
            // ==3). For example, stage 2 allows brushes 1 and 2.
            Triple(
                viewModel.brushAt(0) != null && App.stageIndex >= 1,
                viewModel.brushAt(1) != null && App.stageIndex >= 2,
                viewModel.brushAt(2) != null && App.stageIndex == 3
            )
        }.run { Pair(true, this) }
        // The first value of the pair is always true, so the hollow item is always added.
        if (activityResult.second.first) {
            menu.add(
                Menu.NONE, R.id.selection_action_brush_1_menu,
                Menu.NONE, App.appContext.getString(R.string.menu_brush_1_name)
            ).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        if (activityResult.second.second) {
            menu.add(
                Menu.NONE, R.id.selection_action_brush_2_menu,
                Menu.NONE + 1, App.appContext.getString(R.string.menu_brush_2_name)
            ).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }

        if (activityResult.second.third) {
            menu.add(
                Menu.NONE, R.id.selection_action_brush_3_menu,
                Menu.NONE + 2, App.appContext.getString(R.string.menu_brush_3_name)
            ).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        if (activityResult.first) {
            menu.add(
                Menu.NONE, R.id.selection_action_hollow_menu,
                Menu.NONE + 3, App.appContext.getString(R.string.menu_hollow_name)
            ).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        // The original items follow the custom ones
        menuItems.forEachIndexed { index, item ->
            menu.add(Menu.NONE, item.itemId, index + 4, item.title)
        }
        return true
    }

    /**
     * Returning false means the menu is left as built in onCreateActionMode.
     */
    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.selection_action_brush_1_menu -> adapter.blocksFragment.applyBrush(0).also { mode.finish() }
            R.id.selection_action_brush_2_menu -> adapter.blocksFragment.applyBrush(1).also { mode.finish() }
            R.id.selection_action_brush_3_menu -> adapter.blocksFragment.applyBrush(2).also { mode.finish() }
            R.id.selection_action_hollow_menu -> kotlin.run {
                // If the focused view is missing or is not an AREditText, nothing is styled, but
                // the mode still finishes.
                adapter.blocksFragment.binding.documentRecyclerView.findFocus().run {
                    this as? AREditText
                }?.apply {
                    // The selection range and current style string are recorded before any mask
                    // changes them.
                    pushHistory(EditHistory(selectionStart, selectionEnd, getStyleString()))
                    with(adapter.blocksFragment.binding.areToolbar) {
                        // Only tool items whose style is an AREStyleMask are affected, and each is
                        // checked and applied.
                        toolItems.forEach {
                            (it.style as? AREStyleMask)?.run {
                                // When defaultColor is null, maskColor0 is used.
                                val color = this.defaultColor ?: this.editText.context.getColor(R.color.maskColor0)
                                this.checked = true
                                // The colour Int is widened to Long for applyColorToSelection.
                                this.applyColorToSelection(color.toLong())
                            }
                        }
                    }
                }
                mode.finish()
            }

            else -> return false
        }
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) = Unit
}
