/*
 * Base RecyclerView holder for block items. setClickListeners wires the item's card to click and
 * long-click callbacks. updateMultipleState shows or hides the multiple-selection marker and sets
 * its checked icon. recycledHolder is an empty hook that subclasses may override. Views are looked
 * up by id on every call.
 */
package club.miletor.android.blocks.view_holder

import android.view.View
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import kotlinx.coroutines.CoroutineScope
import androidx.recyclerview.widget.RecyclerView

import club.miletor.android.R
import club.miletor.android.blocks.view_holder.editorblock.MultipleBlockView

import com.google.android.material.card.MaterialCardView

abstract class BlockViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun setClickListeners(
        clickFunction: () -> Unit,
        longClickFunction: () -> Unit
    ) {
        val blockMultiView = itemView.findViewById<MaterialCardView>(R.id.blockMultiView)
        blockMultiView.setOnClickListener { clickFunction() }
        // Returning true consumes the long press, so the click callback does not also fire for it.
        blockMultiView.setOnLongClickListener {
            longClickFunction()
            true
        }
    }

    open fun recycledHolder(scope: CoroutineScope) {
    }

    fun updateMultipleState(multipleState: Boolean?) {
        val multipleView = itemView.findViewById<MultipleBlockView>(R.id.multipleView)
        // true and false both show the marker and differ only in the icon; null hides it and
        // leaves the icon unchanged.
        when (multipleState) {
            true -> {
                multipleView.isVisible = true
                val ivCheck = multipleView.findViewById<ImageView>(R.id.blockMultiViewIcon)
                ivCheck.setImageDrawable(
                    AppCompatResources.getDrawable(
                        multipleView.context, R.drawable.ic_block_multiple_checked_24dp
                    )
                )
            }

            false -> {
                multipleView.isVisible = true
                val ivCheck = multipleView.findViewById<ImageView>(R.id.blockMultiViewIcon)
                ivCheck.setImageDrawable(
                    AppCompatResources.getDrawable(
                        multipleView.context, R.drawable.ic_block_multiple_unchecked_24dp
                    )
                )
            }

            null -> {
                multipleView.isVisible = false
            }
        }
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
