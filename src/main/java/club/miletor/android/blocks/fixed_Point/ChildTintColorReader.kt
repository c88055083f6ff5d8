/*
 * Reads the tint of one ImageView, found by the third id in triples[index], and turns that tint
 * into a mask color index for the fragment's context.
 */
package club.miletor.android.blocks.fixed_Point

import android.view.View
import android.widget.ImageView
import com.chinalwb.are.Util

class ChildTintColorReader(
    private val view: View,
    private val triples: List<Triple<Int, Int, Int>>,
    private val index: Int,
    private val fragment: FixedPointEditDialogFragment
) {
    fun read(): Int {
        val id = triples[index].third
        val childView = view.findViewById<ImageView>(id)
        // The !! throws when the child view has no tint list.
        val tintColor = childView.getImageTintList()?.getDefaultColor()!!
        return Util.getMaskColorIndex(fragment.requireContext(), tintColor)
    }
}
