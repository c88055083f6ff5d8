/*
 * Click handler for the underline style children. It clears the tint and border of every child,
 * then marks the tapped one with the shared colour, or with the theme's CHECKED_COLOR when no
 * colour is set. It records the tapped position in the shared selectedIndex. Only when a colour
 * has been picked does it save that style as the fragment's default underline style.
 */
package club.miletor.android.blocks

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import club.miletor.android.R
import club.miletor.android.getThemeColor
import club.miletor.android.vibrate2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class ChildSelectionResetter(
    private val fragment: BlocksListFragment,
    private val childIds: List<Int>,
    private val tintColor: Ref.ObjectRef<Int?>,
    private val root: View,
    private val selectedIndex: Ref.IntRef,
    private val position: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        vibrate2(fragment.requireContext())

        this.childIds.forEach {
            root.findViewById<ImageView>(it).apply {
                setColorFilter(getThemeColor(this@ChildSelectionResetter.root.context, R.attr.UNCHECKED_COLOR))
                root.findViewById<ImageView>(it).background = null
            }
        }

        // The theme fallback only affects what is shown; with tintColor null, nothing is saved
        // below.
        val color = tintColor.element ?: getThemeColor(root.context, R.attr.CHECKED_COLOR)

        (view as ImageView).apply {
            setColorFilter(color)
            background = root.context.getDrawable(R.drawable.item_checked_border)
        }

        // Written so that a later ChildSelectionHighlighter click recolours this child.
        selectedIndex.element = position

        tintColor.element?.let { color ->
            fragment.viewModel.viewModelScope.launch {
                resetChildSelection(fragment, selectedIndex, color)
            }
        }
    }
}

/** The underline pen takes the tapped style in the chosen colour; the style becomes the default underline style. */
suspend fun resetChildSelection(fragment: BlocksListFragment, selectedIndex: Ref.IntRef, color: Int) {
    // The position and the colour are set on the fragment before the style is saved as the
    // default.
    fragment.underlineIndex = selectedIndex.element
    fragment.underlineColor = color
    fragment.saveDefaultUnderlineModel(selectedIndex.element)
}
