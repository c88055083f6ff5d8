/*
 * Binds the aspect ratio dialog layout. It limits the dialog's width, records one card, label and
 * ratio per option in the shared triples list, and makes each card write its ratio into the state
 * flow when clicked. The collector recolors these same triples, so a collector that starts before
 * onBind walks an empty list until the next distinct ratio arrives.
 */
package club.miletor.android.filesystem.grouping

import android.view.View
import android.widget.TextView

import club.miletor.android.App.Companion.CardAspectRatio
import club.miletor.android.R
import club.miletor.android.utils.Util

import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.card.MaterialCardView
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import unnamed.FragmentScopes
import unnamed.UiUtils

class CardAspectRatioDialogBind(
  private val fragment: GroupingFragment,
  private val triples: ArrayList<Triple<MaterialCardView?, TextView?, CardAspectRatio?>>,
  private val ratioFlow: MutableStateFlow<CardAspectRatio>
) : OnBindView<CustomDialog>(R.layout.popup_card_aspect_ration_dialog) {
  override fun onBind(dialog: CustomDialog, v: View) {
    // The 560dp limit is converted to pixels, and nothing is set when no dialog impl is found.
    UiUtils.getDialogImpl(dialog, v)?.apply { boxCustom?.setMaxWidth(SizeUtils.dp2px(560f)) }
    // The list is appended to and never cleared here, so binding twice adds a second set of
    // entries.
    triples += Triple(
      v.findViewById(R.id.ration_1_1),
      v.findViewById(R.id.ration_1_1_text),
      CardAspectRatio.RATION_1_1
    )
    triples += Triple(
      v.findViewById(R.id.ration_3_4),
      v.findViewById(R.id.ration_3_4_text),
      CardAspectRatio.RATION_3_4
    )
    triples += Triple(
      v.findViewById(R.id.ration_4_5),
      v.findViewById(R.id.ration_4_5_text),
      CardAspectRatio.RATION_4_5
    )
    triples += Triple(
      v.findViewById(R.id.ration_9_16),
      v.findViewById(R.id.ration_9_16_text),
      CardAspectRatio.RATION_9_16
    )
    triples.forEach { triple ->
      Util.setThrottledClick(triple.first!!, FragmentScopes.lifecycleScopeOf(fragment)) {
        // StateFlow ignores a value equal to the current one, so tapping the ratio that is already
        // selected emits nothing new.
        ratioFlow.update { triple.third!! }
      }
    }
  }
}
