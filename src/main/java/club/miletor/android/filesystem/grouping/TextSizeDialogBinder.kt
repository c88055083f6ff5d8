/*
 * Fills in the text size picker dialog for one side of a card bag, where isBack selects the side.
 * onBind sets the title, may swap the wheel's typeface, lists five size labels and preselects the
 * size stored for that side in the view model. Each wheel selection is written to sizeFlow, which
 * TextSizeDialogCallback watches to resize its sample text and saves when the dialog is dismissed.
 */
package club.miletor.android.filesystem.grouping

import android.view.View
import android.widget.TextView

import club.miletor.android.R
import club.miletor.android.database.entitys.CardTextSize

import com.blankj.utilcode.util.SizeUtils
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

import java.util.ArrayList

import kotlinx.coroutines.flow.MutableStateFlow

import unnamed.UiUtils

class TextSizeDialogBinder(
	private val fragment: GroupingFragment,
	private val isBack: Boolean,
	private val fontStyle: Int,
	private val sizeFlow: MutableStateFlow<CardTextSize>
) : OnBindView<CustomDialog>(R.layout.popup_group_card_text_size) {

	override fun onBind(dialog: CustomDialog, v: View) {
		// Limits the dialog box to 560 dp wide; the safe call skips this when no dialog
		// implementation is returned.
		UiUtils.getDialogImpl(dialog, v)?.boxCustom?.setMaxWidth(SizeUtils.dp2px(560.0f))
		val title = v.findViewById<TextView>(R.id.title)
		val dialogTitleId = if (this.isBack) {
			R.string.group_card_back_dialog_title
		} else {
			R.string.group_card_front_dialog_title
		}
		title.text = fragment.getString(dialogTitleId)

		val wheelView = v.findViewById<WheelView>(R.id.wheel_view)
		// Style 0 is also what loadFontStyle returns when nothing is stored, so the default gets
		// the lxgw_normal font.
		if (this.fontStyle == 0) {
			wheelView.setTypeface(wheelView.resources.getFont(R.font.lxgw_normal))
		}

		// The label order is the contract: indexes 0 to 4 map to MIN through EXTRA_LARGE both here
		// and in onWheelSelected.
		val data = ArrayList<String>().apply {
			add(wheelView.context.getString(R.string.group_card_text_size_small))
			add(wheelView.context.getString(R.string.group_card_text_size_normal))
			add(wheelView.context.getString(R.string.group_card_text_size_medium))
			add(wheelView.context.getString(R.string.group_card_text_size_large))
			add(wheelView.context.getString(R.string.group_card_text_size_large_max))
		}
		wheelView.setData(data)

		val current = if (this.isBack) {
			fragment.groupViewModel.carBagEntity.cardBackTextSize
		} else {
			fragment.groupViewModel.carBagEntity.cardFrontTextSize
		}
		// This must run after setData because it reads the labels back from wheelView.data; a
		// stored MEDIUM preselects data[2].
		wheelView.setDefaultValue(
			when (current) {
				CardTextSize.MIN -> wheelView.data[0]
				CardTextSize.NORMAL -> wheelView.data[1]
				CardTextSize.MEDIUM -> wheelView.data[2]
				CardTextSize.LARGE -> wheelView.data[3]
				CardTextSize.EXTRA_LARGE -> wheelView.data[4]
			}
		)

		wheelView.setOnWheelChangedListener(object : OnWheelChangedListener {
			override fun onWheelLoopFinished(wheelView: WheelView) {}

			override fun onWheelScrolled(wheelView: WheelView, position: Int) {}

			override fun onWheelScrollStateChanged(wheelView: WheelView, state: Int) {}

			override fun onWheelSelected(wheelView: WheelView, position: Int) {
				// A position outside 0..4 falls back to NORMAL instead of throwing.
				sizeFlow.value = when (position) {
					0 -> CardTextSize.MIN
					1 -> CardTextSize.NORMAL
					2 -> CardTextSize.MEDIUM
					3 -> CardTextSize.LARGE
					4 -> CardTextSize.EXTRA_LARGE
					else -> CardTextSize.NORMAL
				}
			}
		})
	}
}
