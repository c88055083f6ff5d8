/*
 * Binds the new-cards-per-day dialog. It caps the dialog box at 560dp and chooses the wheel's font
 * from a DataStore preference. Each wheel selection is pushed into the shared flow's learnSun,
 * which other code reads later to save the count.
 */
package club.miletor.android.filesystem.grouping

import android.view.View

import androidx.datastore.preferences.core.intPreferencesKey

import club.miletor.android.R
import club.miletor.android.getDataStore2

import com.blankj.utilcode.util.SizeUtils
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

import unnamed.UiUtils

/**
 * 新卡每天数量设置 WheelView 的设置
 */
class NewCardDayOnBind(private val flow: MutableStateFlow<LearnData>) :
    OnBindView<CustomDialog>(R.layout.popup_new_card_day_sum_dialog) {
    override fun onBind(dialog: CustomDialog, v: View) {
        UiUtils.getDialogImpl(dialog, v)?.boxCustom?.setMaxWidth(SizeUtils.dp2px(560f))

        val wheelLayout = dialog.customView.findViewById<WheelView>(R.id.wheel_view)

        // runBlocking holds the thread running onBind until the first DataStore value is read.
        runBlocking {
            // A missing font key falls back to 0, which applies the lxgw_normal font.
            val fontManual = wheelLayout.context.getDataStore2().data.first()[intPreferencesKey(wheelLayout.context.getString(R.string.font_style_key))] ?: 0
            if (fontManual == 0) wheelLayout.setTypeface(
                wheelLayout.resources.getFont(R.font.lxgw_normal))
        }

        wheelLayout.setOnWheelChangedListener(object : OnWheelChangedListener {
            override fun onWheelSelected(view: WheelView, position: Int) {
                // An item that is not an integer becomes -1 rather than throwing.
                val sun = (view.data[position] as String).toIntOrNull() ?: -1
                // Replacing the value only on change means collectors see no new emission when the
                // same number is reselected.
                if (flow.value.learnSun != sun) {
                    flow.value = flow.value.copy(
                        learnSun = sun
                    )
                }
            }

            override fun onWheelLoopFinished(view: WheelView) {}
            override fun onWheelScrolled(view: WheelView, itemIndex: Int) {}
            override fun onWheelScrollStateChanged(view: WheelView, state: Int) {}
        })
    }

}
