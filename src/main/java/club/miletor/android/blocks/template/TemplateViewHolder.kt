/*
 * Looks up a template card's views once, when the holder is built, so binding and gesture code can
 * reuse them without further lookups.
 */
package club.miletor.android.blocks.template

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import club.miletor.android.R

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.MaterialShapeDrawable

class TemplateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val cardView: MaterialCardView = view.findViewById(R.id.cardView)
    val starButton: MaterialButton = view.findViewById(R.id.starButton)
    /**
     * This is null until some other code assigns it, so callers must check it before use.
     */
    var shapeDrawable: MaterialShapeDrawable? = null

    companion object {
        const val DEFAULT_STATE = 0x00
    }
}
