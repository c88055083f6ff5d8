/*
 * Fills the card bag sort dialog. Each of its five sort options is found by view id, wrapped in an
 * ItemView with its CardArrangement and appended to the shared items list. Each option also gets a
 * throttled click that puts its arrangement into the flow. The dialog width is capped at 560dp.
 * Nothing is stored here, so whatever reacts to the choice must observe the same flow.
 */
package club.miletor.android.filesystem.grouping

import android.view.View
import club.miletor.android.R
import club.miletor.android.database.entitys.CardArrangement
import club.miletor.android.utils.Util.setThrottledClick
import com.blankj.utilcode.util.SizeUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.UiUtils
import unnamed.FragmentScopes

class SortDialogBinder(
    private val items: ArrayList<ItemView>,
    private val fragment: GroupingFragment,
    private val flow: MutableStateFlow<CardArrangement>,
) : OnBindView<CustomDialog?>(R.layout.popup_card_bag_sort_dialog) {
    override fun onBind(dialog: CustomDialog?, v: View?) {
        // v is forced non-null here and in every lookup below.
        dialog?.let { UiUtils.getDialogImpl(it, v!!)?.boxCustom?.setMaxWidth(SizeUtils.dp2px(560F)) }
        // The order is custom, alphabetic ascending, alphabetic descending, creation descending,
        // then creation ascending. The two creation-time options pass null as the fourth argument,
        // which the other three fill with an introduction view.
        items.addAll(
            arrayOf(
                ItemView(
                    v!!.findViewById(R.id.customSort),
                    v.findViewById(R.id.customSortText),
                    CardArrangement.CardArrCustom,
                    v.findViewById(R.id.customSortIntroduce)
                ),
                ItemView(
                    v.findViewById(R.id.contentSortASC),
                    v.findViewById(R.id.contentSortASCText),
                    CardArrangement.CardArrAlphabetic,
                    v.findViewById(R.id.contentSortASCIntroduce)
                ),
                ItemView(
                    v.findViewById(R.id.contentSortDESC),
                    v.findViewById(R.id.contentSortDESCText),
                    CardArrangement.CardArrAlphabeticFB,
                    v.findViewById(R.id.contentSortDESCIntroduce)
                ),
                ItemView(
                    v.findViewById(R.id.createSortDESC),
                    v.findViewById(R.id.createSortDESCText),
                    CardArrangement.CardArrCreateFB,
                    null
                ),
                ItemView(
                    v.findViewById(R.id.createSortASC),
                    v.findViewById(R.id.createSortASCText),
                    CardArrangement.CardArrCreate,
                    null
                )
            ).filterNotNull()
        )
        items.forEach {
            // Each click lambda captures its own item, so every card writes its own cardArr.
            // Clicks only set the flow.
            it.bgView.setThrottledClick(FragmentScopes.lifecycleScopeOf(fragment)) { _ ->
                flow.value = it.cardArr
            }
        }
    }
}
