package unnamed

import com.chinalwb.are.AREditText
import com.chinalwb.are.resolveColorAttr
import com.chinalwb.are.styles.toolbar.AREToolbarDefault

// TextUtils2's helpers that take editor classes; kept apart so TextUtils2 builds before the editor does.

fun TextUtils2.getSpansOfType(text:AREditText, start:Int, end:Int, c:Class<*>):Array<out Any>{
    // The non-null assertion turns a null getSpans result into a NullPointerException.
    return text.editableText.getSpans(start,end,c as Class<out Any>)!!
}

fun TextUtils2.getToolbarDimension(aretd:AREToolbarDefault, color:Int):Int{
    val attrColor=aretd.editText.context.resolveColorAttr(color)
    return attrColor
}
