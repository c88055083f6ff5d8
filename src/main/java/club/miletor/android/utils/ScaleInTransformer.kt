/*
 * A ViewPager2 transformer that shrinks pages as they leave the centre, down to MIN_SCALE, and
 * lowers their elevation so the centred page draws on top. Position 0 is the centred page, and -1
 * or 1 is one full page to either side.
 */
package club.miletor.android.utils

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class ScaleInTransformer: ViewPager2.PageTransformer{
    override fun transformPage(page: View, position: Float) {
        // The centred page gets elevation 0 and a neighbour one page away gets -1.
        page.elevation = -abs(position)
        val pageWidth = page.width
        page.pivotY = (page.height / 2).toFloat()
        page.pivotX = (pageWidth / 2).toFloat()
        when{
            // 当前标签已经不可见
            position < -1 -> {
                page.scaleY = MIN_SCALE
                page.scaleX = MIN_SCALE
                // The pivot sits on the right edge, matching the value the partial branch reaches
                // at -1, so nothing jumps at the boundary.
                page.pivotX = pageWidth.toFloat()
            }
            // 部分可见，按位置缩放
            position <= 1 ->{
                if(position < 0){//即将划入屏幕
                    // For example, position -0.5 gives a scale of 0.85 + 0.5 * 0.15 = 0.925 and
                    // pivotX = width * 0.75, which shrinks the page toward its edge nearest the
                    // centre.
                    val scaleFactor = MIN_SCALE + (1 + position) * (1 - MIN_SCALE)
                    page.scaleX = scaleFactor
                    page.scaleY = scaleFactor
                    page.pivotX = pageWidth * (0.5f + 0.5f * -position)
                }
                else {
                    val scaleFactor = MIN_SCALE + (1 - position) * (1 - MIN_SCALE)
                    page.scaleX = scaleFactor
                    page.scaleY = scaleFactor
                    // For example, position 0.5 gives a scale of 0.925 and pivotX = width * 0.25;
                    // at position 1 the pivot reaches 0, matching the else branch.
                    page.pivotX = pageWidth * 0.5f * (1 - position)
                }
            }
            else -> {//当前看不到
                page.pivotX = 0f
                page.scaleX = MIN_SCALE
                page.scaleY = MIN_SCALE
            }
        }
    }

    companion object {
        private const val MIN_SCALE = 0.85f
    }
}
