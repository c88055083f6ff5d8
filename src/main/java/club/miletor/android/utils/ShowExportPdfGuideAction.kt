/*
 * Shows an intro balloon with the export guide text, anchored to the tapped view and bound to the
 * lifecycle owner found in that view's tree.
 */
package club.miletor.android.utils

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import club.miletor.android.R

// 显示引导提示
internal class ShowExportPdfGuideAction(private val context: Context) : (View) -> Unit {
    override fun invoke(view: View) {
        val steps = GuidingUtil.steps
        val tips = context.getString(R.string.export_pdf_guide_text)
        // If the view tree has no lifecycle owner, the tap does nothing.
        val lifecycleOwner: LifecycleOwner = view.findViewTreeLifecycleOwner() ?: return
        GuidingUtil.showIntroBalloon(
            tips,
            context,
            lifecycleOwner,
            view
        )
    }
}
