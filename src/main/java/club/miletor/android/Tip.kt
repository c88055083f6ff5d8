package club.miletor.android

import androidx.fragment.app.Fragment
import com.kongzue.dialogx.dialogs.PopTip

// The one tip shown over the screens (a DialogX PopTip): it hides after its usual time, when
// another tip replaces it, or when the screen clears it.
private var shownTip: PopTip? = null

fun showTip(fragment: Fragment, text: String) {
    shownTip?.dismiss()
    shownTip = PopTip.build().setMessage(text).show(fragment.requireActivity())
}

fun clearTip(fragment: Fragment) {
    shownTip?.dismiss()
    shownTip = null
}
