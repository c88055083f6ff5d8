package com.chinalwb.are.styles.toolitems

import android.view.View
import club.miletor.android.R

/**
 * Marks a checked tool item's view with the checked border.
 */
class ARE_ToolItem_UpdaterDefault(private val view: View) : IARE_ToolItem_Updater {

    override fun setChecked(checked: Boolean) {
        view.background = if (checked) view.context.getDrawable(R.drawable.item_checked_border) else null
    }
}
