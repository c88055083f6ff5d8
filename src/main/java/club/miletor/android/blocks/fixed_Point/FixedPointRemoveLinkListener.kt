/*
 * Pops the last link off the block's link stack by assigning a new list rather than mutating the
 * old one. It then calls removeItem(null) and reloads items for that link at the current progress;
 * an empty stack does nothing.
 */
package club.miletor.android.blocks.fixed_Point

import android.view.View

internal class FixedPointRemoveLinkListener(private val fragment: FixedPointEditDialogFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        val linkList = fragment.blockViewModel.linkStack
        val currentLink = linkList.value.lastOrNull()
        if (currentLink != null) {
            val newList = linkList.value.toMutableList()
            newList.removeAt(newList.lastIndex)
            linkList.value = newList
        }
        if (currentLink != null) {
            fragment.fixedPointViewModel.removeItem(null)
            fragment.fixedPointViewModel.loadItems(
                fragment.fixedPointViewModel.progress.value.toInt(),
                currentLink
            )
        }
    }
}
