/*
 * Click handler for the colour swatches. It shows only the indicator that belongs to the tapped
 * view and reads the tint of the swatch at index into the shared tintColor. It paints the style
 * child chosen in selectedIndex with that tint and then stores the tint as the fragment's
 * underline colour. In each tripleList entry, first is a clickable view id, second is a tinted
 * ImageView id and third is an indicator id.
 */
package club.miletor.android.blocks

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import club.miletor.android.R
import club.miletor.android.vibrate2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class ChildSelectionHighlighter(
    private val fragment: BlocksListFragment,
    private val tripleList: List<Triple<Int, Int, Int>>,
    private val tintColor: Ref.ObjectRef<Int?>,
    private val root: View,
    private val index: Int,
    private val childIds: List<Int>,
    private val selectedIndex: Ref.IntRef
) : (View) -> Unit {

    override fun invoke(view: View) {
        vibrate2(fragment.requireContext())
        // 只显示与被点击视图对应的指示视图
        for (i in this.tripleList){
            // An indicator is visible only when its entry's first id equals the tapped view's id.
            this.root.findViewById<View>(i.third).visibility = if (i.first != view.id){
                View.INVISIBLE
            }else{
                View.VISIBLE
            }
        }

        // The colour comes from the swatch at index, not from the tapped view; !! throws if that
        // ImageView has no tint list.
        tintColor.element = this.root.findViewById<ImageView>(this.tripleList[index].second).imageTintList?.defaultColor!!

        // selectedIndex is shared with ChildSelectionResetter, so the style child chosen there
        // takes the new colour and the checked border.
        this.root.findViewById<ImageView>(this.childIds[selectedIndex.element]).run {
            setColorFilter(tintColor.element!!)
            background = this@ChildSelectionHighlighter.root.context.getDrawable(R.drawable.item_checked_border)
        }

        fragment.viewModel.viewModelScope.launch {
            underlineChildSelection(fragment, tintColor, selectedIndex)
        }
    }
}

/** The underline pen takes the tapped colour in the chosen style; the colour becomes the default underline colour. */
suspend fun underlineChildSelection(fragment: BlocksListFragment, tintColor: Ref.ObjectRef<Int?>, selectedIndex: Ref.IntRef) {
    // If no colour is recorded, nothing is changed or saved.
    val color = tintColor.element ?: return
    fragment.underlineColor = color
    fragment.underlineIndex = selectedIndex.element
    fragment.saveDefaultUnderlineColor(color)
}
