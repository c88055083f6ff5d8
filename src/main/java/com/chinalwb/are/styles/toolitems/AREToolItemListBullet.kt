/*
 * Bullet list item; AREStyleListBullet does the list work, and the item is checked when a
 * ListBulletSpan lies at the selection.
 */
package com.chinalwb.are.styles.toolitems

import android.text.Editable
import android.widget.ImageView
import club.miletor.android.R
import com.chinalwb.are.AREditText
import com.chinalwb.are.spans.ListBulletSpan
import com.chinalwb.are.styles.IARE_Style
import com.chinalwb.are.styles.toolitems.styles.AREStyleListBullet

/**
 * Bullet list tool; bulletColor colours the bullets.
 */
class AREToolItemListBullet(private val bulletColor: Int) : ARE_ToolItem_Abstract(R.drawable.bullet_list_icon) {

    /**
     * In this constructor the view comes before editText, unlike the alignment and inline styles.
     */
    override fun createStyle(editText: AREditText, view: ImageView): IARE_Style =
        AREStyleListBullet(view, editText, toolItemUpdater, bulletColor, toolbar)

    /**
     * Any bullet span that overlaps the selection or touches a caret checks the item, without the
     * spansAt filter.
     */
    override fun isStyled(editable: Editable, selStart: Int, selEnd: Int) =
        editable.getSpans(selStart, selEnd, ListBulletSpan::class.java).isNotEmpty()
}
