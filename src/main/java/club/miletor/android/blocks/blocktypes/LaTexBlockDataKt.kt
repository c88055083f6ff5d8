/*
 * Renders a LaTeX block to a bitmap by building its view through ExportData at the screen's width
 * and drawing it over white. Only the formula, color, font size and centering are taken from the
 * block; background and border settings are passed as fixed values.
 */
package club.miletor.android.blocks.blocktypes

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import club.miletor.android.App
import club.miletor.android.blocks.view_holder.BlockBackgroundView.Companion.BlockBackFrameStyle
import club.miletor.android.blocks.view_holder.BlockBackgroundView.Companion.BlockBackGroundStyle
import club.miletor.android.utils.ExportData

/** 将 LaTexBlockData 转换为 Bitmap */
fun renderToBitmap(block: LaTexBlockData): Bitmap? {
    // An empty formula returns null before any view is built.
    if (block.formula.isEmpty()) return null
    return try {

        // 使用屏幕宽度
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val view = ExportData.createLatexBlock(
            context = App.currentActivity,
            contentString = block.formula,
            contentColor = block.color,
            backgroundColor = null,
            strokeColor = null,
            bgStyle = BlockBackGroundStyle.NOME,
            bgFrameStyle = BlockBackFrameStyle.ALL,
            textSize = block.fontSize,
            isCenter = block.center,
            widthPx = screenWidth
        )
        // Size comes from the view's measured dimensions; a zero width or height makes
        // createBitmap throw, which ends as null.
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_4444)
        val canvas = Canvas(bitmap)
        // 先填充白色背景
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        bitmap
    } catch (e: Exception) {
        // Any exception from building or drawing the view yields null.
        null
    }
}
