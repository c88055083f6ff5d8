/*
 * Renders a separator block by applying a style, and a colour passed through Util.getMaskColor, to
 * the SeparatorView in its layout.
 */
package club.miletor.android.blocks.view_holder.showblock

import android.view.View

import club.miletor.android.R
import club.miletor.android.blocks.view_holder.BlockViewHolder
import club.miletor.android.blocks.view_holder.SeparatorView
import club.miletor.android.blocks.view_holder.SeparatorView.Companion.SeparatorStyle

import com.chinalwb.are.Util

class UneditedSeparatorViewHolder(view: View) : BlockViewHolder(view) {
    fun renderSeparator(style: SeparatorStyle, color: Int?) {
        val separatorView = itemView.findViewById<SeparatorView>(R.id.separatorView)
        // color must not be null, because the !! throws a NullPointerException on a null color.
        separatorView.applyStyle(style, Util.getMaskColor(itemView.context, color!!))
    }
}
