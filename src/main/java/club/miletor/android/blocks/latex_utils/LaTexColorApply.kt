/*
 * Reads the tint colour of the swatch ImageView named by the second id of colorTriples[index] and
 * passes it to viewModel.setColor; a swatch with no tint list throws at the !!.
 */
package club.miletor.android.blocks.latex_utils

import android.view.View
import android.widget.ImageView

suspend fun LaTexEditDialogFragment.applyColorFromView(
    contentView: View,
    colorTriples: List<Triple<Int, Int, Int>>,
    index: Int,
) {
    // 获取 ViewModel 实例并更新颜色
    val viewModel = this.viewModel
    viewModel.setColor(
        contentView.findViewById<ImageView>(
            colorTriples[index].second
        ).imageTintList?.defaultColor!!
    )
}
