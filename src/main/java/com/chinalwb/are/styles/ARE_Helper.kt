package com.chinalwb.are.styles

import club.miletor.android.R

/**
 * Helpers shared by the toolbar styles.
 */
object ARE_Helper {

    /**
     * Shows a style's checked state on its tool view: the checked border while checked, no
     * background otherwise.
     */
    @JvmStatic
    fun updateCheckStatus(style: IARE_Style, checked: Boolean) {
        val view = style.imageView
        view.background = if (checked) view.context.getDrawable(R.drawable.item_checked_border) else null
    }
}
