/*
 * Click action that saves the typed card-back text as the title, then sets the card-back audio to
 * an empty string.
 */
package club.miletor.android.filesystem.grouping

import android.view.View
import android.widget.EditText
import club.miletor.android.R

/**
 * 保存卡背文字并清除卡背音频。
 */
internal class BackTipsSaveClearAudioAction(
  private val v: View,
  private val fragment: GroupingFragment
) : Function1<View?, Unit> {
  override fun invoke(p1: View?) {
    val textView = v.findViewById<EditText>(R.id.textView)
    fragment.groupViewModel.setCardBackTitle(textView.text.toString())
    // Runs after the title is stored, so both changes reach the view model in this order.
    fragment.groupViewModel.changeCardBackAudio("")

  }

}
