/*
 * Click action that saves the typed card-back text as the title, then launches the image picker.
 */
package club.miletor.android.filesystem.grouping

import android.view.View
import android.widget.EditText
import club.miletor.android.R

/**
 * 保存卡背文字后启动图片选择。
 */
internal class BackTipsSaveImagePickAction(
  private val v: View,
  private val fragment: GroupingFragment
) : Function1<View?, Unit> {
  override fun invoke(p1: View?) {
    val textView = v.findViewById<EditText>(R.id.textView)
    fragment.groupViewModel.setCardBackTitle(textView.text.toString())
    // The title is stored first, so it is kept even when the launcher is null and nothing opens.
    fragment.photoPickerLauncher?.launch(Pair(false, null))

  }

}
