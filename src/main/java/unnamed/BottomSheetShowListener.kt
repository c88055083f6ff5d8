/*
 * Styles a bottom sheet dialog once it is shown, using settings read from the fragment that owns
 * it.
 */
package unnamed

import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.window.layout.WindowMetricsCalculator
import club.miletor.android.R
import club.miletor.android.utils.BaseBottomDialogFragment
import club.miletor.android.utils.Util
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(
    val boomSheetDialog: BottomSheetDialog,
    val fragment: BaseBottomDialogFragment<*>
): DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface) {

        // The sheet's container is looked up only now, after show; if it is missing, the !!
        // assertion throws.
        val bottomSheet = this.boomSheetDialog
            .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
        bottomSheet.background = AppCompatResources.getDrawable(
            boomSheetDialog.context,R.drawable.bottom_dialog_background
        )

        if(fragment.isDirty){
            //设置高度
            val layoutParams = bottomSheet.layoutParams
            // A dirty fragment stretches the sheet to the window height minus the status bar,
            // which counts as 0 when unknown. A 2400-pixel window with an 80-pixel bar gives 2320.
            layoutParams.height = WindowMetricsCalculator
                .getOrCreate()
                .computeCurrentWindowMetrics(fragment.requireActivity())
                .bounds
                .height() - (Util.getStatusBarHeight(bottomSheet.context) ?: 0)
            bottomSheet.layoutParams = layoutParams
        }

        val behavior = BottomSheetBehavior.from(bottomSheet)
        // With skipCollapsed on, hiding from expanded goes straight to hidden without stopping at
        // the collapsed height.
        behavior.skipCollapsed = true
        behavior.isDraggable = fragment.isDraggable //Dragger

        boomSheetDialog.setCanceledOnTouchOutside(fragment.isFullscreen) //是否点击遮罩层消失

        // Installed on every show, replacing any cancel listener set on the dialog earlier.
        boomSheetDialog.setOnCancelListener (NoOpCancelListener())
    }

}
