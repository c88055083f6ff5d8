/*
 * Binds the scratch paper point dialog layout in three steps. It caps the dialog box width,
 * registers the three option cards with their labels and PaperPoint values in the points list, and
 * makes each card write its point into pointFlow on click. Clicks only set the flow; restyling is
 * left to whatever collects it, such as PaperPointObserver.
 */
package club.miletor.android.filesystem.user

import android.view.View
import club.miletor.android.PaperPoint
import club.miletor.android.R
import club.miletor.android.utils.Util
import com.blankj.utilcode.util.SizeUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.FragmentScopes
import unnamed.UiUtils

class PaperPointDialogBinder(
    private val points: ArrayList<Triple<View, View, PaperPoint>>,
    private val fragment: UserMgmtFragment,
    private val pointFlow: MutableStateFlow<PaperPoint>
) : OnBindView<CustomDialog>(R.layout.popup_scratch_paper_point_dialog) {

    override fun onBind(
        dialog: CustomDialog,
        v: View
    ) {

        // Converts 560dp to pixels for the current density. The whole call is skipped when either
        // the dialog impl or its boxCustom is null.
        UiUtils.getDialogImpl(dialog, v)?.boxCustom?.setMaxWidth(SizeUtils.dp2px(560F))

        // Entries are appended, not replaced, so each bind adds three more triples to the list.
        points += Triple(v.findViewById(R.id.point_auto), v.findViewById(R.id.point_auto_text), PaperPoint.AUTO)
        points += Triple(v.findViewById(R.id.point_bottom), v.findViewById(R.id.point_bottom_text), PaperPoint.BOTTOM)
        points += Triple(v.findViewById(R.id.point_right), v.findViewById(R.id.point_right_text), PaperPoint.RIGHT)

        points.forEach { point ->

            Util.setThrottledClick(
                point.first,
                FragmentScopes.lifecycleScopeOf(fragment)
            ) { pointFlow.value = point.third }

        }


    }

}
