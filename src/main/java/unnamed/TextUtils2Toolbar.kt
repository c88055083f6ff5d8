package unnamed

import com.chinalwb.are.resolveColorAttr
import com.chinalwb.are.styles.toolbar.AREToolbarDefault

// TextUtils2's helper that takes the editor's toolbar; apart from TextUtils2Are so the editor builds before its toolbar does.

fun TextUtils2.getToolbarDimension(aretd:AREToolbarDefault, color:Int):Int{
    val attrColor=aretd.editText.context.resolveColorAttr(color)
    return attrColor
}
