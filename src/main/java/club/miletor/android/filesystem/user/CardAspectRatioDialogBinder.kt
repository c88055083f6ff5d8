/*
 * Binds the card-aspect-ratio popup. When the dialog's custom layout is bound, it caps the dialog
 * width. It then pairs each of four option cards and its label with a ratio in the caller's
 * ratioViews list. Each label's click goes through a throttled handler that works on the shared
 * ratioFlow.
 */
package club.miletor.android.filesystem.user

import android.view.View
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.utils.Util
import com.blankj.utilcode.util.SizeUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.FragmentScopes
import unnamed.UiUtils
import unnamed.ViewStateUpdater

class CardAspectRatioDialogBinder(
    private val fragment: UserMgmtFragment,
    private val ratioViews: ArrayList<Triple<MaterialCardView, TextView, App.Companion.CardAspectRatio>>,
    private val ratioFlow: MutableStateFlow<App.Companion.CardAspectRatio>,
) : OnBindView<CustomDialog>(
    R.layout.popup_card_aspect_ration_dialog
) {
    override fun onBind(
        dialog: CustomDialog,
        v: View,
    ) {
        val dialogImpl = UiUtils.getDialogImpl(dialog, v)
        // dp2px scales by screen density, so at density 2.0 the cap is 1120 px; when getDialogImpl
        // returns null the cap is skipped and binding goes on.
        dialogImpl?.boxCustom?.setMaxWidth(SizeUtils.dp2px(560f))
        ratioViews.add(
            Triple(
                v!!.findViewById(R.id.ration_1_1),
                v.findViewById(R.id.ration_1_1_text),
                App.Companion.CardAspectRatio.RATION_1_1
            )
        )

        // The 3:4 views map to RATION_DEFAULT rather than to an entry named for 3:4.
        ratioViews.add(
            Triple(
                v.findViewById(R.id.ration_3_4),
                v.findViewById(R.id.ration_3_4_text),
                App.Companion.CardAspectRatio.RATION_DEFAULT,
            )
        )

        ratioViews.add(
            Triple(
                v.findViewById(R.id.ration_4_5),
                v.findViewById(R.id.ration_4_5_text),
                App.Companion.CardAspectRatio.RATION_4_5,
            )
        )
        ratioViews.add(
            Triple(
                v.findViewById(R.id.ration_9_16),
                v.findViewById(R.id.ration_9_16_text),
                App.Companion.CardAspectRatio.RATION_9_16,
            )
        )

        // The list is only appended to here, so the loop covers every entry in it, including any
        // the caller or an earlier bind added; the click target is the label, not the card.
        for (ratioView in ratioViews) {
            Util.setThrottledClick(
                ratioView.second,
                FragmentScopes.lifecycleScopeOf(fragment),
            ) { ViewStateUpdater(ratioFlow, ratioView, 1).invoke(it) }
        }
    }

}
