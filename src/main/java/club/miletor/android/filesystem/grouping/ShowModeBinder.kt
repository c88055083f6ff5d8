/*
 * Binds the three show-mode options of the card bag dialog. Each card, when tapped, writes its
 * CardShowMode into modeFlow, and each is wrapped with its label in a ShowModeItemView that is
 * appended to the shared items list. Taps only change the flow and nothing is saved here, so
 * whatever colors or saves the choice must share these list and flow instances.
 */
package club.miletor.android.filesystem.grouping

import android.view.View
import androidx.lifecycle.lifecycleScope
import club.miletor.android.R
import club.miletor.android.database.entitys.CardShowMode
import club.miletor.android.utils.Util.setThrottledClickWithInterval
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.card.MaterialCardView
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.UiUtils

class ShowModeBinder(
    private val items: ArrayList<ShowModeItemView>,
    private val fragment: GroupingFragment,
    private val modeFlow: MutableStateFlow<CardShowMode?>
) : OnBindView<CustomDialog?>(R.layout.popup_card_bag_show_mode_dialong) {
    override fun onBind(dialog: CustomDialog?, v: View?) {
        // Caps the dialog box width at 560dp; from here on v is assumed non-null.
        dialog?.let { UiUtils.getDialogImpl(it, v!!)?.boxCustom?.setMaxWidth(SizeUtils.dp2px(560F)) }
        val views = arrayOfNulls<ShowModeItemView>(3)
        val showCard = v!!.findViewById<MaterialCardView>(R.id.cardBagOpenMode)
        // Taps closer together than 500 ms are throttled, and the throttle runs in the fragment's
        // view lifecycle scope.
        showCard.setThrottledClickWithInterval(fragment.viewLifecycleOwner.lifecycleScope, 500L) {
            modeFlow.value = CardShowMode.SHOW
        }
        views[0] = ShowModeItemView(
            showCard,
            v.findViewById(R.id.cardBagOpenText),
            CardShowMode.SHOW
        )
        val hideCard = v.findViewById<MaterialCardView>(R.id.cardBagCloseMode)
        hideCard.setThrottledClickWithInterval(fragment.viewLifecycleOwner.lifecycleScope, 500L) {
            modeFlow.value = CardShowMode.HIDE
        }
        views[1] = ShowModeItemView(
            hideCard,
            v.findViewById(R.id.cardBagCloseText),
            CardShowMode.HIDE
        )
        val randomCard = v.findViewById<MaterialCardView>(R.id.cardBagRandomMode)
        randomCard.setThrottledClickWithInterval(fragment.viewLifecycleOwner.lifecycleScope, 500L) {
            modeFlow.value = CardShowMode.RANDOM
        }
        views[2] = ShowModeItemView(
            randomCard,
            v.findViewById(R.id.cardBagRandomText),
            CardShowMode.RANDOM
        )
        // Slots 0 to 2 hold SHOW, HIDE and RANDOM in that order, so the list keeps that order;
        // addAll appends and leaves any earlier entries in place.
        items.addAll(views.filterNotNull())
    }
}
