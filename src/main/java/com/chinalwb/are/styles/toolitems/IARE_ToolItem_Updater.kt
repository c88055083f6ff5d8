package com.chinalwb.are.styles.toolitems

/**
 * Shows a tool item's checked state on its view.
 */
interface IARE_ToolItem_Updater {
    fun setChecked(checked: Boolean)
}
